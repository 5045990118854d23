/*
 * Holds shared numeric error codes and message templates for identification errors. Templates
 * containing %s are format patterns that take one argument per placeholder, while the rest are
 * complete texts.
 */
package com.jalmenex.is.identification.exceptions;

public class IdentificationMessages {
  /**
   * Codes 100 and 101 separate provider errors from app service errors.
   */
  public static final int ERROR_CODE_PROVIDER = 100;
  public static final int ERROR_CODE_APP_SERVICE = 101;

  public static final String PROVIDER_NOT_REACHABLE = "Provider %s not reachable";

  public static final String CASE_OPEN_FAILED = "Failed to open Case: %s ";

  public static final String NEW_CASE_NOT_ALLOWED =  "New Case not allowed";

  public static final String NEW_CASE_IS_NOT_ALLOWED =  "New Case is not allowed";

  public static final String CALLBACK_MAPPING_FAILED =  "%s callback could not map to internal State";

  public static final String NO_PERSON_DATA_FROM_API = "No Person Data from API %s";

  /**
   * Takes two arguments in order: first the field name after "for", then the expected value after
   * "Expected".
   */
  public static final String WRONG_VALUE = "Wrong Value for %s. Expected %s";
  

  public static final String PATIENT_NOT_IDENTIFIED = "Patient %s is not yet identified";

  /**
   * Has no placeholder; it ends with a colon and space, so text appended to it reads after the
   * space.
   */
  public static final String IDENTIFICATION_PROVIDER_PROPERTY_MISSING = "Please set additional property IDENTIFICATION_PROVIDER for appID: ";
  public static final String APP_SERVICE_CALL_FAILED = "Exception while calling AppService";

  public static final String CASE_ALREADY_IDENTIFIED = "Case %s is already identified";

  public static final String WRONG_JSON_FORMAT_PROVIDER_KEY = "Wrong Json Format in KEY IDENTIFICATION_PROVIDER";

  public static final String NO_VERIFIED_PERSON_DATA = "No verified person data fetched for user %s";

  public static final String NO_IDENT_USER = "No Ident User for CGM_UID %s";

  public static final String DOCUMENT_UPLOAD_FAILED = "Document upload to S3 Bucket failed for docUid: %s";

  public static final String NO_IDENT_CASE = "No Ident Case found for CaseId: %s";
}
