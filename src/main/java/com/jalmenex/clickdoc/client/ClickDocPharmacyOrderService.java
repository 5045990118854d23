/*
 * Wraps the remote "Pharmacy" order service, converting between plain PharmacyOrder objects and
 * PharmacyOrderEncrpyted transfer objects. Creating an order first tidies its allergy and warning
 * lists, then encrypts it, sends it and decrypts the stored order that comes back. Finding orders
 * decrypts each returned item in turn, while delete and status update forward identifiers after
 * non-empty checks. The remote service and the ObjectEncryptor are built once in the constructor
 * and shared by all calls; each conversion gets a fresh PatientEncryptionHelper built from the
 * same client.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.client.adapter.PatientEncryptionHelper;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.common.dto.AbstractEncrypted;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.pharmacyorder.PharmacyOrder;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderEncrpyted;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ClickDocPharmacyOrderService implements PharmacyOrderService {
	private final com.jalmenex.life.pharmacy.api.PharmacyOrderService pharmacyApi;
	private final ObjectEncryptor converter;
	private final LifeSdkClient client;

	public ClickDocPharmacyOrderService(@Nonnull final LifeSdkClient client) {
		this.client = client;
		// Resolved once here, so every method uses this same remote service instance for the life
		// of the object.
		pharmacyApi = client.getServiceLocator().getService("Pharmacy", com.jalmenex.life.pharmacy.api.PharmacyOrderService.class);
		converter = new ObjectEncryptor();
	}

	@Override
	public String getServiceName() {
		return "PharmacyOrderService";
	}

	@Override
	@Nonnull
	public PharmacyOrder createPharmacyOrder(@Nonnull final PharmacyOrder order) {
		Preconditions.requireNotNull(order, "Participant Id wasn't set.");

		// Null lists are replaced with empty ones so the removeAll calls below never run on null.
		// This changes the caller's own order object.
		if (order.getAllergies() == null) {
			order.setAllergies(new ArrayList<>(0));
		}
		if (order.getWarnings() == null) {
			order.setWarnings(new ArrayList<>(0));
		}

		// removeAll with a singleton null drops every null entry, for example [a, null, b, null]
		// becomes [a, b].
		order.getAllergies().removeAll(Collections.singleton(null));
		order.getWarnings().removeAll(Collections.singleton(null));

		final PharmacyOrderEncrpyted encryptedOrder = new PharmacyOrderEncrpyted();
		encryptOrder(order, encryptedOrder);

		// The caller gets the decrypted server response, not the order object that was passed in.
		final PharmacyOrderEncrpyted newOrder = pharmacyApi.createPharmacyOrder(encryptedOrder);
		return decryptOrder(newOrder);
	}

	@Override
	public void deletePharmacyOrder(@Nonnull final String orderId) {
		Preconditions.requireNonEmpty(orderId, "PharmacyOrder-Id wasn't set.");
		pharmacyApi.deletePharmacyOrder(orderId);
	}

	@Override
	@Nonnull
	public Collection<PharmacyOrder> findPharmacyOrders(@Nonnull final String patientId) {
		Preconditions.requireNonEmpty(patientId, "Participant Id wasn't set.");
		// Each encrypted result is decrypted separately by decryptOrders.
		Collection<PharmacyOrderEncrpyted> orders = pharmacyApi.findPharmacyOrders(patientId);

		return decryptOrders(orders);
	}

	@Override
	@Nonnull
	public Boolean updateOrderStatus(@Nonnull final String externalOrderId, @Nonnull final PharmacyOrderStatus status,
			@Nullable final String reason) {
		Preconditions.requireNonEmpty(externalOrderId, "ExternalOrder-Id wasn't set.");
		Preconditions.requireNotNull(status, "OrderStatus wasn't set.");
		// The reason may be null and is forwarded unchanged; the Boolean result comes straight
		// from the remote call.
		return pharmacyApi.updateOrderStatus(externalOrderId, status, reason);
	}

	// // Helper Method

	private PharmacyOrder decryptOrder(final PharmacyOrderEncrpyted encryptedOrder) {
		// Each decryption builds a new PatientEncryptionHelper from the client through
		// createConverter.
		return converter.decryptObject(encryptedOrder, null, PharmacyOrder.class, null, createConverter());
	}

	private Collection<PharmacyOrder> decryptOrders(final Collection<PharmacyOrderEncrpyted> orders) {
		// Keeps the server's ordering; an empty input yields an empty list.
		final Collection<PharmacyOrder> result = new LinkedList<PharmacyOrder>();
		for (final PharmacyOrderEncrpyted encryptedOrder : orders) {
			result.add(decryptOrder(encryptedOrder));
		}
		return result;
	}

	private void encryptOrder(final PharmacyOrder order, final PharmacyOrderEncrpyted encryptedOrder) {
		// Fills the supplied encryptedOrder in place rather than returning a new object.
		converter.encryptObject(null, order, encryptedOrder, createConverter());
	}

	private <T extends AbstractEncrypted> CryptoBase<T> createConverter() {
		// T is inferred from the call site, so one factory serves both the encrypt and decrypt
		// paths.
		return new PatientEncryptionHelper<T>(client);
	}

}
