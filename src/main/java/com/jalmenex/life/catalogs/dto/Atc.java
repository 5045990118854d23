package com.jalmenex.life.catalogs.dto;

/**
 * Represents an ATC code. ATC codes are object identifiers from OID 1.2.276.0.76.5.1.
 * 
 */
public class Atc extends CatalogEntry {
	/**
	 * The default serial version ID.
	 */
	private static final long serialVersionUID = 7671522010487765483L;

	/** Additional DDD information for the given ATC code. */
	private String dddInfo;

	/**
	 * Flag to indicate whether it's a leaf or not. Leaves are nodes without any child terms.
	 * <code>true</code>, if it's a leaf, otherwise <code>false</code>.
	 */
	private boolean leaf;

	/**
	 * @return the dddInfo
	 */
	public String getDddInfo() {
		return this.dddInfo;
	}

	/**
	 * @param dddInfo
	 *            the dddInfo to set
	 */
	public void setDddInfo(final String dddInfo) {
		this.dddInfo = dddInfo;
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
