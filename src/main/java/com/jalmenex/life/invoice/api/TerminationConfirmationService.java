/*
 * Remote interface with a single operation that sends a termination confirmation mail for a
 * contract id.
 */
package com.jalmenex.life.invoice.api;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
public interface TerminationConfirmationService {
    void sendTerminationConfirmationMail(@Nonnull String contractId);
}
