/*
 * Copies a registration result onto existing credentials and returns the same object it was given.
 * The result's CGM id fills both participant and claim, and its CGM number becomes the key format.
 */
package com.jalmenex.life.registration;

import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.security.dto.RegistrationResult;

public class RegistrationApplier {

    public static PrivateCredentials applyRegistration(
            PrivateCredentials privateCredentials,
            RegistrationResult registrationResult) {

        // Only the result is checked, and a null privateCredentials fails at the first dereference
        // below.
        Preconditions.requireNotNull(registrationResult, "Data from registration should not be null");

        privateCredentials.getCredential().setParticipant(registrationResult.getCgmId());
        privateCredentials.getCredential().setClaim(registrationResult.getCgmId());
        privateCredentials.setKeyFormat(registrationResult.getCgmNumber());

        return privateCredentials;
    }

}
