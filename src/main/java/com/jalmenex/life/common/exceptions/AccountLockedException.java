/*
 * Access-denied exception for a locked account that can carry the time the lock ends.
 */
package com.jalmenex.life.common.exceptions;

import org.joda.time.DateTime;

public class AccountLockedException extends AccessDeniedException {
    private static final long serialVersionUID = 5649766540904713890L;

    /**
     * Null unless the three-argument constructor was given a time; the other two constructors pass
     * null.
     */
    private final DateTime until;

    public AccountLockedException() {
        this("Account locked");
    }

    public AccountLockedException(String message) {
        this(message, null);
    }

    public AccountLockedException(String message, DateTime until) {
        super(message);
        this.until = until;
    }

    public DateTime getUntil() {
        return until;
    }
}
