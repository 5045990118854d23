/*
 * Routes appointment-configuration calls to the "Appointment" service found through the hub's
 * service locator. Both operations first check their required arguments, then ask
 * PracticeGroupHelper.isChildWithSharedCalendar(hub) where to go. When it answers true, the call
 * goes to the service of the ClickdocClient returned by hub.getSdkName(). Otherwise it goes to the
 * service cached in the constructor.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.practice.PracticeGroupHelper;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class AppointmentConfigClient implements AppointmentConfigService {

    private final ClickdocClient hub;
    /**
     * Resolved once in the constructor and reused for every call that is not routed to the parent.
     */
    private final com.jalmenex.life.appointment.api.AppointmentConfigService appointmentService;

    public AppointmentConfigClient(ClickdocClient hub) {
        this.hub = hub;
        this.appointmentService = hub.getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentConfigService.class);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    @Nonnull
    public Collection<TimeLockSequence> findTimeLockSequencesByInstitutionAndDate(@Nonnull String exInstId, @Nullable LocalDate fromDate, @Nullable LocalDate toDate) {
        // Checked even though the shared-calendar branch below never reads this id, so a null id
        // fails before routing is decided.
        Preconditions.requireNotNull(exInstId, "The 'institutionId' parameter has to be specified.");

        // a child practice sharing its parent's calendar reads the parent's time locks
        if (PracticeGroupHelper.isChildWithSharedCalendar(hub)) {
            ClickdocClient parent = hub.getSdkName();
            // The service is looked up again on each call here rather than cached. The institution
            // id sent is the parent session's getCgmId, not exInstId, and the nullable date bounds
            // pass through unchanged.
            return parent.getServiceLocator()
                    .getService("Appointment", com.jalmenex.life.appointment.api.AppointmentConfigService.class)
                    .findTimeLockSequencesByInstIdLimitedByDate(parent.getSession().getCgmId(), fromDate, toDate);
        }

        return appointmentService.findTimeLockSequencesByInstIdLimitedByDate(exInstId, fromDate, toDate);
    }

    @Override
    @Nonnull
    public Collection<TimeLockSequence> replaceTimeLockSequences(@Nonnull LocalDateTime from, @Nonnull LocalDateTime to,
                                                                 @Nullable Collection<TimeLockSequence> timeLockSequences, @Nullable Boolean force) {
        Preconditions.requireNotNull(from, "The 'from' parameter has to be specified.");
        Preconditions.requireNotNull(to, "The 'to' parameter has to be specified.");

        // Same routing test as the lookup, but here every argument is forwarded unchanged and no
        // id is substituted.
        if (PracticeGroupHelper.isChildWithSharedCalendar(hub)) {
            return hub.getSdkName()
                    .getServiceLocator()
                    .getService("Appointment", com.jalmenex.life.appointment.api.AppointmentConfigService.class)
                    .replaceTimeLockSequences(from, to, timeLockSequences, force);
        }

        return appointmentService.replaceTimeLockSequences(from, to, timeLockSequences, force);
    }
}
