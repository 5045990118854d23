package com.jalmenex.life.catalogs.dto;

/**
 * Representation of an LOINC observation identifier catalog entry.
 * 
 * 
 */
public class ObservationIdentifier extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -1048847926653059251L;

    /**
     * The parent node, if this ObservationIdentifier is a sub-element of another ObservationIdentifier.
     */
    private String parentCode;

    /**
     * Flag to indicate whether it's a leaf or not. Leaves are nodes without any child terms.
     * <code>true</code>, if it's a leaf, otherwise <code>false</code>.
     */
    private boolean leaf;

    public String getParentCode() {
        return this.parentCode;
    }

    public void setParentCode(final String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * @return the leaf
     */
    public boolean isLeaf() {
        return this.leaf;
    }

    /**
     * @param leaf
     *            the leaf to set
     */
    public void setLeaf(final boolean leaf) {
        this.leaf = leaf;
    }
}
