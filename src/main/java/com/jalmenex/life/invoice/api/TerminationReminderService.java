/*
 * Remote interface with two reminder-mail operations, one keyed by contract id and one by cgmId,
 * each taking a termination deadline date.
 */
package com.jalmenex.life.invoice.api;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

import org.joda.time.LocalDate;

@Remote
public interface TerminationReminderService {
    void sendPolicyHolderReminderMail(@Nonnull String contractId, @Nonnull LocalDate terminationDeadline);
    void sendCoInsuredPersonReminderMail(@Nonnull String cgmId, @Nonnull LocalDate terminationDeadline);
}
