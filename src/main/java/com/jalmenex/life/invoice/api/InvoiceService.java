/*
 * Declares the remote EJB contract of the invoice module, which covers reading, creating, updating
 * and deleting invoices and their attachments. It also covers submissions that carry rights,
 * invoice receipts, accounting statements and key containers, plus viewed and archived flags and a
 * few server-side lookups. Most methods spell out nullability: lookups by id are declared
 * @Nonnull, while lookups by external id, receipt queries, the private key container and static
 * content URLs are @Nullable, so callers must check those results for null. Paged reads take an
 * optional ListPage.
 */
package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Aliases;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.invoice.dto.AccountingStatementEncrypted;
import com.jalmenex.life.invoice.dto.AccountingStatementFilter;
import com.jalmenex.life.invoice.dto.InvoiceAttachment;
import com.jalmenex.life.invoice.dto.InvoiceCreatedReceipt;
import com.jalmenex.life.invoice.dto.InvoiceEncrypted;
import com.jalmenex.life.invoice.dto.InvoiceFilter;
import com.jalmenex.life.invoice.dto.InvoiceReceiptEncrypted;
import com.jalmenex.life.invoice.dto.InvoiceStatus;
import com.jalmenex.life.invoice.dto.Right;
import com.jalmenex.life.invoice.dto.SubmissionEncrypted;
import com.jalmenex.life.invoice.dto.SubmissionFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

@Remote
@Categories(values = "invoice")
public interface InvoiceService {

    /**
     * Declared never null, so callers can use the result without a null check.
     */
    @NonXA
    @Nonnull
    String getVersion();

    /**
     * All four arguments are nullable, including ownerId. startDate is a String, unlike the
     * DateTime and LocalDate parameters elsewhere in this interface.
     */
    @NonXA
    @Nonnull
    List<InvoiceEncrypted> getInvoicesByOwner(@Nullable String ownerId, @Nullable String startDate, @Nullable Boolean archived, @Nullable ListPage page);

    /**
     * The filter is required, while page may be null.
     */
    @NonXA
    @Nonnull
    List<InvoiceEncrypted> findInvoicesByFilter(@Nonnull InvoiceFilter invoiceFilter, @Nullable ListPage page);

    /**
     * Declared never null, unlike findInvoiceByExternalId, so a missing id is not reported by
     * returning null.
     */
    @NonXA
    @Nonnull
    InvoiceEncrypted getInvoiceById(@Nonnull String invoiceId);

    /**
     * Takes a collection of ids despite the singular parameter name, and returns a non-null
     * collection.
     */
    @NonXA
    @Nonnull
    Collection<InvoiceEncrypted> findInvoiceByIds(@Nonnull Collection<String> invoiceId);

    /**
     * May return null, so callers must check the result before use.
     */
    @NonXA
    @Nullable
    InvoiceEncrypted findInvoiceByExternalId(@Nonnull String externalId);

    /**
     * Deprecated. createInvoice takes the same invoice and attachments plus an optional owner key,
     * and returns an InvoiceCreatedReceipt rather than the invoice.
     */
    @Nonnull
    @Deprecated
    InvoiceEncrypted uploadInvoice(@Nonnull InvoiceEncrypted invoice, @Nullable List<InvoiceAttachment> attachments);

    /**
     * Creates an invoice with attachments connected to it.
     * @param invoice the invoice
     * @param attachments the attachments
     * @return the receipt about the creation
     */
    @Nonnull
    InvoiceCreatedReceipt createInvoice(@Nonnull InvoiceEncrypted invoice, @Nullable List<InvoiceAttachment> attachments, @Nullable String ownerKodexKey);

    /**
     * Attachments are optional here, as in createInvoice, whereas updateInvoiceDueOn and
     * updateInvoiceAttributes take only the invoice.
     */
    @NonXA
    @Nonnull
    InvoiceEncrypted updateInvoice(@Nonnull InvoiceEncrypted invoice, @Nullable List<InvoiceAttachment> attachments);

    @NonXA
    @Nonnull
    InvoiceEncrypted updateInvoiceDueOn(@Nonnull InvoiceEncrypted invoice);

    /**
     * May return null, unlike fillKeyContainer, which is declared never null.
     */
    @NonXA
    @Nullable
    KeyContainer fillPrivateDataKeyContainer(@Nonnull String innerContractId);

    /**
     * Get key container for insurant data exchange.
     * @param patientId the id of party whose keys must be collected.
     * @param providerId the adressee of the transfer helps to encrypt the transfer keys.
     * @param organizationId the owner of the data helps to construct the filter to use for obtaining the keys.
     * @return the key container.
     */
    @NonXA
    @Nonnull
    KeyContainer fillKeyContainer(@Nonnull String patientId,
                                  @Nullable String providerId,
                                  @Nullable String organizationId);

    /**
     * Both arguments are required, and the submission is passed together with its rights
     * collection in one call.
     */
    @NonXA
    String createSubmission(@Nonnull SubmissionEncrypted submission, @Nonnull Collection<Right> rights);

    /**
     * forcefullly resends a batch submission if needed
     * @param submissionId the submission id
     * @param batchId id of the batchContainer
     */
    @NonXA
    void resendSubmission(String submissionId, String batchId);

    /**
     * Keyed by an invoice id despite the method name, with the status given as a free String.
     * setInvoicesStatus applies the same String status to a list of invoice ids.
     */
    @NonXA
    void setSubmissionStatus(@Nonnull String invoiceId, @Nonnull String submissionStatus);

    @NonXA
    @Nonnull
    List<String> setInvoicesStatus(@Nonnull List<String> invoiceIds, @Nonnull String submissionStatus);

    /**
     * Takes one list for both new and existing receipts, whereas createInvoiceReceipt and
     * updateInvoiceReceipt handle one receipt each.
     */
    @NonXA
    void updateOrCreateInvoiceReceipts(@Nonnull List<InvoiceReceiptEncrypted> encrypted);

    @NonXA
    @Nonnull
    Collection<InvoiceReceiptEncrypted> findInvoiceReceiptsByInvoice(@Nonnull Collection<String> invoiceIds);

    /**
     * All three lists are required, yet the result may be null, so callers must handle null as
     * well as an empty list.
     */
    @NonXA
    @Nullable
    List<InvoiceReceiptEncrypted> findInvoiceReceipts(@Nonnull List<String> recipientIds, @Nonnull List<String> invoiceIds, @Nonnull List<String> types);

    @NonXA
    @Nonnull
    InvoiceReceiptEncrypted getInvoiceReceiptById(@Nonnull String invoiceReceiptId);

    @NonXA
    @Nonnull
    InvoiceReceiptEncrypted createInvoiceReceipt(@Nonnull InvoiceReceiptEncrypted invoiceReceipt);

    @NonXA
    @Nonnull
    InvoiceReceiptEncrypted updateInvoiceReceipt(@Nonnull InvoiceReceiptEncrypted invoiceReceipt);

    @NonXA
    void deleteInvoiceReceipt(@Nonnull String invoiceReceiptId);

    /**
     * Creates an accountingStatement.
     * @return the new accountingStatement with id
     */
    @Nonnull
    AccountingStatementEncrypted createAccountingStatement(@Nonnull AccountingStatementEncrypted accountingStatement,
                                                           @Nonnull Collection<InvoiceAttachment> attachments);

    /**
     * Updates an accountingStatement.
     */
    @NonXA
    @Nonnull
    AccountingStatementEncrypted updateAccountingStatement(@Nonnull AccountingStatementEncrypted accountingStatement,
                                                           @Nonnull Collection<InvoiceAttachment> attachments);

    /**
     * recipientId may be null, and the boxed Long count is declared never null.
     */
    @NonXA
    @Nonnull
    Long countUnviewedAccountingStatements(@Nullable String recipientId);

    @NonXA
    @Nonnull
    Collection<SubmissionEncrypted> findSubmissionsByIds(@Nonnull Collection<String> submissionIds);

    @NonXA
    Collection<SubmissionEncrypted> getSubmissionsByOwner(@Nonnull String ownerId, @Nullable ListPage page);

    @NonXA
    @Nonnull
    List<SubmissionEncrypted> getSubmissionsByFilter(@Nonnull SubmissionFilter submissionFilter);

    /**
     * rootIds may be null, while the filter is required just as in getSubmissionsByFilter.
     */
    @NonXA
    @Nonnull
    List<SubmissionEncrypted> getSlimSubmissionsByFilter(@Nonnull SubmissionFilter submissionFilter, @Nullable Collection<String> rootIds);

    @NonXA
    @Nonnull
    Collection<AccountingStatementEncrypted> getAccountingStatements(String ownerId, LocalDate beginDate, LocalDate endDate, ListPage page, Boolean archived, @Nullable String recipientId);

    @NonXA
    @Nonnull
    AccountingStatementEncrypted getAccountingStatementById(@Nonnull String id);

    @NonXA
    @Nonnull
    Collection<AccountingStatementEncrypted> getAccountingStatementsByFilter(@Nonnull AccountingStatementFilter filter, @Nullable ListPage page);

    /**
     * submissionIds may be null, and the returned list of invoices is declared never null.
     */
    @NonXA
    @Nonnull
    List<InvoiceEncrypted> updateInvoices(@Nonnull List<InvoiceEncrypted> encrypted, @Nullable List<String> submissionIds);

    @NonXA
    void deleteInvoices(@Nonnull Collection<String> invoiceIds, @Nonnull Collection<String> submissionIds);

    @NonXA
    void setSubmissionsViewedTime(@Nonnull List<String> submissionIds);

    @NonXA
    void setInvoiceViewed(@Nonnull String invoiceId);

    @NonXA
    @Nonnull
    String getInsuranceGatewayVersion(@Nullable String insuranceId);

    @NonXA
    void setAccountingStatementViewedTime(@Nonnull Collection<String> statementIds);

    @NonXA
    void cancelInvoiceByExternalIds(@Nonnull Collection<String> externalIds);

    /**
     * right may be null, and the result is an InvoiceCreatedReceipt, the same type createInvoice
     * returns.
     */
    @NonXA
    @Nonnull
    InvoiceCreatedReceipt changeInvoiceOwner(@Nonnull InvoiceEncrypted invoiceEncrypted, @Nullable Right right);

    /**
     * A single boolean both archives and unarchives the given invoices.
     * setAccountingStatementArchived follows the same pattern for statements.
     */
    @NonXA
    void setInvoiceArchived(Collection<String> ids, boolean archived);

    @NonXA
    void setAccountingStatementArchived(Collection<String> ids, boolean archived);

    /**
     * Declared never null and returned as a DateTime.
     */
    @NonXA
    @Nonnull
    DateTime getServerTime();

    /**
     * type may be null but tags must not be, and the result may be null.
     */
    @NonXA
    @Nullable
    Collection<String> findStaticContentUrls(@Nullable String type,
                                             @Nonnull Collection<String> tags);

    /**
     * Sets the owner keys for the provided custodian ids.
     *
     * @param keysByCustodianId
     *        a {@link java.util.Map} that maps the ids of the systems/persons/participants to be set as owner
     *        with the key container containing the encrypting keys for them.
     */
    @NonXA
    void updateInvoiceOwnerKeys(@Nonnull Map<String, byte[]> keysByCustodianId);

    /**
     * Both statuses are nullable InvoiceStatus values, unlike setSubmissionStatus, which takes its
     * status as a String.
     */
    @NonXA
    void updateInvoiceStatus(@Nonnull String invoiceId, @Nullable InvoiceStatus newStatus, @Nullable InvoiceStatus oldStatus);

    @NonXA
    void updateInvoiceAttributes(@Nonnull InvoiceEncrypted invoice);

    /**
     * Returns a primitive int, so the count can never be null. since carries no nullability
     * annotation.
     */
    @NonXA
    @Aliases(values = "participant")
    int getInvoicesModifiedSinceGivenDateCount(final DateTime since);
}
