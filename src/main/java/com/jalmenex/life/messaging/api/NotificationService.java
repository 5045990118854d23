package com.jalmenex.life.messaging.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.messaging.dto.Notification;
import com.jalmenex.life.messaging.dto.NotificationFilter;
import com.jalmenex.life.messaging.dto.ParticipantPhoneNumber;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface NotificationService {
	
	/**
	 * Replaces the notifications of the given owner for the given parent ids.
	 * 
	 * @param notifications
	 *            list of notifications
	 * @param parentIds
	 *            list of parent notifications
	 * @param ownerId
	 *            id of the owner of the parent notifications
	 * 
	 * @return the list of notification ids
	 */
	public @Nonnull List<String> replaceNotifications(@Nullable List<Notification> notifications,
	        @Nullable Collection<String> parentIds, @Nullable String ownerId);
	
	/**
	 * Updates all parent notifications from certain owner
	 * 
	 * @param parent
	 *            list of notifications
	 * @param parentIds
	 *            list of parent notifications
	 * @param ownerId
	 *            id of the owner of the parent object
	 * 
	 * @return the updated notifications
	 */
	public @Nonnull Collection<Notification> updateNotifications(@Nullable List<Notification> parent, @Nullable Collection<String> parentIds,
	        @Nullable String ownerId);
	
	/**
	 * Cancels all notifications with the given parent ids.
	 * 
	 * @param parentIds
	 *            list of parent tree ids
	 */
	public void cancelNotifications(@Nullable Collection<String> parentIds);
	
	/**
	 * Enqueues notifications.
	 */
	public void enqueueNotifications();
	
	/**
	 * Validate notification id list
	 * 
	 * @param ids
	 *            list of notifications
	 * 
	 * @return isvalid
	 */
	public boolean validateNotificationIds(@Nullable Collection<String> ids);

    /**
     * Deletes all notifications meeting the given filter criteria.
     * 
     * @param filter
     * @return The deleted notifications.
     */
    public Collection<Notification> deleteNotificationsByFilter(@Nonnull NotificationFilter filter);

    /**
     * Tries to get a phone number for the participant.
     * 
     * @param recipient
     *            The participant Id for which a phone number should be found.
     * @param postFix
     *            A possible postFix to prefer a certain type of phone number.
     * @param suffix
     *            A possible suffix to prefer a certain type of phone number.
     * @return The participant phone number found.
     */
    @Nonnull
    @AccessRestriction(rest = false)
    ParticipantPhoneNumber getParticipantPhoneNumber(@Nonnull String recipient, @Nullable String postFix, @Nullable String suffix);
}
