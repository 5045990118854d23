package com.jalmenex.life.restclient;

/**
 * Strategy deciding whether a failed call is retried.
 */
@FunctionalInterface
public interface RetryStrategy {

    /**
     * @param attemptCount  number of attempts made so far
     * @param elapsedMillis milliseconds elapsed since the first attempt
     * @return {@code true} to retry the call, {@code false} to give up.
     */
    boolean shouldRetry(int attemptCount, long elapsedMillis);
}
