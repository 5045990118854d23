package com.jalmenex.life.dialog.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.dialog.dto.MessageEncrypted;
import com.jalmenex.life.dialog.dto.MessageType;
import com.jalmenex.life.dialog.dto.SendNotificationMessageResponse;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * API für den Dialog.
 */
@Remote
@NonXA
@Categories(value = "dialog")
public interface DialogService {
	/**
	 * Set flag of message
	 *
	 * @param messageId
	 *            technical id of Message
	 * @param flag
	 *            which flag
	 *
	 */
	void setMessageFlag(String messageId, int flag);

	/**
	 * Unset flag of message
	 *
	 * @param messageId
	 *            technical id of Message
	 * @param flag
	 *            which flag
	 *
	 */
	void unsetMessageFlag(String messageId, int flag);

	/**
	 * @param secretKey
	 *            the key to encrypt/decrypt attachments
	 * @param type
	 *            optional type, may be null
	 * @param ascending
	 *            sort order ascending (true, descending otherwise)
	 * @param from
	 *            start timestamp or null
	 * @param to
	 *            end timestamp or null
	 * @param ids
	 *            optional filter for sender ids, or null for all senders
	 * @param page
	 *            listPage
	 * @return Collection of the messages
	 */
	@Nonnull
	Collection<MessageEncrypted> getMyMessages(@Nullable byte[] secretKey, @Nullable MessageType type, boolean ascending,
			@Nullable DateTime from, @Nullable DateTime to, @Nullable Collection<String> ids, @Nullable ListPage page);

	/**
	 * @param secretKey
	 *            the key to encrypt/decrypt attachments
	 * @param type
	 *            optional type, may be null
	 * @param ascending
	 *            sort order ascending (true, descending otherwise)
	 * @param from
	 *            start timestamp or null
	 * @param to
	 *            end timestamp or null
	 * @param ids
	 *            optional filter for sender ids, or null for all senders
	 * @return number of messages
	 */
	@NonXA
	int getMyMessagesCount(@Nullable byte[] secretKey, @Nullable MessageType type, boolean ascending,
			@Nullable DateTime from, @Nullable DateTime to, @Nullable Collection<String> ids);

	/**
	 * @param secretKey
	 *            the key to encrypt/decrypt attachments
	 * @param type
	 *            optional type, may be null
	 * @param ascending
	 *            sort order ascending (true, descending otherwise)
	 * @param from
	 *            start timestamp or null
	 * @param to
	 *            end timestamp or null
	 * @param ids
	 *            optional filter for sender ids, or null for all senders
	 * @return Collection of all messages
	 */
	Collection<MessageEncrypted> getReceivedMessages(@Nullable byte[] secretKey, @Nullable MessageType type,
			boolean ascending, @Nullable DateTime from, @Nullable DateTime to,
			@Nullable Collection<String> ids);

	/**
	 * Gets the specified message.
	 *
	 * @param guid
	 *            message id
	 * @param secretKey
	 *            the key to encrypt/decrypt attachments
	 * @param fromMaster
	 *            optional, may be null
	 * @param type
	 *            mandatory type
	 * @param encrypted
	 *            whether the message is encrypted
	 * @return the specified message
	 */
	@Nonnull
	MessageEncrypted getById(@Nonnull String guid, @Nullable byte[] secretKey, @Nullable String fromMaster,
			@Nonnull MessageType type, boolean encrypted);

	/**
	 * Sends a message with optional attachments
	 *
	 * @param msg
	 *            message to send
	 * @param atts
	 *            Attachments
	 * @return correlation id
	 */
	String sendMessage(@Nonnull MessageEncrypted msg, @Nullable List<AttachmentFileEncrypted> atts);

	/**
	 * Sends a message with optional attachments and a notification to the patient
	 *
	 * @param msg
	 *            message to send
	 * @param atts
	 *            Attachments
	 * @return the send response
	 */
	SendNotificationMessageResponse sendMessageWithNotification(@Nonnull MessageEncrypted msg,
			@Nullable List<AttachmentFileEncrypted> atts);

	/**
	 * Fills a key container for the patient.
	 *
	 * @param patientCgmUid the patient cgm uid
	 * @param authTokenForKeyServerAuth auth token that allows us to access the key server
	 *
	 * @return the key container
	 */
	@Nonnull
	KeyContainer fillKeyContainer(@Nonnull String patientCgmUid, @Nonnull String authTokenForKeyServerAuth);

	/**
	 * Allowed mime types for attachments.
	 *
	 * @return list mime types
	 */
	List<String> getValidMimeTypesForAttachments();
}
