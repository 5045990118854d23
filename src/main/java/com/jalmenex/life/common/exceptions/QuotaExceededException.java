/*
 * ServiceException subtype that records how far a quota was exceeded, as a current value and a
 * limit.
 */
package com.jalmenex.life.common.exceptions;

public class QuotaExceededException extends ServiceException {

    /**
     * The amount in use, stored as the caller passed it; no check compares it with limit.
     */
    private final long current;

    /**
     * The allowed maximum for current; together they let a handler report, say, 12 of 10.
     */
    private final long limit;

    public QuotaExceededException(String message, long current, long limit) {
        super(message);
        this.current = current;
        this.limit = limit;
    }

    public QuotaExceededException(Throwable cause, long current, long limit) {
        super(cause);
        this.current = current;
        this.limit = limit;
    }

    public QuotaExceededException(String message, Throwable cause, long current, long limit) {
        super(message, cause);
        this.current = current;
        this.limit = limit;
    }

    public long getCurrent() {
        return current;
    }

    public long getLimit() {
        return limit;
    }
}
