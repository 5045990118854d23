package com.jalmenex.life.onlinepayment.model;

/**
 * Names of the Stripe event types.
 */
public class StripeEventTypes {

    /**
     * This EventType represents all possible event types.
     */
    public static final String WILDCARD = "*";

    /**
     * This EventType occurs if the user deauthorized his connected Stripe account.
     */
    public static final String ACCOUNT_DEAUTHORIZED = "account.application.deauthorized";

    /**
     * This Event indicates that the user payment was successfully executed.
     */
    public static final String PAYMENT_SUCCEEDED = "payment_intent.succeeded";

    /**
     * This Event indicates that a payment attempt has failed.
     */
    public static final String PAYMENT_FAILED = "payment_intent.payment_failed";

    /**
     * This Event indicates that a payment was canceled.
     */
    public static final String PAYMENT_CANCELED = "payment_intent.canceled";

}
