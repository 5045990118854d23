/*
 * Holds Stripe webhook event type names as string constants; the class has no state or methods.
 */
package com.jalmenex.life.onlinepayment.event;

public class StripeWebhookEvent {
  /**
   * The wildcard "*", not a single event type.
   */
  public static final String ALL = "*";
  public static final String ACCOUNT_APPLICATION_DEAUTHORIZED = "account.application.deauthorized";
  public static final String PAYMENT_INTENT_SUCCEEDED = "payment_intent.succeeded";
  public static final String PAYMENT_INTENT_FAILED = "payment_intent.payment_failed";
  public static final String PAYMENT_INTENT_CANCELED = "payment_intent.canceled";
}
