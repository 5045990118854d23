/*
 * Holds role name constants: the internal role and a deprecated array of role names.
 */
package com.jalmenex.life.common.security;

public class AdminRoles {

    /**
     * Also the first element of ADMIN_ROLES.
     */
    public static final String INTERNAL_ROLE = "internal";

    /**
     * @deprecated do not use this constant anymore.
     */
    @Deprecated
    public static final String[] ADMIN_ROLES = new String[] { INTERNAL_ROLE, "activationCodeAdmin", "analysisAdmin", "analysisReportAdmin", "appointmentAdmin",
                                                              "appstoreAdmin", "auditlogAdmin", "catalogAdmin", "communicationAdmin", "contractAdminProfessional",
                                                              "contractAdmin", "customizationAdmin", "drugAdmin", "inventoryAdmin", "medicaldataAdmin", "metaModelAdmin",
                                                              "participantAdmin", "pharmacyAdmin", "pkiAdmin", "portalAdmin", "practiceAdmin", "preferredViewersAdmin",
                                                              "prescriptionAdmin", "prostorageAdmin", "proUserAdmin", "pushNotificationAdmin", "statisticsAdmin",
                                                              "serviceinformationAdmin", "questionnaireAdmin", "quotaAdmin", "recallAdmin", "surveyAdmin", "securityAdmin",
                                                              "resourcesAdmin", "clearinghouseAdmin", "medicalsupplyAdmin", "metricsAdmin", "newsAdmin", "insuranceAdmin",
                                                              "invoiceAdmin" };
}
