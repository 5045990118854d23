/*
 * Enum of item kinds whose constants each carry the lower-case string that Jackson writes and
 * reads in their place, for example VALUE_OPEN_CHOICE as "open-choice".
 */
package com.jalmenex.life.mdm.fhir.core.valueset;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Distinguishes groups from questions and display text
 *
 */
public enum QuestionnaireItemType {
    VALUE_GROUP("group"),
    VALUE_DISPLAY("display"),
    VALUE_QUESTION("question"),
    VALUE_BOOLEAN("boolean"),
    VALUE_DECIMAL("decimal"),
    VALUE_INTEGER("integer"),
    VALUE_DATE("date"),
    VALUE_DATETIME("dateTime"),
    VALUE_TIME("time"),
    VALUE_STRING("string"),
    VALUE_TEXT("text"),
    VALUE_URL("url"),
    VALUE_CHOICE("choice"),
    VALUE_OPEN_CHOICE("open-choice"),
    VALUE_ATTACHMENT("attachment"),
    VALUE_REFERENCE("reference"),
    VALUE_QUANTITY("quantity");
    private final String value;
    
    QuestionnaireItemType(String v) {
        value = v;
    }
    
    @JsonValue
    public String value() {
        return this.value;
    }
    
    /**
     * Scans values() for an exact, case-sensitive match, so "dateTime" resolves but "datetime"
     * throws IllegalArgumentException; null also throws.
     */
    @JsonCreator
    public static QuestionnaireItemType fromValue(String value) {
        for(QuestionnaireItemType type : QuestionnaireItemType.values()) {
            if(type.value().equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown enum constant " + value);
    }

    public static final String TYPE_NAME = "/fhir/core/valueset/QuestionnaireItemType";
}
