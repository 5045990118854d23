/*
 * Remote EJB contract for waiting-list subscriptions: subscribing from a request, unsubscribing,
 * updating or acquiring one by id, dispatching, and looking up details for a list of ids. Two
 * parameterless calls, deliverNotificationWaves and cleanupExpiredEntries, take no caller-supplied
 * input.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.waitinglist.DispatchRequest;
import com.jalmenex.life.appointment.dto.waitinglist.SubscribeRequest;
import com.jalmenex.life.appointment.dto.waitinglist.SubscriptionDetails;
import com.jalmenex.life.appointment.dto.waitinglist.WaitingListSubscription;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Labels;

import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Waitinglist handling.
 */
@Remote
@Categories({"appointment"})
@Labels({"APPOINTMENT"})
public interface WaitingListService {

	// Never returns null, per its annotation.
	@Nonnull
	String subscribe(@Nonnull SubscribeRequest request);

	void unsubscribe(@Nonnull String id);

	void updateSubscription(@Nonnull WaitingListSubscription subscription);

	void acquireSubscription(@Nonnull String id);

	void dispatch(@Nonnull DispatchRequest request);

	void deliverNotificationWaves();

	void cleanupExpiredEntries();

	List<SubscriptionDetails> findSubscriptionDetailsByIds(@Nonnull List<String> ids);
}
