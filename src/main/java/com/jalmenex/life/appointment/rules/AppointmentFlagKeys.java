/*
 * Holds the string keys used to mark appointment flags as public constants.
 */
package com.jalmenex.life.appointment.rules;

import java.io.Serializable;

/** Keys of appointment flags. */
public class AppointmentFlagKeys implements Serializable {
    private static final long SERIAL_VERSION = 3643675304441745663L;

    /**
     * Compile-time constants like these are inlined into the code that references them.
     */
    public static final String NON_PATIENT = "non_patient";

    public static final String INTERNAL = "internal";

    public static final String ELVI = "elvi";

    public static final String SAS_ONLY = "sas_only";

    public static final String DISABLE_NOTIFICATIONS = "disable_notifications";

    public static final String AUTO_ACCEPTED = "auto_accepted";
}
