/*
 * Lists service feature names as public static String constants and, on class load, collects all
 * their values into the unmodifiable ALL_FEATURES set by reflection, so a new constant joins the
 * set without further code. Duplicate values are logged and stored once, and the private
 * constructor allows no instances.
 */
package com.jalmenex.life.common.security;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("squid:S1214")
public class ServiceFeatures {
    /**
     * Declared first so it is initialized before the static block below logs with it.
     */
    private static final Logger log = LoggerFactory.getLogger(ServiceFeatures.class);

    public static final String MESSAGE_TO_NON_LIFE_RECIPIENT = "message_to_none_life_recipient";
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
    public static final String IFAP_THERAFOX_SERVICE = "ifap_therafox_service";
    public static final String PATIENT_QUALIFIER = "patient_qualifier";
    public static final String URL_ACCESS_LOGS = "url_access_logs";


    // All public static String constants declared above
    @Nonnull
    public static final Set<String> ALL_FEATURES;

    static {
        // Only public fields are returned, so the private logger is excluded, and ALL_FEATURES,
        // the one non-String public field, is why the capacity is the count minus one.
        Field[] declaredStringFields = ServiceFeatures.class.getFields();
        Set<String> strings = new HashSet<>(declaredStringFields.length - 1);
        for (Field field : declaredStringFields) {
            // ALL_FEATURES is a Set, so it fails the type test and is only logged at debug level.
            if (field.getType().equals(String.class) && (field.getModifiers() & (Modifier.PUBLIC | Modifier.STATIC)) ==
                                                        (Modifier.PUBLIC | Modifier.STATIC)) {
                try {
                    // A null receiver works for static fields, and the constants already hold
                    // their values because they are compile-time constants.
                    String permission = (String) field.get(null);
                    // Two constants with equal text are logged as an error and stored once, so the
                    // set can be smaller than the number of constants.
                    if (!strings.add(permission)) {
                        log.error("Duplicated permission value {}", permission);
                    }
                } catch (IllegalAccessException exc) {
                    log.error("Error reading field value {}", field.getName());
                }
            } else {
                log.debug("Skipping {}", field.getName());
            }
        }
        // Wrapped so callers cannot modify it.
        ALL_FEATURES = Collections.unmodifiableSet(strings);
    }

    private ServiceFeatures() {
    }
}
