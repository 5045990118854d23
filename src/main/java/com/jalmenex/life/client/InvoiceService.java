/*
 * Declares the client contract for invoices, attachments, submissions, access rights,
 * insured-person data, accounting statements and receipts, and reports its name through
 * NamedService. Only signatures are declared, so the javax.annotation Nonnull and Nullable markers
 * are the main rules callers can rely on: which arguments must be supplied and which results may
 * be absent. Several reads take an optional ListPage, and the refund, retention, policy and slim
 * submission reads take an optional fields collection. Most operations address invoices, owners,
 * grantees and submissions by plain string ids rather than by objects.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.invoice.AccountingStatement;
import com.jalmenex.life.client.data.invoice.IdentHashPublicKeyData;
import com.jalmenex.life.client.data.invoice.InsuredHealthData;
import com.jalmenex.life.client.data.invoice.InsuredPerson;
import com.jalmenex.life.client.data.invoice.Invoice;
import com.jalmenex.life.client.data.invoice.InvoiceReceipt;
import com.jalmenex.life.client.data.invoice.MarkerInfo;
import com.jalmenex.life.client.data.invoice.Policy;
import com.jalmenex.life.client.data.invoice.PremiumRefund;
import com.jalmenex.life.client.data.invoice.PrivateInvoiceData;
import com.jalmenex.life.client.data.invoice.Retention;
import com.jalmenex.life.client.data.invoice.Submission;
import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.invoice.dto.AccessControlRight;
import com.jalmenex.life.invoice.dto.AccessControlType;
import com.jalmenex.life.invoice.dto.IdentificationDataStatus;
import com.jalmenex.life.invoice.dto.InvoiceFilter;
import com.jalmenex.life.invoice.dto.InvoiceStatus;
import com.jalmenex.life.invoice.dto.PaymentReminderConfiguration;
import com.jalmenex.life.invoice.dto.Right;
import com.jalmenex.life.invoice.dto.SubmissionEncrypted;
import com.jalmenex.life.invoice.dto.SubmissionFilter;
import com.jalmenex.life.participant.api.IdentificationResult;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface InvoiceService extends NamedService {

    /**
     * Name this service reports; it is not the interface's simple name.
     */
    String SERVICE_NAME = "LegacyInvoiceService";

    /**
     * Only ownerId is required. The since bound is a String here, while the other date-range reads
     * take DateTime values.
     */
    @Nonnull
    List<Invoice> getInvoices(@Nonnull String ownerId, @Nullable String since, @Nullable Boolean includeInvoiceContent,
        @Nullable ListPage page);

    /**
     * The result is declared non-null, so an unknown id cannot be reported by returning null,
     * unlike findInvoiceByExternalId.
     */
    @Nonnull
    Invoice getInvoiceById(@Nonnull String invoiceId);

    /**
     * Returns a Collection rather than a List, so no order matching the given ids is promised.
     */
    @Nonnull
    Collection<Invoice> findInvoicesByIds(@Nonnull Collection<String> invoiceIds);

    /**
     * The filter is required and paging is optional.
     */
    @Nonnull
    List<Invoice> findInvoicesByFilter(@Nonnull InvoiceFilter invoiceFilter, @Nullable ListPage page);

    /**
     * Batch counterpart of uploadInvoice without reminder or due-date arguments; both persons may
     * be null.
     */
    @Nonnull
    Collection<Invoice> uploadInvoices(@Nonnull Collection<Invoice> invoices, @Nullable Person from,
        @Nullable Person to);

    /**
     * The three int arguments are unannotated primitives, and the byte array result carries no
     * nullability marker.
     */
    byte[] getPartialInvoiceAttachmentContent(@Nonnull String attachmentId, @Nonnull String invoiceId,
        @Nonnull String ownerId, int offset, int size, int length);

    byte[] getInvoiceAttachmentContent(@Nonnull String attachmentId, @Nonnull String invoiceId,
        @Nonnull String ownerId);

    /**
     * The locale is required here, unlike several other locale arguments in this interface.
     */
    public byte[] getPartialAccountingStatementContent(
            @Nonnull String accountingStatementId,
            @Nonnull String ownerId,
            @Nonnull String locale,
            int offset,
            int size,
            int length);

    /**
     * Reminder configurations, due date and both persons may all be null.
     */
    @Nonnull
    Invoice uploadInvoice(@Nonnull Invoice invoice,
        @Nullable Collection<PaymentReminderConfiguration> paymentReminderConfiguration, @Nullable DateTime dueOn,
        @Nullable Person from,
        @Nullable Person to);

    /**
     * This overload has no reminder-configuration or due-date parameters; the overload below adds
     * both as optional.
     */
    @Nonnull
    Invoice updateInvoice(@Nonnull Invoice invoice, @Nullable Collection<String> uploadedAttachmentsIds);

    @Nonnull
    Invoice updateInvoice(@Nonnull Invoice invoice, @Nullable Collection<String> uploadedAttachmentsIds,
            @Nullable Collection<PaymentReminderConfiguration> paymentReminderConfiguration, @Nullable DateTime dueOn);

    /**
     * The due date is required here, while uploadInvoice accepts null.
     */
    @Nonnull
    Invoice updateInvoiceDueOn(@Nonnull String invoiceId, @Nonnull DateTime dueOn);

    /**
     * Takes whole Invoice objects, not ids.
     */
    void deleteInvoices(@Nonnull Collection<Invoice> modifiedInvoices);

    /**
     * Returns a non-null String; the message may be null.
     */
    @Nonnull
    String createSubmission(@Nonnull Collection<Invoice> invoices, @Nonnull String owner, @Nullable String message);

    /**
     * The result has no nullability marker, while getSubmissionsList below is explicitly Nullable
     * and must be null-checked.
     */
    Collection<Submission> getSubmissions(@Nullable ListPage page);

    @Nullable
    Collection<Submission> getSubmissionsList(
            @Nullable
            ListPage listPage);

    @Nonnull
    Collection<Submission> findSubmissionsByIds(
            @Nonnull
            Collection<String> submissionIds);

    @Nonnull
    Collection<Submission> getSubmissionsByFilter(
            @Nonnull
            SubmissionFilter submissionFilter);

    /**
     * The optional fields collection is the only difference from getSubmissionsByFilter.
     */
    @Nonnull
    Collection<Submission> getSlimSubmissionsByFilter(
        @Nonnull SubmissionFilter submissionFilter,
        @Nullable Collection<String> fields);

    /**
     * Neither the argument nor the result carries a nullability marker.
     */
    List<String> getConsentPDFLinksForInstitutions(final List<String> institutionIds);

    List<String> getConsentPDFLinksForRights(final List<String> rightsIds);

    /**
     * An open end is expressed by a null validTo.
     */
    void addInsertRight(@Nonnull String entityId, @Nonnull DateTime validFrom, @Nullable DateTime validTo);

    /**
     * Type, owner and start are required; user, end and consentScan may be null.
     */
    void addAccessControlRight(
            @Nonnull
            AccessControlType type,
            @Nonnull
            String ownerId,
            @Nullable
            String userId,
            @Nonnull
            DateTime validFrom,
            @Nullable
            DateTime validUntil,
            @Nullable
            String consentScan);

    void revokeAccessControlRights(
            @Nonnull
            Collection<AccessControlRight> rights);

    /**
     * Overload taking the granting Participant; the one below takes a grantee id string.
     */
    void addRight(@Nonnull Participant granting, @Nonnull Invoice invoice, @Nonnull DateTime validFrom,
                  @Nullable DateTime validTo);

    void addRight(@Nonnull String granteeId, @Nonnull Invoice invoice, @Nonnull DateTime validFrom,
                  @Nullable DateTime validUntil);

    void removeRight(@Nonnull String granteeId, @Nonnull String invoiceId);

    /**
     * Returns a primitive, so the answer is always true or false.
     */
    boolean hasRight(@Nonnull String granteeId, @Nonnull String invoiceId);

    /**
     * Returns a non-null String to Boolean map for one recipient and a collection of invoice ids.
     */
    @Nonnull
    Map<String, Boolean> checkInvoiceRightsForRecipient(@Nonnull String recipientId,
        @Nonnull Collection<String> invoiceIds);

    @Nonnull
    Collection<GrantedRight> getGrantedRights();

    void initializeAccessControlForCustodian();

    void authorizeInsuredPerson(@Nonnull InsuredPerson insuredPerson);

    /**
     * The result is a boxed Boolean declared non-null; only countryCode is optional.
     */
    @Nonnull
    Boolean checkEnrollmentForInvoiceManagementAllowed(@Nonnull String insurerId, @Nonnull String insuredNumber,
                                                        @Nonnull String customerNumber, @Nonnull LocalDate birthdate, @Nullable String countryCode);

    /**
     * Both enrollment variants take a primitive resend flag and an optional locale and right
     * string.
     */
    void enrollParticpantForInvoiceManagement(@Nonnull String participantId, @Nonnull EnrollPatient enrollData,
        @Nullable String patientRight, boolean allowResend, @Nullable String locale);

    void enrollInsurantForInvoiceManagement(@Nonnull String participantId, @Nonnull EnrollPatient enrollData,
        @Nullable String insurantRight, boolean allowResends,@Nullable String locale);

    void enrollInsuredPersonForInvoiceManagement(@Nonnull String insuredPersonId, @Nonnull String invoicePdServiceId,
                                                         @Nonnull String insurerId, @Nullable String userLocale);

    /**
     * Health data and policy are declared non-null, while the premium refund and retention reads
     * may return null.
     */
    @Nonnull
    InsuredHealthData getCurrentHealthData(@Nonnull String ownerId, @Nullable String insuredPersonId);

    @Nullable
    PremiumRefund getCurrentPremiumRefund(@Nonnull String ownerId, @Nullable String insuredPersonId);

    @Nullable
    Retention getCurrentRetention(@Nonnull String ownerId, @Nullable String insuredPersonId);

    @Nonnull
    Policy getCurrentPolicy(@Nonnull final String ownerId, @Nullable final String insuredPersonId);

    /**
     * Both range bounds and the fields collection are optional; the result is never null.
     */
    @Nonnull
    Collection<PremiumRefund> getPremiumRefunds(@Nonnull final String ownerId, @Nullable final DateTime from,
                                                @Nullable final DateTime to, @Nullable final Collection<String> fields);
    @Nonnull
    Collection<Retention> getRetentions(@Nonnull final String ownerId, @Nullable final DateTime from,
                                        @Nullable final DateTime to, @Nullable final Collection<String> fields);

    @Nonnull
    Collection<Policy> getPolicies(@Nonnull final String ownerId, @Nullable final DateTime from,
                                   @Nullable final DateTime to, @Nullable final Collection<String> fields);

    @Nonnull
    Collection<InsuredPerson> getInsuredPersonData(@Nonnull final String ownerId);

    @Nonnull
    Collection<InsuredPerson> getInsuredPersons(@Nonnull final String userId, @Nonnull final String insurerId);

    /**
     * Unlike the other reads, no owner id is taken; every argument, including the insured person
     * id, may be null.
     */
    @Nonnull
    public Collection<AccountingStatement> getAccountingStatements(
            @Nullable final LocalDate from, @Nullable final LocalDate to, @Nullable final ListPage page,
            @Nullable final Boolean excludeContent, @Nullable final String insuredPersonId);

    void setDirectPaymentRequested(@Nonnull Map<String, Boolean> data);

    void setPrivateInvoiceData(@Nonnull Map<String, PrivateInvoiceData> data);

    /**
     * The owner id may be null here.
     */
    void updateInsuredPersonAndHealthData(@Nullable String ownerId);

    void removeGrantedRightsByRecipient(@Nonnull final String recipientId);

    void denoteViewedSubmissions(@Nonnull final List<String> submissionIds);

    void denoteViewedInvoice(@Nonnull final String invoiceId);

    void denoteViewedAccountingStatements(@Nonnull final Collection<String> accountingStatementIds);

    @Nullable
    Invoice findInvoiceByExternalId(@Nonnull final String externalId);

    @Nonnull
    Collection<InvoiceReceipt> findInvoiceReceiptsByInvoice(@Nonnull final Collection<String> invoiceIds);

    void updateInvoiceReceipts(@Nonnull final List<InvoiceReceipt> receipts);

    @Nonnull
    InvoiceReceipt createInvoiceReceipt(@Nonnull final InvoiceReceipt invoiceReceipt);

    @Nonnull
    InvoiceReceipt updateInvoiceReceipt(@Nonnull final InvoiceReceipt invoiceReceipt);

    void deleteInvoiceReceipt(@Nonnull final String invoiceReceiptId);

    @Nonnull
    AccountingStatement uploadAccountingStatement(@Nonnull final AccountingStatement accountingStatement);

    @Nonnull
    AccountingStatement updateAccountingStatement(@Nonnull final AccountingStatement accountingStatement,
                                                  @Nullable final Collection<String> uploadedAttachmentsIds);

    /**
     * Overloads getInvoices with a Collection first argument and returns a Collection instead of a
     * List. A literal null first argument matches both overloads, so it will not compile without a
     * cast.
     */
    @Nonnull
    Collection<Invoice> getInvoices(@Nullable Collection<String> invoiceIds, @Nullable String since,
                                   @Nullable Boolean includeInvoiceContent,
                                   @Nullable ListPage page);

    /**
     * The status is a String here, while updateInvoiceStatus takes InvoiceStatus values.
     */
    void setSubmissionStatus(@Nonnull String submissionId, @Nonnull String status);

    boolean hasInsertRight(@Nonnull final String ownerId);

    Collection<AccessControlRight> getInsertRights(@Nonnull final String granteeId);

    void sendInsuredHealthData(@Nonnull final InsuredHealthData insuredHealthData);

    void sendAllInsuredHealthData(@Nonnull final Collection<InsuredHealthData> insuredHealthDatas);

    void sendInsuredPersonData(@Nonnull final Collection<InsuredPerson> insuredPersons);

    Map<String, Set<String>> getInsertRightsMapByOwners(@Nonnull final List<String> ownerIds);

    /**
     * Returns a non-null list of strings for the given ids and target status string.
     */
    @Nonnull
    List<String> setInvoicesStatus(@Nonnull final List<String> invoiceIds, @Nonnull final String targetedStatus);

    /**
     * The result may be null.
     */
    @Nullable
    Submission decryptSubmission(@Nonnull final SubmissionEncrypted submissionEncrypted);

    void cancelInvoiceByExternalIds(@Nonnull final Collection<String> externalIds);

    /**
     * Neither argument is annotated.
     */
    void renewInvoiceOwnerKeys(final String ownerId, final DateTime validUntil);

    public void changeInvoiceOwner(@Nonnull String invoiceId, @Nonnull String ownerId);

    void discardInsuredPerson(@Nonnull final String ownerId);

    /**
     * Takes a collection of ids and one boolean; the accounting-statement method below has the
     * same shape.
     */
    void setInvoiceArchived(@Nonnull final Collection<String> invoiceId, final boolean archived);

    void setAccountingStatementArchived(@Nonnull final Collection<String> invoiceId, final boolean archived);

    void restoreRecipientRights(final Collection<Right> rights);

    /**
     * Both the from and the to status may be null.
     */
    void updateInvoiceStatus(@Nonnull String invoiceId, @Nullable InvoiceStatus fromStatus, @Nullable InvoiceStatus toStatus);

    void updateInvoiceAttributes(@Nonnull Invoice invoice);

    boolean requestActivationCodeLetter(@Nonnull final String insuredNumber, @Nonnull final String customerNumber,
                                                         @Nonnull final String participantId,
                                                         @Nonnull final LocalDate dateOfBirth,
                                                         @Nonnull final String locale);

    /**
     * The locale is optional here, but required in requestActivationCodeLetter.
     */
    @Nonnull
    IdentificationDataStatus checkIdentificationDataPresent(
            @Nonnull final String insuredNumber,
            @Nonnull final String customerNumber,
            @Nonnull final String participantId,
            @Nonnull final LocalDate dateOfBirth,
            @Nullable final String locale);

    @Nonnull
    IdentificationResult identifyByInstitution(
            @Nonnull final String accessCode,
            @Nonnull final String insuredNumber,
            @Nonnull final String participantID,
            @Nonnull final LocalDate dateOfBirth,
            @Nonnull final String customerNumber,
            @Nullable final String locale);

    /**
     * The boxed Boolean results here and below carry no nullability marker, so unboxing them
     * directly assumes they are never null.
     */
    Boolean deregisterInsuredPerson(@Nonnull final String insuredPersonId);

    Boolean registerUserForInsurance(@Nonnull String insuredNumber, @Nonnull LocalDate dateOfBirth,
                                     @Nonnull final String customerId);

    /**
     * The patient may be null; the result has no nullability marker.
     */
    String getPersonIdentHash(@Nonnull final Person person, @Nullable final Person patient);

    boolean checkUpgradeAllowed(@Nonnull final String insuredId, @Nonnull final String participantId);

    void generateSecretKeysForDalimedClearingHouse();

    /**
     * None of the three arguments is annotated.
     */
    IdentHashPublicKeyData getIdentHashPublicKeyList(DateTime validAt, MarkerInfo markerInfo, String participantId);

    /**
     * All four arguments are required and the result is a primitive boolean.
     */
    boolean requestSecondFactorReset(@Nonnull String insuredNumber, @Nonnull LocalDate dateOfBirth, @Nonnull String customerId, @Nonnull String ownerKey);
}
