/*
 * Implements the client-side invoice service as a layer over the remote invoice, insured-person,
 * access-control, right and payment-reminder services. Entities are encrypted before they are sent
 * and decrypted when they come back. Writes go through encrypt, which picks the extra key
 * recipient via keyOwner; reads go through decrypt or decryptAll, which pass null through or drop
 * it. Both use the shared ObjectEncryptor together with the InvoiceCrypto key handler. Uploads
 * first collect the non-empty file contents of the documents, then encrypt the entity, then
 * AES-encrypt each file with the entity key, so one remote call receives both. Rights carry the
 * invoice key encrypted for the grantee participant, and many calls resolve the acting user
 * through currentUserId, which requires a logged-in session.
 */
package com.jalmenex.life.client;

import com.jalmenex.clickdoc.client.adapter.AttachmentEncryptor;
import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.data.invoice.AccountingStatement;
import com.jalmenex.life.client.data.invoice.IdentHashPublicKeyData;
import com.jalmenex.life.client.data.invoice.InsuredHealthData;
import com.jalmenex.life.client.data.invoice.InsuredPerson;
import com.jalmenex.life.client.data.invoice.Invoice;
import com.jalmenex.life.client.data.invoice.InvoiceDocument;
import com.jalmenex.life.client.data.invoice.InvoiceReceipt;
import com.jalmenex.life.client.data.invoice.MarkerInfo;
import com.jalmenex.life.client.data.invoice.Policy;
import com.jalmenex.life.client.data.invoice.PremiumRefund;
import com.jalmenex.life.client.data.invoice.PrivateInvoiceData;
import com.jalmenex.life.client.data.invoice.Retention;
import com.jalmenex.life.client.data.invoice.Submission;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.DocumentDecryptor;
import com.jalmenex.life.client.util.InvoiceCrypto;
import com.jalmenex.life.client.util.InvoiceKeyContainerProvider;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.invoice.api.AccessControlService;
import com.jalmenex.life.invoice.api.InsuredPersonService;
import com.jalmenex.life.invoice.api.PaymentReminderConfigurationService;
import com.jalmenex.life.invoice.api.RightService;
import com.jalmenex.life.invoice.dto.AbstractInvoiceEncrypted;
import com.jalmenex.life.invoice.dto.AccessControlRight;
import com.jalmenex.life.invoice.dto.AccessControlType;
import com.jalmenex.life.invoice.dto.AccountingStatementEncrypted;
import com.jalmenex.life.invoice.dto.IdentificationDataStatus;
import com.jalmenex.life.invoice.dto.InsuredHealthDataEncrypted;
import com.jalmenex.life.invoice.dto.InsuredPersonEncrypted;
import com.jalmenex.life.invoice.dto.InvoiceAttachment;
import com.jalmenex.life.invoice.dto.InvoiceCreatedReceipt;
import com.jalmenex.life.invoice.dto.InvoiceEncrypted;
import com.jalmenex.life.invoice.dto.InvoiceFilter;
import com.jalmenex.life.invoice.dto.InvoiceReceiptEncrypted;
import com.jalmenex.life.invoice.dto.InvoiceStatus;
import com.jalmenex.life.invoice.dto.PaymentReminderConfiguration;
import com.jalmenex.life.invoice.dto.PolicyEncrypted;
import com.jalmenex.life.invoice.dto.PremiumRefundEncrypted;
import com.jalmenex.life.invoice.dto.RetentionEncrypted;
import com.jalmenex.life.invoice.dto.Right;
import com.jalmenex.life.invoice.dto.SubmissionEncrypted;
import com.jalmenex.life.invoice.dto.SubmissionFilter;
import com.jalmenex.life.participant.api.IdentificationResult;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.exceptions.ParticipantNotFoundException;
import com.jalmenex.life.restclient.RestClient;
import com.jalmenex.life.shared.cdm.Person;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client side invoice service: invoices, receipts, submissions and accounting statements are en- and decrypted
 * with the keys of the current session ({@link InvoiceCrypto}), attachments are fetched and decrypted with the key
 * containers of the invoice module ({@link InvoiceKeyContainerProvider}).
 */
public class InvoiceServiceImpl implements InvoiceService {

    /**
     * Used only for debug messages around uploads, updates, owner changes, key renewal, access
     * rights and submissions.
     */
    private static final Logger LOG = LoggerFactory.getLogger(InvoiceServiceImpl.class);

    /**
     * Source of the session (cgm id, user id, group key) and of the access-control, right,
     * reminder and cached participant services. The session is read anew on each call rather than
     * stored, so a later login on the same shell is seen by this service.
     */
    private final LifeSdkClient shell;
    /**
     * Remote invoice API, written fully qualified because its simple name clashes with the
     * InvoiceService interface that this class implements.
     */
    private final com.jalmenex.life.invoice.api.InvoiceService invoiceService;
    private final InsuredPersonService insuredPersonService;
    private final AccessControlService accessControlService;
    private final RightService rightService;
    private final PaymentReminderConfigurationService paymentReminderConfigurationService;
    /**
     * Fetches encrypted attachment bytes and decrypts them, either whole or as a byte range, using
     * key containers resolved through the remote invoice service.
     */
    private final DocumentDecryptor downloadService;
    /**
     * Does object-level encryption, decryption and plain value copies; every encrypt and decrypt
     * call in this class passes keyHandler so the session keys are used.
     */
    private final ObjectEncryptor crypto;
    /**
     * Supplies keys for the crypto calls and is also used directly to recover a raw invoice key
     * from an encrypted invoice when rights are built or restored.
     */
    private final InvoiceCrypto keyHandler;

    /**
     * Only the remote invoice and insured-person services are injected. The other remote services
     * are taken from the shell once, here, so the shell must already provide them at construction
     * time. restClient serves only to build the attachment decryptor.
     */
    public InvoiceServiceImpl(LifeSdkClient shell, RestClient restClient,
                              com.jalmenex.life.invoice.api.InvoiceService invoiceService,
                              InsuredPersonService insuredPersonService) {
        this.shell = shell;
        this.invoiceService = invoiceService;
        this.insuredPersonService = insuredPersonService;
        this.accessControlService = shell.getAccessControlService();
        this.rightService = shell.getRightService();
        this.paymentReminderConfigurationService = shell.getPaymentReminderConfigurationService();
        // The key container provider reads through the same injected remote invoice service that
        // the rest of this class uses for invoice data.
        this.downloadService = new DocumentDecryptor(shell, restClient, new InvoiceKeyContainerProvider(invoiceService));
        this.crypto = new ObjectEncryptor();
        // Built from the shell so that key lookups follow the shell's current session.
        this.keyHandler = new InvoiceCrypto(shell);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    // invoices

    @Nonnull
    @Override
    public List<Invoice> getInvoices(@Nonnull String ownerId, @Nullable String since, @Nullable Boolean includeInvoiceContent,
                                     @Nullable ListPage page) {
        // The owner-based lookup forwards since as a raw string; the id-based overload below
        // parses it into a DateTime filter instead. The third remote argument is always null.
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        List<InvoiceEncrypted> invoices = invoiceService.getInvoicesByOwner(ownerId, since, null, page);
        // toInvoices chooses between full decryption and plain value copies depending on
        // includeInvoiceContent.
        return toInvoices(invoices, includeInvoiceContent);
    }

    @Nonnull
    @Override
    public Collection<Invoice> getInvoices(@Nullable Collection<String> invoiceIds, @Nullable String since,
                                          @Nullable Boolean includeInvoiceContent, @Nullable ListPage page) {
        InvoiceFilter filter = new InvoiceFilter();
        filter.setInvoiceIds(invoiceIds);
        // since must be a string that Joda's DateTime.parse accepts (ISO-8601). A malformed value
        // throws IllegalArgumentException before any remote call is made; a null since leaves the
        // modification filter unset.
        if (since != null) {
            filter.setModifiedAfter(DateTime.parse(since));
        }
        List<InvoiceEncrypted> invoices = invoiceService.findInvoicesByFilter(filter, page);
        return toInvoices(invoices, includeInvoiceContent);
    }

    @Nonnull
    @Override
    public Invoice getInvoiceById(@Nonnull String invoiceId) {
        Preconditions.requireNonEmpty(invoiceId, "invoiceId may not be null or empty");
        // decrypt turns a null server result into null, so the caller gets null when the server
        // returns nothing for this id.
        return decrypt(invoiceService.getInvoiceById(invoiceId), Invoice.class);
    }

    @Nonnull
    @Override
    public Collection<Invoice> findInvoicesByIds(@Nonnull Collection<String> invoiceIds) {
        Preconditions.requireNotNull(invoiceIds, "invoiceIds may not be null");
        // decryptAll drops entries that are null or decrypt to null, so the result can hold fewer
        // invoices than ids were passed.
        return decryptAll(invoiceService.findInvoiceByIds(invoiceIds), Invoice.class);
    }

    @Nonnull
    @Override
    public List<Invoice> findInvoicesByFilter(@Nonnull InvoiceFilter invoiceFilter, @Nullable ListPage page) {
        Preconditions.requireNotNull(invoiceFilter, "invoiceFilter may not be null");
        return decryptAll(invoiceService.findInvoicesByFilter(invoiceFilter, page), Invoice.class);
    }

    @Nullable
    @Override
    public Invoice findInvoiceByExternalId(@Nonnull final String externalId) {
        Preconditions.requireNonEmpty(externalId, "externalId may not be null or empty");
        // Returns null when no invoice carries this external id, because decrypt passes a null
        // server result through.
        return decrypt(invoiceService.findInvoiceByExternalId(externalId), Invoice.class);
    }

    @Nonnull
    @Override
    public Collection<Invoice> uploadInvoices(@Nonnull Collection<Invoice> invoices, @Nullable Person from, @Nullable Person to) {
        Preconditions.requireNotNull(invoices, "invoices may not be null");
        // The ident hash is computed once from the two persons and reused for every invoice in the
        // batch.
        String ownerKodexKey = ownerKodexKey(from, to);
        List<Invoice> result = new ArrayList<>(invoices.size());
        // Each invoice is uploaded by its own remote call, with no reminder configuration and no
        // due date. The result keeps input order and holds the server's re-read copies. If one
        // upload throws, the invoices before it stay uploaded.
        for (Invoice invoice : invoices) {
            result.add(uploadInvoice(invoice, null, null, ownerKodexKey));
        }
        return result;
    }

    @Nonnull
    @Override
    public Invoice uploadInvoice(@Nonnull Invoice invoice,
                                 @Nullable Collection<PaymentReminderConfiguration> paymentReminderConfiguration,
                                 @Nullable DateTime dueOn, @Nullable Person from, @Nullable Person to) {
        return uploadInvoice(invoice, paymentReminderConfiguration, dueOn, ownerKodexKey(from, to));
    }

    @Nullable
    private String ownerKodexKey(@Nullable Person from, @Nullable Person to) {
        // Without a sender person no hash is requested and null goes to the server as owner key;
        // to may be null and is passed through unchanged.
        return from != null ? insuredPersonService.getPersonIdentHash(from, to) : null;
    }

    @Nonnull
    private Invoice uploadInvoice(@Nonnull Invoice invoice,
                                  @Nullable Collection<PaymentReminderConfiguration> paymentReminderConfiguration,
                                  @Nullable DateTime dueOn, @Nullable String ownerKodexKey) {
        Preconditions.requireNotNull(invoice, "invoice may not be null");
        // Both ids are logged before any check or remote call, so the log shows which invoice a
        // later failure belongs to.
        LOG.debug("Uploading invoice {} of owner {}", invoice.getExternalInvoiceId(), invoice.getOwnerId());

        // A given dueOn overwrites the invoice's own due date; the caller's Invoice object is
        // changed in place.
        if (dueOn != null) {
            invoice.setDueOn(dueOn);
        }
        // Reminder configurations are sent before the invoice is created, and nothing here undoes
        // them if a later step fails.
        enablePaymentReminders(paymentReminderConfiguration);

        // Files are gathered before encryption, and getEncryptionKey is read only after encrypt
        // has run on the invoice. The attachments are therefore encrypted with whatever key the
        // invoice holds at that point.
        List<AttachmentFileEncrypted> files = extractAttachments(invoiceDocuments(invoice));
        InvoiceEncrypted encrypted = encrypt(invoice, new InvoiceEncrypted(), invoice.getOwnerId());
        List<InvoiceAttachment> attachments = toInvoiceAttachments(files, invoice.getEncryptionKey(), null);

        // The create call returns only a receipt, so the invoice is fetched again by its new id
        // and decrypted; the caller sees the server's state, not the local object.
        InvoiceCreatedReceipt receipt = invoiceService.createInvoice(encrypted, attachments, ownerKodexKey);
        return getInvoiceById(receipt.getInvoiceId());
    }

    @Nonnull
    @Override
    public Invoice updateInvoice(@Nonnull Invoice invoice, @Nullable Collection<String> uploadedAttachmentsIds) {
        // Same as the full update, without reminder configurations and without a due date change.
        return updateInvoice(invoice, uploadedAttachmentsIds, null, null);
    }

    @Nonnull
    @Override
    public Invoice updateInvoice(@Nonnull Invoice invoice, @Nullable Collection<String> uploadedAttachmentsIds,
                                 @Nullable Collection<PaymentReminderConfiguration> paymentReminderConfiguration,
                                 @Nullable DateTime dueOn) {
        Preconditions.requireNotNull(invoice, "invoice may not be null");
        // An update needs the server id; an invoice known only by its external id is rejected
        // here.
        Preconditions.requireNonEmpty(invoice.getId(), "invoice id may not be null or empty");
        LOG.debug("Updating invoice {}", invoice.getId());

        if (dueOn != null) {
            invoice.setDueOn(dueOn);
        }
        enablePaymentReminders(paymentReminderConfiguration);

        List<AttachmentFileEncrypted> files = extractAttachments(invoiceDocuments(invoice));
        InvoiceEncrypted encrypted = encrypt(invoice, new InvoiceEncrypted(), invoice.getOwnerId());
        // Ids of attachments already on the server are appended as id-only entries after the new
        // files, so existing attachments are kept by reference and not uploaded again.
        List<InvoiceAttachment> attachments = toInvoiceAttachments(files, invoice.getEncryptionKey(), uploadedAttachmentsIds);

        // Unlike creation, the update call returns the encrypted invoice itself, which is
        // decrypted directly with no second fetch.
        return decrypt(invoiceService.updateInvoice(encrypted, attachments), Invoice.class);
    }

    @Nonnull
    @Override
    public Invoice updateInvoiceDueOn(@Nonnull String invoiceId, @Nonnull DateTime dueOn) {
        // invoiceId is checked by getInvoiceById. The method then does a read-modify-write: fetch
        // and decrypt, set the date, re-encrypt the whole invoice for the dedicated due-date call.
        Preconditions.requireNotNull(dueOn, "dueOn may not be null");
        Invoice invoice = getInvoiceById(invoiceId);
        invoice.setDueOn(dueOn);
        InvoiceEncrypted encrypted = encrypt(invoice, new InvoiceEncrypted(), invoice.getOwnerId());
        return decrypt(invoiceService.updateInvoiceDueOn(encrypted), Invoice.class);
    }

    @Override
    public void updateInvoiceAttributes(@Nonnull Invoice invoice) {
        Preconditions.requireNotNull(invoice, "invoice may not be null");
        // The whole invoice is re-encrypted for this call, with the key owner chosen from its
        // owner id as in every other write.
        invoiceService.updateInvoiceAttributes(encrypt(invoice, new InvoiceEncrypted(), invoice.getOwnerId()));
    }

    @Override
    public void updateInvoiceStatus(@Nonnull String invoiceId, @Nullable InvoiceStatus fromStatus, @Nullable InvoiceStatus toStatus) {
        Preconditions.requireNonEmpty(invoiceId, "invoiceId may not be null or empty");
        // The remote method takes the target status before the source status, so the two values
        // are passed in that order.
        invoiceService.updateInvoiceStatus(invoiceId, toStatus, fromStatus);
    }

    @Nonnull
    @Override
    public List<String> setInvoicesStatus(@Nonnull final List<String> invoiceIds, @Nonnull final String targetedStatus) {
        Preconditions.requireNotNull(invoiceIds, "invoiceIds may not be null");
        Preconditions.requireNonEmpty(targetedStatus, "targetedStatus may not be null or empty");
        // targetedStatus is sent as a raw string; the returned ids are whatever the server reports
        // back.
        return invoiceService.setInvoicesStatus(invoiceIds, targetedStatus);
    }

    @Override
    public void deleteInvoices(@Nonnull Collection<Invoice> modifiedInvoices) {
        Preconditions.requireNotNull(modifiedInvoices, "invoices may not be null");
        // Only the ids are sent; an Invoice entry that is null makes getId throw
        // NullPointerException before the remote call.
        List<String> invoiceIds = new ArrayList<>(modifiedInvoices.size());
        for (Invoice invoice : modifiedInvoices) {
            invoiceIds.add(invoice.getId());
        }
        // The second list given to the remote delete is always empty here.
        invoiceService.deleteInvoices(invoiceIds, Collections.<String>emptyList());
    }

    @Override
    public void setDirectPaymentRequested(@Nonnull Map<String, Boolean> data) {
        Preconditions.requireNotNull(data, "data may not be null");
        // The invoices are fetched by the map's keys, each one gets its flag from the map, and all
        // are written back in one batch through updateInvoices. Ids that the server does not
        // return are skipped without notice, because only returned invoices are iterated.
        Collection<Invoice> invoices = findInvoicesByIds(data.keySet());
        for (Invoice invoice : invoices) {
            invoice.setDirectPaymentRequested(data.get(invoice.getId()));
        }
        updateInvoices(invoices);
    }

    @Override
    public void setPrivateInvoiceData(@Nonnull Map<String, PrivateInvoiceData> data) {
        Preconditions.requireNotNull(data, "data may not be null");
        // Same read-modify-write pattern as setDirectPaymentRequested; each found invoice has its
        // private data replaced as a whole by the map value.
        Collection<Invoice> invoices = findInvoicesByIds(data.keySet());
        for (Invoice invoice : invoices) {
            invoice.setPrivateData(data.get(invoice.getId()));
        }
        updateInvoices(invoices);
    }

    @Override
    public void denoteViewedInvoice(@Nonnull final String invoiceId) {
        Preconditions.requireNonEmpty(invoiceId, "invoiceId may not be null or empty");
        invoiceService.setInvoiceViewed(invoiceId);
    }

    @Override
    public void cancelInvoiceByExternalIds(@Nonnull final Collection<String> externalIds) {
        Preconditions.requireNotNull(externalIds, "externalIds may not be null");
        invoiceService.cancelInvoiceByExternalIds(externalIds);
    }

    @Override
    public void changeInvoiceOwner(@Nonnull String invoiceId, @Nonnull String ownerId) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        LOG.debug("Changing owner of invoice {} to {}", invoiceId, ownerId);

        // invoiceId is checked inside getInvoiceById.
        Invoice invoice = getInvoiceById(invoiceId);
        invoice.setOwnerId(ownerId);
        // The invoice is re-encrypted with the new owner id, so keyOwner selects the new owner's
        // participant, or none when the new owner is the current user. The second remote argument
        // is null.
        invoiceService.changeInvoiceOwner(encrypt(invoice, new InvoiceEncrypted(), ownerId), null);
    }

    @Override
    public void setInvoiceArchived(@Nonnull final Collection<String> invoiceId, final boolean archived) {
        Preconditions.requireNotNull(invoiceId, "invoiceIds may not be null");
        invoiceService.setInvoiceArchived(invoiceId, archived);
    }

    @Override
    public void renewInvoiceOwnerKeys(final String ownerId, final DateTime validUntil) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        LOG.debug("Renewing invoice owner keys of {} valid until {}", ownerId, validUntil);
        // The participant is resolved first, so an unknown owner id fails with
        // BadArgumentException before any key leaves the client.
        updateOwnerKey(getParticipant(ownerId));
    }

    @Override
    public void generateSecretKeysForDalimedClearingHouse() {
        // Uses the current user's own id, so the session group key is encrypted for the caller's
        // own participant and stored as owner key under that id.
        String cgmId = currentUserId();
        LOG.debug("Generating invoice owner keys for clearing house {}", cgmId);
        updateOwnerKey(getParticipant(cgmId));
    }

    // attachments

    @Override
    public byte[] getPartialInvoiceAttachmentContent(@Nonnull String attachmentId, @Nonnull String invoiceId,
                                                     @Nonnull String ownerId, int offset, int size, int length) {
        Preconditions.requireNonEmpty(attachmentId, "attachmentId may not be null or empty");
        Preconditions.requireNonEmpty(invoiceId, "invoiceId may not be null or empty");
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // The window is converted from offset and size to start and end: offset 100 with size 50
        // asks for bytes 100 to 150. length is passed unchanged, and an offset plus size above
        // Integer.MAX_VALUE overflows to a negative end.
        return downloadService.decryptRange(ownerId, invoiceId, offset, offset + size, length, attachmentId);
    }

    @Override
    public byte[] getInvoiceAttachmentContent(@Nonnull String attachmentId, @Nonnull String invoiceId, @Nonnull String ownerId) {
        Preconditions.requireNonEmpty(attachmentId, "attachmentId may not be null or empty");
        Preconditions.requireNonEmpty(invoiceId, "invoiceId may not be null or empty");
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // Fetches and decrypts the whole attachment of the invoice for the given owner.
        return downloadService.getDocumentBytes(ownerId, invoiceId, attachmentId);
    }

    @Override
    public byte[] getPartialAccountingStatementContent(@Nonnull String accountingStatementId, @Nonnull String ownerId,
                                                       @Nonnull String locale, int offset, int size, int length) {
        Preconditions.requireNonEmpty(accountingStatementId, "accountingStatementId may not be null or empty");
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        Preconditions.requireNonEmpty(locale, "locale may not be null or empty");
        // Uses the same offset-to-end conversion as invoice attachments; the statement id sits in
        // the entity position and locale in the last position.
        return downloadService.decryptRange(ownerId, accountingStatementId, offset, offset + size, length, locale);
    }

    // submissions

    @Nonnull
    @Override
    public String createSubmission(@Nonnull Collection<Invoice> invoices, @Nonnull String owner, @Nullable String message) {
        // The collection form of requireNonEmpty rejects both null and an empty invoice list.
        Preconditions.requireNonEmpty(invoices, "invoices may not be null or empty");
        Preconditions.requireNonEmpty(owner, "owner may not be null or empty");
        // Resolved first, so a missing login fails before any recipient lookup.
        String cgmId = currentUserId();

        // The recipient is the insurance found for the insured person. A missing insurance stops
        // at the precondition with the owner named in the message; an unknown insurance
        // participant throws BadArgumentException.
        String recipientId = insuredPersonService.findInsuranceIdByInsuredPersonId(owner);
        Preconditions.requireNonEmpty(recipientId, "No insurance found for " + owner);
        Participant recipient = getParticipant(recipientId);
        LOG.debug("Creating submission of {} invoices of {} to {}", invoices.size(), owner, recipientId);

        // One timestamp is shared by all rights of this submission, so they all start at the same
        // instant.
        DateTime now = DateTime.now();
        List<String> invoiceIds = new ArrayList<>(invoices.size());
        List<Right> rights = new ArrayList<>(invoices.size());
        // Each invoice gives one id and one right for the recipient with no end date. createRight
        // may fetch the invoice from the server when the local object carries no key.
        for (Invoice invoice : invoices) {
            invoiceIds.add(invoice.getId());
            rights.add(createRight(recipient, invoice, now, null));
        }

        Submission submission = new Submission();
        submission.setOwnerId(owner);
        submission.setCreatorId(cgmId);
        submission.setRecipientId(recipientId);
        submission.setInvoiceIds(invoiceIds);
        submission.setMessage(message);

        SubmissionEncrypted encrypted = new SubmissionEncrypted();
        // The submission is encrypted for the recipient participant directly, not through
        // keyOwner, so the insurance can read it whoever the owner is.
        crypto.encryptObject(recipient, submission, encrypted, keyHandler);
        // The encrypted submission and all rights travel in one call; the returned string is the
        // server's answer.
        return invoiceService.createSubmission(encrypted, rights);
    }

    @Override
    public Collection<Submission> getSubmissions(@Nullable ListPage page) {
        return getSubmissionsList(page);
    }

    @Nullable
    @Override
    public Collection<Submission> getSubmissionsList(@Nullable ListPage listPage) {
        // Lists the current user's own submissions; a null server result is passed on as null
        // instead of an empty collection.
        Collection<SubmissionEncrypted> submissions = invoiceService.getSubmissionsByOwner(currentUserId(), listPage);
        if (submissions == null) {
            return null;
        }
        return decryptAll(submissions, Submission.class);
    }

    @Nonnull
    @Override
    public Collection<Submission> findSubmissionsByIds(@Nonnull Collection<String> submissionIds) {
        Preconditions.requireNotNull(submissionIds, "submissionIds may not be null");
        return decryptAll(invoiceService.findSubmissionsByIds(submissionIds), Submission.class);
    }

    @Nonnull
    @Override
    public Collection<Submission> getSubmissionsByFilter(@Nonnull SubmissionFilter submissionFilter) {
        Preconditions.requireNotNull(submissionFilter, "submissionFilter may not be null");
        return decryptAll(invoiceService.getSubmissionsByFilter(submissionFilter), Submission.class);
    }

    @Nonnull
    @Override
    public Collection<Submission> getSlimSubmissionsByFilter(@Nonnull SubmissionFilter submissionFilter,
                                                             @Nullable Collection<String> fields) {
        Preconditions.requireNotNull(submissionFilter, "submissionFilter may not be null");
        return decryptAll(invoiceService.getSlimSubmissionsByFilter(submissionFilter, fields), Submission.class);
    }

    @Nullable
    @Override
    public Submission decryptSubmission(@Nonnull final SubmissionEncrypted submissionEncrypted) {
        Preconditions.requireNotNull(submissionEncrypted, "submission may not be null");
        // A null result means decryption produced nothing for this submission.
        return decrypt(submissionEncrypted, Submission.class);
    }

    @Override
    public void setSubmissionStatus(@Nonnull String submissionId, @Nonnull String status) {
        Preconditions.requireNonEmpty(submissionId, "submissionId may not be null or empty");
        Preconditions.requireNonEmpty(status, "status may not be null or empty");
        invoiceService.setSubmissionStatus(submissionId, status);
    }

    @Override
    public void denoteViewedSubmissions(@Nonnull final List<String> submissionIds) {
        Preconditions.requireNotNull(submissionIds, "submissionIds may not be null");
        invoiceService.setSubmissionsViewedTime(submissionIds);
    }

    // receipts

    @Nonnull
    @Override
    public Collection<InvoiceReceipt> findInvoiceReceiptsByInvoice(@Nonnull final Collection<String> invoiceIds) {
        Preconditions.requireNotNull(invoiceIds, "invoiceIds may not be null");
        return decryptAll(invoiceService.findInvoiceReceiptsByInvoice(invoiceIds), InvoiceReceipt.class);
    }

    @Override
    public void updateInvoiceReceipts(@Nonnull final List<InvoiceReceipt> receipts) {
        Preconditions.requireNotNull(receipts, "receipts may not be null");
        List<InvoiceReceiptEncrypted> encrypted = new ArrayList<>(receipts.size());
        for (InvoiceReceipt receipt : receipts) {
            encrypted.add(encrypt(receipt, new InvoiceReceiptEncrypted(), receipt.getOwnerId()));
        }
        invoiceService.updateOrCreateInvoiceReceipts(encrypted);
    }

    @Nonnull
    @Override
    public InvoiceReceipt createInvoiceReceipt(@Nonnull final InvoiceReceipt invoiceReceipt) {
        Preconditions.requireNotNull(invoiceReceipt, "invoiceReceipt may not be null");
        InvoiceReceiptEncrypted encrypted = encrypt(invoiceReceipt, new InvoiceReceiptEncrypted(), invoiceReceipt.getOwnerId());
        return decrypt(invoiceService.createInvoiceReceipt(encrypted), InvoiceReceipt.class);
    }

    @Nonnull
    @Override
    public InvoiceReceipt updateInvoiceReceipt(@Nonnull final InvoiceReceipt invoiceReceipt) {
        Preconditions.requireNotNull(invoiceReceipt, "invoiceReceipt may not be null");
        InvoiceReceiptEncrypted encrypted = encrypt(invoiceReceipt, new InvoiceReceiptEncrypted(), invoiceReceipt.getOwnerId());
        return decrypt(invoiceService.updateInvoiceReceipt(encrypted), InvoiceReceipt.class);
    }

    @Override
    public void deleteInvoiceReceipt(@Nonnull final String invoiceReceiptId) {
        Preconditions.requireNonEmpty(invoiceReceiptId, "invoiceReceiptId may not be null or empty");
        invoiceService.deleteInvoiceReceipt(invoiceReceiptId);
    }

    // accounting statements

    @Nonnull
    @Override
    public Collection<AccountingStatement> getAccountingStatements(@Nullable final LocalDate from, @Nullable final LocalDate to,
                                                                   @Nullable final ListPage page,
                                                                   @Nullable final Boolean excludeContent,
                                                                   @Nullable final String insuredPersonId) {
        // insuredPersonId goes first in the remote call, before the date range; the last two
        // remote arguments are null.
        Collection<AccountingStatementEncrypted> statements =
                invoiceService.getAccountingStatements(insuredPersonId, from, to, page, null, null);
        // Only an explicit TRUE skips decryption and copies the plain values, so no keys are
        // needed. Null or FALSE decrypt every statement fully.
        if (Boolean.TRUE.equals(excludeContent)) {
            List<AccountingStatement> result = new ArrayList<>(statements.size());
            for (AccountingStatementEncrypted statement : statements) {
                AccountingStatement plain = new AccountingStatement();
                crypto.copyValues(statement, plain);
                result.add(plain);
            }
            return result;
        }
        return decryptAll(statements, AccountingStatement.class);
    }

    @Nonnull
    @Override
    public AccountingStatement uploadAccountingStatement(@Nonnull final AccountingStatement accountingStatement) {
        Preconditions.requireNotNull(accountingStatement, "accountingStatement may not be null");
        LOG.debug("Uploading accounting statement of owner {}", accountingStatement.getOwnerId());

        // Only the single statement document is scanned for files; a null document contributes no
        // attachments, since extractAttachments skips null documents.
        List<AttachmentFileEncrypted> files =
                extractAttachments(Collections.singletonList(accountingStatement.getAccountingStatement()));
        AccountingStatementEncrypted encrypted =
                encrypt(accountingStatement, new AccountingStatementEncrypted(), accountingStatement.getOwnerId());
        // The key is read after encrypt has run on the statement, the same order as for invoice
        // uploads.
        List<InvoiceAttachment> attachments = toInvoiceAttachments(files, accountingStatement.getEncryptionKey(), null);

        // Creation returns the encrypted statement itself, so it is decrypted directly without a
        // second fetch.
        return decrypt(invoiceService.createAccountingStatement(encrypted, attachments), AccountingStatement.class);
    }

    @Nonnull
    @Override
    public AccountingStatement updateAccountingStatement(@Nonnull final AccountingStatement accountingStatement,
                                                         @Nullable final Collection<String> uploadedAttachmentsIds) {
        Preconditions.requireNotNull(accountingStatement, "accountingStatement may not be null");
        LOG.debug("Updating accounting statement {}", accountingStatement.getId());

        List<AttachmentFileEncrypted> files =
                extractAttachments(Collections.singletonList(accountingStatement.getAccountingStatement()));
        AccountingStatementEncrypted encrypted =
                encrypt(accountingStatement, new AccountingStatementEncrypted(), accountingStatement.getOwnerId());
        List<InvoiceAttachment> attachments =
                toInvoiceAttachments(files, accountingStatement.getEncryptionKey(), uploadedAttachmentsIds);

        // Previously uploaded attachment ids are kept by reference after the new files, as in
        // updateInvoice.
        return decrypt(invoiceService.updateAccountingStatement(encrypted, attachments), AccountingStatement.class);
    }

    @Override
    public void denoteViewedAccountingStatements(@Nonnull final Collection<String> accountingStatementIds) {
        Preconditions.requireNotNull(accountingStatementIds, "accountingStatementIds may not be null");
        invoiceService.setAccountingStatementViewedTime(accountingStatementIds);
    }

    @Override
    public void setAccountingStatementArchived(@Nonnull final Collection<String> invoiceId, final boolean archived) {
        Preconditions.requireNotNull(invoiceId, "accountingStatementIds may not be null");
        invoiceService.setAccountingStatementArchived(invoiceId, archived);
    }

    // rights and access control

    @Override
    public List<String> getConsentPDFLinksForInstitutions(final List<String> institutionIds) {
        // Forwards the institution ids to the access-control service and returns its list of
        // consent document links as is.
        return accessControlService.getConsentPdfLinksForInstitutions(institutionIds);
    }

    @Override
    public List<String> getConsentPDFLinksForRights(final List<String> rightsIds) {
        return accessControlService.getConsentPdfLinksForRights(rightsIds);
    }

    @Override
    public void addInsertRight(@Nonnull String entityId, @Nonnull DateTime validFrom, @Nullable DateTime validTo) {
        // The current user is the owner and entityId the recipient; the right starts at validFrom,
        // may run open-ended, and carries no consent scan.
        addAccessControlRight(AccessControlType.INSERT, currentUserId(), entityId, validFrom, validTo, null);
    }

    @Override
    public void addAccessControlRight(@Nonnull AccessControlType type, @Nonnull String ownerId, @Nullable String userId,
                                      @Nonnull DateTime validFrom, @Nullable DateTime validUntil,
                                      @Nullable String consentScan) {
        Preconditions.requireNotNull(type, "type may not be null");
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        Preconditions.requireNotNull(validFrom, "validFrom may not be null");
        LOG.debug("Adding {} access control right of {} for {} from {} until {}", type, ownerId, userId, validFrom, validUntil);

        // Exactly one right is built and sent as a single-element set. A null userId is allowed
        // and set as the recipient unchanged.
        AccessControlRight right = new AccessControlRight();
        right.setType(type);
        right.setOwnerId(ownerId);
        right.setRecipientId(userId);
        right.setValidFrom(validFrom);
        right.setValidUntil(validUntil);
        right.setConsentScan(consentScan);
        accessControlService.addAccessControlRights(Collections.singleton(right));
    }

    @Override
    public void revokeAccessControlRights(@Nonnull Collection<AccessControlRight> rights) {
        Preconditions.requireNotNull(rights, "rights may not be null");
        accessControlService.revokeAccessControlRights(rights);
    }

    @Override
    public boolean hasInsertRight(@Nonnull final String ownerId) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // True when the current user holds an INSERT right from ownerId.
        return accessControlService.hasAccessControlRight(AccessControlType.INSERT, ownerId, currentUserId());
    }

    @Override
    public Collection<AccessControlRight> getInsertRights(@Nonnull final String granteeId) {
        Preconditions.requireNonEmpty(granteeId, "granteeId may not be null or empty");
        // Lists the INSERT rights for the grantee as the access-control service returns them.
        return accessControlService.getAccessControlRights(AccessControlType.INSERT, granteeId);
    }

    @Override
    public Map<String, Set<String>> getInsertRightsMapByOwners(@Nonnull final List<String> ownerIds) {
        Preconditions.requireNotNull(ownerIds, "ownerIds may not be null");
        return accessControlService.getAccessControlRightsMapByOwners(AccessControlType.INSERT, ownerIds);
    }

    @Override
    public void initializeAccessControlForCustodian() {
        // clientId is the session's cgm id and custodianId the session's user id. The INSERT right
        // is owned by the first, granted to the second, starts now and has no end.
        String clientId = currentUserId();
        String custodianId = shell.getSession().getUserId();
        LOG.debug("Initializing invoice access control of {} for custodian {}", clientId, custodianId);
        addAccessControlRight(AccessControlType.INSERT, clientId, custodianId, DateTime.now(), null, null);
    }

    @Override
    public void authorizeInsuredPerson(@Nonnull InsuredPerson insuredPerson) {
        Preconditions.requireNotNull(insuredPerson, "insuredPerson may not be null");
        // Grants INSERT from the current user to the insurance id stored on the insured person,
        // starting now with no end; a null insurance id is not checked here.
        addAccessControlRight(AccessControlType.INSERT, currentUserId(), insuredPerson.getInsuranceId(), DateTime.now(), null, null);
    }

    @Override
    public void addRight(@Nonnull Participant granting, @Nonnull Invoice invoice, @Nonnull DateTime validFrom,
                         @Nullable DateTime validTo) {
        Preconditions.requireNotNull(granting, "participant may not be null");
        Preconditions.requireNotNull(invoice, "invoice may not be null");
        Preconditions.requireNotNull(validFrom, "validFrom may not be null");
        LOG.debug("Granting right on invoice {} to {}", invoice.getId(), granting.getId());
        // The right is built locally with the invoice key encrypted for the participant and then
        // sent as a single-element set.
        rightService.addRights(Collections.singleton(createRight(granting, invoice, validFrom, validTo)));
    }

    @Override
    public void addRight(@Nonnull String granteeId, @Nonnull Invoice invoice, @Nonnull DateTime validFrom,
                         @Nullable DateTime validUntil) {
        Preconditions.requireNonEmpty(granteeId, "granteeId may not be null or empty");
        // Resolves the id to a participant first; an unknown id throws BadArgumentException before
        // anything is sent.
        addRight(getParticipant(granteeId), invoice, validFrom, validUntil);
    }

    @Override
    public void removeRight(@Nonnull String granteeId, @Nonnull String invoiceId) {
        Preconditions.requireNonEmpty(granteeId, "granteeId may not be null or empty");
        Preconditions.requireNonEmpty(invoiceId, "invoiceId may not be null or empty");
        // The remote method takes the invoice id first and the grantee second, the reverse of this
        // method's parameters.
        rightService.removeRight(invoiceId, granteeId);
    }

    @Override
    public boolean hasRight(@Nonnull String granteeId, @Nonnull String invoiceId) {
        Preconditions.requireNonEmpty(granteeId, "granteeId may not be null or empty");
        Preconditions.requireNonEmpty(invoiceId, "invoiceId may not be null or empty");
        // Same reversed argument order as removeRight.
        return rightService.hasRight(invoiceId, granteeId);
    }

    @Nonnull
    @Override
    public Map<String, Boolean> checkInvoiceRightsForRecipient(@Nonnull String recipientId, @Nonnull Collection<String> invoiceIds) {
        Preconditions.requireNonEmpty(recipientId, "recipientId may not be null or empty");
        Preconditions.requireNotNull(invoiceIds, "invoiceIds may not be null");
        // Returns the server's map as is, presumably one entry per invoice id asked for.
        return rightService.checkRightsForRecipient(recipientId, invoiceIds);
    }

    @Nonnull
    @Override
    public Collection<GrantedRight> getGrantedRights() {
        // Rights that the current user has granted, read with the current user as owner.
        return rightService.getGrantedRightsByOwner(currentUserId());
    }

    @Override
    public void removeGrantedRightsByRecipient(@Nonnull final String recipientId) {
        Preconditions.requireNonEmpty(recipientId, "recipientId may not be null or empty");
        rightService.removeGrantedRightsByRecipient(recipientId);
    }

    @Override
    public void restoreRecipientRights(final Collection<Right> rights) {
        Preconditions.requireNotNull(rights, "rights may not be null");

        // The invoice ids of all rights are collected in one list; duplicates stay in and are sent
        // as they are.
        List<String> invoiceIds = new ArrayList<>();
        for (Right right : rights) {
            invoiceIds.add(right.getInvoiceId());
        }

        // All referenced invoices are fetched in one call and indexed by id; when an id comes back
        // twice, the later invoice wins.
        Map<String, InvoiceEncrypted> invoiceMap = new HashMap<>();
        for (InvoiceEncrypted invoice : invoiceService.findInvoiceByIds(invoiceIds)) {
            invoiceMap.put(invoice.getId(), invoice);
        }

        try {
            for (Right right : rights) {
                // A right whose invoice was not returned keeps its existing asymmetric key and is
                // still sent. Every other right gets the invoice key re-encrypted for its
                // recipient's participant.
                InvoiceEncrypted invoice = invoiceMap.get(right.getInvoiceId());

                if (invoice != null) {
                    byte[] invoiceKey = keyHandler.getKey(invoice);
                    Participant participant = getParticipant(right.getRecipient());
                    right.setAsymmetricKey(CryptoBase.encryptForParticipant(participant, invoiceKey));
                }
            }

            // All rights are sent together after the loop, so a crypto failure on any one of them
            // means none are sent.
            rightService.addRights(rights);
        } catch (GeneralSecurityException e) {
            // Crypto failures are wrapped in BadStateException; an unknown recipient escapes from
            // getParticipant as BadArgumentException.
            throw new BadStateException("Failed to reconstruct invoice rights", e);
        }
    }

    // insured persons, enrollment and identification

    @Nonnull
    @Override
    public Boolean checkEnrollmentForInvoiceManagementAllowed(@Nonnull String insurerId, @Nonnull String insuredNumber,
                                                               @Nonnull String customerNumber, @Nonnull LocalDate birthdate,
                                                               @Nullable String countryCode) {
        Preconditions.requireNonEmpty(insurerId, "insurerId may not be null or empty");
        Preconditions.requireNonEmpty(insuredNumber, "insuredNumber may not be null or empty");
        Preconditions.requireNotNull(birthdate, "birthdate may not be null");
        // The remote call takes the insured number before the insurer id; the last argument is
        // null.
        return insuredPersonService.checkEnrollmentForInvoiceManagement(insuredNumber, insurerId, customerNumber, birthdate, null);
    }

    @Override
    public void enrollParticpantForInvoiceManagement(@Nonnull String participantId, @Nonnull EnrollPatient enrollData,
                                                     @Nullable String patientRight, boolean allowResend,
                                                     @Nullable String locale) {
        Preconditions.requireNotNull(enrollData, "enrollData may not be null");
        // participantId is forwarded without a precondition check.
        insuredPersonService.enrollParticipantForInvoiceManagement(participantId, enrollData, patientRight, allowResend, locale);
    }

    @Override
    public void enrollInsurantForInvoiceManagement(@Nonnull String participantId, @Nonnull EnrollPatient enrollData,
                                                   @Nullable String insurantRight, boolean allowResends,
                                                   @Nullable String locale) {
        Preconditions.requireNonEmpty(participantId, "participantId may not be null or empty");
        Preconditions.requireNotNull(enrollData, "enrollData may not be null");
        // Forwards the enrollment unchanged after checking the participant id and data.
        insuredPersonService.enrollInsurantForInvoiceManagement(participantId, enrollData, insurantRight, allowResends, locale);
    }

    @Override
    public void enrollInsuredPersonForInvoiceManagement(@Nonnull String insuredPersonId, @Nonnull String invoicePdServiceId,
                                                        @Nonnull String insurerId, @Nullable String userLocale) {
        Preconditions.requireNonEmpty(insuredPersonId, "insuredPersonId may not be null or empty");
        Preconditions.requireNonEmpty(invoicePdServiceId, "invoicePdServiceId may not be null or empty");
        Preconditions.requireNonEmpty(insurerId, "insurerId may not be null or empty");
        insuredPersonService.enrollInsuredPersonForInvoiceManagement(insuredPersonId, insurerId, invoicePdServiceId, null);
    }

    @Override
    public boolean requestActivationCodeLetter(@Nonnull final String insuredNumber, @Nonnull final String customerNumber,
                                               @Nonnull final String participantId, @Nonnull final LocalDate dateOfBirth,
                                               @Nonnull final String locale) {
        Preconditions.requireNonEmpty(insuredNumber, "insuredNumber may not be null or empty");
        Preconditions.requireNotNull(dateOfBirth, "dateOfBirth may not be null");
        // Forwards the letter request; only the insured number and birth date are checked on the
        // client side.
        return insuredPersonService.requestActivationCodeLetter(insuredNumber, customerNumber, participantId, dateOfBirth, locale);
    }

    @Nonnull
    @Override
    public IdentificationDataStatus checkIdentificationDataPresent(@Nonnull final String insuredNumber,
                                                                   @Nonnull final String customerNumber,
                                                                   @Nonnull final String participantId,
                                                                   @Nonnull final LocalDate dateOfBirth,
                                                                   @Nullable final String locale) {
        Preconditions.requireNonEmpty(insuredNumber, "insuredNumber may not be null or empty");
        Preconditions.requireNotNull(dateOfBirth, "dateOfBirth may not be null");
        // The last remote argument is null rather than the given locale.
        return insuredPersonService.checkIdentificationDataPresent(insuredNumber, customerNumber, participantId, dateOfBirth, null);
    }

    @Nonnull
    @Override
    public IdentificationResult identifyByInstitution(@Nonnull final String accessCode, @Nonnull final String insuredNumber,
                                                      @Nonnull final String participantID, @Nonnull final LocalDate dateOfBirth,
                                                      @Nonnull final String customerNumber, @Nullable final String locale) {
        Preconditions.requireNonEmpty(accessCode, "accessCode may not be null or empty");
        Preconditions.requireNotNull(dateOfBirth, "dateOfBirth may not be null");
        // Forwards all identification data unchanged to the remote identify-by-organisation call.
        return insuredPersonService.identifyByOrganisation(accessCode, insuredNumber, participantID, dateOfBirth,
                customerNumber, locale);
    }

    @Override
    public Boolean deregisterInsuredPerson(@Nonnull final String insuredPersonId) {
        Preconditions.requireNonEmpty(insuredPersonId, "insuredPersonId may not be null or empty");
        // Returns the server's Boolean unchanged, which may be null.
        return insuredPersonService.deregisterInsuredPerson(insuredPersonId);
    }

    @Override
    public Boolean registerUserForInsurance(@Nonnull String insuredNumber, @Nonnull LocalDate dateOfBirth,
                                            @Nonnull final String customerId) {
        Preconditions.requireNonEmpty(insuredNumber, "insuredNumber may not be null or empty");
        Preconditions.requireNotNull(dateOfBirth, "dateOfBirth may not be null");
        // Returns the server's Boolean unchanged.
        return insuredPersonService.registerUserForInsurance(insuredNumber, dateOfBirth, customerId);
    }

    @Override
    public String getPersonIdentHash(@Nonnull final Person person, @Nullable final Person patient) {
        Preconditions.requireNotNull(person, "person may not be null");
        // patient may be null and is forwarded as is.
        return insuredPersonService.getPersonIdentHash(person, patient);
    }

    @Override
    public boolean checkUpgradeAllowed(@Nonnull final String insuredId, @Nonnull final String participantId) {
        Preconditions.requireNonEmpty(insuredId, "insuredId may not be null or empty");
        // participantId is forwarded without a check.
        return insuredPersonService.checkUpgradeAllowed(insuredId, participantId);
    }

    @Override
    public boolean requestSecondFactorReset(@Nonnull String insuredNumber, @Nonnull LocalDate dateOfBirth,
                                            @Nonnull String customerId, @Nonnull String ownerKey) {
        Preconditions.requireNonEmpty(insuredNumber, "insuredNumber may not be null or empty");
        Preconditions.requireNotNull(dateOfBirth, "dateOfBirth may not be null");
        // The owner key is forwarded without a check.
        return insuredPersonService.requestSecondFactorReset(insuredNumber, dateOfBirth, customerId, ownerKey);
    }

    @Override
    public IdentHashPublicKeyData getIdentHashPublicKeyList(DateTime validAt, MarkerInfo markerInfo, String participantId) {
        Preconditions.requireNonEmpty(participantId, "participantId may not be null or empty");
        Preconditions.requireNotNull(markerInfo, "markerInfo may not be null");

        // The result combines two sources: the participant's credential from the cached
        // participant service, and the ident hashes for that one id at the marker's version.
        // validAt is stored as given and may be null.
        IdentHashPublicKeyData data = new IdentHashPublicKeyData();
        data.setValidAt(validAt);
        data.setCredential(shell.getCachedParticipantService().getCredential(participantId));
        data.setIdentHashes(accessControlService.getIdentHashByCgmUids(Collections.singleton(participantId),
                markerInfo.getVersion()));
        return data;
    }

    @Nonnull
    @Override
    public Collection<InsuredPerson> getInsuredPersonData(@Nonnull final String ownerId) {
        // The current user is the user side and the passed ownerId is used as the insurer id.
        return getInsuredPersons(currentUserId(), ownerId);
    }

    @Nonnull
    @Override
    public Collection<InsuredPerson> getInsuredPersons(@Nonnull final String userId, @Nonnull final String insurerId) {
        Preconditions.requireNonEmpty(userId, "userId may not be null or empty");
        Preconditions.requireNonEmpty(insurerId, "insurerId may not be null or empty");
        // Each returned record is decrypted; records that decrypt to null are dropped.
        return decryptAll(insuredPersonService.getInsuredPersonData(userId, insurerId), InsuredPerson.class);
    }

    @Override
    public void sendInsuredPersonData(@Nonnull final Collection<InsuredPerson> insuredPersons) {
        Preconditions.requireNotNull(insuredPersons, "insuredPersons may not be null");
        // Each person is encrypted for its own owner, then all of them are sent in one batch.
        List<InsuredPersonEncrypted> encrypted = new ArrayList<>(insuredPersons.size());
        for (InsuredPerson insuredPerson : insuredPersons) {
            encrypted.add(encrypt(insuredPerson, new InsuredPersonEncrypted(), insuredPerson.getOwnerId()));
        }
        insuredPersonService.updateInsuredPersonData(encrypted);
    }

    @Override
    public void updateInsuredPersonAndHealthData(@Nullable String ownerId) {
        // A null ownerId falls back to the current user. The remote trigger receives null and
        // false as its extra arguments.
        String insuredPersonId = insuredPerson(ownerId);
        LOG.debug("Triggering update of insured person and health data of {}", insuredPersonId);
        insuredPersonService.triggerInsuredPersonDataUpdate(insuredPersonId, null, false);
    }

    @Override
    public void discardInsuredPerson(@Nonnull final String ownerId) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        insuredPersonService.discardInsuredPerson(ownerId);
    }

    // insurance data (the owner is the insurance, the insured person defaults to the current user)

    @Nonnull
    @Override
    public InsuredHealthData getCurrentHealthData(@Nonnull String ownerId, @Nullable String insuredPersonId) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // insuredPerson substitutes the current user when no insured person id is given, while the
        // owner (the insurance) is always required.
        InsuredHealthDataEncrypted healthData =
                insuredPersonService.getCurrentInsuredHealthData(insuredPerson(insuredPersonId), ownerId, null);
        return decrypt(healthData, InsuredHealthData.class);
    }

    @Nullable
    @Override
    public PremiumRefund getCurrentPremiumRefund(@Nonnull String ownerId, @Nullable String insuredPersonId) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // Returns null when the server has no current premium refund, because decrypt passes null
        // through.
        return decrypt(insuredPersonService.getCurrentPremiumRefund(insuredPerson(insuredPersonId), ownerId, null),
                PremiumRefund.class);
    }

    @Nullable
    @Override
    public Retention getCurrentRetention(@Nonnull String ownerId, @Nullable String insuredPersonId) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // Returns null when the server has no current retention, because decrypt passes null
        // through.
        return decrypt(insuredPersonService.getCurrentRetention(insuredPerson(insuredPersonId), ownerId, null),
                Retention.class);
    }

    @Nonnull
    @Override
    public Policy getCurrentPolicy(@Nonnull final String ownerId, @Nullable final String insuredPersonId) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // Same pattern as the other current lookups, decrypted as a Policy.
        return decrypt(insuredPersonService.getCurrentPolicy(insuredPerson(insuredPersonId), ownerId, null),
                Policy.class);
    }

    @Nonnull
    @Override
    public Collection<PremiumRefund> getPremiumRefunds(@Nonnull final String ownerId, @Nullable final DateTime from,
                                                       @Nullable final DateTime to, @Nullable final Collection<String> fields) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // decryptPerInsuredPerson calls the lambda once for each id it resolves from the
        // collection passed in, using the current user when that collection is null or empty. The
        // results are concatenated in that order.
        return decryptPerInsuredPerson(fields, insuredPersonId ->
                insuredPersonService.getPremiumRefunds(insuredPersonId, ownerId, from, to, null), PremiumRefund.class);
    }

    @Nonnull
    @Override
    public Collection<Retention> getRetentions(@Nonnull final String ownerId, @Nullable final DateTime from,
                                               @Nullable final DateTime to, @Nullable final Collection<String> fields) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // Same per-id pattern as getPremiumRefunds, decrypted as Retention.
        return decryptPerInsuredPerson(fields, insuredPersonId ->
                insuredPersonService.getRetentions(insuredPersonId, ownerId, from, to, null), Retention.class);
    }

    @Nonnull
    @Override
    public Collection<Policy> getPolicies(@Nonnull final String ownerId, @Nullable final DateTime from,
                                          @Nullable final DateTime to, @Nullable final Collection<String> fields) {
        Preconditions.requireNonEmpty(ownerId, "ownerId may not be null or empty");
        // Same per-id pattern as getPremiumRefunds, decrypted as Policy.
        return decryptPerInsuredPerson(fields, insuredPersonId ->
                insuredPersonService.getPolicies(insuredPersonId, ownerId, from, to, null), Policy.class);
    }

    @Override
    public void sendInsuredHealthData(@Nonnull final InsuredHealthData insuredHealthData) {
        Preconditions.requireNotNull(insuredHealthData, "insuredHealthData may not be null");
        // A single record is sent through the batch method as a one-element set.
        sendAllInsuredHealthData(Collections.singleton(insuredHealthData));
    }

    @Override
    public void sendAllInsuredHealthData(@Nonnull final Collection<InsuredHealthData> insuredHealthDatas) {
        Preconditions.requireNotNull(insuredHealthDatas, "insuredHealthDatas may not be null");

        List<PremiumRefundEncrypted> premiumRefundsToUpdate = new ArrayList<>();
        List<PremiumRefundEncrypted> premiumRefundsToCreate = new ArrayList<>();
        List<RetentionEncrypted> retentionsToUpdate = new ArrayList<>();
        List<RetentionEncrypted> retentionsToCreate = new ArrayList<>();
        List<PolicyEncrypted> policiesToUpdate = new ArrayList<>();
        List<PolicyEncrypted> policiesToCreate = new ArrayList<>();

        // Each entity is encrypted for its own owner and sorted by whether it already has an id.
        // For example, refunds A with an id and B without one land in premiumRefundsToUpdate and
        // premiumRefundsToCreate.
        for (InsuredHealthData healthData : insuredHealthDatas) {
            // orEmpty lets health data without refunds, retentions or policies contribute nothing
            // instead of throwing.
            for (PremiumRefund premiumRefund : CollectionUtils.orEmpty(healthData.getPremiumRefunds())) {
                PremiumRefundEncrypted encrypted = encrypt(premiumRefund, new PremiumRefundEncrypted(), premiumRefund.getOwnerId());
                (premiumRefund.getId() != null ? premiumRefundsToUpdate : premiumRefundsToCreate).add(encrypted);
            }
            for (Retention retention : CollectionUtils.orEmpty(healthData.getRetentions())) {
                RetentionEncrypted encrypted = encrypt(retention, new RetentionEncrypted(), retention.getOwnerId());
                (retention.getId() != null ? retentionsToUpdate : retentionsToCreate).add(encrypted);
            }
            for (Policy policy : CollectionUtils.orEmpty(healthData.getPolicies())) {
                PolicyEncrypted encrypted = encrypt(policy, new PolicyEncrypted(), policy.getOwnerId());
                (policy.getId() != null ? policiesToUpdate : policiesToCreate).add(encrypted);
            }
        }

        // All six lists go out in one call, even when some or all of them are empty.
        insuredPersonService.updateOrCreateHealthData(premiumRefundsToUpdate, premiumRefundsToCreate,
                retentionsToUpdate, retentionsToCreate, policiesToUpdate, policiesToCreate);
    }

    // helpers

    @Nonnull
    private String currentUserId() {
        // Fails through the precondition when the session is not logged in. Otherwise it returns
        // the cgm id, not the user id, and every current-user lookup in this class uses that
        // value.
        Preconditions.requireLoggedIn(shell.getSession(), "Client must be logged in to use the invoice service");
        return shell.getSession().getCgmId();
    }

    @Nonnull
    private String insuredPerson(@Nullable String insuredPersonId) {
        // A null id means the current user, and the login check applies only in that case.
        return insuredPersonId != null ? insuredPersonId : currentUserId();
    }

    @Nonnull
    private Collection<String> insuredPersons(@Nullable Collection<String> insuredPersonIds) {
        // A null or empty collection becomes a one-element collection holding the current user; a
        // non-empty one is returned as is.
        if (CollectionUtils.isEmpty(insuredPersonIds)) {
            return Collections.singleton(currentUserId());
        }
        return insuredPersonIds;
    }

    @Nonnull
    private Participant getParticipant(@Nonnull String participantId) {
        try {
            // Participants come from the shell's cached participant service.
            return shell.getCachedParticipantService().getParticipant(participantId);
        } catch (ParticipantNotFoundException e) {
            // A not-found result is turned into BadArgumentException, keeping its message and
            // cause.
            throw new BadArgumentException(e.getMessage(), e);
        }
    }

    /**
     * The participant the key of an entity is encrypted for besides the current user, {@code null} for the
     * current user himself.
     */
    @Nullable
    private Participant keyOwner(@Nullable String ownerId) {
        // Reads the cgm id straight from the session without the login check. Any other id is
        // resolved through getParticipant, so an unknown owner throws BadArgumentException.
        if (ownerId == null || ownerId.equals(shell.getSession().getCgmId())) {
            return null;
        }
        return getParticipant(ownerId);
    }

    @Nullable
    private <T extends Encryptable> T decrypt(@Nullable AbstractInvoiceEncrypted encrypted, @Nonnull Class<T> targetClass) {
        // A null input gives null without touching any key.
        if (encrypted == null) {
            return null;
        }
        // The call gives the ObjectEncryptor the encrypted data, the target class and the key
        // handler; the two other arguments are null.
        return crypto.decryptObject(encrypted, null, targetClass, null, keyHandler);
    }

    @Nonnull
    private <T extends Encryptable> List<T> decryptPerInsuredPerson(@Nullable Collection<String> insuredPersonIds,
            @Nonnull Function<String, Collection<? extends AbstractInvoiceEncrypted>> serverCall, @Nonnull Class<T> targetClass) {
        List<T> result = new ArrayList<>();
        // Calls the server once per resolved id and collects the decrypted results in order; an
        // entry that decrypts to null is dropped by decryptAll.
        for (String insuredPersonId : insuredPersons(insuredPersonIds)) {
            result.addAll(decryptAll(serverCall.apply(insuredPersonId), targetClass));
        }
        return result;
    }

    @Nonnull
    private <T extends Encryptable> List<T> decryptAll(@Nullable Collection<? extends AbstractInvoiceEncrypted> encrypted,
                                                       @Nonnull Class<T> targetClass) {
        List<T> result = new ArrayList<>();
        // A null collection counts as empty. Null entries and null decryption results are both
        // left out, so the output never holds null.
        for (AbstractInvoiceEncrypted entry : CollectionUtils.orEmpty(encrypted)) {
            T decrypted = decrypt(entry, targetClass);
            if (decrypted != null) {
                result.add(decrypted);
            }
        }
        return result;
    }

    @Nonnull
    private <D extends AbstractInvoiceEncrypted> D encrypt(@Nonnull Encryptable entity, @Nonnull D encrypted,
                                                           @Nullable String ownerId) {
        // keyOwner runs before any encryption, so an unknown owner stops the write early. The
        // target object is filled in place and returned so callers can chain it.
        crypto.encryptObject(keyOwner(ownerId), entity, encrypted, keyHandler);
        return encrypted;
    }

    @Nonnull
    private List<Invoice> toInvoices(@Nullable Collection<InvoiceEncrypted> invoices, @Nullable Boolean includeInvoiceContent) {
        // Only an explicit FALSE skips decryption; null and TRUE both lead to decryptAll.
        if (Boolean.FALSE.equals(includeInvoiceContent)) {
            List<Invoice> result = new ArrayList<>();
            for (InvoiceEncrypted encrypted : CollectionUtils.orEmpty(invoices)) {
                Invoice invoice = new Invoice();
                // Plain values are copied without decryption, so these invoices carry no decrypted
                // content.
                crypto.copyValues(encrypted, invoice);
                result.add(invoice);
            }
            return result;
        }
        return decryptAll(invoices, Invoice.class);
    }

    private void updateInvoices(@Nonnull Collection<Invoice> invoices) {
        // Each invoice is encrypted for its own owner.
        List<InvoiceEncrypted> encrypted = new ArrayList<>(invoices.size());
        for (Invoice invoice : invoices) {
            encrypted.add(encrypt(invoice, new InvoiceEncrypted(), invoice.getOwnerId()));
        }
        // All invoices are written in one batch call whose second argument is null.
        invoiceService.updateInvoices(encrypted, null);
    }

    private void enablePaymentReminders(@Nullable Collection<PaymentReminderConfiguration> configurations) {
        // A null or empty collection makes no remote call.
        if (CollectionUtils.isNotEmpty(configurations)) {
            paymentReminderConfigurationService.enablePaymentReminderConfiguration(configurations);
        }
    }

    @Nonnull
    private static List<InvoiceDocument> invoiceDocuments(@Nonnull Invoice invoice) {
        // Documents are collected in a fixed order: main document, request message, then the
        // additional documents. The first two may be null and are skipped later by
        // extractAttachments.
        List<InvoiceDocument> documents = new ArrayList<>();
        documents.add(invoice.getInvoiceDocument());
        documents.add(invoice.getInvoiceRequestMessage());
        documents.addAll(CollectionUtils.orEmpty(invoice.getAdditionalDocuments()));
        return documents;
    }

    /**
     * Moves the content of the not yet uploaded files of the documents into separate attachments.
     */
    @Nonnull
    private static List<AttachmentFileEncrypted> extractAttachments(@Nonnull Collection<InvoiceDocument> documents) {
        List<AttachmentFile> files = new ArrayList<>();
        for (InvoiceDocument document : documents) {
            // Null documents and files whose content is null or zero-length are skipped. A
            // document with files of 0 and 12 bytes thus contributes only the 12-byte file.
            if (document != null) {
                for (AttachmentFile file : CollectionUtils.orEmpty(document.getInvoiceFiles())) {
                    if (file.getContent() != null && file.getContent().length != 0) {
                        files.add(file);
                    }
                }
            }
        }
        // The selected files are handed to AttachmentEncryptor, whose encrypted entries carry the
        // attachment id and content used below.
        return AttachmentEncryptor.encryptAttachments(files);
    }

    /**
     * Encrypts the extracted attachments with the key of their entity; already uploaded attachments are referenced
     * by id.
     */
    @Nonnull
    private static List<InvoiceAttachment> toInvoiceAttachments(@Nonnull List<AttachmentFileEncrypted> files,
                                                                @Nonnull byte[] key,
                                                                @Nullable Collection<String> uploadedAttachmentsIds) {
        List<InvoiceAttachment> attachments = new ArrayList<>();
        // Each new file keeps the attachment id given by the extraction step, and its content is
        // AES-encrypted with the entity key.
        for (AttachmentFileEncrypted file : files) {
            InvoiceAttachment attachment = new InvoiceAttachment();
            attachment.setAttachmentId(file.getAttachmentId());
            attachment.setContent(AttachmentEncryptor.encryptAes(key, file.getContent()));
            attachments.add(attachment);
        }
        // Ids of attachments already on the server follow the new files and carry no content.
        for (String attachmentId : CollectionUtils.orEmpty(uploadedAttachmentsIds)) {
            InvoiceAttachment attachment = new InvoiceAttachment();
            attachment.setAttachmentId(attachmentId);
            attachments.add(attachment);
        }
        return attachments;
    }

    /**
     * Creates the right of the grantee on the invoice, carrying the invoice key encrypted for the grantee.
     */
    @Nonnull
    private Right createRight(@Nonnull Participant grantee, @Nonnull Invoice invoice, @Nonnull DateTime validFrom,
                              @Nullable DateTime validUntil) {
        // The key already on the invoice is preferred. Only when it is null is the encrypted
        // invoice fetched and its key recovered by keyHandler.
        byte[] invoiceKey = invoice.getEncryptionKey();
        if (invoiceKey == null) {
            invoiceKey = keyHandler.getKey(invoiceService.getInvoiceById(invoice.getId()));
        }
        // When neither source yields a key, the right cannot be built and the invoice id is
        // reported.
        if (invoiceKey == null) {
            throw new BadArgumentException("Could not decrypt key of invoice " + invoice.getId());
        }

        Right right = new Right();
        right.setInvoiceId(invoice.getId());
        // The owner is taken from the invoice and the recipient from the grantee participant.
        right.setOwner(invoice.getOwnerId());
        right.setRecipient(grantee.getId());
        right.setValidFrom(validFrom);
        right.setValidUntil(validUntil);
        try {
            right.setAsymmetricKey(CryptoBase.encryptForParticipant(grantee, invoiceKey));
        } catch (GeneralSecurityException e) {
            // Crypto failures become BadStateException, so callers see no checked exception.
            throw new BadStateException(e);
        }
        return right;
    }

    /**
     * Hands the symmetric key of the current user, encrypted for the owner, to the invoice module as owner key.
     */
    private void updateOwnerKey(@Nonnull Participant owner) {
        // The session's group key is the key handed out; without one nothing is sent.
        byte[] groupKey = shell.getSession().getGroupKey();
        if (groupKey == null) {
            throw new BadStateException("The session holds no symmetric key");
        }
        try {
            // The group key is encrypted for the owner participant and sent as a single-entry map
            // keyed by the owner id.
            invoiceService.updateInvoiceOwnerKeys(
                    Collections.singletonMap(owner.getId(), CryptoBase.encryptForParticipant(owner, groupKey)));
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }
}
