/*
 * Defines the pro-user permission names as public static String constants and, when the class
 * loads, collects every such constant's value into the unmodifiable set ALL_PERMISSIONS by
 * reflection. A new public static final String field therefore joins the set with no further code.
 * Duplicate values are logged and kept once. The private constructor leaves the class as a holder
 * of constants.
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
public class ProUserPermissions {
    public static final String APPOINTMENT                          = "APPOINTMENT";

    public static final String PATIENT_READ                         = "PATIENT_READ";
    public static final String PATIENT_EDIT                         = "PATIENT_EDIT";
    public static final String PATIENT_DELETE                       = "PATIENT_DELETE";

    public static final String PRACTICE_MANAGEMENT                  = "PRACTICE_MANAGEMENT";
    public static final String APPOINTMENT_CONFIG                   = "APPOINTMENT_CONFIG";
    public static final String CALENDAR_MANAGEMENT_READ             = "CALENDAR_MANAGEMENT_READ";
    public static final String CALENDAR_MANAGEMENT_EDIT             = "CALENDAR_MANAGEMENT_EDIT";
    public static final String CALENDAR_MANAGEMENT_DELETE           = "CALENDAR_MANAGEMENT_DELETE";
    public static final String APPOINTMENT_TYPE_MANAGEMENT_READ     = "APPOINTMENT_TYPE_MANAGEMENT_READ";
    public static final String APPOINTMENT_TYPE_MANAGEMENT_EDIT     = "APPOINTMENT_TYPE_MANAGEMENT_EDIT";
    public static final String APPOINTMENT_TYPE_MANAGEMENT_DELETE   = "APPOINTMENT_TYPE_MANAGEMENT_DELETE";
    public static final String TIME_LOCK_READ                       = "TIME_LOCK_READ";
    public static final String TIME_LOCK_EDIT                       = "TIME_LOCK_EDIT";
    public static final String TIME_LOCK_DELETE                     = "TIME_LOCK_DELETE";

    public static final String PATIENT_RECORD_READ   = "PATIENT_RECORD_READ";
    public static final String PATIENT_RECORD_EDIT   = "PATIENT_RECORD_EDIT";

    public static final String REGISTRATION_REQUEST_READ           = "REGISTRATION_REQUEST_READ";
    public static final String REGISTRATION_REQUEST_EDIT           = "REGISTRATION_REQUEST_EDIT";
    public static final String REGISTRATION_REQUEST_DELETE         = "REGISTRATION_REQUEST_DELETE";

    public static final String EMPLOYEE_MANAGEMENT_READ             = "EMPLOYEE_MANAGEMENT_READ";
    public static final String EMPLOYEE_MANAGEMENT_EDIT             = "EMPLOYEE_MANAGEMENT_EDIT";
    public static final String EMPLOYEE_MANAGEMENT_DELETE           = "EMPLOYEE_MANAGEMENT_DELETE";

    public static final String PHYSICIAN_MANAGEMENT_READ             = "PHYSICIAN_MANAGEMENT_READ";
    public static final String PHYSICIAN_MANAGEMENT_EDIT             = "PHYSICIAN_MANAGEMENT_EDIT";
    public static final String PHYSICIAN_MANAGEMENT_DELETE           = "PHYSICIAN_MANAGEMENT_DELETE";

    public static final String SPECIALIST_REFERRAL                  = "SPECIALIST_REFERRAL";
    
    public static final String ROLES_MANAGEMENT_READ                  = "ROLES_MANAGEMENT_READ";
    public static final String ROLES_MANAGEMENT_EDIT                  = "ROLES_MANAGEMENT_EDIT";
    public static final String ROLES_MANAGEMENT_DELETE                  = "ROLES_MANAGEMENT_DELETE";

    /**
     * Filled by the static block below with the constant values, e.g. PATIENT_READ, not with field
     * names.
     */
    @Nonnull
    public static final Set<String> ALL_PERMISSIONS;

    /**
     * Declared before the static block so it is already initialized when the block logs; static
     * initializers run in textual order, so placing it after the block would leave it null there.
     */
    private static final Logger log = LoggerFactory.getLogger(ProUserPermissions.class);
    
    static {
        // getFields returns only public fields, which include the ALL_PERMISSIONS set but not the
        // private logger.
        Field[] declaredStringFields = ProUserPermissions.class.getFields();
        // Capacity is the field count minus one for ALL_PERMISSIONS, the one public field that is
        // not a String.
        Set<String> strings = new HashSet<>(declaredStringFields.length - 1);
        for (Field field : declaredStringFields) {
            // Requires both the PUBLIC and STATIC bits; the Set-typed ALL_PERMISSIONS fails the
            // String type test and goes to the debug branch.
            if (field.getType().equals(String.class) && (field.getModifiers() & (Modifier.PUBLIC | Modifier.STATIC)) ==
                                                        (Modifier.PUBLIC | Modifier.STATIC)) {
                try {
                    // The constants are compile-time values, so they already hold their text while
                    // this block runs, and the null receiver works because the fields are static.
                    String permission = (String) field.get(null);
                    // add returns false when an equal value is already present, so two constants
                    // with the same text are logged but counted once.
                    if (!strings.add(permission)) {
                        log.error("Duplicated proUser permission value {}", permission);
                    }
                } catch (IllegalAccessException exc) {
                    log.error("Error reading field value {}", field.getName());
                }
            } else {
                log.debug("Skipping {}", field.getName());
            }
        }
        // Wrapped so callers cannot add or remove permissions.
        ALL_PERMISSIONS = Collections.unmodifiableSet(strings);
    }


    private ProUserPermissions() {
    }
}
