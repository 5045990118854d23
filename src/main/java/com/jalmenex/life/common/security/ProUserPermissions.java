/*
 * Constants naming pro-user permissions, mostly READ/EDIT/DELETE triples per area, with ALL
 * gathering their values by reflection at class load. EjbContextHelper.proUserHasAllPermissions
 * checks such names against a principal's pro-user set, which is separate from Permissions:
 * APPOINTMENT here is "APPOINTMENT", there "appointment".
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

public class ProUserPermissions {
    public static final String APPOINTMENT = "APPOINTMENT";

    public static final String PATIENT_READ = "PATIENT_READ";
    public static final String PATIENT_EDIT = "PATIENT_EDIT";
    public static final String PATIENT_DELETE = "PATIENT_DELETE";

    public static final String PRACTICE_MANAGEMENT = "PRACTICE_MANAGEMENT";

    public static final String APPOINTMENT_CONFIG = "APPOINTMENT_CONFIG";

    public static final String CALENDAR_MANAGEMENT_READ = "CALENDAR_MANAGEMENT_READ";
    public static final String CALENDAR_MANAGEMENT_EDIT = "CALENDAR_MANAGEMENT_EDIT";
    public static final String CALENDAR_MANAGEMENT_DELETE = "CALENDAR_MANAGEMENT_DELETE";

    public static final String APPOINTMENT_TYPE_MANAGEMENT_READ = "APPOINTMENT_TYPE_MANAGEMENT_READ";
    public static final String APPOINTMENT_TYPE_MANAGEMENT_EDIT = "APPOINTMENT_TYPE_MANAGEMENT_EDIT";
    public static final String APPOINTMENT_TYPE_MANAGEMENT_DELETE = "APPOINTMENT_TYPE_MANAGEMENT_DELETE";

    public static final String TIME_LOCK_READ = "TIME_LOCK_READ";
    public static final String TIME_LOCK_EDIT = "TIME_LOCK_EDIT";
    public static final String TIME_LOCK_DELETE = "TIME_LOCK_DELETE";

    public static final String PATIENT_RECORD_READ = "PATIENT_RECORD_READ";
    public static final String PATIENT_RECORD_EDIT = "PATIENT_RECORD_EDIT";

    public static final String REGISTRATION_REQUEST_READ = "REGISTRATION_REQUEST_READ";
    public static final String REGISTRATION_REQUEST_EDIT = "REGISTRATION_REQUEST_EDIT";
    public static final String REGISTRATION_REQUEST_DELETE = "REGISTRATION_REQUEST_DELETE";

    public static final String EMPLOYEE_MANAGEMENT_READ = "EMPLOYEE_MANAGEMENT_READ";
    public static final String EMPLOYEE_MANAGEMENT_EDIT = "EMPLOYEE_MANAGEMENT_EDIT";
    public static final String EMPLOYEE_MANAGEMENT_DELETE = "EMPLOYEE_MANAGEMENT_DELETE";

    public static final String PHYSICIAN_MANAGEMENT_READ = "PHYSICIAN_MANAGEMENT_READ";
    public static final String PHYSICIAN_MANAGEMENT_EDIT = "PHYSICIAN_MANAGEMENT_EDIT";
    public static final String PHYSICIAN_MANAGEMENT_DELETE = "PHYSICIAN_MANAGEMENT_DELETE";

    public static final String SPECIALIST_REFERRAL = "SPECIALIST_REFERRAL";

    public static final String ROLES_MANAGEMENT_READ = "ROLES_MANAGEMENT_READ";
    public static final String ROLES_MANAGEMENT_EDIT = "ROLES_MANAGEMENT_EDIT";
    public static final String ROLES_MANAGEMENT_DELETE = "ROLES_MANAGEMENT_DELETE";

    /**
     * Filled in the static block; being a Set rather than a String, it is skipped there.
     */
    @Nonnull
    public static final Set<String> ALL;

    /**
     * Must stay declared above the static block: static initializers run in textual order, and if
     * moved below it, LOG would still be null when the block logs.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ProUserPermissions.class);

    static {
        Field[] fields = ProUserPermissions.class.getFields();
        // The capacity is only a hint; getFields sees ALL but not the private LOG.
        Set<String> values = new HashSet<>(fields.length - 1);  // Subtract the ALL field
        for (Field field : fields) {
            // Only fields that are String and both public and static are read; as every constant
            // above is public static final, each one qualifies.
            if (field.getType().equals(String.class) && (field.getModifiers() & (PUBLIC | STATIC)) == (PUBLIC | STATIC)) {
                try {
                    String value = (String) field.get(null);
                    // A value repeated by two constants stays once in the set and is logged as an
                    // error, for example two constants both equal to "TIME_LOCK_READ".
                    if (!values.add(value)) {
                        LOG.error("Duplicated proUser permission value {}", value);
                    }
                } catch (IllegalAccessException e) {
                    // The field is skipped and initialization goes on with the rest.
                    LOG.error("Error reading field value {}", field.getName());
                }
            } else {
                LOG.debug("Skipping {}", field.getName());
            }
        }
        // Wrapped read-only; the backing HashSet is not reachable elsewhere.
        ALL = Collections.unmodifiableSet(values);
    }

    /**
     * Constants only; no instances.
     */
    private ProUserPermissions() {
    }

}
