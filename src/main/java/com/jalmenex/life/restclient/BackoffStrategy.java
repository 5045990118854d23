package com.jalmenex.life.restclient;

/**
 * Strategy computing the pause before retrying a call.
 */
@FunctionalInterface
public interface BackoffStrategy {

    /**
     * Compute the backoff to apply given the number of attempts that have been made.
     *
     * @param aAttemptNumber Number of attempts made.
     *
     * @return Delay in milliseconds.
     */
    long computeBackoff(int aAttemptNumber);
}
