package com.jalmenex.life.appointment.rules;

import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/** Calculates appointment booking dates and deadlines based on configuration. */
public class LeadTimeCalculator {
    private LeadTimeCalculator() {}

    /**
     * Calculates the lead deadline for an appointment.
     *
     * @param institutionConfig the applicable institution config.
     * @return date before which an appointment may not be booked.
     */
    public static @Nonnull LocalDateTime leadDeadline(
            @Nonnull final InstitutionConfig institutionConfig) {
        final String leadTimeOffset =
                (String) institutionConfig.getProperties().get(InstitutionConfigOption.leadTime.name());
        final String proposalLeadTimeOffset =
                (String)
                        institutionConfig.getProperties().get(
                                InstitutionConfigOption.appointmentProposalOffset.name());

        return resolveOffsetDateTime(leadTimeOffset, proposalLeadTimeOffset);
    }

    /**
     * Calculates the lead deadline for an appointment.
     *
     * @param institutionConfig the applicable institution config.
     * @param appointmentTypeOffset the proposals offset of an appointment type
     * @return the lead deadline
     */
    public static @Nonnull LocalDateTime leadDeadlineWithOverride(
            @Nonnull final InstitutionConfig institutionConfig, @Nullable final String appointmentTypeOffset) {
        final String generalLeadTimeOffset =
                (String) institutionConfig.getProperties().get(InstitutionConfigOption.leadTime.name());
        final String proposalLeadTimeOffset =
                (String)
                        institutionConfig.getProperties().get(
                                InstitutionConfigOption.appointmentProposalOffset.name());
        return resolveOffsetDateTime(
                appointmentTypeOffset, generalLeadTimeOffset, proposalLeadTimeOffset);
    }

    /**
     * Calculates the date after which an appointment may be booked.
     *
     * @param leadTimeOffsets possible applicable offsets.
     * @return date after which an appointment may be booked.
     */
    public static @Nonnull LocalDateTime resolveOffsetDateTime(
            @Nullable final String... leadTimeOffsets) {
        if (leadTimeOffsets == null) {
            return new LocalDate().toLocalDateTime(LocalTime.MIDNIGHT).plusDays(1);
        }
        for (final String offset : leadTimeOffsets) {
            if (offset == null || offset.length() == 0 || "-1".equals(offset)) {
                // These offsets are not valid and should be ignored
                continue;
            }
            final OffsetParser.Offset parsedOffset = OffsetParser.parse(offset);
            switch (parsedOffset.getUnit()) {
                case h:
                    return new LocalDateTime().plusHours(parsedOffset.getAmount());
                case d:
                    if (parsedOffset.getAmount() == 0) {
                        // a zero-day offset means now
                        return new LocalDateTime();
                    }
                    return new LocalDate().toLocalDateTime(LocalTime.MIDNIGHT).plusDays(parsedOffset.getAmount());
                default:
                    throw new BadArgumentException(
                            "OffsetType " + parsedOffset.getUnit() + " not handled");
            }
        }

        return new LocalDate().toLocalDateTime(LocalTime.MIDNIGHT).plusDays(1);
    }

    /**
     * Resolves the end date for proposals from based on a series of possible options.
     *
     * @param appointmentDate possibly defined end date of the proposal. If more than the selected
     *     end date, the *proposals until* date is returned instead.
     * @param institutionConfig current institution's configuration for proposals and appointment
     *     booking.
     * @param proposalPeriod possibly defined proposal period by the appointment type.
     * @return the date resolved from the passed parameters
     */
    public static @Nullable LocalDate resolveProposalEndDate(
            @Nullable final LocalDate appointmentDate,
            @Nonnull final InstitutionConfig institutionConfig,
            @Nullable final String proposalPeriod) {
        return computeProposalEndDate(
                appointmentDate,
                (String) institutionConfig.getProperties().get(InstitutionConfigOption.proposalsUntil.name()),
                (String) institutionConfig.getProperties().get(InstitutionConfigOption.proposalPeriod.name()),
                (String)
                        institutionConfig.getProperties().get(
                                InstitutionConfigOption.appointmentProposalPeriod.name()),
                proposalPeriod);
    }

    /** Computes the proposal end date from the given date and proposal settings. */
    public static @Nullable LocalDate computeProposalEndDate(
            @Nullable final LocalDate appointmentDate,
            @Nullable final String proposalsUntil,
            @Nullable final String proposalPeriod,
            @Nullable final String appointmentProposalPeriod,
            @Nullable final String appointmentTypeProposalPeriod) {
        final LocalDate until;
        if (StringUtils.isNotEmpty(proposalsUntil)) {
            try {
                until = LocalDate.parse(proposalsUntil);
            } catch (Exception e) {
                throw new BadArgumentException(
                        "Could not calculate endDate from proposalUntil using "
                                + proposalsUntil
                                + e.getMessage());
            }
        } else {
            until = null;
        }
        final LocalDate baseDate;
        if (until != null
                && until.isAfter(LocalDate.now())
                && (appointmentDate == null || appointmentDate.isAfter(until))) {
            baseDate = until;
        } else {
            baseDate = appointmentDate;
        }
        final String periodOffset =
                firstNonDefault(
                        appointmentTypeProposalPeriod, proposalPeriod, appointmentProposalPeriod);
        LocalDate withTypeOffset;
        if (StringUtils.isNotEmpty(periodOffset)) {
            try {
                final int offset = Integer.parseInt(periodOffset);
                if (offset > 0) {
                    final LocalDate offsetDate = new LocalDate().plusDays(offset);
                    if (until != null && until.isAfter(LocalDate.now()) && offsetDate.isAfter(until)) {
                        withTypeOffset = until;
                    } else {
                        withTypeOffset = offsetDate;
                    }
                } else {
                    withTypeOffset = baseDate;
                }
            } catch (final NumberFormatException ignored) {
                if (until == null) {
                    throw new BadStateException(ignored);
                } else {
                    withTypeOffset = until;
                }
            }
        } else {
            withTypeOffset = baseDate;
        }
        return withTypeOffset;
    }

    /**
     * Take a collection of proposal periods and choose the one resolving to the earliest date.
     *
     * @param offsets collection of offsets.
     * @return selected offset as String.
     */
    public static @Nullable String selectLatestOffset(@Nonnull final Set<String> offsets) {
        if (offsets.size() == 0) {
            return null;
        }
        LocalDateTime max = null;
        String maxValue = null;
        for (final String value : offsets) {
            if (value == null || value.length() == 0 || "-1".equals(value)) {
                // These offsets are not valid and should be ignored
                continue;
            }
            final OffsetParser.Offset offset = OffsetParser.parse(value);
            final LocalDateTime valueDate;
            switch (offset.getUnit()) {
                case d:
                    if (offset.getAmount() == 0) {
                        return value;
                    }
                    valueDate =
                            new LocalDate()
                                    .toLocalDateTime(LocalTime.MIDNIGHT)
                                    .plusDays(offset.getAmount());
                    break;
                case h:
                    if (offset.getAmount() == 0) {
                        return value;
                    }
                    valueDate = new LocalDateTime().plusHours(offset.getAmount());
                    break;
                default:
                    throw new BadArgumentException("OffsetType " + offset.getUnit() + " not handled");
            }
            if (max == null || max.isAfter(valueDate)) {
                max = valueDate;
                maxValue = value;
            }
        }
        return maxValue;
    }

    /**
     * Take a collection of proposal periods and choose the max number of future days.
     *
     * @param offsets collection of offsets.
     * @return latest offset as String.
     */
    public static @Nullable String selectMaxNumericValue(@Nonnull final Set<String> offsets) {
        if (offsets.size() == 0) {
            return null;
        }
        int max = -1;
        String maxValue = null;
        for (final String value : offsets) {
            try {
                final int iVal = Integer.parseInt(value);
                if (iVal == 0 || iVal == -1) {
                    return value;
                }
                if (max == -1 || iVal > max) {
                    max = iVal;
                    maxValue = value;
                }
            } catch (NumberFormatException ignored) {
                throw new BadStateException(ignored);
            }
        }
        return maxValue;
    }

    private static String firstNonDefault(
            @Nullable final String appointmentTypeProposalPeriod,
            @Nullable final String proposalPeriod,
            @Nullable final String appointmentProposalPeriod) {
        if (appointmentTypeProposalPeriod != null
                && !appointmentTypeProposalPeriod.isEmpty()
                && !"-1".equals(appointmentTypeProposalPeriod)) {
            return appointmentTypeProposalPeriod;
        } else if (appointmentProposalPeriod != null
                && !appointmentProposalPeriod.isEmpty()
                && !"-1".equals(appointmentProposalPeriod)) {
            return appointmentProposalPeriod;
        } else {
            return proposalPeriod;
        }
    }

    public static OffsetParser.Offset parseFirstOffset(String... offsets){
        if(offsets!=null){
            for(String offset : offsets) {
                try {
                    return OffsetParser.parse(offset);
                } catch (Exception e) {
                    // ignore this offset, but continue with next offset
                }
            }
        }
        // if no other offset is valid, then take 1d as offset
        return new OffsetParser.Offset(1, OffsetParser.OffsetType.d);
    }

}
