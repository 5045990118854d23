/*
 * Maps each rule field to a pair: a type identifier and a dotted path naming the attribute inside
 * that type's data. Rules use these pairs to say what they match against.
 */
package com.jalmenex.life.analysis.dto;

public enum CampaignRuleFields {
    /**
     * This constant and the next share the same type and path, so the two return identical values
     * from both getters.
     */
    PRACTICE_SEARCH("search.Search", "data.terms.terms"),
    MEDICAL_AID_SEARCH("search.Search", "data.terms.terms"),
    MEDICAL_DATA_PZN("core.Medication", "data.drug.code.code"),
    PROFILE_GENDER("profile.Gender", "data.profileGenderCode"),
    PROFILE_COUNTRY("profile.Country", "data.countryIsoCode"),
    PROFILE_ZIPCODE("profile.Zip", "data.zipCode"),
    PROFILE_AGE_GROUP("profile.Age", "data.ageGroup"),
    PROFILE_INSURANCE_TARIFFS("profile.Insurance", "data.tariffs"),
    PROFILE_INSURANCE_NAME("profile.Insurance", "data.insuranceName"),
    PROFILE_HEALTHTOPICS_CATALOGNAME("mgs.HealthNewsTopic", "data.topics.catalogName"),
    PROFILE_HEALTHTOPICS_CATALOGENTRYCODE("mgs.HealthNewsTopic", "data.topics.code"),
    CORE_DIAGNOSIS_CODE("core.Diagnosis", "data.diagnosisCode.code"),
    CORE_DIAGNOSIS_NAME("core.Diagnosis", "data.diagnosisCode.codeText");

	/**
	 * Kept as final strings set once by the constructor, so the pairs never change at runtime.
	 */
	private final String type;
	private final String fieldName;

	CampaignRuleFields(String type, String fieldName) {
		this.type = type;
		this.fieldName = fieldName;
	}
	
	public String getType() {
		return type;
	}
	
	public String getFieldName() {
		return fieldName;
	}
}
