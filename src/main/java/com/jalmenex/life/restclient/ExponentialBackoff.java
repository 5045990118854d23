/*
 * Computes a retry delay in milliseconds that grows geometrically with the attempt number, is
 * capped at a maximum and can be lowered at random by a jitter fraction. Instances are immutable.
 * The nested Builder starts from defaults (5 s minimum, base 1.5, factor 500, 2 min maximum, no
 * jitter), lets callers override each value, and build passes them to the validating constructor.
 */
package com.jalmenex.life.restclient;

import java.util.concurrent.TimeUnit;

/**
 * Exponential backoff strategy. Construct with a builder.
 */
public class ExponentialBackoff implements BackoffStrategy {
    private final long minDuration;
    private final double exponentBase;
    private final long durationFactor;
    private final long maxDuration;
    private final double jitterFraction;

    /**
     * Rejects a negative minimum, a base of zero or less, a maximum below the minimum, or a jitter
     * fraction outside 0 to 1; durationFactor is not range-checked.
     */
    public ExponentialBackoff(final long aMinDuration, final double aExponentBase, final long aDurationFactor, final long aMaxDuration, final double aJitterFraction) {
        if (aMinDuration < 0) {
            throw new IllegalArgumentException("minDuration must be >= 0");
        }
        if (aExponentBase <= 0) {
            throw new IllegalArgumentException("exponentBase must be > 0");
        }
        if (aMaxDuration < aMinDuration) {
            throw new IllegalArgumentException("maxDuration must be > minDuration");
        }
        if (aJitterFraction < 0 || aJitterFraction > 1) {
            throw new IllegalArgumentException("jitterFraction must be in [0.0,1.0]");
        }
        this.minDuration = aMinDuration;
        this.exponentBase = aExponentBase;
        this.durationFactor = aDurationFactor;
        this.maxDuration = aMaxDuration;
        this.jitterFraction = aJitterFraction;
    }

    /**
     * Compute the backoff to apply given the number of attempts that have been made.
     *
     * @param aAttemptNumber Number of attempts made.
     *
     * @return Delay in milliseconds.
     */
    @Override
    public long computeBackoff(final int aAttemptNumber) {
        // Factor times base to the power attempt minus 1, capped at Integer.MAX_VALUE. Attempt 1
        // gives exactly the factor; with defaults, attempt 3 gives 500 * 2.25 = 1125.
        double exponential = Math.min(this.durationFactor * Math.pow(this.exponentBase, aAttemptNumber - 1), Integer.MAX_VALUE);
        // Subtracting the factor makes attempt 1 yield minDuration. With defaults, attempt 3 gives
        // 5000 - 500 + 1125 = 5625 ms; attempts below 1 give less than minDuration because nothing
        // clamps from below.
        long delay = (long) (this.minDuration - this.durationFactor + exponential);
        if (this.jitterFraction > 0) {
            // Jitter only lowers the delay, into the range from delay minus jitter up to delay; a
            // fraction of 0.2 on 5625 gives jitter 1125 and a result between 4500 and 5625.
            long jitter = (long) (this.jitterFraction * delay);
            delay = (long) (delay - jitter + Math.random() * jitter);
        }
        // The cap is applied after jitter, so once the curve passes maxDuration every call returns
        // exactly maxDuration.
        return Math.min(delay, this.maxDuration);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private long minDuration;
        private double exponentBase;
        private long durationFactor;
        private long maxDuration;
        private double jitterFraction;

        private Builder() {
            this.minDuration = TimeUnit.SECONDS.toMillis(5);
            this.exponentBase = 1.5;
            this.durationFactor = 500;
            this.maxDuration = TimeUnit.MINUTES.toMillis(2);
            this.jitterFraction = 0.0;
        }

        public Builder minDuration(final long aMinDuration) {
            this.minDuration = aMinDuration;
            return this;
        }

        public Builder exponentBase(final double aExponentBase) {
            this.exponentBase = aExponentBase;
            return this;
        }

        public Builder durationFactor(final long aDurationFactor) {
            this.durationFactor = aDurationFactor;
            return this;
        }

        public Builder maxDuration(final long aMaxDuration) {
            this.maxDuration = aMaxDuration;
            return this;
        }

        public Builder jitter(final double aJitterFraction) {
            this.jitterFraction = aJitterFraction;
            return this;
        }

        public ExponentialBackoff build() {
            return new ExponentialBackoff(this.minDuration, this.exponentBase, this.durationFactor, this.maxDuration, this.jitterFraction);
        }
    }
}
