/*
 * Declares each permission name as a public static String constant. When the class loads, it
 * collects every such constant's value into the unmodifiable set ALL by reflection. Adding a
 * constant is enough to include it in ALL; a value already present is logged as an error and kept
 * once.
 */
package com.jalmenex.life.common.security;

import static java.lang.reflect.Modifier.PUBLIC;
import static java.lang.reflect.Modifier.STATIC;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Permissions {

    private static final Logger LOG = LoggerFactory.getLogger(Permissions.class);

    public static final String MESSAGE_TO_NONE_LIFE_RECIPIENT = "message_to_none_life_recipient";
    public static final String APPOINTMENT = "appointment";
    public static final String EXTERNAL_PROPOSALS = "external_proposals";
    public static final String APPSTORE = "appstore";
    public static final String APPSTORE_UPDATE = "appstore_update";
    public static final String DIALOG = "dialog";
    public static final String DRUG = "drug";
    public static final String INSURANCE = "insurance";
    public static final String INSURANCE_UPDATE = "insurance_update";
    public static final String NEWS = "news";
    public static final String PHARMACY = "pharmacy";
    public static final String PHARMACY_UPDATE = "pharmacy_update";
    public static final String PRACTICE = "practice";
    public static final String PRACTICE_DESKTOP = "practice_desktop";
    public static final String PRACTICE_UPDATE = "practice_update";
    public static final String PRESCRIPTION = "prescription";
    public static final String QUESTIONNAIRE = "questionnaire";
    public static final String REFERRAL = "referral";
    public static final String PROSTORAGE = "prostorage";
    public static final String PROUSER_MANAGEMENT = "prouser_management";
    public static final String CLEARINGHOUSE = "clearinghouse";
    public static final String CLEARINGHOUSE_UPDATE = "clearinghouse_update";
    public static final String INVOICE = "invoice";
    public static final String WEBSOCKET = "websocket";
    public static final String ACCOUNT_WORKFLOW = "account_workflow";
    public static final String MDO_SUBMISSION = "mdo_submission";
    public static final String INVENTORY = "inventory";
    public static final String TOKENLESS_TEMPLATE_MESSAGE = "tokenless_template_message";
    public static final String DRUG_IFAP = "ifap_therafox_service";
    public static final String PATIENT_QUALIFIER = "patient_qualifier";
    public static final String URL_ACCESS_LOGS = "url_access_logs";

    /**
     * Assigned only in the static block below; it is a Set, so the String filter there skips it.
     */
    @Nonnull
    public static final Set<String> ALL;

    static {
        // getFields returns only public fields, so the private LOG never appears. Its order is
        // unspecified, which does not matter for a set.
        Field[] fields = Permissions.class.getFields();
        Set<String> values = new HashSet<>(fields.length - 1);  // Subtract the ALL field
        for (Field field : fields) {
            // Both PUBLIC and STATIC must be set: masking with their union and comparing to it
            // rejects fields that have only one of them.
            if (field.getType().equals(String.class) && (field.getModifiers() & (PUBLIC | STATIC)) == (PUBLIC | STATIC)) {
                try {
                    String value = (String) field.get(null);
                    // Set.add returns false for a repeated value, so two constants both equal to
                    // "drug" leave one entry and one error line.
                    if (!values.add(value)) {
                        LOG.error("Duplicated permission value {}", value);
                    }
                } catch (IllegalAccessException e) {
                    // The field's value is left out of ALL and loading continues.
                    LOG.error("Error reading field value {}", field.getName());
                }
            } else {
                LOG.debug("Skipping {}", field.getName());
            }
        }
        // Read-only view, so callers cannot add or remove permissions at runtime.
        ALL = Collections.unmodifiableSet(values);
    }

    private Permissions(){}
}
