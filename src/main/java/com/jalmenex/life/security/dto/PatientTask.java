/*
 * Enumerates the kinds of patient task. Each constant carries a numeric code and a flag saying
 * whether the task belongs to registration. The codes run from 0 to 37 in declaration order, so
 * each currently equals its constant's ordinal. Because the code is stored in its own field,
 * reordering the constants would change the ordinals but not the codes.
 */
package com.jalmenex.life.security.dto;

public enum PatientTask {

	/**
	 * When adding a constant, give it the next unused code (38 after RESET_SECOND_FACTOR); a
	 * repeated code would make two tasks indistinguishable by getCode.
	 */
	REGISTRATION(0, true),
	PASSWORD_RESET(1, false),
	EMAIL_CHANGED(2, false),
	GUEST(3, false),
	REGISTRATION_OTP(4, true),
	REGISTRATION_ESERVICES_HOME(5, true),
	REGISTRATION_LIFE_HOME(6, true),
	USERNAME_RESET_ESERVICES(7, false),
	REGISTRATION_ESERVICES_PRO(8, true),
	REGISTRATION_LIFE_PRO(9, true),
	USERNAME_RESET_LIFE(10, false),
	REGISTRATION_LIFE_CREATE_USERNAME(11, true),
	REGISTRATION_ESERVICES_CREATE_USERNAME(12, true),
	ACCOUNT_RESET(13, true),
	ACCOUNT_RESET_PRO(14, true),
	REQUEST_WRITE_ACCESS(15, false),
	REGISTRATION_DTL(16, true),
	REQUEST_WRITE_ACCESS_FOR_INVOICE(17, false),
	UPLOAD_INVOICE_EMAIL(18, false),
	REGISTRATION_MYEMERGENCY(19, true),
	USERNAME_RESET_DTL(20, false),
	PREPARE_ENROLLMENT(21, false),
	UPLOAD_ACCOUNTING_STATEMENT(22, false),
	REGISTRATION_PATIENTROOM(23, true),
	PRO_USER_CONFIRM_EMAIL(24, false),
	PRO_USER_PASSWORD_RESET(25, false),
	DOC_CHECK_TOKEN(26, false),
	UPGRADE_MANAGED_ACCOUNT(27, true),
	REGISTRATION_CLICKDOC(28, true),
	DIRECT_PAYMENT_REJECTED(29, false),
	REGISTRATION_PATIENTROOM_FR(30, true),
	REGISTRATION_MGSAD(31, true),
	INVITATION(32, false),
	PASSWORD_UNLOCK(33, false),
	PASSWORD_UNLOCK_AND_CHANGE(34, false),
	REGISTRATION_CONTRACTTYPESUITE_LOOKUP(35, true),
	PASSWORD_RESET_WITH_RECOVERY_KEY(36, false),
	RESET_SECOND_FACTOR(37, false);
	
	private final int code;
	/**
	 * True for every REGISTRATION constant and also for ACCOUNT_RESET, ACCOUNT_RESET_PRO and
	 * UPGRADE_MANAGED_ACCOUNT, so the flag is not the same as the name prefix.
	 */
	private final boolean registrationTask;
	
	private PatientTask(int code, boolean registrationTask) {
		this.code = code;
		this.registrationTask = registrationTask;
	}

	/**
	 * Returns the fixed number given at declaration, not ordinal(), so it stays the same if the
	 * constants are reordered.
	 */
	public int getCode() {
		return code;
	}

	public boolean isRegistrationTask() {
		return registrationTask;
	}

}
