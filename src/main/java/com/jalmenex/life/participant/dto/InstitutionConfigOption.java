package com.jalmenex.life.participant.dto;

/**
 * List of all supported /maintained institution config options.
 */
public enum InstitutionConfigOption {
	
	
	/** Time zone this practice is in, used to determine the internal time in the server */
	timezone,
	
	/** URL of the practice web site */
	website,
	
	/** Main e-mail address of the practice */
	emailAddress,
	
	/** Name of the sender in the Mtom Mass Messages */
	emailSenderName,
	
	/** (Optional) signature added to email sent to patients */
	emailSignature,
	
	/** (Optional) salutation added to email sent to patients */
	emailSalutation,
	
	/** automatic generated signature added to email sent to patients */
	autoEmailSignature,
	
	/**
	 * Get URL to contact-page for App. Note: If {@value #emailAddress} is set, the app will suggests sending an email,
	 * if both are unset, the app will not allow contacting at all.
	 */
	contactPage,
	
	/** Statistic Email Address */
	statisticsEmailAddress,
	
	/** (Optional) further information, added to notifications about new appointment-requests */
	appointmentRequestAdvice,
	
	/** (Optional) further information, added to notifications about new prescription-requests */
	prescriptionRequestAdvice,
	
	/** Requires the patient to login (with TAN or long term credentials). */
	requirePatientLogin,
	
	/** Practice offers booking online. */
	offerBooking,
	
	/** Practice offers prescriptions online. */
	offerPrescription,
	
	/** Practice offers consultation online. */
	offerConsultation,
	
	/** Practice offers findings online. */
	offerFindings,
	
	/** Practice offers custodian scheduling. */
	offerCustodianScheduling,
	
	/** Practice uses the custodian scheduling, i.e. the appointments always goes to a single custodian, not to the whole calendar. */
	useCustodianScheduling,
	
	/** Confirmed read option. */
	confirmedRead,
	
	/** Default read confirmation text */
	defaultConfirmedReadText,
	
	/** export Format */
	messageExportToAisType,
	
	/** disable archiving messages */
	messageArchiveTimePeriodActive,
	
	/** 
	 * Messages older than X days won't show up in the message list anymore (by default).
	 * Messages might either be archived or remain in the database but will be ignored.
	 */
	messageArchiveTimePeriodDays,
	
	/** practice with live booking */
	useLiveBooking,
	
	/** prescription can not be picked up in the practice */
	disablePrescriptionPickUpInThePractice,
	
	/** prescription via mail */
	prescriptionDeliveryViaMail,
	
	/** Disable manual calendar configuration in the life client */
	disableManualCalendarConfig,
	
	/** Disable manual physician configuration in the life client */
	disableManualPhysicianConfig,
	
	/** Disable appointment type configuration in the life client */
	disableManualAppointmentTypeConfig,
	
	/** Disable booking rules configuration in the life client */
	disableManualBookableTimesConfig,
	
	/** Disable setting the realm (remote patient) in the life client */
	disableChangeRemotePatients,
	
	/** Disable add practice feature in the life client */
	disableAddPractice,
	
	/** Disable appointment notes in the life client */
	disableAppointmentNotes,
	
	/** Disable creating pro users in the life client */
	disableCreateProUser,
	
	/** Indicates the practice name mentioning in notifications and Apps */
	practiceName,
	
	disableSendEmailConfirmation,
	
	appointmentProposalOffset,
	
	leadTime,
	
	autoAcceptAppointments,
	
	proposalsUntil,
	
	proposalPeriod,
	
	appointmentProposalPeriod,	
	
	sharedCalendarConfig,
	
	removePatientIdentificationGlobally,
	
	synchronizePrescriptions,
	
	synchronizeReferrals,
	
	prescriptionPeriod,
	
	offerWithdrawn,
	
	enableRemoteCalendar,
	
	useAdjustAppointmentDirectConnection,
	
	aisBrandingSelector,
	
	enableForcedNotification,
	
	zipPatientIndex,		
	
	editAppointmentWishFromAIS,
	
	disableAppointmentCancellationSynchMode,
	
	allowAppointmentCancellationDirectMode,
	
	allowAppointmentGuestBooking,
	
	allowAppointmentNotes,
	
	allowAutoAcceptAppointments,
	
	timeLimitExpiration,
	
	timeLimitExpirationType,
	
	askForPatientInsuranceType,
	
	lifeClientVersion,
	allowMatchingRequests,
	useExtendedReminder,
	useMessagesWithAttachments,
	callCenterPractice, 
	registrationStep,
	onboardingVideoAppointmentTTL,
	onboardingAppointmentTTL,
	offerQuestionnaire,
	offerRecall,
	offerMedicationPlan,
	offerInvoice,
	editAppointmentWishByAIS,
	externalAppointmentOwner, 
	enableNotificationRestriction,
	customNotification,
	enableStandardizedAppointmentTypes,
	waitingList,
	notificationOffset,
	notificationDays,
}
