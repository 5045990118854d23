/*
 * Four legal-information states, each with a fixed integer code, plus a lookup from an integer
 * back to its constant.
 */
package com.jalmenex.life.drug.dto;

public enum LegalInformationCode
{
	FALSE(0),
	TRUE(1),
	CONTINGENT(2),
	MISCELLANEOUS(99);

	private final int code;

	LegalInformationCode(int c) {
		this.code = c;
	}

	public int getCode() {
		return this.code;
	}


	/**
	 * Example: fromValue(99) gives MISCELLANEOUS, fromValue(3) gives CONTINGENT through the early
	 * branch, and fromValue(5) gives null.
	 */
	public static LegalInformationCode fromValue(int c)
	{
		
		if( c == 3){// the value 3 is also mapped to CONTINGENT
			return LegalInformationCode.CONTINGENT; 
		} 
		
		for (LegalInformationCode v : LegalInformationCode.values())
		{
			if (v.getCode() == c)
			{
				return v;
			}
		}
		return null;
	}
}
