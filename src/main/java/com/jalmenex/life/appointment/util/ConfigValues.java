package com.jalmenex.life.appointment.util;

import javax.annotation.Nullable;

/** Interprets string configuration values. */
public class ConfigValues {
    private ConfigValues() {}

    /**
     * Checks whether a configuration value means true.
     *
     * @param value the configured value, may be {@code null}.
     * @return {@code true} if the value is {@code "true"} (ignoring case).
     */
    public static boolean isTrue(@Nullable final String value) {
        return Boolean.parseBoolean(value);
    }
}
