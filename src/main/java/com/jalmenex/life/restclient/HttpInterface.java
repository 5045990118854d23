package com.jalmenex.life.restclient;

import java.net.ConnectException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for HTTP clients that retries calls which hit an overloaded server, using a
 * configurable backoff and retry strategy.
 */
public abstract class HttpInterface {

    private static final Logger LOG = LoggerFactory.getLogger(HttpInterface.class);

    protected static final long MAX_SERVER_REQUEST_DELAY = TimeUnit.SECONDS.toMillis(10);

    private BackoffStrategy retryBackoffStrategy =
            ExponentialBackoff.builder().jitter(0.4).build();

    private RetryStrategy shouldRetryStrategy = (attemptCount, elapsedMillis) -> true;

    /**
     * A {@link RepeatableCall} is a single call that will be executed zero or more times to retry
     * when it gets an {@link RetryAttemptExpected} Throwable.
     */
    @FunctionalInterface
    protected interface RepeatableCall {
        Object exec() throws RetryAttemptExpected, Throwable;
    }

    /**
     * Implementations of {@link RepeatableCall} will need to throw this exception in order to
     * signal it makes sense to retry them.
     */
    protected static class RetryAttemptExpected extends Exception {
        private static final long serialVersionUID = 338751699314229948L;

        public RetryAttemptExpected() {}
    }

    /**
     * Perform a single base call that will be repeated using the configured retry strategy.
     * @param call The actual logic that will perform an HTTP request by using a dependant delegate
     *             and returns data to be processed.
     * @return Returns the result of the call, or signals an abort exception.
     * @throws Throwable Whatever the call throws, or an abort exception.
     */
    protected final Object callWithRetry(final RepeatableCall call) throws Throwable {
        int invocationCount = 0;
        final long startMillis = System.currentTimeMillis();
        while (true) {
            try {
                return call.exec();
            } catch (final RetryAttemptExpected raex) {
                invocationCount++;
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (!getShouldRetryStrategy().shouldRetry(invocationCount, elapsedMillis)) {
                    throw signalAbortException(invocationCount, elapsedMillis);
                }
                sleepBeforeRetry(invocationCount);
            }
        }
    }

    protected Exception signalAbortException(final int invocationCount, final long elapsedMillis) {
        final String msg =
                "Service not reachable (" + invocationCount + " attempts; "
                        + elapsedMillis / 1000 + " seconds waited). Status 503"; //$NON-NLS-1$
        return new ConnectException(msg);
    }

    /**
     * See {@link #setRetryBackoffStrategy(BackoffStrategy)}.
     * @return Returns the used {@link BackoffStrategy}.
     */
    public BackoffStrategy getRetryBackoffStrategy() {
        return retryBackoffStrategy;
    }

    /**
     * Get the {@link RetryStrategy} that will be used to decide if another retry will happen
     * @return the shouldRetryStrategy the retry strategy in use
     */
    public RetryStrategy getShouldRetryStrategy() {
        return shouldRetryStrategy;
    }

    private void sleepBeforeRetry(final int invocationCount) {
        final long retryIntervalMillis =
                getRetryBackoffStrategy().computeBackoff(invocationCount);
        LOG.debug("Last executed call hit an overloaded server (HTTP Status 503),"
                +
                " attempt {}; waiting for {}ms...", //$NON-NLS-1$
                invocationCount, retryIntervalMillis);
        try {
            Thread.sleep(retryIntervalMillis);
        } catch (final InterruptedException ie) {
            throw new ServiceException(ie);
        }
    }

    /**
     * Set the {@link BackoffStrategy} for automatic call retries of HTTP 503, default is {@link
     * ExponentialBackoff#builder() exponential backoff with jitter of 0.4}.
     * @param retryBackoffStrategy the pause between two retries.
     */
    public void setRetryBackoffStrategy(final BackoffStrategy retryBackoffStrategy) {
        Objects.requireNonNull(retryBackoffStrategy);
        this.retryBackoffStrategy = retryBackoffStrategy;
    }

    /**
     * Set the {@link RetryStrategy} that will be used to decide if a retry will happen, by default always
     * retry regardless the invocation count or elapsed milliseconds.
     * @param shouldRetryStrategy replaces the default retry strategy
     */
    public void setShouldRetryStrategy(final RetryStrategy shouldRetryStrategy) {
        Objects.requireNonNull(shouldRetryStrategy);
        this.shouldRetryStrategy = shouldRetryStrategy;
    }

    public static final String AUTH_LOCKNAME = "OAuth";
    public static final String IDENTITY_HEADER = "CGM-Identity";
    public static final String AUTH_REQUIRED_HEADER = "CGM-Auth-Required";

    public static final String BACKPRESSURE_REQUEST_DELAY_HEADER = "X-Request-Delay";
    public static final String BACKPRESSURE_REQUEST_DELAYED_HEADER = "X-Request-Delayed";
    public static final String BACKPRESSURE_HARD_ALLOWED_HEADER = "X-Allow-Hard-Backpressure";

}
