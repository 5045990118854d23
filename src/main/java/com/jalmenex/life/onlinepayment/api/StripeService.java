package com.jalmenex.life.onlinepayment.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.onlinepayment.dto.PaymentMethod;
import com.jalmenex.life.onlinepayment.dto.PaymentMethodSetup;
import com.jalmenex.life.onlinepayment.dto.request.PaymentIntentRequest;
import com.jalmenex.life.onlinepayment.dto.response.AccountAuthorizationResponse;
import com.jalmenex.life.onlinepayment.dto.response.PaymentIntentResponse;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface StripeService {

	/**
	 * Takes the authorization code and returns the connected account
	 * information in a {@link AccountAuthorizationResponse}.
	 * 
	 * @param authorizationCode
	 *            the authorization code.
	 */
	public AccountAuthorizationResponse oauth(@Nonnull String authorizationCode);

	/**
	 * Disconnects the platform from the account with the given Stripe account
	 * ID.
	 * 
	 * @param accountId
	 *            the Stripe account ID.
	 */
	public String disconnect(@Nonnull String accountId);
	
	/**
	 * Returns whether the platform is connected to the account linked to the
	 * provided Stripe account ID.
	 * 
	 * @param accountId
	 *            the Stripe account ID of the provided online payment account.
	 * @return <code>true</code> if the platform is connected to the account
	 *         linked to the provided online payment account ID, otherwise
	 *         <code>false</code>.
	 */
	@AccessRestriction(rest = false)
	public Boolean isAccountConnected(@Nonnull String accountId);
	
	/**
	 * Returns a mapping of account ID -> connection status.
	 * 
	 * @param accountIds
	 *            the account IDs to check.
	 */
	@NonXA
	@AccessRestriction(rest = false)
	public Map<String, Boolean> checkAccountsConnection(@Nonnull List<String> accountIds);

	/**
	 * Disables a payment method at Stripe.
	 * 
	 * @param paymentMethodSetup
	 *            the payment method to disable.
	 */
	@NonXA
	public PaymentMethod disablePaymentMethod(@Nonnull PaymentMethodSetup paymentMethodSetup);

	/**
	 * Sets up a payment method at Stripe.
	 * 
	 * @param paymentMethodSetup
	 *            the payment method to set up.
	 */
	@NonXA
	public PaymentMethod setupPaymentMethod(@Nonnull PaymentMethodSetup paymentMethodSetup);

	/**
	 * Adds a payment method at Stripe by its token.
	 * 
	 * @param paymentMethodToken
	 *            the payment method token.
	 * @return a {@link PaymentMethod} representation.
	 */
	@NonXA
	public PaymentMethod addPaymentMethod(@Nonnull String paymentMethodToken);

	/**
	 * Removes a payment method at Stripe.
	 * 
	 * @param paymentMethodId
	 *            the payment method ID.
	 */
	@NonXA
	public PaymentMethod removePaymentMethod(@Nonnull String paymentMethodId);

	/**
	 * Retrieves the list of payment methods at Stripe.
	 * 
	 * @param customerId
	 *            the Stripe customer id.
	 */
	@NonXA
	public List<PaymentMethod> getPaymentMethods(@Nullable String customerId);

	/**
	 * Creates a payment intent for the given request.
	 * 
	 * @param request
	 *            the payment intent request.
	 */
	public PaymentIntentResponse createPaymentIntent(@Nonnull PaymentIntentRequest request);

	/**
	 * Cancels the payment intent.
	 * 
	 * @param request
	 *            the payment intent request.
	 */
	@AccessRestriction(rest = false)
	PaymentIntentResponse cancelPaymentIntent(@Nonnull PaymentIntentRequest request);

	/**
	 * Finalizes a payment intent.
	 * 
	 * @param paymentIntentId
	 *            the payment intent ID.
	 */
	@AccessRestriction(rest = false)
	@NonXA
	public String finalize(@Nonnull String paymentIntentId);

	/**
     * Builds the URI to the online payment service endpoint.
     * @param accountId the account ID
     * @param redirectUri the redirect URI
     */
	@AccessRestriction(rest = false)
    public String buildOnlinePaymentServiceURI(String accountId, String redirectUri);

    /**
     * Confirms the payment intent of the given request.
     *
     * @param request the payment intent request
     */
	@AccessRestriction(rest = false)
	@NonXA
	PaymentIntentResponse confirmPaymentIntent(@Nonnull PaymentIntentRequest request);
}
