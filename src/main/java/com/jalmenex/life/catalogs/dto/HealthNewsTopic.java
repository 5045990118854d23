package com.jalmenex.life.catalogs.dto;

/**
 * Represents a health news topic.
 * 
 */
public class HealthNewsTopic extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 532116436613631L;

    /**
     * The parent node, if this HealthNewsTopic is a sub-topic of another HealthNewsTopic.
     */
    private String parentCode;

    /**
     * Flag to indicate whether it's a leaf or not. Leaves are nodes without any child terms.
     * <code>true</code>, if it's a leaf, otherwise <code>false</code>.
     */
    private boolean leaf;

    /**
     * @return the parentCode
     */
    public String getParentCode() {
        return this.parentCode;
    }

    /**
     * @param parentCode
     *            the parentCode to set
     */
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
