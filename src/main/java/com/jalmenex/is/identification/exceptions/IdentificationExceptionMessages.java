/*
 * Holds the identification error texts and two integer codes as constants. Strings containing %s
 * are templates that need their arguments filled in before they read as finished messages.
 */
package com.jalmenex.is.identification.exceptions;

public class IdentificationExceptionMessages {
    /**
     * Integer codes kept apart from the text templates below, with distinct values so they can be
     * told apart.
     */
    public static final int CASE_ALREADY_OPEN = 100;
    public static final int FRAUD_ATTEMPT = 101;
    public static final String PROVIDER_NOT_REACHABLE = "Provider %s not reachable";
    /**
     * The trailing space after the placeholder stays in the formatted message.
     */
    public static final String CASE_COULD_NOT_STARTED = "Failed to open Case: %s ";
    public static final String NEW_CASE_NOT_ALLOWED = "New Case not allowed";
    public static final String NEW_CASE_IS_NOT_ALLOWED = "New Case is not allowed";
    public static final String MAPPER_NO_STATE = "%s callback could not map to internal State";
    public static final String MAPPER_NO_PERSON_DATA = "No Person Data from API %s";
    /**
     * Takes two arguments in order: the field that had the wrong value, then the expected value.
     */
    public static final String API_WRONG_VALUE = "Wrong Value for %s. Expected %s";
    public static final String NO_IDENTIFIED_STEP_FOUND = "Patient %s is not yet identified";
    /**
     * Has no placeholder and ends with a colon and space, so the appID is appended after it rather
     * than formatted in.
     */
    public static final String NO_IDENTIFICATION_PROVIDER_PROPERTY =
            "Please set additional property IDENTIFICATION_PROVIDER for appID: ";
    public static final String APP_SERVICE_CALL_FAILED = "Exception while calling AppService";
    public static final String CASE_ALREADY_IDENTIFIED = "Case %s is already identified";
    public static final String APP_SERVICE_WRONG_JSON_FORMAT = "Wrong Json Format in KEY IDENTIFICATION_PROVIDER";
    public static final String NO_VERIFIED_PERSON_DATA = "No verified person data fetched for user %s";
    public static final String IDENT_USER_NOT_FOUND = "No Ident User for CGM_UID %s";
    public static final String DOCUMENT_UPLOAD_TO_BUCKET_FAILED = "Document upload to S3 Bucket failed for docUid: %s";
    /**
     * Needs one argument, the case id that had no matching case.
     */
    public static final String NO_IDENTIFICATION_CASE = "No Ident Case found for CaseId: %s";
}
