/*
 * Gives the logged-in institution decrypted text messages on top of the remote dialog service, and
 * sends encrypted ones through it. Reads fetch encrypted messages, decrypt each one in toMessage
 * with the catalog-based detector and a MessageEncryptionHelper for the owning client, filter them
 * in toMessages and sort them by send date. For a practice group child, reads also query the
 * practice client returned by getSdkName and merge both result sets, while sends are handed to the
 * practice client's dialog service. Sending builds an AttachmentRecord, encrypts the record and
 * its attachments, and can mail an e-mail notification that links to the messages module.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.appointment.AppointmentUtils;
import com.jalmenex.clickdoc.client.adapter.AttachmentEncryptor;
import com.jalmenex.clickdoc.client.adapter.DialogKeyProvider;
import com.jalmenex.clickdoc.client.adapter.MessageEncryptionHelper;
import com.jalmenex.clickdoc.client.catalog.model.MessageLegacyDetector;
import com.jalmenex.life.appointment.chain.dto.AttachmentGroup;
import com.jalmenex.life.attachment.AttachmentRecord;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.DocumentDecryptor;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.communication.dto.EmailAddress;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.dialog.dto.MessageEncrypted;
import com.jalmenex.life.dialog.dto.MessageType;
import com.jalmenex.life.dialog.dto.SendNotificationMessageResponse;
import com.jalmenex.life.messaging.api.MailingService;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.MailingObject;
import com.jalmenex.life.messaging.placeholder.Placeholders;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.restclient.RestClient;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.shared.cdm.Patient;
import com.minetro.vitax.crypto.CryptoEngine;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegacyDialogService implements DialogService {
    
    private static final Logger logger = LoggerFactory.getLogger(LegacyDialogService.class);

    /**
     * Passed into every encrypt and decrypt call of messageConverter.
     */
    private final MessageLegacyDetector catalogAdapter;

    /**
     * Service key for storing messaging service related meta data.
     */
    private static final String SERVICE_KEY = "AIS.eServices";
    /**
     * Bit masks within a message's flags: read is 1 and important is 2, so flags of 3 mean both;
     * toMessage tests the read bit with a bitwise AND.
     */
    private static final int FLAG_READ = 1;
    private static final int FLAG_IMPORTANT = 1 << 1;
    /**
     * Decrypts attachment byte ranges, with keys supplied by a DialogKeyProvider over the same
     * remote dialog service.
     */
    protected final DocumentDecryptor documentDecryptor;

    /** Client context of the logged-in institution. */
    private final ClickdocClient clientContext;
    /**
     * Remote dialog API, fully qualified because this class implements the client-side
     * DialogService interface of the same simple name.
     */
    private final com.jalmenex.life.dialog.api.DialogService dialogService;

    /**
     * Converts between the wire type MessageEncrypted and the client type AttachmentRecord in both
     * directions.
     */
    private final ObjectEncryptor messageConverter;
    protected final CryptoEngine crypto;

    public LegacyDialogService(ClickdocClient clientContext, com.jalmenex.life.dialog.api.DialogService dialogService,
            CatalogService catalogService, RestClient remoteClient) {
        this.crypto = CryptoEngine.getSoftwareCrypt();
        this.clientContext = clientContext;
        this.catalogAdapter = new MessageLegacyDetector(catalogService);
        this.dialogService = dialogService;
        this.messageConverter = new ObjectEncryptor();
        // The decryptor is built here because it needs the client context, the REST client and the
        // remote dialog service together.
        this.documentDecryptor = new DocumentDecryptor(clientContext, remoteClient, new DialogKeyProvider(dialogService));
    }

    @Override
    public void markAsRead(@Nonnull String messageId) {
        Preconditions.requireNonEmpty(messageId, "ID cannot be null or empty.");
        // Only the read bit (1) is set; the important bit is handled separately by
        // markAsImportant.
        dialogService.setMessageFlag(messageId, FLAG_READ);
    }

    @Override
    public void markAsUnread(@Nonnull String messageId) {
        Preconditions.requireNonEmpty(messageId, "ID cannot be null or empty.");
        dialogService.unsetMessageFlag(messageId, FLAG_READ);
    }

    @Override
    public void markAsImportant(@Nonnull String messageId) {
        Preconditions.requireNonEmpty(messageId, "ID cannot be null or empty.");
        // Important is bit value 2 (1 << 1), so it is independent of the read state.
        dialogService.setMessageFlag(messageId, FLAG_IMPORTANT);
    }

    @Override
    public void markAsUnimportant(@Nonnull String messageId) {
        Preconditions.requireNonEmpty(messageId, "ID cannot be null or empty.");
        dialogService.unsetMessageFlag(messageId, FLAG_IMPORTANT);
    }

    @Override
    public int countReceivedMessages(@Nullable final Collection<String> recipientIds,
            @Nullable final DateTime dateFrom, @Nullable final DateTime dateTo, boolean unreadOnly) {

        // Null or empty recipients return 0 without a remote call.
        if (CollectionUtils.isEmpty(recipientIds)) {
            return 0;
        }

        // The set drops duplicate ids before the CGM id may be added.
        Set<String> patientIds = new HashSet<String>(recipientIds);
        if (isGroupChildRecipient(recipientIds)) {
            // A group child addressed through its institution id also counts messages sent to its
            // own CGM id, all in the single call below.
            patientIds.add(clientContext.getSession().getCgmId());
        }

        // No stored service bytes are passed here, unlike getMyMessagesCount.
        int count = dialogService.getMyMessagesCount(null, MessageType.TEXT, unreadOnly, dateFrom, dateTo, patientIds);

        return count;

    }

    @Override
    public List<AttachmentRecord> getReceivedMessages(@Nullable final Collection<String> recipientIds,
            @Nullable final DateTime dateFrom, @Nullable final DateTime dateTo, boolean unreadOnly) {

        if (CollectionUtils.isEmpty(recipientIds)) {
            return Collections.emptyList();
        }

        List<AttachmentRecord> clientMessages = new ArrayList<>();

        // A group child first collects messages addressed to its CGM id and decrypts them with the
        // practice client's keys; no patient filter applies (null).
        if (isGroupChildRecipient(recipientIds)) {
            String userIds = clientContext.getSession().getCgmId();
            // Practice client of this child, used only for decrypting the messages fetched above.
            ClickdocClient practiceClient = clientContext.getSdkName();
            Collection<MessageEncrypted> sourceMessages =
                    dialogService.getReceivedMessages(null, MessageType.TEXT, unreadOnly, dateFrom, dateTo, Collections.singletonList(userIds));

            if (!sourceMessages.isEmpty()) {
                clientMessages.addAll(toMessages(sourceMessages, practiceClient, null));
            }
        }

        Collection<MessageEncrypted> sourceMessages =
                dialogService.getReceivedMessages(null, MessageType.TEXT, unreadOnly, dateFrom, dateTo, recipientIds);

        // Messages for the given recipients are decrypted with this client's own keys and appended
        // to any practice-slot messages.
        clientMessages.addAll(toMessages(sourceMessages, clientContext, null));
        // The merged list is re-sorted so entries from both sources run oldest first by send date.
        Collections.sort(clientMessages, new Comparator<AttachmentRecord>() {
            @Override
            public int compare(final AttachmentRecord m1, final AttachmentRecord m2) {
                return m1.getDateSent().compareTo(m2.getDateSent());
            }
        });

        return clientMessages;
    }

    @Override
    public int getMyMessagesCount(@Nullable final Collection<String> userIds, @Nullable final DateTime dateFrom,
            @Nullable final DateTime dateTo, boolean unreadOnly) {

        // Sum over both slots, e.g. 3 practice-slot messages plus 2 own messages give 5.
        int messageCount = 0;

        if (PracticeGroupHelper.isPracticeGroupChild(clientContext)) {
            // Messages of the practice slot are counted as well.
            byte[] cacheStatus = clientContext.getSdkName().getStoredBytes(SERVICE_KEY);
            messageCount +=
                dialogService.getMyMessagesCount(cacheStatus, MessageType.TEXT, unreadOnly, dateFrom, dateTo, userIds);
        }

        byte[] cacheStatus = clientContext.getStoredBytes(SERVICE_KEY);
        messageCount +=
            dialogService.getMyMessagesCount(cacheStatus, MessageType.TEXT, unreadOnly, dateFrom, dateTo, userIds);

        return messageCount;
    }

    @Override
    public List<AttachmentRecord> getMyMessages(@Nullable final Collection<String> userIds,
            @Nullable final DateTime dateFrom, @Nullable final DateTime dateTo, @Nullable ListPage page, boolean unreadOnly) {

        // A Set argument is reused as is, any other collection is copied into one, and null stays
        // null, which toMessages reads as no patient filter.
        final Set<String> messagePatientIds = userIds instanceof Set ? (Set<String>) userIds
                : userIds != null ? new HashSet<String>(userIds) : null;
        List<AttachmentRecord> clientMessages = new ArrayList<AttachmentRecord>();

        // Practice group children also get the messages of the practice slot.
        if (PracticeGroupHelper.isPracticeGroupChild(clientContext)) {
            final LifeSdkClient practiceClient = clientContext.getSdkName();
            byte[] cacheStatus = practiceClient.getStoredBytes(SERVICE_KEY);

            // The same page is applied to each remote call separately; both results are merged and
            // re-sorted below.
            final Collection<MessageEncrypted> sourceMessages =
                dialogService.getMyMessages(cacheStatus, MessageType.TEXT, unreadOnly, dateFrom, dateTo, userIds, page);

            if (!sourceMessages.isEmpty()) {
                // Practice-slot messages are decrypted with the practice client, not with this
                // one.
                clientMessages.addAll(toMessages(sourceMessages, practiceClient, messagePatientIds));
            }
        }

        byte[] cacheStatus = clientContext.getStoredBytes(SERVICE_KEY);
        final Collection<MessageEncrypted> sourceMessages =
                dialogService.getMyMessages(cacheStatus, MessageType.TEXT, unreadOnly, dateFrom, dateTo, userIds, page);

            if (!sourceMessages.isEmpty()) {
                clientMessages.addAll(toMessages(sourceMessages, clientContext, messagePatientIds));
        }

        Collections.sort(clientMessages, new Comparator<AttachmentRecord>() {
            @Override
            public int compare(final AttachmentRecord m1, final AttachmentRecord m2) {
                return m1.getDateSent().compareTo(m2.getDateSent());
            }
        });

        return clientMessages;
    }

    @Override
    @Nullable
    public AttachmentRecord findMessage(@Nonnull String messageId) {

        // Rejects a null or empty id before any lookup.
        Preconditions.requireNonEmpty(messageId, "ID cannot be null or empty.");

        byte[] cacheStatus = clientContext.getStoredBytes(SERVICE_KEY);
        new MessageEncryptionHelper(clientContext);
        MessageEncrypted result = null;
        try {
            // This client's own slot is searched first; a not-found exception leaves result null
            // instead of propagating.
            result = dialogService.getById(messageId, cacheStatus, clientContext.getSession().getInstitutionId(), 
                    MessageType.TEXT, true);
        } catch (ElementNotFoundException e) {
            // Expected behaviour
        }

        if (result == null) {
        	//look for a message using the practice slot
            if (PracticeGroupHelper.isPracticeGroupChild(clientContext)) {
            	final ClickdocClient practiceClient = clientContext.getSdkName();
            	// A group child falls back to the practice client's own findMessage; any other
            	// client gets null.
            	return practiceClient.getDialogService().findMessage(messageId);
            }

            return null;
        }

        // The result is decrypted with this client's keys because it came from the own slot.
        return toMessage(result, clientContext);
    }

    @Nullable
    private AttachmentRecord toMessage(@Nonnull MessageEncrypted encryptedMessage,
                                       LifeSdkClient user) {

        // Decrypts a single message with the keys of the given client and returns null if the
        // payload cannot be decrypted.
        Preconditions.requireNotNull(encryptedMessage, "Message cannot be null or empty.");

        AttachmentRecord decryptedMessage;

        try {
            MessageEncryptionHelper messageEncoder = new MessageEncryptionHelper(user);
            // The payload is read as an AttachmentGroup and returned as an AttachmentRecord.
            decryptedMessage = messageConverter.decryptObject(
                    encryptedMessage, AttachmentGroup.class, AttachmentRecord.class, catalogAdapter, messageEncoder);
        } catch (BadStateException e) {
            // Decryption failures are logged from the exception's cause and reported as null, so
            // callers such as toMessages simply skip the message.
            logger.warn(e.getCause().getMessage(), e.getCause());
            return null;
        }

        if (decryptedMessage == null) {
            return null;
        }

        // Envelope fields are copied from the server's message onto the decrypted record.
        decryptedMessage.setId(encryptedMessage.getId());
        decryptedMessage.setRecipient(encryptedMessage.getRecipient());
        decryptedMessage.setSender(encryptedMessage.getSender());
        // Only the read bit is mapped, e.g. flags 2 (important only) give read = false.
        decryptedMessage.setRead((encryptedMessage.getFlags() & FLAG_READ) != 0);
        decryptedMessage.setDateSent(encryptedMessage.getDateSent());

        return decryptedMessage;
    }

    @Override
    @Nonnull
    public String sendMessage(@Nonnull String recipientId, @Nonnull String subject, @Nonnull String body,
            @Nullable String groupId, @Nullable List<AttachmentFile> files) {

        // When the user is a group child then we'll send the message through the
        // practice slot by default.
        if (PracticeGroupHelper.isPracticeGroupChild(clientContext)) {
            // A group child always sends through the practice slot; neither branch asks for an
            // e-mail notification.
            return clientContext.getSdkName().getDialogService().sendMessageWithNotification(recipientId, subject, body,
                    groupId, files, false);
        } else {
            return sendMessageWithNotification(recipientId, subject, body, groupId, files,false);
        }
    }

    @Override
    @Nonnull
    public String sendMessageWithNotification(@Nonnull String recipientId, @Nonnull String subject, @Nonnull String body,
            @Nullable String groupId, @Nullable List<AttachmentFile> files, boolean sendEmailNotification) {

        // Subject and body must be non-empty as well as the recipient; the validation runs before
        // the group-child forwarding.
        Preconditions.requireNonEmpty(recipientId, "Recipient ID cannot be null or empty.");
        Preconditions.requireNonEmpty(subject, "Subject cannot be null or empty.");
        Preconditions.requireNonEmpty(body, "Body cannot be null or empty.");

        // Forward messages to practice when needed.
        if (PracticeGroupHelper.isPracticeGroupChild(clientContext)) {
            // Forwarding keeps the caller's notification flag, unlike sendMessage, which always
            // passes false.
            return clientContext.getSdkName().getDialogService().sendMessageWithNotification(recipientId, subject, body,
                    groupId, files, sendEmailNotification);
        }
        final byte[] cacheStatus = clientContext.getStoredBytes(SERVICE_KEY);

        // Filled by prepareEncryptedMessage and then uploaded together with the message.
        final List<AttachmentFileEncrypted> encryptedFiles = new ArrayList<AttachmentFileEncrypted>();
        MessageEncrypted encryptedMessage = prepareEncryptedMessage(recipientId, cacheStatus, subject, body, groupId,
                files, encryptedFiles);

        String messageId;
        if (sendEmailNotification) {
            // The notifying send returns the new id along with the mail template data that
            // buildMailingObject needs.
            SendNotificationMessageResponse sendNotificationMessageResponse =
                    dialogService.sendMessageWithNotification(encryptedMessage, encryptedFiles);
            messageId = sendNotificationMessageResponse.getMessageId();
            // A BadStateException during the notification (for example, no web server URL) is only
            // logged, so the message stays sent and its id is still returned; other exceptions
            // propagate.
            try {
                notifyPatientByEmail(recipientId, sendNotificationMessageResponse);
            } catch (BadStateException e) {
                logger.warn("E-mail notification failed for message " + messageId, e);
            }
        } else {
            messageId = dialogService.sendMessage(encryptedMessage, encryptedFiles);
        }

        return messageId;
    }

    private MessageEncrypted prepareEncryptedMessage(@Nonnull String recipientId, @Nonnull byte[] cacheStatus, @Nonnull String subject,
            @Nonnull String body, @Nullable String groupId, @Nullable List<AttachmentFile> files, List<AttachmentFileEncrypted> encryptedFiles) {
        // Steps run in this order: build the record, collect its attachments, encrypt the record
        // for the recipient participant, then encrypt the attachment content with the key read
        // from the record.
        AttachmentRecord clientMessage = createMessage(recipientId, subject, body, groupId, files);
        addAttachments(encryptedFiles, clientMessage);
        final Participant recipient = clientContext.getCachedParticipantService().getParticipant(recipientId);
        MessageEncrypted encryptedMessage = encryptMessage(cacheStatus, clientMessage, recipient);
        encryptAttachments(encryptedFiles, clientMessage);
        return encryptedMessage;
    }

    private void notifyPatientByEmail(String recipientId, SendNotificationMessageResponse sendNotificationMessageResponse) {
        String messageId = sendNotificationMessageResponse.getMessageId();
        // Re-reads and decrypts the just-sent message; if it cannot be found, an
        // ElementNotFoundException is thrown.
        assertMessageExists(messageId);
        Patient patient = clientContext.getCachedAccountService().getPatient(recipientId);
        // Mail is prepared only for a known patient with a UUID-shaped CGM id, and only when the
        // sender's session is a practice.
        if(hasValidPatientUid(patient) && clientContext.getSession().getUserType().equals(UserType.PRACTICE)) {
            Map<String, FillerEntry> templateFillers = Placeholders.buildPersonFillers(patient.getPersonalData());
            String link = buildMessageUrl();
            templateFillers.put(MessagingTemplateVariable.LINK.getValue(), new FillerString(link));

            String email = AppointmentUtils.findEmailAddress(patient.getPersonalData());
            String recipientCgmId = null;
            // Without an e-mail address, the patient's id is handed to the mailing service in its
            // place; when an address exists, the id stays null.
            if(Strings.isEmpty(email)) {
                recipientCgmId = recipientId;
            }

            MailingObject mailingObject = buildMailingObject(sendNotificationMessageResponse, templateFillers, email, recipientCgmId);
            MailingService mailingService = clientContext.getServiceLocator().getService("Messaging", MailingService.class);
            mailingService.sendMessages(Collections.singleton(mailingObject));
        }
    }

    private void assertMessageExists(String messageId) {
        if(findMessage(messageId) == null) {
            throw new ElementNotFoundException("Couldn't find message with id " + messageId);
        }
    }

    /**
     * True only for a non-empty CGM id that UUID.fromString accepts; any parse failure yields
     * false.
     */
    private boolean hasValidPatientUid(Patient patient) {
        if(patient == null) {
            logger.debug("No email will be sent = > patient == null");
            return false;
        }
        if(Strings.isEmpty(patient.getCgmId())) {
            logger.debug("No email will be sent = > patient Uid is empty");
            return false;
        }
        try {
            UUID.fromString(patient.getCgmId());
            return true;
        } catch(Exception ex) {
            logger.debug("No email will be sent = > illegal patient Uid");
            return false;
        }
    }

    private String buildMessageUrl() {
        // The base URL comes from the institution's website config option, with the service
        // information server name as a fallback.
        String webServerUrl = clientContext.getServiceLocator().getService("Participant", com.jalmenex.life.participant.api.InstitutionAdminService.class).getInstitutionConfig(clientContext.getSession().getInstitutionId()).getProperties().get(InstitutionConfigOption.website.name());
        if(webServerUrl == null || webServerUrl.isEmpty()) {
            webServerUrl = clientContext.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class).getCustomization(null, null).getServerName();
        }
        // Throws when neither source yields a value; the caller catches and logs this
        // BadStateException.
        if(Strings.isEmpty(webServerUrl)) {
            throw new BadStateException("WebServer URL not configured.");
        }
        try {
            // Produces the base, a slash, the institution id and "?module=Messages", e.g.
            // base/ID?module=Messages; a base without a protocol fails as a MalformedURLException.
            return new URL(webServerUrl + "/" + clientContext.getSession().getInstitutionId() + "?module=Messages").toString();
        } catch(MalformedURLException e) {
            throw new BadStateException("Malformed URL params, cannot generate valid URL.");
        }

    }

    private MailingObject buildMailingObject(SendNotificationMessageResponse sendNotificationMessageResponse, Map<String, FillerEntry> templateFillers, String email, String recipientCgmId) {
        EmailAddress emailAddress = null;
        // The address gets an empty display name and is built only when an e-mail is present;
        // otherwise the recipient stays null.
        if(Strings.isNotEmpty(email)) {
            emailAddress = new EmailAddress("", email);
        }
        MailingObject mailingObject = new MailingObject();
        // The template token and the app id are taken from the send response.
        mailingObject.setToken(sendNotificationMessageResponse.getMessageTemplate().getToken());
        mailingObject.setTemplateFillers(templateFillers);
        mailingObject.setRecipient(emailAddress);
        mailingObject.setRecipientCgmId(recipientCgmId);
        mailingObject.setAppId(sendNotificationMessageResponse.getAppId());
        return mailingObject;
    }

    private void encryptAttachments(List<AttachmentFileEncrypted> encryptedFiles, AttachmentRecord clientMessage) {
        for (AttachmentFileEncrypted file : encryptedFiles) {
            // Each file's content is replaced in place with AES ciphertext under the message's
            // encryption key.
            file.setContent(AttachmentEncryptor.encryptAes(clientMessage.getEncryptionKey(), file.getContent()));
        }
    }

    private MessageEncrypted encryptMessage(@Nonnull byte[] cacheStatus, AttachmentRecord clientMessage, Participant recipient) {
        MessageEncrypted encryptedMessage = new MessageEncrypted();
        final MessageEncryptionHelper messageEncoder = new MessageEncryptionHelper(clientContext);
        // Fills the new MessageEncrypted from the record, using the recipient participant and this
        // client's stored service bytes.
        this.messageConverter.encryptObjectWithDetector(
            recipient,
            cacheStatus,
            clientMessage,
            encryptedMessage,
            catalogAdapter,
            messageEncoder);
        return encryptedMessage;
    }

    private void addAttachments(List<AttachmentFileEncrypted> encryptedFiles, AttachmentRecord clientMessage) {
        // A record without attachments adds nothing; the entries added here are encrypted with the
        // message key only later, in encryptAttachments.
        if (clientMessage.getAttachments() != null) {
            encryptedFiles.addAll(AttachmentEncryptor.encryptAttachments(clientMessage.getAttachments()));
        }
    }

    private AttachmentRecord createMessage(String recipientId, String subject, String body, String groupId, List<AttachmentFile> files) {
        AttachmentRecord clientMessage = new AttachmentRecord();
        clientMessage.setSubject(subject);
        clientMessage.setBody(body);
        // The sender is this institution's id, so replies and filters match on it.
        clientMessage.setSender(clientContext.getSession().getInstitutionId());
        clientMessage.setRecipient(recipientId);

        // A null or empty group id starts a new group under a random UUID; otherwise the message
        // joins the given group.
        if (groupId == null || groupId.isEmpty()) {
            clientMessage.setGroupId(UUID.randomUUID().toString());
        } else {
            clientMessage.setGroupId(groupId);
        }
        clientMessage.setAttachments(files);
        return clientMessage;
    }

    @Override
    public byte[] getPartialMessageAttachmentContent(@Nonnull String messageId, @Nonnull String attachmentId,
            int from, int to, int total) {

        Preconditions.requireNonEmpty(messageId, "Message ID cannot be null or empty.");
        Preconditions.requireNonEmpty(attachmentId, "Attachment ID cannot be null or empty.");

        // For a group child, the message must first be found, possibly through the practice slot
        // by findMessage.
        if (PracticeGroupHelper.isPracticeGroupChild(clientContext)) {
                final AttachmentRecord message = findMessage(messageId);
                final String clientId = clientContext.getSession().getInstitutionId();

                if (message == null) {
                    throw new BadArgumentException("Practice " + clientId + " is not allowed to get the attachment from the "
                        + "message " + messageId + " or the message does not exist");
                }

                final String loggedInUserId = clientContext.getSession().getCgmId();
                // If the child's CGM id is the sender or the recipient, the range is fetched
                // through the practice client; otherwise the local decryptor below is used.
                final boolean practiceChildIsEitherSenderOrReceiver =
                        loggedInUserId.equals(message.getRecipient()) || loggedInUserId.equals(message.getSender());

                if (practiceChildIsEitherSenderOrReceiver) {
                    return clientContext.getSdkName().getDialogService().getPartialMessageAttachmentContent(messageId, attachmentId, from,
                        to, total);
                }
        }

        // from, to and total are passed unchanged to the range decryption under the "Dialog"
        // service name.
        return documentDecryptor.decryptRange("Dialog", messageId, from, to, total, attachmentId);
    }

    @Override
    public List<String> getValidMimeTypesForAttachments() {
        return dialogService.getValidMimeTypesForAttachments();
    }

    @Override
    public String getServiceName() {
        return "LegacyDialogService";
    }

    private List<AttachmentRecord> toMessages(Collection<MessageEncrypted> sourceMessages, LifeSdkClient practiceClient,
            Set<String> messagePatientIds) {

        // Converts each message, drops those that fail or are filtered out, and keeps the rest in
        // source order.
        List<AttachmentRecord> messages = new ArrayList<>(sourceMessages.size());
        for (MessageEncrypted message : sourceMessages) {
            try {
                AttachmentRecord clientMessage = toMessage(message, practiceClient);
                if (clientMessage != null) {
                    // With a filter, a message is kept only if its sender or recipient is in the
                    // set, e.g. ids {P1} keep P1 to X and drop P2 to X.
                    if (messagePatientIds != null &&
                    		!messagePatientIds.contains(clientMessage.getSender()) &&
                    		!messagePatientIds.contains(clientMessage.getRecipient())) {

                        // We're retrieving a single patient's messages and this message is not for that patient.
                        continue;
                    } else {
                        messages.add(clientMessage);
                    }
                }
            } catch (Exception e) {
                // Log and continue;
                logger.warn("Failed to convert message " + message.getId(), e);
            }
        }

        return messages;
    }

    /**
     * Tests whether the recipient ids contain the own institution while the user is a practice group child.
     */
    private boolean isGroupChildRecipient(@Nonnull final Collection<String> recipientIds) {

        // Checks the session's role string directly instead of PracticeGroupHelper; an empty CGM
        // id disqualifies, since that id would be added as a recipient.
        return recipientIds.contains(clientContext.getSession().getInstitutionId())
                && clientContext.getSession().getRoles().contains("practiceGroupChild")
                && !clientContext.getSession().getCgmId().isEmpty();
    }
}
