package com.jalmenex.life.common.roles;

/** Constants of security roles. */
public class SecurityRoles {

  private SecurityRoles() {}

  /** Single sign on (SSO) role. */
  public static final String ssoRole = "sso";

  /** Participant role. */
  public static final String participantRole = "participant";

  /** Practice role. */
  public static final String practiceRole = "practice";

  /** Laboratory role. */
  public static final String laboratoryRole = "laboratory";

  /** Pharmacy role. */
  public static final String pharmacyRole = "pharmacy";

  /** Insurance role. */
  public static final String insuranceRole = "insurance";

  /** Aid agency role. */
  public static final String aidagencyRole = "aidagency";

  /** Institution role. */
  public static final String institutionRole = "institution";

  /** Patient role. */
  public static final String patientRole = "patient";

  /** HCP = Health Care Provider. */
  public static final String hcpRole = "hcp";

  /** Role for practice configuration. */
  public static final String practiceConfigRole = "practiceConfig";

  /** General user role. */
  public static final String userRole = "user";

  /** Role for appstore admins. */
  public static final String appstoreAdminRole = "appstoreAdmin";

  /** Admin role for catalogs. */
  public static final String catalogAdminRole = "catalogAdmin";

  /** Roles for metamodel edits. */
  public static final String metaModelAdminRole = "metaModelAdmin";

  /** Role for metamodel view capability. */
  public static final String metaModelViewerRole = "metaModelViewer";

  /** Role for pharmacy admin. */
  public static final String pharmacyAdminRole = "pharmacyAdmin";

  /** Role for analysis administration. */
  public static final String analysisAdminRole = "analysisAdmin";

  /** Role for analysis report administration. */
  public static final String analysisReportAdminRole = "analysisReportAdmin";

  /** Role for practice administration. */
  public static final String practiceAdminRole = "practiceAdmin";

  /** Role for the System administration. */
  @Deprecated public static final String systemAdminRole = "systemAdmin";

  /** Role for User administration. */
  public static final String userAdminRole = "userAdmin";

  /** Role for the Support Team. */
  public static final String supportRole = "support";

  /** Role for administrating the portal. */
  public static final String portalAdminRole = "portalAdmin";

  /** Role for editing information in the portal. */
  public static final String portalEditorRole = "portalEditor";

  /** Role for emergency actions. */
  public static final String emergencyRole = "emergency";
  /** Forces two factor authentication. */
  public static final String requiresTwoFactorAuth = "requiresTwoFactorAuth";
  /** Forces credentials update. */
  public static final String requiresCredentialUpdate = "requiresCredentialUpdate";
  /** Phase 1 of two factor authentication. */
  public static final String twoFactorPhase1 = "twoFactorPhase1";

  /** custodian role. */
  public static final String custodianRole = "custodian";
  /** clearinghouse user role. */
  public static final String clearinghouseRole = "clearinghouse";

  /** questionnaire administrator role. */
  public static final String questionnaireAdminRole = "questionnaireAdmin";

  /** contract administrator role. */
  public static final String contractAdminRole = "contractAdmin";

  /** contract administrator professional role. */
  public static final String contractAdminProfessionalRole = "contractAdminProfessional";

  /** post authority role. */
  public static final String postAuthorityRole = "PostAuthority";

  /** The role to be able to edit credentials. */
  public static final String credentialEditorRole = "credentialEditor";

  /** Role for being able to edit user accounts. */
  public static final String accountEditorRole = "accountEditor";

  /** Role for being able to manage activation codes. */
  public static final String activationCodeAdminRole = "activationCodeAdmin";

  /** contractqa role. */
  public static final String contractqaRole = "contractqa";

  /** Role for being able to watch inventory data. */
  public static final String inventoryWatcherRole = "inventoryWatcher";

  /** Role for being able to edit inventory data. */
  public static final String inventoryEditorRole = "inventoryEditor";

  /** Role for administering inventory code tables. */
  public static final String inventoryCodeAdminRole = "inventoryCodeAdmin";

  /** Role for being able to view medical data. */
  public static final String medicalViewRole = "medicalView";

  /** Role for being able to edit surveys. */
  public static final String surveyAdminRole = "surveyAdmin";

  /** Role for being able to edit customizations. */
  public static final String customizationAdminRole = "customizationAdmin";

  /** Role for being able to edit preferred viewers. */
  public static final String preferredViewersAdminRole = "preferredViewersAdmin";

  /** Role for being able to administer quota data. */
  public static final String quotaAdminRole = "quotaAdmin";

  /** Role for audit log administration. */
  public static final String auditlogAdminRole = "auditlogAdmin";

  /** Role for administering drug data. */
  public static final String drugAdminRole = "drugAdmin";

  /** Role for administering recalls. */
  public static final String recallAdminRole = "recallAdmin";

  /** Role for administering prescriptions. */
  public static final String prescriptionAdminRole = "prescriptionAdmin";

  /** Role for administer communication stuff. */
  public static final String communicationAdminRole = "communicationAdmin";

  /** Role for administer appointments. */
  public static final String appointmentAdminRole = "appointmentAdmin";

  /** Role for admin medical data. */
  public static final String medicaldataAdminRole = "medicaldataAdmin";

  /** Role for ... prostorage. */
  public static final String prostorageAdminRole = "prostorageAdmin";

  /** Role for ... notification. */
  public static final String pushNotificationAdminRole = "pushNotificationAdmin";

  /** Role for ... resources. */
  public static final String resourcesAdminRole = "resourcesAdmin";

  /** Role for ... clearinghouse. */
  public static final String clearinghouseAdminRole = "clearinghouseAdmin";

  /** Role for ... medical supply. */
  public static final String medicalsupplyAdminRole = "medicalsupplyAdmin";

  /** Role for ... metrics. */
  public static final String metricsAdminRole = "metricsAdmin";

  /** Role for ... news administration. */
  public static final String newsAdminRole = "newsAdmin";

  /** Role for ... insurance administration. */
  public static final String insuranceAdminRole = "insuranceAdmin";

  /** Role for ... invoice administration. */
  public static final String invoiceAdminRole = "invoiceAdmin";

  /** Role for ... statistics administration. */
  public static final String statisticsAdminRole = "statisticsAdmin";

  /** Role for ... service information administration. */
  public static final String serviceinformationAdminRole = "serviceinformationAdmin";

  /** Role for ... participant administration. */
  public static final String participantAdminRole = "participantAdmin";

  /** Role for ... security administration. */
  public static final String securityAdminRole = "securityAdmin";

  /** Role for ... ProUser administration. */
  public static final String proUserAdminRole = "proUserAdmin";

  public static final String pkiAdminRole = "pkiAdmin";

  public static final String pkiReadRole = "pki.read";

  public static final String pkiUpdateRole = "pki.update";

  public static final String twoFactorReadRole = "twoFactor.read";

  public static final String twoFactorUpdateRole = "twoFactor.update";

  public static final String inventoryAdminRole = "inventoryAdmin";

  /** Role for managing announcements. */
  public static final String announcementManagerRole = "announcementManager";

  /** Role for a practice group parent. */
  public static final String practiceGroupParentRole = "practiceGroupParent";

  /** Role for a practice group child. */
  public static final String practiceGroupChildRole = "practiceGroupChild";

  /** Role for creating an otp (one-time password). */
  public static final String otpCreatorRole = "otpCreator";

  /** Role for finishing a workflow. */
  public static final String workflowFinisherRole = "workflowFinisher";

  public static final String clickdocEventingManagerRole = "clickdocEventingManager";
}
