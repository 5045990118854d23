/*
 * Groups the directory identifiers into fixed sets that callers can test membership against: ALL,
 * QUOTA_PROTECTED, SEARCH_DIR, EXCLUDE_INDEX, COUNTRY_DIRS_COLLECTION and CGM_DIRS.
 */
package com.jalmenex.life.practice.dto;

import java.util.Arrays;
import java.util.Collection;

/**
 * Identifiers for the different practice directories.
 */
public class PracticeDirectory {

	public static final String AXA = "axa";
	public static final String FRDIR = "frdir";
	public static final String CGM = "cgm";
	public static final String SG = "sg";
	public static final String WE = "we";
	public static final String HUK = "huk";
	public static final String EL = "el";
	public static final String OSM = "osm";

	/**
	 * Holds each of the eight identifiers above once, in an order that differs from their
	 * declaration order. DIRECT_CONNECTION is not included.
	 */
	protected static final String[] ALL = new String[]{
			PracticeDirectory.AXA,
			PracticeDirectory.CGM,
			PracticeDirectory.SG,
			PracticeDirectory.WE,
			PracticeDirectory.FRDIR,
			PracticeDirectory.HUK,
			PracticeDirectory.OSM,
			PracticeDirectory.EL
	};

	public static final String[] QUOTA_PROTECTED = new String[]{
		PracticeDirectory.SG,
		PracticeDirectory.WE,
		PracticeDirectory.OSM
	};

	/**
	 * Returns the ALL array itself, so every caller shares that one array.
	 */
	public static String[] getAllDirectory(){
		return ALL;
	}

	public static final String[] SEARCH_DIR = new String[]{
		PracticeDirectory.CGM, PracticeDirectory.SG, PracticeDirectory.FRDIR
	};

	public static final String[] EXCLUDE_INDEX = new String[]{
		PracticeDirectory.OSM
	};

	/**
	 * Arrays.asList gives a fixed-size list, so calling add or remove on it throws
	 * UnsupportedOperationException.
	 */
	public static final Collection<String> COUNTRY_DIRS_COLLECTION = Arrays.asList( PracticeDirectory.SG, PracticeDirectory.FRDIR );

	public static final Collection<String> CGM_DIRS = Arrays.asList( PracticeDirectory.WE, PracticeDirectory.CGM );

	/**
	 * Appears in none of the groupings above.
	 */
	public static final String DIRECT_CONNECTION = "dc";

}
