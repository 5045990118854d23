/*
 * Pairs the key material with the auth token, as returned by CredentialFactory.signChallenge; the
 * references are final, but both objects they point to stay mutable.
 */
package com.jalmenex.life.accounts;

import com.jalmenex.life.security.dto.AuthToken;

import javax.annotation.Nonnull;

public class AuthKeyContext {

    private final KeyMaterial keys;
    private final AuthToken token;

    public AuthKeyContext(@Nonnull KeyMaterial keys, @Nonnull AuthToken token) {
        this.keys = keys;
        this.token = token;
    }

    @Nonnull
    public KeyMaterial getKeys() {
        return this.keys;
    }

    @Nonnull
    public AuthToken getToken() {
        return this.token;
    }

}
