/*
 * Remote EJB contract through which a caller hands over a batch of wrapped events for
 * registration. It gets back counts and failed events, and can also ask for a version string.
 */
package com.jalmenex.life.clickdoceventing.api;

import com.jalmenex.life.clickdoceventing.dto.EventRegistrationRequest;
import com.jalmenex.life.clickdoceventing.dto.EventRegistrationResponse;
import com.jalmenex.life.common.dto.NonXA;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@NonXA
public interface EventRegistrationService {
    @Nonnull
    EventRegistrationResponse registerEvent(@Nonnull EventRegistrationRequest eventRegistrationRequest);

    @Nonnull
    String getVersion();
}
