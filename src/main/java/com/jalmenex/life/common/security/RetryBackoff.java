/*
 * Immutable retry state holding an attempt number, a delay in seconds and a millisecond timestamp;
 * next derives the following state without changing this one.
 */
package com.jalmenex.life.common.security;

import java.io.Serializable;

public class RetryBackoff implements Serializable {

    private static final long serialVersionUID = 6999400054008669785L;

    /**
     * Delay cap in seconds.
     */
    private static final int MAX_DELAY = 300;

    private final int attempt;
    private final int delay;
    private final long timestamp;

    public RetryBackoff() {
        this(1, 1, System.currentTimeMillis());
    }

    private RetryBackoff(int attempt, int delay, long timestamp) {
        this.attempt = attempt;
        this.delay = delay;
        this.timestamp = timestamp;
    }

    public int getAttempt() {
        return attempt;
    }

    public int getDelay() {
        return delay;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RetryBackoff next() {
        int newDelay = delay;
        if (delay < MAX_DELAY) {
            // Doubles the delay up to the cap: 1, 2, 4 up to 256, then 300, which then stays.
            newDelay = Math.min(delay << 1, MAX_DELAY);
        }
        // Adds the old delay, not the new one, and never lands less than one second from now; e.g.
        // timestamp T with delay 4 gives T+4000 unless now+1000 is later.
        long newTimestamp = Math.max(timestamp + delay * 1000L, System.currentTimeMillis() + 1000L);
        return new RetryBackoff(attempt + 1, newDelay, newTimestamp);
    }
}
