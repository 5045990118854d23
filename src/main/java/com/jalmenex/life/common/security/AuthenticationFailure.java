/*
 * Immutable record of repeated failed logins. Each call to again() returns a successor with one
 * more try, a doubled delay capped at 300 seconds, and a later lock time in epoch milliseconds.
 */
package com.jalmenex.life.common.security;

import java.io.Serializable;

public class AuthenticationFailure implements Serializable {

    private static final long serialVersionUID = 6999400054008669785L;
    private static final int MAX_DELAY = 300;

    private final int tries;
    private final int delay;
    private final long lockedUntil;

    public AuthenticationFailure() {
        this(1, 1, System.currentTimeMillis());
    }

    private AuthenticationFailure(int tries, int delay, long lockedUntil) {
        this.tries = tries;
        this.delay = delay;
        this.lockedUntil = lockedUntil;
    }

    public int getTries() {
        return tries;
    }

    public int getDelay() {
        return delay;
    }

    public long getLockedUntil() {
        return lockedUntil;
    }

    public AuthenticationFailure again() {
        int newDelay = delay;
        if (newDelay < MAX_DELAY) {
            newDelay = Math.min(newDelay << 1, MAX_DELAY);
        }
        // The old delay is added, so successive locks grow by 1s, 2s, 4s and so on. The floor of
        // now plus one second stops an old lockedUntil from unlocking at once.
        long newLock = Math.max(lockedUntil + (delay * 1000L), System.currentTimeMillis() + 1000L);
        return new AuthenticationFailure(tries + 1, newDelay, newLock);
    }
}
