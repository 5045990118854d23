/*
 * Declares a remote EJB contract for submitting a non-null batch of client errors to be logged.
 */
package com.jalmenex.life.auditlog.api;

import com.jalmenex.life.auditlog.dto.ClientError;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@NonXA
@Remote
public interface ClientLogService {

    void logErrors(@Nonnull Collection<ClientError> clientErrors);

}
