package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.attachment.AttachmentRecord;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Defines dialog messaging related methods.
 * <p/>
 */
public interface DialogService extends NamedService {
	String SERVICE_NAME = "LegacyDialogService";
	
	/**
	 * Marks the given message and its attachments as read.
	 *
	 * @param messageId
	 * 		The {@code AttachmentRecord} ID of the message to be marked.
	 */
	void markAsRead(@Nonnull String messageId);

	/**
	 * Marks the given message and its attachments as unread.
	 *
	 * @param messageId
	 * 		The {@code AttachmentRecord} ID of the message to be marked.
	 */
	void markAsUnread(@Nonnull String messageId);

	/**
	 * Marks the given message as important.
	 *
	 * @param messageId
	 * 		The {@code AttachmentRecord} ID of the message to be marked.
	 */
	void markAsImportant(@Nonnull String messageId);

	/**
	 * Marks the given message as unimportant.
	 *
	 * @param messageId
	 * 		The {@code AttachmentRecord} ID of the message to be marked.
	 */
	void markAsUnimportant(@Nonnull String messageId);

	/**
	 * Returns a page of the logged-in patient's messages in the inbox.
	 *
	 * @param members
	 * 		A collection of family members.
	 * @param startTime
	 * 		The start datetime of the time-window.
	 * @param endTime
	 * 		The end datetime of the time-window.
	 * @param pageable
	 * 		The page configuration.
	 * @param withAttachments
	 * 		Include attachments from the messages or not.
	 * @return The page of messages.
	 */
	List<AttachmentRecord> getMyMessages(
								  @Nullable Collection<String> members,
								  @Nullable DateTime startTime,
								  @Nullable DateTime endTime,
								  @Nullable ListPage pageable,
								  final boolean withAttachments);

	/**
	 * Count the messages received by the Patient and their members.
	 *
	 * @param members
	 *		A collection of family members.
	 * @param startTime
	 *		The start datetime of the time-window.
	 * @param endTime
	 *		The end datetime of the time-window.
	 * @param withAttachments
	 *		Include attachment or not.
	 * @return The number of the matching messages.
	 */
	int countReceivedMessages(@Nullable Collection<String> members,
							  @Nullable DateTime startTime,
							  @Nullable DateTime endTime, boolean withAttachments);

	/**
	 * Returns the list of messages received by the logged-in Patient.
	 *
	 * @param members
	 *		A collection of family members.
	 * @param startTime
	 *		The start datetime of the time-window.
	 * @param endTime
	 *		The end datetime of the time-window.
	 * @param withAttachments
	 *		Include attachment or not.
	 * @return List of the matching messages.
	 */
	List<AttachmentRecord> getReceivedMessages(@Nullable Collection<String> members,
											   @Nullable DateTime startTime,
											   @Nullable DateTime endTime, boolean withAttachments);

	/**
	 * Returns the number of messages matching the search parameters in the inbox. See {@link #getMyMessages
	 * (Collection, DateTime, DateTime, ListPage, boolean)}.
	 *
	 * @param members
	 * 		A collection of family members.
	 * @param startTime
	 * 		The start datetime of the time-window.
	 * @param endTime
	 * 		The end datetime of the time-window.
	 * @param withAttachments
	 *		Include attachment or not.
	 * @return The number of the matching messages.
	 */
	int getMyMessagesCount(
						   @Nullable Collection<String> members,
						   @Nullable DateTime startTime,
						   @Nullable DateTime endTime, final boolean withAttachments);

	/**
	 * Returns the {@code AttachmentRecord} by the given ID.
	 *
	 * @param messageId
	 * 		The {@code AttachmentRecord} ID of the message to be fetched.
	 * @return Returns {@code AttachmentRecord} if found. {@code null} otherwise.
	 */
	@Nullable
	AttachmentRecord findMessage(@Nonnull String messageId);

	/**
	 * Send a message related to a medical record to a practice. Only one-to-one dialog!
	 *
	 * @param recordId
	 * 		The ID of the medical record.
	 * @param subject
	 * 		The message subject.
	 * @param message
	 * 		The message content.
	 * @param institutionId
	 * 		The ID of the practice.
	 * @param attachments
	 * 		List of attachments that will be linked to the message.
	 *
	 * @return The ID of the created attachment record.
	 */
	@Nonnull
	String sendMessage(@Nonnull String recordId, @Nonnull String subject, @Nonnull String message,
					   @Nullable String institutionId, @Nullable List<AttachmentFile> attachments);

    /**
     *
     * Send a message related to a medical record to a practice. Only one-to-one dialogue!
     * @param recordId	The ID of the medical record.
     * @param subject	The message subject.
     * @param message	The message content.
     * @param groupExId	The external ID of the patient group.
     * @param attachments List of attachments that will be linked to the message.
     * @param respond Patient can respond.
     * @return The ID of the created attachment record.
     */
    @Nonnull
    String sendMessageWithNotification(@Nonnull String recordId, @Nonnull String subject, @Nonnull String message,
                                       @Nullable String groupExId, @Nullable  List<AttachmentFile> attachments, boolean respond);

	/**
	 * Request partial payload for the Attachment identified by the given record ID.
	 *
	 *
	 * @param recordExId
	 *          the external attachment record ID
	 * @param attachmentExId
	 *          the external attachment ID
	 */
	byte[] getPartialMessageAttachmentContent(@Nonnull String recordExId, @Nonnull String attachmentExId,
                                              int from, int to, int total);

    /**
     * Fetches current valid mime types that can be used for attachments.
     *
     * @return a list of valid mime types to be used with attachments.
     */
	List<String> getValidMimeTypesForAttachments();
}
