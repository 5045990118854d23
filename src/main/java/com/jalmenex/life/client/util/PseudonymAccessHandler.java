/*
 * Answers to the "pseudonymAccess" marker: once matched, it reads one pseudonym from the stream
 * and asks the client's cached patient service to create pseudonym access for it.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;

import java.io.DataInputStream;
import java.io.IOException;

import javax.annotation.Nonnull;

public class PseudonymAccessHandler extends InputMatcher {
    private final LifeSdkClient client;
    public static final String PSEUDONYM_ACCESS = "pseudonymAccess";


    public PseudonymAccessHandler(LifeSdkClient client) {
        this.client = client;
    }

    @Override
    public boolean matches(@Nonnull final String data) {
        return Strings.equalsNullSafe(data, PseudonymAccessHandler.PSEUDONYM_ACCESS);
    }

    @Override
    public boolean matchesStream(@Nonnull final DataInputStream dis) throws IOException {
        // readUTF expects the two-byte length prefix written by DataOutputStream.writeUTF, and a
        // truncated stream throws EOFException.
        String pseudonym= dis.readUTF();
        this.client.getCachedPatientService().createPseudonymAccess(pseudonym);
        return true;
    }
}
