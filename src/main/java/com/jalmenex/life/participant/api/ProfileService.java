/*
 * Remote EJB interface that tells whether a participant has a contract, stores and reads
 * notification contact infos, and lists identified institutions as strings.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.participant.dto.NotificationContactInfo;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
public interface ProfileService {

	boolean hasContract(String participantId);

	void setNotificationContactInfo(@Nonnull Collection<NotificationContactInfo> notificationContactInfos);

	@Nonnull
	Collection<NotificationContactInfo> getNotificationContactInfos(@Nonnull String participantId);

	@Nonnull
	Collection<String> getIdentifiedInstitutions();
}
