/*
 * Records that a child id joins a parent id, stamped with the time of creation and carrying child
 * signature bytes that are set separately.
 */
package com.jalmenex.life.practice.dto;

import org.joda.time.DateTime;

public class SignedChildJoinToken {

	/**
	 * Set at construction by both constructors; setTimestamp can overwrite it later.
	 */
	private DateTime timestamp = DateTime.now();
	private String parentCgmId;
	private String childCgmId;
	private byte[] childSignature;

	public SignedChildJoinToken() {
	}

	public SignedChildJoinToken( String parentCgmId, String childCgmId ) {
		// Only this constructor checks the ids; the no-argument constructor and the setters accept
		// any value.
		if (isBlank( parentCgmId ) || isBlank( childCgmId ))  {
			throw new IllegalArgumentException( "parentCgmId and childCgmId must be non-blank" );
		}
		this.parentCgmId = parentCgmId;
		this.childCgmId = childCgmId;
	}

    /**
     * Counts leading whitespace and reports blank when it reaches the end: for "  ", nr stops at
     * 2, which is at least 2, so true. For "", 0 >= 0 gives true. For " a", nr stops at 1, so
     * false. A null value is also blank.
     */
    private static boolean isBlank( String in ) {
        int nr = 0;
        if (in == null) return true;
        while (nr < in.length() && Character.isWhitespace( in.charAt( nr ) ))
            nr++;

        return (nr >= in.length());
    }
	
	public DateTime getTimestamp() {
		return timestamp;
	}

	public void setTimestamp( DateTime timestamp ) {
		this.timestamp = timestamp;
	}

	public String getParentCgmId() {
		return parentCgmId;
	}

	public void setParentCgmId( String parentCgmId ) {
		this.parentCgmId = parentCgmId;
	}

	public String getChildCgmId() {
		return childCgmId;
	}

	public void setChildCgmId( String childCgmId ) {
		this.childCgmId = childCgmId;
	}

	public byte[] getChildSignature() {
		return childSignature;
	}

	public void setChildSignature( byte[] childSignature ) {
		this.childSignature = childSignature;
	}

	@Override
	public String toString() {
		// Shows only the two ids, child first; the timestamp and signature are left out.
		return "SignedChildJoinToken " + childCgmId + " -> " + parentCgmId;
	}

}
