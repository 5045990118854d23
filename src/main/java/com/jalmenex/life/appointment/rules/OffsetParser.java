package com.jalmenex.life.appointment.rules;

import com.jalmenex.life.common.exceptions.BadArgumentException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

/** Static utility to read an offset found in configuration. */
public class OffsetParser {
    private static final Pattern OFFSET_PATTERN = Pattern.compile("(\\d+)(d|h)");

    private OffsetParser() {}

    /**
     * Read an offset. It's used to define how long in advance an appointment may be booked.
     *
     * @param offset the offset. Ex : "1d" means "tomorrow", "2d" means "day after tomorrow". "1h"
     *     means "one hour", "24h" means "tomorrow", etc.
     * @return A parsed offset. Example : useful to know if the input is "xx days" or "xx hours".
     */
    public static @Nonnull Offset parse(@Nonnull final String offset) {
        if (offset.contains("-")) {
            // a negative offset is treated as zero days
            return new Offset(0, OffsetType.d);
        }

        final Matcher offsetMatcher = OFFSET_PATTERN.matcher(offset);
        if (!offsetMatcher.find()) {
            throw new BadArgumentException("Offset " + offset + " cannot be read");
        }
        final int amount = Integer.parseInt(offsetMatcher.group(1));
        final OffsetType unit = OffsetType.fromString(offsetMatcher.group(2));
        return new Offset(amount, unit);
    }

    /** A parsed offset. */
    public static class Offset {
        private int amount;
        private OffsetType unit;

        public Offset(final int amount, final OffsetType unit) {
            this.amount = amount;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return Integer.toString(amount) + unit;
        }

        public int getAmount() {
            return amount;
        }

        public OffsetType getUnit() {
            return unit;
        }
    }

    /**
     * String types that an offset may have.<br>
     * <i>'d'</i> is for days. <i>'h'</i> is for hours.
     */
    public enum OffsetType {
        d,
        h;

        public static OffsetType[] copyValues() {
            return values().clone();
        }

        public static OffsetType fromString(final String value) {
            return OffsetType.valueOf(OffsetType.class, value);
        }
    }
}
