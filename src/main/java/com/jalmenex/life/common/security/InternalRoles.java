/*
 * Role name constants: RUN_AS holds the internal role, and the deprecated ADMIN_ROLES array lists
 * it first, followed by per-area admin role names.
 */
package com.jalmenex.life.common.security;

public class InternalRoles {
    /**
     * Also the first element of ADMIN_ROLES, so holding this role alone satisfies an any-of check
     * against that array.
     */
    public static final String RUN_AS = "internal";

    /**
     * Can be passed as the varargs of EjbContextHelper.hasRole, which returns true if the
     * principal holds any one of these roles.
     */
    @Deprecated
    public static final String[] ADMIN_ROLES = {
            RUN_AS,
            "activationCodeAdmin",
            "analysisAdmin",
            "analysisReportAdmin",
            "appointmentAdmin",
            "appstoreAdmin",
            "auditlogAdmin",
            "catalogAdmin",
            "communicationAdmin",
            "contractAdminProfessional",
            "contractAdmin",
            "customizationAdmin",
            "drugAdmin",
            "inventoryAdmin",
            "medicaldataAdmin",
            "metaModelAdmin",
            "participantAdmin",
            "pharmacyAdmin",
            "pkiAdmin",
            "portalAdmin",
            "practiceAdmin",
            "preferredViewersAdmin",
            "prescriptionAdmin",
            "prostorageAdmin",
            "proUserAdmin",
            "pushNotificationAdmin",
            "statisticsAdmin",
            "serviceinformationAdmin",
            "questionnaireAdmin",
            "quotaAdmin",
            "recallAdmin",
            "surveyAdmin",
            "securityAdmin",
            "resourcesAdmin",
            "clearinghouseAdmin",
            "medicalsupplyAdmin",
            "metricsAdmin",
            "newsAdmin",
            "insuranceAdmin",
            "invoiceAdmin"
    };
}
