package com.jalmenex.life.appointment.rules;

import javax.annotation.Nullable;

/** Evaluates appointment related configuration values. */
public class AppointmentRules {
    private AppointmentRules() {}

    /**
     * Checks whether a configuration option is switched on.
     *
     * @param configValue the value of the option, may be {@code null} if not configured.
     * @return {@code true} if the value is {@code "true"} (ignoring case).
     */
    public static boolean isEnabled(@Nullable final String configValue) {
        return Boolean.parseBoolean(configValue);
    }

    /**
     * Checks whether the withdrawal setting of an appointment type allows withdrawing its appointments.
     *
     * @param withdrawalSetting the value of the appointment type property offering withdrawal.
     * @return {@code true} if withdrawal is allowed.
     */
    public static boolean isWithdrawalAllowed(@Nullable final String withdrawalSetting) {
        return Boolean.parseBoolean(withdrawalSetting);
    }
}
