/*
 * Lists the messaging use cases and, for each one, the set of template variables its message
 * template may use. Each constant passes its own variables to the private constructor. The
 * constructor copies them into a hash set and adds six variables that every use case shares, so no
 * constant has to repeat them. The set is built once per constant when the enum class is first
 * initialized, so no call order is needed before reading it. Callers then ask a constant for its
 * set through getAllowedVariables and test a variable against it.
 */
package com.jalmenex.life.communication.dto;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Each constant's argument list is only the variables specific to that use case. Order within a
 * list does not matter and repeats are harmless, because both are lost once the list becomes a
 * hash set. NEWSLETTER_PROMOTION and ACCOUNT_RESET pass no variables, so their sets hold just the
 * six shared ones. A new constant needs only its specific variables; listing one of the shared six
 * again changes nothing. Removing a variable from a constant's list narrows that one use case
 * only, unless the variable is one of the shared six.
 */
public enum MessagingTemplateUseCase {
	/** Health newsletter notification */
	HEALTH_NEWSLETTER(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME),
	
	/** Newsletter Promotion */
	NEWSLETTER_PROMOTION(),

	/** The mail to inform the admin that a user has reset the password */
	RESET_PASSWORD_INFORM_ADMIN(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_TITLE,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME),

	/** The register process needs a confirmation of the mail address */
	REGISTER_MAIL_CONFIRM_EMAIL_ADDRESS(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.COMPANY_SUPPORT_EMAIL,
			MessagingTemplateVariable.TOKEN,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),

	/**
	 * Inform a pro-user that his register was accepted
	 */
	REGISTER_MAIL_INFORM_PRO_USER_ACCEPTED(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME),

	/**
	 * Inform a pro-user that his account has been locked
	 */
	REGISTER_MAIL_INFORM_PRO_USER_LOCK_ACCOUNT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME),

	/** 
	 * Inform a pro-user that his password reset was accepted
	 */
	RESET_PASSWORD_INFORM_PRO_USER_ACCEPTED(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME),

	/**
	 * The username reset involves a confirmation through the puc. It will send an eMail containing a link
	 * to the user.
	 */
	CONFIRM_USERNAME_RESET(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID,
			MessagingTemplateVariable.SERVER_URL),

	/** The reset password process involves a confirmation through the puc. It will send a link through email to the user */
	RESET_PASSWORD_CONFIRM_EMAIL_ADDRESS(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LIFE_KEY,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),

	/** Request a reset of the second factor */
	REQUEST_RESET_SECOND_FACTOR(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK),

	/** 
	 * Inform a pro-user that his second factor reset was accepted
	 */
	RESET_SECOND_FACTOR_INFORM_PRO_USER_ACCEPTED(
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME),
	
	/**
	 * The mail to inform the admin that a user has reset the second factor
	 */
	RESET_SECOND_FACTOR_INFORM_ADMIN(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_TITLE,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME),

	/** 
	 * Inform a pro-user that his register was rejected
	 */
	REGISTER_MAIL_INFORM_PRO_USER_REJECTED(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME),

	/**
	 * A pro-user was deleted.
	  */
	REGISTER_MAIL_INFORM_PRO_USER_DELETED(
			MessagingTemplateVariable.DATE_TIME),

	/**
	 * A pro-user was invited to call center.
	 */
	REGISTER_MAIL_INFORM_CALLCENTER_INVITED(
			MessagingTemplateVariable.TIME,
			MessagingTemplateVariable.RECEIVER_ID,
			MessagingTemplateVariable.RECEIVER_USERNAME,
			MessagingTemplateVariable.REFERENCE_ID,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.CGM_NR,
			MessagingTemplateVariable.INSTITUTION_ID),

	/**
	 * A pro-user's call center permission is switched off.
	 */
	REGISTER_MAIL_INFORM_CALLCENTER_DEACTIVATED(
			MessagingTemplateVariable.TIME,
			MessagingTemplateVariable.RECEIVER_ID,
			MessagingTemplateVariable.RECEIVER_USERNAME,
			MessagingTemplateVariable.REFERENCE_ID,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.CGM_NR,
			MessagingTemplateVariable.INSTITUTION_ID),

	/** 
	 * Invite a pro-user to an institution
	 */
	REGISTER_MAIL_INVITE_PRO_USER(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.NOTE),

	/**
	 * notify physician when creating an appointment wish
	 */
	APPOINTMENT_WISH_CREATE(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**
	 * notify booker when accepting an appointment wish
	 */
	APPOINTMENT_WISH_ACCEPT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**
	 * notify booker when rejecting an appointment wish
	 */
	APPOINTMENT_WISH_REJECT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER, MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY, MessagingTemplateVariable.INSTITUTION_PHONE),
	/**
	 * notify the call center when an appointment wish is created
	 */
	APPOINTMENT_WISH_CALLCENTER_CREATE(
			MessagingTemplateVariable.PATIENT_APPOINTMENTS,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.PATIENT_IS_NEW,
			MessagingTemplateVariable.PATIENT_BIRTHDATE,
			MessagingTemplateVariable.INSTITUTION_EMAIL,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_HOME_PAGE,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.PHYSICIAN_SPECIALISATIONS,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.BOOKER_NAME,
			MessagingTemplateVariable.APPOINTMENT_TYPE,
			MessagingTemplateVariable.PATIENT_STREET,
			MessagingTemplateVariable.PATIENT_EMAIL,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.PATIENT_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE_MOBILE,
			MessagingTemplateVariable.NOTE,
			MessagingTemplateVariable.PATIENT_ICD_CODE,
			MessagingTemplateVariable.PATIENT_PHONE_MOBILE,
			MessagingTemplateVariable.PATIENT_HEALTH_INSURANCE,
			MessagingTemplateVariable.MODIFY_APPOINTMENT_WISH_COMPLIANCE,
			MessagingTemplateVariable.SLOT_TABLE),

	/**
	 * Inform SAP billing about the new customer
	 */
	BILLING_MAIL_INFORM_CGM_SAP_ABOUT_NEW_CUSTOMER(
			MessagingTemplateVariable.SELECTED_CONTRACT,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_EXTENDED_NAME,
			MessagingTemplateVariable.INSTITUTION_ADDRESS_ADDENDUM,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PROVINCE,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_COUNTRY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.INSTITUTION_FAX,
			MessagingTemplateVariable.INSTITUTION_EMAIL,
			MessagingTemplateVariable.TIME,
			MessagingTemplateVariable.INSTITUTION_ID),

	/* Appointment Videochat */
	/**
	 * notify physician that a video d2d appointment was requested
	 */
	APPOINTMENT_VIDEO_D2D_REQUEST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.BOOKER_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**
	 * notify booker when a video d2d appointment was accepted automatically
	 */
	APPOINTMENT_VIDEO_D2D_AUTO_ACCEPT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.BOOKER_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK),

	/**
	 * notify the practice that a video appointment was requested
	 */
	APPOINTMENT_VIDEO_REQUEST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**
	 * notify booker when accepting a video appointment
	 */
	APPOINTMENT_VIDEO_ACCEPT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/**
	 * notify booker when rejecting a video appointment
	 */
	APPOINTMENT_VIDEO_REJECT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**
	 * notify booker when creating a video appointment
	 */
	APPOINTMENT_VIDEO_CREATE(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.ADJUST_DATE_TIME),

	/**
	 * notify booker when the practice cancels a video appointment
	 */
	APPOINTMENT_VIDEO_PRACTICE_CANCEL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**
	 * notify booker when the practice adjusts a video appointment
	 */
	APPOINTMENT_VIDEO_PRACTICE_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.AWS_IMAGE_FOLDER,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** inform the user that the password was changed */
	RESET_PASSWORD_INFORM_PASSWORD_CHANGE(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_EMAIL,
			MessagingTemplateVariable.DATE,
			MessagingTemplateVariable.TIME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),

	/**
	 * notification for a change in an appointment in the practice software
	 */
	APPOINTMENT_PRACTICE_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**
	 * notification for a change in an chain of appointments in the practice software
	 */
	APPOINTMENT_CHAIN_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/** notification for an adjusted appointment to the patient */
	APPOINTMENT_ACCEPT_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** login informations delivered to the administrator of the institution*/
	REGISTER_MAIL_INFORM_ADMIN(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_TITLE,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_TITLE,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.LINK),

	/** Inform the admin that a user has deleted his account */
	ACCOUNT_DELETION_INFORM_ADMIN(
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME),

	/** Inform the admin that a pro-user was removed from the institution */
	PROUSER_REMOVED_FROM_INSTITUTION_INFORM_ADMIN(
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME),

	/**mail to inform caregivers that the institution name changed*/
	INFORM_INSTITUTION_NAME_CHANGED(
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_OLD_NAME),

	/**mail to inform nso that the institution name of an organization changed*/
	INFORM_NATIONAL_ORDER_PROCESS_NEW_INSTITUTION_NAME(
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.REFERENCE_USERNAME,
			MessagingTemplateVariable.REFERENCE_ID,
			MessagingTemplateVariable.INSTITUTION_OLD_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.ORGANIZATION_IDENTIFICATION_NUMBER,
			MessagingTemplateVariable.INSTITUTION_ID,
			MessagingTemplateVariable.LINK),

	/** Reset of an account */
	ACCOUNT_RESET(),

	/**information about an upcoming appointment of a user*/
	APPOINTMENT_REMINDER(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK),

	/**notify a patient that the practice has accepted an appointment request*/
	APPOINTMENT_ACCEPT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**notify a patient that the practice has accepted an chain of appointment requests*/
	APPOINTMENT_CHAIN_ACCEPT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/** notify a patient that the practice has canceled his accepted appointment chain*/
	APPOINTMENT_CHAIN_ACCEPT_CANCEL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK),

	/** notify a patient that the practice has rejected an appointment request and adjusted it to an other time */
	APPOINTMENT_REJECT_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** notify a patient that the practice has rejected an appointment chain request and adjusted it to an other time */
	APPOINTMENT_CHAIN_REJECT_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/** notify a patient that the practice has rejected an appointment request */
	APPOINTMENT_REJECT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** notify a patient that the practice has rejected an appointment chain request */
	APPOINTMENT_CHAIN_REJECT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** notification for a deleted appointment in the practice software */
	APPOINTMENT_PRACTICE_CANCEL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.ADJUST_DATE_TIME),

	/** notification for a deleted chain of appointments in the practice software */
	APPOINTMENT_CHAIN_PRACTICE_CANCEL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/** notify a patient that the practice has canceled his accepted appointment*/
	APPOINTMENT_ACCEPT_CANCEL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK),

	/** notify booker that the practice has canceled their accepted video appointment*/
	APPOINTMENT_VIDEO_ACCEPT_CANCEL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.ADJUST_DATE_TIME),

	/**notification an appointment was created in the practice software*/
	APPOINTMENT_CREATE(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,

			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**notification a chain of appointments was created in the practice software*/
	APPOINTMENT_CHAIN_CREATE(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/** notification for an ad-hoc series created in the practice software */
	APPOINTMENT_SERIAL_CREATE(
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/** notification for an ad-hoc series cancelled in the practice software */
	APPOINTMENT_SERIAL_CANCEL(
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** The mail to confirm the email address for a password unlock */
	PASSWORD_UNLOCK_CONFIRM_EMAIL_ADDRESS(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.SERVICE_EMAIL_ADDRESS,
			MessagingTemplateVariable.SERVICE_PHONENUMBER,
			MessagingTemplateVariable.SERVER_URL),

	/** An proUser has created a patient in the application and would like to invite the patient by email */
	INVITE_PATIENT(
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),

	/** Invite a patient to a video appointment by email */
	INVITE_PATIENT_VIDEO_APPOINTMENT(
			MessagingTemplateVariable.LINK),

	/** Invite a patient to an appointment by email */
	INVITE_PATIENT_APPOINTMENT(
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),

	/**information about an upcoming appointment of a user in case of self created appointment*/
	APPOINTMENT_REMINDER_SELF_CREATED(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME),

	/**information about an upcoming video appointment of a user*/
	VIDEO_APPOINTMENT_REMINDER(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.AWS_IMAGE_FOLDER,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK),

	/** notification for a changed appointment */
	APPOINTMENT_REQUEST_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/**notify a patient that more documents can be added to an existing appointment*/
	APPOINTMENT_ADD_DOCUMENT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME),

	/** A patient is in the recall list for DMP asthma */
	RECALL_DMP_ASTHMA(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** A patient is in the recall list for DMP COPD */
	RECALL_DMP_COPD(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** A patient is in the recall list for DMP diabetes mellitus */
	RECALL_DMP_DIABETES_MELLITUS(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** A patient is in the recall list for DMP KHK */
	RECALL_DMP_KHK(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** A patient is in the recall list for a health check*/
	RECALL_HEALTH_CHECK(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** A patient is in the recall list for a skin cancer screening*/
	RECALL_SKIN_CANCER_SCREENING(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** A patient is in the recall list for a cancer screening for men*/
	RECALL_CANCER_SCREENING_FOR_MAN(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** notify the practice that an appointment was requested */
	APPOINTMENT_REQUEST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.AWS_IMAGE_FOLDER,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK),

	/** notify the practice that a chain of appointments was requested */
	APPOINTMENT_CHAIN_REQUEST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.AWS_IMAGE_FOLDER,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK),

	/**notify a physician that a d2d appointment was requested by a booker*/
	APPOINTMENT_D2D_REQUEST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.BOOKER_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.INSTITUTION_STREET,
			MessagingTemplateVariable.INSTITUTION_HOUSE_NUMBER,
			MessagingTemplateVariable.INSTITUTION_POST_CODE,
			MessagingTemplateVariable.INSTITUTION_CITY,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.AWS_IMAGE_FOLDER,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** The default recall template */
	RECALL_DEFAULT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** Request an user to set the fields that will be used to compute their records' life key */
	REGISTER_UPGRADE_MANAGED_ACCOUNT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.LIFE_KEY,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.AWS_SERVER_URL,
			MessagingTemplateVariable.SERVICE_PHONENUMBER,
			MessagingTemplateVariable.SERVICE_EMAIL_ADDRESS,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.INSTITUTION_ID),

	/** Request an account deletion via the support */
	REQUEST_ACCOUNT_DELETION_VIA_SUPPORT(
			MessagingTemplateVariable.LIFE_KEY,
			MessagingTemplateVariable.CGM_NR,
			MessagingTemplateVariable.REFERENCE_ID,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME),

	/** Request write access from a patient */
	REQUEST_WRITE_ACCESS(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.LIFE_KEY,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.AWS_SERVER_URL,
			MessagingTemplateVariable.SERVICE_PHONENUMBER,
			MessagingTemplateVariable.SERVICE_EMAIL_ADDRESS,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.INSTITUTION_ID),

	/** Request write access from a patient for an invoice */
	REQUEST_WRITE_ACCESS_FOR_INVOICE(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.LIFE_KEY,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.AWS_SERVER_URL,
			MessagingTemplateVariable.SERVICE_PHONENUMBER,
			MessagingTemplateVariable.SERVICE_EMAIL_ADDRESS,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.INSTITUTION_ID),

	/** Inform a patient that an accounting statement was uploaded */
	UPLOAD_ACCOUNTING_STATEMENT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.LIFE_KEY,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.AWS_SERVER_URL,
			MessagingTemplateVariable.SERVICE_PHONENUMBER,
			MessagingTemplateVariable.SERVICE_EMAIL_ADDRESS,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.INSTITUTION_ID),

	/** Information that a direct payment was rejected */
	DIRECT_PAYMENT_REJECTED(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.LIFE_KEY,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.REFERENCE_SALUTATION,
			MessagingTemplateVariable.REFERENCE_FIRST_NAME,
			MessagingTemplateVariable.REFERENCE_LAST_NAME,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.AWS_SERVER_URL,
			MessagingTemplateVariable.SERVICE_PHONENUMBER,
			MessagingTemplateVariable.SERVICE_EMAIL_ADDRESS,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.INSTITUTION_ID),

	/** The mail informs that the questionnaire was assigned to a patient */
	QUESTIONNAIRE_ASSIGNED(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** Notify the receiver about an access to the emergency record */
	EMERGENCY_RECORD_ACCESS_NOTIFICATION(
		MessagingTemplateVariable.LIFE_KEY,
		MessagingTemplateVariable.DATE_TIME,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_TITLE,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME),

	/** Notify the receiver about an access to the medical view */
	MEDICAL_VIEW_ACCESS_NOTIFICATION(
		MessagingTemplateVariable.LIFE_KEY,
		MessagingTemplateVariable.DATE_TIME,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_TITLE,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.SERVICE_EMAIL_ADDRESS),

	/** The mail contains the link for the second factor login. */
	SECOND_FACTOR_LOGIN(
			MessagingTemplateVariable.LINK),

	/** The mail contains the link for the second factor confirmation. */
	SECOND_FACTOR_CONFIRMATION(
			MessagingTemplateVariable.LINK),

	/** The patient sends his request for a prescription to the doctor */
	REQUEST_PRESCRIPTION(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_STREET,
			MessagingTemplateVariable.PATIENT_CITY,
			MessagingTemplateVariable.SIGNATURE),
	
	/** The template for the Stripe payment widget */
	ELVI_STRIPE_PAYMENT_WIDGET(
			MessagingTemplateVariable.PAYMENT_METHODS,
			MessagingTemplateVariable.PAYMENT_INTENT_AMOUNT,
			MessagingTemplateVariable.PAYMENT_CURRENCY,
			MessagingTemplateVariable.PAYMENT_CANCEL_URL,
			MessagingTemplateVariable.PAYMENT_CONFIRM_URL,
			MessagingTemplateVariable.PAYMENT_PROCESS_ID),
	/**
	 * The template used to display errors during the Stripe connect, instead of loading the Stripe connect widget */
	STRIPE_CONNECT(
			MessagingTemplateVariable.ERROR_MESSAGE),

	/** The doctor issued the prescription */
	PRESCRIPTION_ISSUED(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.DELIVERY_TYPE,
			MessagingTemplateVariable.PATIENT_STREET,
			MessagingTemplateVariable.PATIENT_CITY,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.COMMENT),

	/** The doctor issued the prescription with a custom delivery */
	PRESCRIPTION_ISSUED_CUSTOM_DELIVERY(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.DELIVERY_TYPE,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.COMMENT),

	/** The doctor issued the prescription in part with a custom delivery */
	PRESCRIPTION_ISSUED_CUSTOM_DELIVERY_IN_PART(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.NUMBER_OF_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.NUMBER_OF_NOT_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.DELIVERY_TYPE,
			MessagingTemplateVariable.SIGNATURE),

	/** The doctor issued the prescription and it is ready for pickup */
	PRESCRIPTION_ISSUED_READY_FOR_PICKUP(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.NUMBER_OF_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** The doctor issued the prescription and it is ready for pickup in part */
	PRESCRIPTION_ISSUED_READY_FOR_PICKUP_IN_PART(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.NUMBER_OF_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.NUMBER_OF_NOT_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** The doctor has prescribed the prescription and sent it by mail */
	PRESCRIPTION_ISSUED_SENT_BY_MAIL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.NUMBER_OF_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.PATIENT_STREET,
			MessagingTemplateVariable.PATIENT_CITY,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.COMMENT),
	/** The doctor has prescribed the prescription in part and sent it by mail */
	PRESCRIPTION_ISSUED_SENT_BY_MAIL_IN_PART(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.NUMBER_OF_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.NUMBER_OF_NOT_PRESCRIBED_DRUGS,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.PATIENT_STREET,
			MessagingTemplateVariable.PATIENT_CITY,
			MessagingTemplateVariable.SIGNATURE),

	/** The prescription request was rejected by the doctor without sending the statement to the patient */
	PRESCRIPTION_REQUEST_REJECTED_WITH_NO_STATEMENT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.SIGNATURE),

	/** The prescription request was rejected by the doctor */
	PRESCRIPTION_REQUEST_REJECTED_WITH_STATEMENT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),
	
	/** Dataexport tool request */
	PROVIDE_DATAEXPORT_TOOL_LINK(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.SERVER_URL),

	/** The sender of a message sent a notification to the receipients */
	MESSAGE_NOTIFICATION(
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_TITLE,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.LINK,
		MessagingTemplateVariable.SIGNATURE),

	/** The receiver of the medication plan has received a notification about a updated medication plan */
	MEDICATION_PLAN_NOTIFICATION(
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_TITLE,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.SIGNATURE),

	/** The recipient should view his new prescription in the puc */
	MEDICATION_DATA_NOTIFICATION_E_REZEPT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.LINK),

	/** The recipient is informed that his prescription was cancelled */
	MEDICATION_DATA_NOTIFICATION_E_REZEPT_CANCEL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.LINK),


	/** A pharmacy user wants to inform a patient about the forwarding of a prescription to the specified agent */
	MEDICATION_DATA_NOTIFICATION_E_REZEPT_FOLLOW_UP(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.LINK),

	/** The recipient should view his new findings in the puc */
	FINDINGS_NOTIFICATION(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),

	/** notification about a status change of an app */
	APP_STATUS_CHANGE(
		MessagingTemplateVariable.DATE_TIME,
		MessagingTemplateVariable.TENANT,
		MessagingTemplateVariable.APP_ID,
		MessagingTemplateVariable.APP_VERSION),
	
	/** The mail contains a reminder about a pending payment of the institution */
	PAYMENT_REMINDER(
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.LINK,
		MessagingTemplateVariable.SIGNATURE),
	
	/** The mail contains an invoice reminder to the institution */
	INVOICE_REMINDER(
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.SIGNATURE,
		MessagingTemplateVariable.LINK),
	
	/** The mail contains a reminder about termination for a member */
	TERMINATION_MGS_REMINDER(
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.DATE),
	
	/** The mail contains confirmation about termination for a member */
	TERMINATION_MGS_CONFIRMATION(
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME),
	
	/** The mail contains a reminder about termination for a member with a custodian */
	TERMINATION_MGS_VP_REMINDER(
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.CUSTODIAN_CLIENT_FIRST_NAME,
		MessagingTemplateVariable.CUSTODIAN_CLIENT_LAST_NAME,
		MessagingTemplateVariable.DATE),
	
	/** The mail contains confirmation about termination for a member with a custodian */
	TERMINATION_MGS_VP_CONFIRMATION(
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.CUSTODIAN_CLIENT_FIRST_NAME,
		MessagingTemplateVariable.CUSTODIAN_CLIENT_LAST_NAME),
	
	/** The mail contains reminder information to pay an overdue invoice */
	PAYMENT_OVERDUE(
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.LINK,
		MessagingTemplateVariable.SIGNATURE),
	
	/** The mail to confirm an external identification */
	EXTERNAL_IDENTIFICATION_CONFIRMATION(
		MessagingTemplateVariable.RECEIVER_GREETING,
		MessagingTemplateVariable.RECEIVER_SALUTATION,
		MessagingTemplateVariable.RECEIVER_TITLE,
		MessagingTemplateVariable.RECEIVER_FIRST_NAME,
		MessagingTemplateVariable.RECEIVER_LAST_NAME,
		MessagingTemplateVariable.LINK),
	
	/** The mail invites the patient to enable the E-Rezept feature with an e-Rezept APO */
	INVITE_PATIENT_EREZEPT_APO(
			MessagingTemplateVariable.LINK),
	
	/** The mail invites the patient to enable the E-Rezept feature with an e-Rezept Practice */
	INVITE_PATIENT_EREZEPT_PRACTICE(
			MessagingTemplateVariable.LINK),
	
	/** A mail contains information about a contract termination */
	CONTRACT_TERMINATION_NOTIFICATION(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK),
	
	/** Request a sharing with an institution */
	REQUEST_SHARING(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),
	
	/** Request a sharing with an institution for an appointment */
	REQUEST_SHARING_APPOINTMENT(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID),

	/** notification for a changed appointment chain */
	APPOINTMENT_CHAIN_REQUEST_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK),

	/** notification for an adjusted appointment chain to the patient */
	APPOINTMENT_CHAIN_ACCEPT_ADJUST(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.PATIENT_NAME,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.INSTITUTION_PHONE,
			MessagingTemplateVariable.SIGNATURE,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.POOLED_APPOINTMENT),

	/** notification for a changed ad hoc appointment series to the patient */
	APPOINTMENT_SERIAL_ADJUST(
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.COMMENT_LINK,
			MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK,
			MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES,
			MessagingTemplateVariable.VELOCITY_COUNT,
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),

	/** Instance user create and send login link and user credentials to institutions */
	SYSTEM_USER_CREATE(
			MessagingTemplateVariable.RECEIVER_USERNAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SIGNATURE),

	/** The reset password with recovery key process involves a confirmation through the puc. It will send a link through email to the user */
	RESET_PASSWORD_WITH_RECOVERY_KEY_CONFIRM_EMAIL(
			MessagingTemplateVariable.RECEIVER_GREETING,
			MessagingTemplateVariable.RECEIVER_SALUTATION,
			MessagingTemplateVariable.RECEIVER_TITLE,
			MessagingTemplateVariable.RECEIVER_FIRST_NAME,
			MessagingTemplateVariable.RECEIVER_LAST_NAME,
			MessagingTemplateVariable.LINK,
			MessagingTemplateVariable.SERVER_URL,
			MessagingTemplateVariable.PROVIDER,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_1,
			MessagingTemplateVariable.CONTACT_COMPANY_NAME_2,
			MessagingTemplateVariable.CONTACT_ADDRESS_1,
			MessagingTemplateVariable.CONTACT_ADDRESS_2,
			MessagingTemplateVariable.CONTACT_ZIP,
			MessagingTemplateVariable.CONTACT_CITY,
			MessagingTemplateVariable.CONTACT_PHONE_NUMBER,
			MessagingTemplateVariable.CONTACT_FAX_NUMBER,
			MessagingTemplateVariable.CONTACT_EMAIL_ADDRESS,
			MessagingTemplateVariable.CONTACT_WEBSITE,
			MessagingTemplateVariable.CONTACT_REPRESENTATIVE,
			MessagingTemplateVariable.CONTACT_SUPERVISORY_BOARD_CHAIRMAN,
			MessagingTemplateVariable.CONTACT_REGISTER_AUTHORITY,
			MessagingTemplateVariable.CONTACT_REGISTER_NUMBER,
			MessagingTemplateVariable.CONTACT_VAT_ID
	),

	/** Notify the recipient about new medication data */
	MEDICATION_DATA_NOTIFICATION(
			MessagingTemplateVariable.LINK),
	
	/** A mail contains information about waiting list slot notification */
	APPOINTMENT_WAITING_LIST_SLOT_AVAILABLE(
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.SLOT_DATE_TIME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.APPOINTMENT_WAITING_LIST_SLOT_LINK,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),
	
	/** A mail contains information about a postponement request */
	APPOINTMENT_POSTPONEMENT_REQUEST(
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION),
	
	/** A mail contains information about a postponement rejection */
	APPOINTMENT_POSTPONEMENT_REJECT_ADJUST(
			MessagingTemplateVariable.DATE_TIME,
			MessagingTemplateVariable.ADJUST_DATE_TIME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.COMMENT,
			MessagingTemplateVariable.POOLED_APPOINTMENT,
			MessagingTemplateVariable.INSTITUTION_NAME,
			MessagingTemplateVariable.LOCUM_DOCTOR_NAME,
			MessagingTemplateVariable.PHYSICIAN_NAME,
			MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.OLD_ADHOC_APPOINTMENT_LINK,
			MessagingTemplateVariable.OLD_ADHOC_APPOINTMENT_SHORT_LINK,
			MessagingTemplateVariable.CUSTOM_NOTIFICATION);

	/**
	 * Holds the use-case variables plus the six shared variables, so it is never empty and always
	 * contains those six. For example, INVITE_PATIENT_VIDEO_APPOINTMENT lists only LINK and ends
	 * with seven entries. REGISTER_MAIL_INFORM_CALLCENTER_INVITED lists seven distinct variables,
	 * one of them TIME, and ends with twelve, because TIME is already present. The reference is
	 * final, but the set itself is a mutable HashSet filled here and in the constructor. Its
	 * iteration order follows hashing, not the order the constant listed its variables.
	 */
	private final Set<MessagingTemplateVariable> allowedVariables;

	/**
	 * Runs exactly once per constant during enum initialization and is reachable only from the
	 * constant declarations above. The varargs form lets a constant pass any number of variables,
	 * including none. With none, Java passes an empty array, and the set ends up with only the
	 * shared six. A variable given twice in one list, as the REFERENCE_ names in
	 * REGISTER_MAIL_INFORM_ADMIN or INSTITUTION_NAME in VIDEO_APPOINTMENT_REMINDER, is stored
	 * once.
	 */
	private MessagingTemplateUseCase(final MessagingTemplateVariable... variables) {
		// Wrapping the varargs array with Arrays.asList and copying it into a new HashSet gives
		// each constant its own set, separate from the argument array. Copying collapses
		// duplicates. REGISTER_MAIL_INFORM_ADMIN passes fifteen arguments, of which only eleven
		// are distinct: five RECEIVER_, four REFERENCE_, INSTITUTION_NAME and LINK. It therefore
		// starts with eleven entries, and after the six shared additions below it holds seventeen.
		// A set is used instead of the list so that the adds that follow cannot create duplicates,
		// and so that membership checks by callers do not depend on list position.
		this.allowedVariables = new HashSet<>(Arrays.asList(variables));
		// variables available in every template
		this.allowedVariables.add(MessagingTemplateVariable.TEMPLATE_TEXT_BUILDER);
		// STRING_UTILS is not listed by any constant, so this add always inserts a new entry.
		// Together with the surrounding adds, it means every use case ends up with this variable
		// no matter what its own argument list contains.
		this.allowedVariables.add(MessagingTemplateVariable.STRING_UTILS);
		// DATE is already listed by RESET_PASSWORD_INFORM_PASSWORD_CHANGE,
		// TERMINATION_MGS_REMINDER and TERMINATION_MGS_VP_REMINDER. For those constants this add
		// finds the variable present and leaves the set unchanged. For all other constants it adds
		// one entry. The outcome is the same either way: DATE is allowed everywhere.
		this.allowedVariables.add(MessagingTemplateVariable.DATE);
		// TIME is already in the lists of the two call-center constants, the billing constant and
		// RESET_PASSWORD_INFORM_PASSWORD_CHANGE, so for them this add is a no-op. That is why
		// REGISTER_MAIL_INFORM_CALLCENTER_INVITED grows by five rather than six here.
		this.allowedVariables.add(MessagingTemplateVariable.TIME);
		// AWS_IMAGE_FOLDER also appears explicitly in APPOINTMENT_VIDEO_PRACTICE_ADJUST,
		// VIDEO_APPOINTMENT_REMINDER, APPOINTMENT_REQUEST, APPOINTMENT_CHAIN_REQUEST and
		// APPOINTMENT_D2D_REQUEST. Because of this line, those explicit entries add nothing.
		// Taking a variable out of the shared adds would keep it only for constants that list it
		// themselves, such as these five.
		this.allowedVariables.add(MessagingTemplateVariable.AWS_IMAGE_FOLDER);
		this.allowedVariables.add(MessagingTemplateVariable.COPYRIGHT_YEAR);
	}

	/**
	 * Get the allowed variables for the message template config
	 */
	public Set<MessagingTemplateVariable> getAllowedVariables() {
		// Returns the set instance stored in the constant itself, not a copy. Every call on the
		// same constant yields the same object, and its contents are whatever the constructor
		// built. Since enum constants are singletons, that instance is shared by all callers for
		// the use case.
		return this.allowedVariables;
	}
}
