/*
 * Part of the platform stand-in (see PlatformStandIn): answers of the invoice, insurance, submission, participant
 * secret, matching request, newsletter, practice group and direct connection services that need more than the
 * generic dispatcher.
 * - Keys: every answered object with a currentUserKey gets the key meant for the caller: the creator's (the one who
 *   had it kept, or its creator property), the owner's or the recipient's key (keyX/asymmetricKeyX, symmetricKeyX),
 *   for an invoice the key of the caller's valid right on it; none for anyone else.
 * - Invoices are read by their creator, their owner and who holds a valid right on them; others are refused. A right
 *   call names the invoice (or its owner) first and the recipient second. Invoices (also by owner), MDO submissions
 *   and insurance records are found by their filter, time window or from/to (by when they were created here; invoices
 *   also by when they were last changed here); the rights an owner granted are answered one per recipient. Invoices
 *   and invoice submissions carry when they were created and last changed here, their creator and their version
 *   (how often they were kept or changed). Accounting statements are found by their date (one without a date in every
 *   range); viewed and archived are set on the kept statement by its parties.
 * - An access control right is had by the recipient it names, of its type and owner.
 * - Catalogue data (aid agencies), newsletters and tips are there for every caller.
 * - Data analysis: a campaign's coverage is the number of analysis participants its rule selects by their analysis data
 *   (the complete coverage is that one result, for the stand-in's one tenant); the caller's analysis data is deleted by
 *   pseudonym and type; customized hints are the caller's, by campaign.
 * - Insurance records (policies, premium refunds, retentions) are those the insurer sent whose owner is the insured;
 *   the current health data set holds them all and opens with the caller's key of one of them.
 * - App store: the versions of an app and the medical data types they require (its permissions, all of them for any
 *   contract as no app consumers are kept; those of its last version where no known version is asked). A grant of
 *   medical data permissions is for the app whose required types the session asked for last (the grant's call does
 *   not name its app). An uploaded image is kept by its id until it is deleted.
 * - A clearing house activated in the directory is the registered one of its participant id (cgmUid); it is active
 *   without the activation code mailed to it.
 * - Participant secrets are one per type, recipient and encrypted owner id, found by the time they were first stored;
 *   matching requests start PENDING and are deleted by their patient or institution.
 * - Registered events are kept where they carry an event, the others fail. The medical supply directory imports and
 *   indexes what it keeps: it reaches no insurer's data.
 * - Practice groups: joinWithTokens checks each child's signature on its join token with a credential key of the child.
 *   Parent and children are members: their participants name the parent (parentId) and their part (claim type). A
 *   parent removes only its own children.
 * - Direct connection: a pushed request waits in the recipient's queue until it is polled and answered, or times out.
 */
package platformstandin;

import com.jalmenex.life.analysis.dto.CampaignCoverageResult;
import com.jalmenex.life.analysis.dto.CampaignRule;
import com.jalmenex.life.analysis.dto.CampaignRuleType;
import com.jalmenex.life.analysis.dto.CustomizedHint;
import com.jalmenex.life.analysis.dto.CustomizedHintCountResult;
import com.jalmenex.life.analysis.dto.HintStatus;
import com.jalmenex.life.analysis.dto.MedicalData;
import com.jalmenex.life.analysis.dto.PaginationWrapperCustomizedHint;
import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.appstore.dto.AppPermission;
import com.jalmenex.life.appstore.dto.AppVersion;
import com.jalmenex.life.catalogs.dto.AidAgency;
import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.clickdoceventing.dto.ClickdocEventWrapper;
import com.jalmenex.life.clickdoceventing.dto.EventRegistrationRequest;
import com.jalmenex.life.clickdoceventing.dto.EventRegistrationResponse;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.invoice.dto.AbstractInvoiceEncrypted;
import com.jalmenex.life.invoice.dto.AccessControlRight;
import com.jalmenex.life.invoice.dto.AccountingStatementEncrypted;
import com.jalmenex.life.invoice.dto.InsuredHealthDataEncrypted;
import com.jalmenex.life.invoice.dto.InsuredPersonEncrypted;
import com.jalmenex.life.invoice.dto.InvoiceAttachment;
import com.jalmenex.life.invoice.dto.InvoiceCreatedReceipt;
import com.jalmenex.life.invoice.dto.InvoiceEncrypted;
import com.jalmenex.life.invoice.dto.InvoiceFilter;
import com.jalmenex.life.invoice.dto.PolicyEncrypted;
import com.jalmenex.life.invoice.dto.PremiumRefundEncrypted;
import com.jalmenex.life.invoice.dto.RetentionEncrypted;
import com.jalmenex.life.invoice.dto.Right;
import com.jalmenex.life.invoice.dto.SubmissionEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.medicaldata.dto.SubmissionReceipt;
import com.jalmenex.life.medicaldata.dto.SubmissionRightEncrypted;
import com.jalmenex.life.medicalsupply.dto.MedicalAidEntry;
import com.jalmenex.life.medicalsupply.dto.MedicalAidManagement;
import com.jalmenex.life.medicalsupply.dto.MedicalSupplyStore;
import com.jalmenex.life.messaging.dto.Newsletter;
import com.jalmenex.life.messaging.dto.NewsletterRegistration;
import com.jalmenex.life.messaging.dto.PushRequest;
import com.jalmenex.life.messaging.dto.PushRequestObject;
import com.jalmenex.life.messaging.dto.PushResponse;
import com.jalmenex.life.messaging.dto.PushResponseObject;
import com.jalmenex.life.news.dto.Tip;
import com.jalmenex.life.participant.api.IdentificationResult;
import com.jalmenex.life.participant.dto.MatchingRequestEncrypted;
import com.jalmenex.life.participant.dto.MatchingRequestState;
import com.jalmenex.life.participant.dto.ParticipantAidAgency;
import com.jalmenex.life.participant.dto.ParticipantSecret;
import com.jalmenex.life.participant.dto.ParticipantSecretData;
import com.jalmenex.life.pki.dto.Claim;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.jalmenex.life.practice.dto.SignedChildJoinToken;
import com.jalmenex.life.shared.cdm.Person;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Service answers of the stand-in that need their rules.
 */
@SuppressWarnings("unchecked")
class ServiceHandlers {

    private static final List<String> ROLES = Arrays.asList("Creator", "Owner", "Recipient");

    private final Dispatcher dispatcher;

    /** A grant of medical data permissions to apps. */
    private static final class Grant {
        byte[] secretEncrypted;
        byte[] secretHash;
        byte[] pseudonym;
        List<byte[]> classifications;
        /** The app: id, platform and version. */
        List<String> app;
    }

    /** By session: the app (id, platform, version) whose required medical types it asked for last. */
    private final Map<String, List<String>> appOfSession = new ConcurrentHashMap<>();

    /**
     * When each MDO submission, insurance record, invoice and invoice submission was created here, by its id (the first
     * two carry no time of their own, the others are replaced when sent anew).
     */
    private final Map<String, DateTime> createdOn = new ConcurrentHashMap<>();

    /** How often each invoice and invoice submission was kept or changed here, by its id (its objVersion). */
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();

    /** The payment reminder configurations each participant enabled. */
    private final Map<String, List<Object>> reminders = new ConcurrentHashMap<>();

    /** The insurers (by their code) users registered for: user id and insurer code. */
    private final Set<String> registrations = ConcurrentHashMap.newKeySet();

    /** When each participant secret (type, recipient, encrypted owner id) was first stored. */
    private final Map<String, DateTime> secretsStoredOn = new ConcurrentHashMap<>();

    private final List<Grant> grants = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The app store's uploaded images by id. */
    private final Map<String, byte[]> images = Collections.synchronizedMap(new HashMap<>());

    /** Requests pushed to a participant and not yet polled. */
    private final Map<String, LinkedBlockingQueue<PushRequestObject>> pushed = new ConcurrentHashMap<>();

    /** Pushed requests waiting for their response, by request id. */
    private final Map<String, CompletableFuture<PushResponseObject>> waiting = new ConcurrentHashMap<>();

    ServiceHandlers(PlatformStandIn standIn) {
        Dispatcher d = standIn.dispatcher;
        this.dispatcher = d;
        d.onAnswer((s, answer) -> keysFor(s.cgmId, answer));

        // invoices and insurance records
        d.handle("InvoiceService.createInvoice", (s, m, a) -> {
            InvoiceEncrypted invoice = (InvoiceEncrypted) dispatcher.keep(s.loggedIn(), InvoiceEncrypted.class, new Object[] {a[0], attachments(a[1])});
            InvoiceCreatedReceipt receipt = new InvoiceCreatedReceipt();
            receipt.setInvoiceId(changed(invoice).getId());
            return receipt;
        });
        d.handle("InvoiceService.getInvoiceById", (s, m, a) -> {
            String caller = s.loggedIn();
            InvoiceEncrypted invoice = dispatcher.all(InvoiceEncrypted.class).stream().filter(i -> a[0].equals(i.getId())).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No invoice " + a[0]));
            if (!mayRead(caller, invoice)) {
                throw new NotAuthorizedException("No right on the invoice " + a[0]);
            }
            return invoice;
        });
        d.handle("InvoiceService.findInvoiceByExternalId", (s, m, a) -> {
            String caller = s.loggedIn();
            return dispatcher.all(InvoiceEncrypted.class).stream()
                .filter(i -> a[0].equals(i.getExternalInvoiceId()) && mayRead(caller, i)).findFirst().orElse(null);
        });
        d.handle("InvoiceService.setInvoicesStatus", (s, m, a) -> {
            List<String> set = new ArrayList<>();
            for (InvoiceEncrypted invoice : changing(s.loggedIn(), (List<?>) a[0])) {
                invoice.setStatus((String) a[1]);
                set.add(invoice.getId());
            }
            return set;
        });
        Dispatcher.Handler byFilter = (s, m, a) -> {
            String caller = s.loggedIn();
            InvoiceFilter filter = (InvoiceFilter) a[0];
            return Dispatcher.page(dispatcher.all(InvoiceEncrypted.class).stream().filter(i -> mayRead(caller, i)
                && among(filter.getInvoiceIds(), i.getId()) && among(filter.getOwnerIds(), i.getOwnerId())
                && among(filter.getCreatorIds(), dispatcher.keeper(i)) && among(filter.getStatuses(), i.getStatus())
                && (filter.getStatus() == null || filter.getStatus().equals(i.getStatus()))
                && (filter.getYearOfInvoice() == null || filter.getYearOfInvoice().equals(i.getYearOfInvoice()))
                && (filter.getArchived() == null || filter.getArchived().equals(Boolean.TRUE.equals(i.getArchived())))
                && PracticeHandlers.within(createdOn.get(i.getId()), filter.getFrom(), filter.getUntil())
                && PracticeHandlers.within(createdOn.get(i.getId()), null, filter.getCreatedBefore())
                && PracticeHandlers.within(i.getModifiedOn(), filter.getModifiedAfter(), null))
                .collect(Collectors.toList()), (ListPage) a[1]);
        };
        d.handle("InvoiceService.findInvoicesByFilter", byFilter);
        // by owner (the caller without one): as by a filter of the owner, changed after the start date, archived or not
        d.handle("InvoiceService.getInvoicesByOwner", (s, m, a) -> {
            InvoiceFilter filter = new InvoiceFilter();
            filter.setOwnerIds(Collections.singleton(a[0] != null ? (String) a[0] : s.loggedIn()));
            filter.setModifiedAfter(a[1] == null ? null : DateTime.parse((String) a[1]));
            filter.setArchived((Boolean) a[2]);
            return byFilter.handle(s, m, new Object[] {filter, a[3]});
        });
        d.handle("InvoiceService.createSubmission", (s, m, a) -> {
            Object id = dispatcher.keep(s.loggedIn(), m.getGenericReturnType(), a);
            changed((SubmissionEncrypted) a[0]);
            return id;
        });
        // an invoice sent anew replaces the kept one
        for (String update : Arrays.asList("updateInvoice", "updateInvoiceDueOn", "updateInvoices")) {
            d.handle("InvoiceService." + update, (s, m, a) -> {
                Object result = dispatcher.keep(s.loggedIn(), m.getGenericReturnType(), a);
                (a[0] instanceof Collection ? (Collection<?>) a[0] : Collections.singleton(a[0])).forEach(i -> changed((InvoiceEncrypted) i));
                return result;
            });
        }
        // the plain attributes of an invoice are set by who may read it; cancelled by its creator's external id
        d.handle("InvoiceService.updateInvoiceAttributes", (s, m, a) -> {
            InvoiceEncrypted sent = (InvoiceEncrypted) a[0];
            for (InvoiceEncrypted invoice : changing(s.loggedIn(), Collections.singleton(sent.getId()))) {
                for (String attribute : Arrays.asList("status", "yearOfInvoice", "aidAgencyStatus", "archived", "viewed", "cancelled")) {
                    if (Dispatcher.get(sent, attribute) != null) {
                        Dispatcher.set(invoice, attribute, Dispatcher.get(sent, attribute));
                    }
                }
            }
            return null;
        });
        d.handle("InvoiceService.setInvoiceArchived", (s, m, a) -> {
            changing(s.loggedIn(), (Collection<?>) a[0]).forEach(invoice -> invoice.setArchived((Boolean) a[1]));
            return null;
        });
        d.handle("InvoiceService.setInvoiceViewed", (s, m, a) -> {
            changing(s.loggedIn(), Collections.singleton(a[0])).forEach(invoice -> invoice.setViewed(true));
            return null;
        });
        d.handle("InvoiceService.cancelInvoiceByExternalIds", (s, m, a) -> {
            String caller = s.loggedIn();
            dispatcher.all(InvoiceEncrypted.class).stream().filter(i -> caller.equals(dispatcher.keeper(i))
                && ((Collection<?>) a[0]).contains(i.getExternalInvoiceId())).forEach(i -> changed(i).setCancelled(true));
            return null;
        });
        // a new owner: the invoice as sent, with its keys for the new owner, replaces the kept one
        d.handle("InvoiceService.changeInvoiceOwner", (s, m, a) -> {
            String caller = s.loggedIn();
            InvoiceEncrypted sent = (InvoiceEncrypted) a[0];
            if (dispatcher.all(InvoiceEncrypted.class).stream().noneMatch(i -> i.getId().equals(sent.getId()) && mayRead(caller, i))) {
                throw new NotAuthorizedException("No right on the invoice " + sent.getId());
            }
            dispatcher.keepAll(caller, sent);
            changed(sent);
            InvoiceCreatedReceipt receipt = new InvoiceCreatedReceipt();
            receipt.setInvoiceId(sent.getId());
            return receipt;
        });
        // payment reminders: the configurations a caller enabled last (they carry no values the stand-in reads)
        d.handle("PaymentReminderConfigurationService.enablePaymentReminderConfiguration", (s, m, a) -> {
            reminders.put(s.loggedIn(), new ArrayList<>((Collection<?>) a[0]));
            return null;
        });
        d.handle("PaymentReminderConfigurationService.findPaymentReminderConfiguration",
            (s, m, a) -> reminders.getOrDefault(s.loggedIn(), Collections.emptyList()));
        d.handle("PaymentReminderConfigurationService.removePaymentReminderConfiguration", (s, m, a) -> reminders.remove(s.loggedIn()));
        // rights on invoices: the first argument names the invoice (or its owner), the second the recipient
        d.handle("RightService.hasRight", (s, m, a) -> {
            s.loggedIn();
            return right((String) a[1], (String) a[0]) != null;
        });
        d.handle("RightService.checkRightsForRecipient", (s, m, a) -> {
            s.loggedIn();
            Map<String, Boolean> result = new java.util.LinkedHashMap<>();
            ((Collection<?>) a[1]).forEach(id -> result.put((String) id, right((String) a[0], (String) id) != null));
            return result;
        });
        d.handle("RightService.getGrantedRightsByOwner", (s, m, a) -> {
            String caller = s.loggedIn();
            return dispatcher.all(Right.class).stream().filter(r -> caller.equals(r.getOwner()) && (a[0] == null || caller.equals(a[0])))
                .map(Right::getRecipient).distinct().map(r -> new GrantedRight()).collect(Collectors.toList());
        });
        d.handle("RightService.removeRight", (s, m, a) -> {
            String caller = s.loggedIn();
            dispatcher.removeIf(o -> o instanceof Right && (a[0].equals(((Right) o).getInvoiceId()) || a[0].equals(((Right) o).getOwner()))
                && a[1].equals(((Right) o).getRecipient()) && Arrays.asList(dispatcher.keeper(o), ((Right) o).getOwner(), ((Right) o)
                .getRecipient()).contains(caller));
            return null;
        });
        // access control rights: the recipients of each owner, and the consent scans the caller gave institutions
        d.handle("AccessControlService.getAccessControlRightsMapByOwners", (s, m, a) -> {
            s.loggedIn();
            Map<String, Set<String>> result = new java.util.LinkedHashMap<>();
            for (AccessControlRight right : dispatcher.all(AccessControlRight.class)) {
                if (right.getType() == a[0] && ((Collection<?>) a[1]).contains(right.getOwnerId())) {
                    result.computeIfAbsent(right.getOwnerId(), k -> new LinkedHashSet<>()).add(right.getRecipientId());
                }
            }
            return result;
        });
        d.handle("AccessControlService.getConsentPdfLinksForInstitutions", (s, m, a) ->
            consentScans(s.loggedIn(), r -> ((Collection<?>) a[0]).contains(r.getRecipientId())));
        d.handle("AccessControlService.getConsentPdfLinksForRights", (s, m, a) ->
            consentScans(s.loggedIn(), r -> ((Collection<?>) a[0]).contains(r.getId())));
        d.handle("InvoiceService.createAccountingStatement", (s, m, a) ->
            dispatcher.keep(s.loggedIn(), m.getGenericReturnType(), new Object[] {a[0], attachments(a[1])}));
        d.handle("InvoiceService.getAccountingStatements", (s, m, a) -> Dispatcher.page(((Collection<AccountingStatementEncrypted>) dispatcher
            .query(s.loggedIn(), m.getDeclaringClass(), m, new Object[] {a[0], a[5]})).stream()
            .filter(st -> PracticeHandlers.within(day(st.getDate()), day(a[1]), day(a[2]))).collect(Collectors.toList()), (ListPage) a[3]));
        d.handle("InvoiceService.setAccountingStatementViewedTime", (s, m, a) -> {
            statements(s.loggedIn(), (Collection<?>) a[0]).forEach(st -> st.setViewed(DateTime.now()));
            return null;
        });
        d.handle("InvoiceService.setAccountingStatementArchived", (s, m, a) -> {
            statements(s.loggedIn(), (Collection<?>) a[0]).forEach(st -> st.setArchived((Boolean) a[1]));
            return null;
        });
        // insurance records are found by from/to by when the insurer sent them here
        d.handle("InsuredPersonService.updateOrCreateHealthData", (s, m, a) -> {
            dispatcher.keep(s.loggedIn(), void.class, a);
            for (Object records : a) {
                (records == null ? Collections.emptyList() : (Collection<?>) records)
                    .forEach(o -> createdOn.putIfAbsent((String) Dispatcher.get(o, "id"), DateTime.now()));
            }
            return null;
        });
        for (String kind : Arrays.asList("Policies", "PremiumRefunds", "Retentions")) {
            Class<?> type = kind.equals("Policies") ? PolicyEncrypted.class
                : kind.equals("PremiumRefunds") ? PremiumRefundEncrypted.class : RetentionEncrypted.class;
            d.handle("InsuredPersonService.get" + kind, (s, m, a) -> insuranceRecords(s.loggedIn(), type, (String) a[0], (String) a[1])
                .stream().filter(o -> createdWithin(Dispatcher.get(o, "id"), (DateTime) a[2], (DateTime) a[3])).collect(Collectors.toList()));
            String current = "InsuredPersonService.getCurrent" + (kind.equals("Policies") ? "Policy" : kind.substring(0, kind.length() - 1));
            d.handle(current, (s, m, a) -> {
                List<?> records = insuranceRecords(s.loggedIn(), type, (String) a[0], (String) a[1]);
                return records.isEmpty() ? null : records.get(records.size() - 1);
            });
        }
        d.handle("InsuredPersonService.getCurrentInsuredHealthData", (s, m, a) -> {
            InsuredHealthDataEncrypted data = new InsuredHealthDataEncrypted();
            data.setOwnerId((String) a[0]);
            data.setPolicies(insuranceRecords(s.loggedIn(), PolicyEncrypted.class, (String) a[0], (String) a[1]));
            data.setPremiumRefunds(insuranceRecords(s.loggedIn(), PremiumRefundEncrypted.class, (String) a[0], (String) a[1]));
            data.setRetentions(insuranceRecords(s.loggedIn(), RetentionEncrypted.class, (String) a[0], (String) a[1]));
            return data;
        });

        d.handle("InsuredPersonService.getInsuredPersonData", (s, m, a) ->
            insuranceRecords(s.loggedIn(), InsuredPersonEncrypted.class, (String) a[0], (String) a[1]));
        // the insured person's data is removed at its insurers; an update is asked of the insurer's system, which the
        // stand-in has not: the insurer's records are the current ones
        d.handle("InsuredPersonService.deregisterInsuredPerson", (s, m, a) -> {
            String caller = s.loggedIn();
            boolean known = !insurers((String) a[0]).isEmpty();
            dispatcher.removeIf(o -> o instanceof InsuredPersonEncrypted && a[0].equals(((InsuredPersonEncrypted) o).getOwnerId())
                && (caller.equals(a[0]) || caller.equals(dispatcher.keeper(o))));
            return known;
        });
        d.handle("InsuredPersonService.triggerInsuredPersonDataUpdate", (s, m, a) -> {
            s.loggedIn();
            return null;
        });
        // a user registers for an insurer by its code (the SDK sends the insured number, date of birth and customer id)
        d.handle("InsuredPersonService.registerUserForInsurance", (s, m, a) -> {
            registrations.add(s.loggedIn() + "\n" + a[2]);
            return true;
        });
        d.handle("InsuredPersonService.isRegistered", (s, m, a) -> {
            s.loggedIn();
            return registrations.contains(a[0] + "\n" + a[1]) || insurers((String) a[0]).contains(a[1]);
        });
        // an institution identifies a participant (the SDK sends its id third) whose data an insurer sent
        d.handle("InsuredPersonService.identifyByOrganisation", (s, m, a) -> {
            s.loggedIn();
            if (insurers((String) a[2]).isEmpty()) {
                throw new ElementNotFoundException("No insurer knows " + a[2]);
            }
            return new IdentificationResult();
        });
        // the ident hash of a person: of its names and date of birth
        d.handle("InsuredPersonService.getPersonIdentHash", (s, m, a) -> {
            Person person = (Person) a[0];
            return Base64.getEncoder().encodeToString(CryptoEngine.getSoftwareCrypt().sha256((person.getFamilyName() + "\n"
                + person.getGivenName() + "\n" + person.getDateOfBirth()).toLowerCase(java.util.Locale.ROOT).getBytes(StandardCharsets.UTF_8)));
        });
        d.handle("InsuredPersonService.findInsuranceIdByInsuredPersonId", (s, m, a) -> {
            s.loggedIn();
            return insurers((String) a[0]).stream().findFirst().orElse(null);
        });
        d.handle("InsuredPersonService.getInsuranceIds", (s, m, a) -> new LinkedHashSet<>(insurers(s.loggedIn())));
        d.handle("AccessControlService.hasAccessControlRight", (s, m, a) -> {
            s.loggedIn();
            return dispatcher.all(AccessControlRight.class).stream().anyMatch(r -> r.getType() == a[0] && a[1].equals(r.getOwnerId())
                && Objects.equals(a[2], r.getRecipientId()));
        });

        // MDO submissions: the receipts of a submission are for its owner, creator and recipient
        d.handle("SubmissionService.getReceiptsForSubmission", (s, m, a) -> {
            String caller = s.loggedIn();
            boolean party = mdoSubmissions(caller).stream().anyMatch(o -> a[0].equals(o.getId()));
            return dispatcher.all(SubmissionReceipt.class).stream()
                .filter(r -> party && a[0].equals(r.getSubmissionId())).collect(Collectors.toList());
        });
        // the time window forms find a submission by when it was created here; one in another owner's name needs a valid
        // submission right that owner granted the caller (for its recipient, if it names one)
        d.handle("SubmissionService.createSubmission", (s, m, a) -> {
            String caller = s.loggedIn();
            com.jalmenex.life.medicaldata.dto.SubmissionEncrypted sent = (com.jalmenex.life.medicaldata.dto.SubmissionEncrypted) a[0];
            if (!caller.equals(sent.getOwner()) && dispatcher.all(SubmissionRightEncrypted.class).stream().noneMatch(r -> caller
                .equals(r.getDelegatee()) && sent.getOwner().equals(r.getOwner()) && sent.getOwner().equals(dispatcher.keeper(r))
                && (r.getRecipient() == null || r.getRecipient().equals(sent.getRecipient()))
                && PracticeHandlers.within(DateTime.now(), r.getValidFrom(), r.getValidUntil()))) {
                throw new AccessDeniedException("No submission right of " + sent.getOwner() + " for " + caller);
            }
            String id = (String) dispatcher.keep(caller, String.class, a);
            createdOn.put(id, DateTime.now());
            return id;
        });
        for (String form : Arrays.asList("ByOwnerByTypeAndTimeWindow", "ByOwnerWithTimeWindow", "ByRecipientAndTypeAndTimeRange",
            "ByRecipientWithTimeWindow")) {
            d.handle("SubmissionService.getSubmissions" + form, (s, m, a) -> {
                String caller = s.loggedIn();
                return Dispatcher.page(mdoSubmissions(caller).stream().filter(o -> caller.equals(form.startsWith("ByOwner") ? o.getOwner()
                    : o.getRecipient()) && createdWithin(o.getId(), (DateTime) a[a.length - 3], (DateTime) a[a.length - 2]))
                    .collect(Collectors.toList()), (ListPage) a[a.length - 1]);
            });
        }
        d.handle("SubmissionService.getSubmissionsByMdoIds", (s, m, a) -> mdoSubmissions(s.loggedIn()).stream()
            .filter(o -> o.getSubmittedMdos() != null && o.getSubmittedMdos().stream().anyMatch(x -> ((Collection<?>) a[0]).contains(x.getMdoId())))
            .collect(Collectors.toList()));

        // emergency PINs: the claim of a PIN names its credential, which its participant can disable and enable
        d.handle("ClaimService.findNormalizedClaim", (s, m, a) -> dispatcher.all(Credential.class).stream()
            .filter(c -> a[0].equals(c.getClaimType()) && a[1].equals(c.getClaim())).findFirst().map(c -> {
                Credential named = new Credential();
                named.setId(c.getId());
                named.setParticipant(c.getParticipant());
                named.setClaim(c.getClaim());
                named.setClaimType(c.getClaimType());
                Claim claim = new Claim();
                claim.setClaim(c.getClaim());
                claim.setCredential(named);
                return claim;
            }).orElse(null));
        d.handle("CredentialService.disableCredential", (s, m, a) -> standIn.auth.disabledCredentials.add(ownCredential(s, (String) a[0])));
        d.handle("CredentialService.enableCredential", (s, m, a) -> standIn.auth.disabledCredentials.remove(ownCredential(s, (String) a[0])));

        // service tokens: a token made for the caller logs in the calls of other services (Bearer) as the caller
        d.handle("TokenService.createAuthToken", (s, m, a) -> {
            String token = Dispatcher.newId();
            standIn.serviceTokens.put(token, s.loggedIn());
            return token;
        });

        // data analysis: a participant is known by its pseudonym; the answer tells which were known before
        d.handle("DataAnalysisService.createParticipants", (s, m, a) -> {
            String caller = s.loggedIn();
            Map<String, Boolean> known = new java.util.LinkedHashMap<>();
            Dispatcher.refuseIf(((Collection<?>) a[0]).stream()
                .anyMatch(o -> ((com.jalmenex.life.analysis.dto.Participant) o).getPseudonym() == null), "A participant needs its pseudonym");
            for (Object o : (Collection<?>) a[0]) {
                com.jalmenex.life.analysis.dto.Participant p = (com.jalmenex.life.analysis.dto.Participant) o;
                known.put(p.getPseudonym(), dispatcher.all(com.jalmenex.life.analysis.dto.Participant.class).stream()
                    .anyMatch(k -> Objects.equals(((com.jalmenex.life.analysis.dto.Participant) k).getPseudonym(), p.getPseudonym())));
                if (!known.get(p.getPseudonym())) {
                    dispatcher.keepAll(caller, p);
                }
            }
            return known;
        });
        // the coverage of a campaign: how many analysis participants its rule selects by their analysis data; the complete
        // answer has one result for the one infrastructure (tenant) of the stand-in
        d.handle("CampaignCoverageInfoService.getCampaignCoverageInfo", (s, m, a) -> coverage(s, (CampaignRule) a[1]));
        d.handle("CampaignCoverageInfoService.getCompleteCampaignCoverageInfo",
            (s, m, a) -> Collections.singletonList(coverage(s, (CampaignRule) a[0])));
        // the caller's analysis data of the pseudonyms, of the types named only
        d.handle("DataAnalysisMaintenanceService.deleteMedicalData", (s, m, a) -> {
            String caller = s.loggedIn();
            dispatcher.removeIf(o -> o instanceof MedicalData && caller.equals(dispatcher.keeper(o))
                && ((Collection<?>) a[0]).contains(((MedicalData) o).getOwner())
                && ((Collection<?>) a[1]).contains(((MedicalData) o).getType()));
            return null;
        });
        // customized hints are kept as updated (one without id is created) and found by campaign, status, id and tags
        d.handle("CustomizedHintService.getCustomizedHints", (s, m, a) -> {
            PaginationWrapperCustomizedHint result = new PaginationWrapperCustomizedHint();
            result.setWrappedList(Dispatcher.page(hints(s.loggedIn(), (String) a[0]).stream()
                .filter(h -> (a[1] == null || ((Collection<?>) a[1]).contains(h.getHintStatus()))
                    && (!(Boolean) a[2] || h.getHintStatus() != HintStatus.DELETED)
                    && (a[4] == null || ((Collection<?>) a[4]).contains(h.getId()))
                    && (a[5] == null || (Boolean.TRUE.equals(a[6]) ? h.getTags() == null || Collections.disjoint(h.getTags(), (Collection<?>) a[5])
                    : h.getTags() != null && h.getTags().containsAll((Collection<?>) a[5]))))
                .collect(Collectors.toList()), (ListPage) a[3]));
            return result;
        });
        d.handle("CustomizedHintService.getCustomizedHintCountByCampaignId", (s, m, a) -> hintCount(s.loggedIn(), (String) a[0]));
        d.handle("CustomizedHintService.getCustomizedHintCountByCampaignIdBundle", (s, m, a) -> ((Collection<?>) a[0]).stream()
            .map(campaign -> hintCount(s.loggedIn(), (String) campaign)).filter(Objects::nonNull).collect(Collectors.toList()));

        // the app store: an app version requires medical data types; an unknown version is answered by another one;
        // an uploaded image is kept until it is deleted; getImage scales it down to the width and height asked for
        d.handle("AppService.createAppVersion", (s, m, a) -> {
            AppVersion version = (AppVersion) a[1];
            version.setAppId((String) a[0]);
            dispatcher.removeIf(o -> o instanceof AppVersion && app((AppVersion) o).equals(app(version)));
            dispatcher.keepAll(s.loggedIn(), version);
            return null;
        });
        d.handle("AppService.uploadImage", (s, m, a) -> {
            s.loggedIn();
            String id = Dispatcher.newId();
            images.put(id, (byte[]) a[0]);
            return id;
        });
        d.handle("AppService.downloadImage", (s, m, a) -> {
            s.loggedIn();
            return Optional.ofNullable(images.get(a[0])).orElseThrow(() -> new ElementNotFoundException("No image " + a[0]));
        });
        d.handle("AppService.getImage", (s, m, a) -> scaled(images.getOrDefault(a[0], new byte[0]), (int) a[1], (int) a[2]));
        d.handle("AppService.deleteImage", (s, m, a) -> {
            s.loggedIn();
            images.remove(a[0]);
            return null;
        });
        d.handle("AppPermissionsService.getRequiredMedicalTypes", (s, m, a) -> {
            appOfSession.put(s.id, Arrays.asList((String) a[0], (String) a[1], (String) a[2]));
            return new ArrayList<>(permissions((String) a[0], (String) a[1], (String) a[2]));
        });
        d.handle("AppPermissionsService.getPermissions", (s, m, a) -> new LinkedHashSet<>(permissions((String) a[0], (String) a[1], null)));
        d.handle("AppPermissionsService.findAllPermissions", (s, m, a) -> MedicalRecords.types().stream().map(t -> {
            AppPermission permission = new AppPermission();
            permission.setType(t);
            return permission;
        }).collect(Collectors.toList()));

        // a clearing house activated in the directory: the registered one of the participant id, active without its code
        d.handle("ClearingHouseDirectoryService.activateClearingHouse", (s, m, a) -> {
            s.loggedIn();
            String id = a[0] == null ? null : ((ClearingHouse) a[0]).getCgmUid();
            ClearingHouse house = dispatcher.all(ClearingHouse.class).stream().filter(h -> id != null && id.equals(h.getCgmUid()))
                .findFirst().orElseThrow(() -> new ElementNotFoundException("No clearing house " + id));
            standIn.auth.awaitingActivation.remove(id);
            return house;
        });

        // events: those carrying an event are kept, the others fail
        d.handle("EventRegistrationService.registerEvent", (s, m, a) -> {
            List<ClickdocEventWrapper> events = ((EventRegistrationRequest) a[0]).getEvents() == null ? Collections.emptyList()
                : ((EventRegistrationRequest) a[0]).getEvents();
            List<ClickdocEventWrapper> failed = events.stream().filter(e -> e.getEvent() == null).collect(Collectors.toList());
            dispatcher.keepAll(s.loggedIn(), events.stream().filter(e -> e.getEvent() != null).collect(Collectors.toList()));
            return new EventRegistrationResponse(events.size(), events.size() - failed.size(), failed);
        });

        // medical supply directory: an import reports the entries kept for the insurance, an index all those kept
        d.handle("MedicalSupplyDirectoryService.importMedicalAidManagementData", (s, m, a) -> imported(s, MedicalAidManagement.class, a));
        d.handle("MedicalSupplyDirectoryService.importMedicalSupplyStoreData", (s, m, a) -> imported(s, MedicalSupplyStore.class, a));
        d.handle("MedicalSupplyDirectoryService.importMedicalAidData", (s, m, a) -> indexed(s, MedicalAidEntry.class));
        d.handle("MedicalSupplyDirectoryService.reindexMedicalAidData", (s, m, a) -> indexed(s, MedicalAidEntry.class));
        d.handle("MedicalSupplyDirectoryService.indexMedicalSupplyStores", (s, m, a) -> indexed(s, MedicalSupplyStore.class));

        // medical data permissions of apps: a grant keeps the token (encrypted for the user) and the classifications
        // under the user's pseudonym and the app; the token's hash finds them again
        d.handle("MedicalDataPermissionService.saveMedicalDataPermissions", (s, m, a) -> {
            s.loggedIn();
            Grant grant = new Grant();
            grant.app = appOfSession.getOrDefault(s.id, Arrays.asList(null, null, null));
            grant.secretEncrypted = (byte[]) a[0];
            grant.secretHash = (byte[]) a[1];
            grant.pseudonym = (byte[]) a[2];
            grant.classifications = new ArrayList<>((Collection<byte[]>) a[3]);
            grants.add(grant);
            return null;
        });
        d.handle("MedicalDataPermissionService.retrieveMedicalDataPermissionsToken", (s, m, a) -> {
            s.loggedIn();
            List<String> app = Arrays.asList((String) a[1], (String) a[2], (String) a[3]);
            return grants.stream().filter(g -> Arrays.equals(g.pseudonym, (byte[]) a[0]) && g.app.equals(app))
                .reduce((first, last) -> last).map(g -> g.secretEncrypted).orElse(null);
        });
        d.handle("MedicalDataPermissionService.findAuthorizedApps", (s, m, a) -> {
            s.loggedIn();
            return grants.stream().filter(g -> Arrays.equals(g.pseudonym, (byte[]) a[0]) && g.app.get(0) != null)
                .map(g -> g.app.get(0)).distinct().map(id -> {
                    App app = new App();
                    app.setAppId(id);
                    return app;
                }).collect(Collectors.toList());
        });
        d.handle("MedicalDataPermissionService.clearMedicalDataPermissions", (s, m, a) -> {
            s.loggedIn();
            grants.removeIf(g -> Arrays.equals(g.secretHash, (byte[]) a[0]) && Arrays.equals(g.pseudonym, (byte[]) a[1]));
            return null;
        });
        d.handle("MedicalDataService.getMedicalDataPermissions", (s, m, a) -> {
            s.loggedIn();
            byte[] hash = CryptoEngine.getSoftwareCrypt().sha256((byte[]) a[0]);
            return grants.stream().filter(g -> Arrays.equals(g.secretHash, hash)).flatMap(g -> g.classifications.stream())
                .collect(Collectors.toList());
        });
        // a classification is the truncated hash of "type." and the type (of the meta model or asked for by an app)
        d.handle("MedicalDataService.getClassificationTypes", (s, m, a) -> {
            s.loggedIn();
            Set<String> known = new LinkedHashSet<>(MedicalRecords.types());
            dispatcher.all(AppVersion.class).stream().filter(v -> v.getPermissions() != null)
                .forEach(v -> known.addAll(v.getPermissions()));
            List<String> result = new ArrayList<>();
            for (Object classification : (Collection<?>) a[0]) {
                known.stream().map(t -> "type." + t.toLowerCase()).filter(t -> Arrays.equals((byte[]) classification,
                    CryptoUtil.hashTruncated(t.getBytes(StandardCharsets.UTF_8)))).findFirst().ifPresent(result::add);
            }
            return result;
        });

        // participant secrets
        d.handle("ParticipantSecretService.storeParticipantSecret", (s, m, a) -> storeSecrets(s.loggedIn(), Collections.singleton(a[0])));
        d.handle("ParticipantSecretService.storeParticipantSecrets", (s, m, a) -> storeSecrets(s.loggedIn(), (Collection<?>) a[0]));
        d.handle("ParticipantSecretService.removeParticipantSecret", (s, m, a) -> {
            s.loggedIn();
            ParticipantSecret secret = (ParticipantSecret) a[0];
            dispatcher.removeIf(o -> o instanceof ParticipantSecret && sameSecret((ParticipantSecret) o, secret));
            secretsStoredOn.remove(secretKey(secret));
            return null;
        });
        d.handle("ParticipantSecretService.findByRecipientAndStartDate", (s, m, a) -> {
            String caller = s.loggedIn();
            int size = (Integer) a[3];
            List<ParticipantSecret> found = dispatcher.all(ParticipantSecret.class).stream()
                .filter(p -> a[0].equals(p.getType()) && a[1].equals(p.getRecipient()) && caller.equals(p.getRecipient())
                    && !storedOn(p).isBefore((DateTime) a[2]))
                .sorted(java.util.Comparator.comparing(this::storedOn)).collect(Collectors.toList());
            ParticipantSecretData data = new ParticipantSecretData();
            data.setParticipantSecrets(new ArrayList<>(found.subList(0, Math.min(size, found.size()))));
            data.setTruncated(found.size() > size);
            data.setNextMarker(found.size() > size ? storedOn(found.get(size)).toString() : null);
            return data;
        });

        // matching requests
        d.handle("MatchingRequestService.createMatchingRequest", (s, m, a) -> dispatcher.keep(s.loggedIn(), m.getGenericReturnType(),
            new Object[] {pending((MatchingRequestEncrypted) a[0])}));
        d.handle("MatchingRequestService.createMatchingRequests", (s, m, a) -> {
            ((Collection<?>) a[0]).forEach(r -> pending((MatchingRequestEncrypted) r));
            return dispatcher.keep(s.loggedIn(), m.getGenericReturnType(), a);
        });
        d.handle("MatchingRequestService.updateMatchingRequests", (s, m, a) -> {
            for (MatchingRequestEncrypted request : matchingRequests(s.loggedIn())) {
                if (((Collection<?>) a[1]).contains(request.getId())) {
                    request.setRequestState((MatchingRequestState) a[0]);
                }
            }
            return null;
        });
        d.handle("MatchingRequestService.deleteMatchingRequests", (s, m, a) -> {
            List<MatchingRequestEncrypted> deletable = matchingRequests(s.loggedIn());
            dispatcher.removeIf(o -> deletable.stream().anyMatch(r -> r == o)
                && ((Collection<?>) a[0]).contains(((MatchingRequestEncrypted) o).getId()));
            return null;
        });
        d.handle("MatchingRequestService.countPendingMatchingRequests", (s, m, a) -> (int) matchingRequests(s.loggedIn()).stream()
            .filter(r -> r.getRequestState() == MatchingRequestState.PENDING).count());

        // aid agency catalogue
        d.handle("AidAgencyCatalogService.getAllEntries", (s, m, a) -> dispatcher.all(AidAgency.class));
        d.handle("AidAgencyCatalogService.findByCode", (s, m, a) -> dispatcher.all(AidAgency.class).stream()
            .filter(agency -> a[0].equals(agency.getCode())).findFirst().orElse(null));
        // a patient's aid agency is found by its pseudonym, which the patient and the practices it gave it to hold
        // (participant secret "AidAgency"): who found it deletes it by its id
        d.handle("ParticipantAidAgencyService.deleteParticipantAidAgency", (s, m, a) -> {
            s.loggedIn();
            boolean found = dispatcher.all(ParticipantAidAgency.class).stream().anyMatch(agency -> a[0].equals(agency.getId()));
            dispatcher.removeIf(o -> o instanceof ParticipantAidAgency && a[0].equals(((ParticipantAidAgency) o).getId()));
            return found;
        });

        // tips by id
        d.handle("HintService.findTipsByIds", (s, m, a) -> {
            s.loggedIn();
            return dispatcher.all(Tip.class).stream().filter(tip -> ((List<?>) a[0]).contains(tip.getId())).collect(Collectors.toList());
        });

        // newsletters of a type, in the locale asked for (a newsletter without locale is in every locale)
        d.handle("NewsletterService.getAllNewslettersWithType", (s, m, a) -> {
            s.loggedIn();
            return dispatcher.all(Newsletter.class).stream().filter(n -> a[0].equals(n.getNewsletterType())
                && (a[1] == null || n.getLocale() == null || a[1].equals(n.getLocale()))).collect(Collectors.toList());
        });

        // newsletter: unregistering marks the caller's registration
        d.handle("NewsletterService.unregister", (s, m, a) -> {
            String caller = s.loggedIn();
            NewsletterRegistration wanted = (NewsletterRegistration) a[0];
            for (NewsletterRegistration r : dispatcher.all(NewsletterRegistration.class)) {
                if (caller.equals(r.getParticipantId()) && Objects.equals(r.getMessagingTemplateId(), wanted.getMessagingTemplateId())
                    && r.getUnregisteredOn() == null) {
                    r.setUnregisteredOn(wanted.getUnregisteredOn());
                    r.setSignature(wanted.getSignature());
                }
            }
            return null;
        });

        // practice groups
        d.handle("PracticeGroupService.joinWithTokens", (s, m, a) -> join(s.loggedIn(), (Collection<?>) a[0]));
        d.handle("PracticeGroupService.removeChildren", (s, m, a) -> {
            PracticeGroupConfig group = group(s.loggedIn());
            if (group == null) {
                throw new BadStateException("The caller is no practice group parent");
            }
            List<?> own = ((Collection<?>) a[0]).stream().filter(group.getChildren()::contains).collect(Collectors.toList());
            group.getChildren().removeAll(own);
            own.forEach(child -> member((String) child, null, null));
            return group;
        });
        d.handle("PracticeGroupService.disband", (s, m, a) -> {
            String caller = s.loggedIn();
            PracticeGroupConfig group = group(caller);
            if (group != null) {
                group.getChildren().forEach(child -> member(child, null, null));
                member(caller, null, null);
            }
            dispatcher.removeIf(o -> o instanceof PracticeGroupConfig && caller.equals(((PracticeGroupConfig) o).getPracticeGroup()));
            return null;
        });

        // direct connection
        d.handle("DirectConnectionService.getVersion", (s, m, a) -> Dispatcher.VERSION);
        d.handle("DirectConnectionService.pushRequest", (s, m, a) -> push(s.loggedIn(), (PushRequest) a[0], (Long) a[1]));
        d.handle("DirectConnectionService.pollRequest", (s, m, a) ->
            pushed.computeIfAbsent(s.loggedIn(), k -> new LinkedBlockingQueue<>()).poll((Long) a[0], TimeUnit.MILLISECONDS));
        d.handle("DirectConnectionService.sendResponse", (s, m, a) -> {
            s.loggedIn();
            PushResponseObject response = (PushResponseObject) a[0];
            CompletableFuture<PushResponseObject> future = waiting.remove(response.getRequestId());
            if (future == null) {
                throw new BadArgumentException("No request " + response.getRequestId() + " waits for a response");
            }
            future.complete(response);
            return null;
        });
    }

    private CampaignCoverageResult coverage(PlatformStandIn.Session session, CampaignRule rule) {
        session.loggedIn();
        Dispatcher.refuseIf(rule == null, "No campaign rule");
        Map<String, List<MedicalData>> data = new HashMap<>();
        dispatcher.all(com.jalmenex.life.analysis.dto.Participant.class)
            .forEach(p -> data.put(((com.jalmenex.life.analysis.dto.Participant) p).getPseudonym(), new ArrayList<>()));
        dispatcher.all(MedicalData.class).forEach(o -> data.computeIfAbsent(o.getOwner(), k -> new ArrayList<>()).add(o));
        CampaignCoverageResult result = new CampaignCoverageResult();
        result.setCoverage(data.values().stream().filter(o -> selects(rule, o)).count());
        return result;
    }

    /** The MDO submissions the caller owns, created or receives. */
    private List<com.jalmenex.life.medicaldata.dto.SubmissionEncrypted> mdoSubmissions(String caller) {
        return dispatcher.all(com.jalmenex.life.medicaldata.dto.SubmissionEncrypted.class).stream()
            .filter(o -> Arrays.asList(o.getOwner(), o.getCreator(), o.getRecipient()).contains(caller)).collect(Collectors.toList());
    }

    /** The id of a credential of the caller. */
    private String ownCredential(PlatformStandIn.Session session, String credentialId) {
        String caller = session.loggedIn();
        return dispatcher.all(Credential.class).stream()
            .filter(c -> c.getId().equals(credentialId) && caller.equals(c.getParticipant())).map(Credential::getId).findFirst()
            .orElseThrow(() -> new ElementNotFoundException("The caller has no credential " + credentialId));
    }

    // ---------------------------------------------------------------- keys

    /** Sets the key meant for the caller (none if there is none) on each answered object that has a currentUserKey. */
    private void keysFor(String caller, Object answer) {
        if (caller == null || answer == null) {
            return;
        }
        if (answer instanceof Collection) {
            ((Collection<?>) answer).forEach(o -> keysFor(caller, o));
            return;
        }
        if (!Dispatcher.isDto(answer) || answer instanceof MedicalDataObject
            || !Dispatcher.properties(answer.getClass()).containsKey("currentUserKey")) {
            return;
        }
        if (answer instanceof InsuredHealthDataEncrypted) {
            // a health data set has no payload of its own: it opens with the caller's key of one of its records
            InsuredHealthDataEncrypted data = (InsuredHealthDataEncrypted) answer;
            List<AbstractInvoiceEncrypted> records = Stream.of(data.getPolicies(), data.getPremiumRefunds(), data.getRetentions())
                .flatMap(Collection::stream).collect(Collectors.toList());
            keysFor(caller, records);
            records.stream().filter(r -> r.getCurrentUserKey() != null).findFirst().ifPresent(r -> {
                data.setCurrentUserKey(r.getCurrentUserKey());
                data.setCurrentUserSymmetricKey(r.getCurrentUserSymmetricKey());
            });
            return;
        }
        Dispatcher.set(answer, "currentUserKey", null);
        Dispatcher.set(answer, "currentUserSymmetricKey", null);
        for (String role : ROLES) {
            // the owner key of an invoice submission is encrypted for its recipient (InvoiceServiceImpl.createSubmission)
            String name = role.equals("Owner") && answer instanceof SubmissionEncrypted ? "recipient" : role.toLowerCase();
            Object id = Dispatcher.get(answer, name) != null ? Dispatcher.get(answer, name) : Dispatcher.get(answer, name + "Id");
            if (id == null && role.equals("Creator")) {
                id = dispatcher.keeper(answer);
            }
            if (caller.equals(id)) {
                Object key = Dispatcher.get(answer, "key" + role);
                Dispatcher.set(answer, "currentUserKey", key != null ? key : Dispatcher.get(answer, "asymmetricKey" + role));
                Dispatcher.set(answer, "currentUserSymmetricKey", Dispatcher.get(answer, "symmetricKey" + role));
                return;
            }
        }
        if (answer instanceof InvoiceEncrypted) {
            Right right = right(caller, ((InvoiceEncrypted) answer).getId());
            Dispatcher.set(answer, "currentUserKey", right == null ? null : right.getAsymmetricKey());
        }
    }

    /** True if the object of the id was created here between from and until (each optional). */
    private boolean createdWithin(Object id, DateTime from, DateTime until) {
        DateTime created = id == null ? null : createdOn.get(id);
        return created != null && PracticeHandlers.within(created, from, until);
    }

    /** The consent scans of the caller's access control rights that the filter takes. */
    private List<String> consentScans(String caller, Predicate<AccessControlRight> filter) {
        return dispatcher.all(AccessControlRight.class).stream().filter(r -> caller.equals(r.getOwnerId()) && r.getConsentScan() != null
            && filter.test(r)).map(AccessControlRight::getConsentScan).collect(Collectors.toList());
    }

    /** The invoices of the ids the caller may read, noted as changed now. */
    private List<InvoiceEncrypted> changing(String caller, Collection<?> ids) {
        return dispatcher.all(InvoiceEncrypted.class).stream().filter(i -> ids.contains(i.getId()) && mayRead(caller, i))
            .map(this::changed).collect(Collectors.toList());
    }

    /**
     * Sets on the invoice or invoice submission that it was kept or changed now, by its keeper (the first time is when
     * it was created here), in a new version.
     */
    private <T extends AbstractInvoiceEncrypted> T changed(T kept) {
        DateTime now = DateTime.now();
        createdOn.putIfAbsent(kept.getId(), now);
        Dispatcher.set(kept, "createdOn", createdOn.get(kept.getId()));
        Dispatcher.set(kept, "modifiedOn", now);
        Dispatcher.set(kept, "creatorId", dispatcher.keeper(kept));
        Dispatcher.set(kept, "objVersion", versions.merge(kept.getId(), 1, Integer::sum));
        return kept;
    }

    /** The accounting statements of the ids that the caller keeps, owns or is the insurer of. */
    private List<AccountingStatementEncrypted> statements(String caller, Collection<?> ids) {
        return dispatcher.all(AccountingStatementEncrypted.class).stream().filter(st -> ids.contains(st.getId())
            && Arrays.asList(dispatcher.keeper(st), st.getOwnerId(), st.getInsuranceId()).contains(caller)).collect(Collectors.toList());
    }

    /** The start of the day, or null. */
    private static DateTime day(Object date) {
        return date == null ? null : ((LocalDate) date).toDateTimeAtStartOfDay();
    }

    /** True if no values are asked for or the value is one of them. */
    private static boolean among(Collection<String> values, String value) {
        return values == null || values.isEmpty() || values.contains(value);
    }

    /** True if the caller created or owns the invoice or holds a valid right on it. */
    private boolean mayRead(String caller, InvoiceEncrypted invoice) {
        return caller.equals(dispatcher.keeper(invoice)) || caller.equals(invoice.getOwnerId()) || right(caller, invoice.getId()) != null;
    }

    /** The caller's latest right on the invoice (or on an invoice of the owner) that is valid now, or null. */
    private Right right(String caller, String invoiceId) {
        DateTime now = DateTime.now();
        return dispatcher.all(Right.class).stream()
            .filter(r -> caller.equals(r.getRecipient()) && (Objects.equals(invoiceId, r.getInvoiceId()) || Objects.equals(invoiceId, r.getOwner()))
                && (r.getValidFrom() == null || !r.getValidFrom().isAfter(now)) && (r.getValidUntil() == null || r.getValidUntil().isAfter(now)))
            .reduce((first, last) -> last).orElse(null);
    }

    // ---------------------------------------------------------------- data analysis

    /** True if the rule selects a participant of the analysis data. */
    private static boolean selects(CampaignRule rule, List<MedicalData> data) {
        boolean selected;
        if (rule.getType() == CampaignRuleType.AND || rule.getType() == CampaignRuleType.OR) {
            selected = rule.getType() == CampaignRuleType.AND ? rule.getRules().stream().allMatch(r -> selects(r, data))
                : rule.getRules().stream().anyMatch(r -> selects(r, data));
        } else if (rule.getType() == CampaignRuleType.MATCH_PHRASE || rule.getType() == CampaignRuleType.MATCH_PREFIX) {
            // the field's type (core.Medication, profile.Zip) is the data's (core.medication, profile_zip), its name a path
            List<String> path = Arrays.asList(rule.getField().getFieldName().split("\\."));
            selected = data.stream().filter(o -> type(o.getType()).equals(type(rule.getField().getType())))
                .flatMap(o -> valuesAt(o.getData(), path.subList(1, path.size())).stream())
                .anyMatch(v -> rule.getValues().stream().anyMatch(w -> rule.getType() == CampaignRuleType.MATCH_PHRASE ? v.equals(w) : v.startsWith(w)));
        } else {
            selected = true;
        }
        return selected != rule.isNegation();
    }

    private static String type(String type) {
        return type == null ? "" : type.toLowerCase(java.util.Locale.ROOT).replace('_', '.');
    }

    /** The values at the path (after "data.") of analysis data, through its maps and lists. */
    private static List<String> valuesAt(Object value, List<String> path) {
        if (value instanceof Collection) {
            return ((Collection<?>) value).stream().flatMap(v -> valuesAt(v, path).stream()).collect(Collectors.toList());
        } else if (path.isEmpty()) {
            return value == null ? Collections.emptyList() : Collections.singletonList(String.valueOf(value));
        }
        return value instanceof Map ? valuesAt(((Map<?, ?>) value).get(path.get(0)), path.subList(1, path.size())) : Collections.emptyList();
    }

    /** The customized hints of the campaign the caller kept. */
    private List<CustomizedHint> hints(String caller, String campaignId) {
        return dispatcher.all(CustomizedHint.class).stream().filter(h -> caller.equals(dispatcher.keeper(h))
            && Objects.equals(campaignId, h.getCampaignId())).collect(Collectors.toList());
    }

    /** The numbers of the caller's hints of the campaign by status; null for a campaign without hints. */
    private CustomizedHintCountResult hintCount(String caller, String campaignId) {
        List<CustomizedHint> hints = hints(caller, campaignId);
        if (hints.isEmpty()) {
            return null;
        }
        Map<HintStatus, Integer> counts = new HashMap<>();
        hints.forEach(h -> counts.merge(h.getHintStatus(), 1, Integer::sum));
        CustomizedHintCountResult result = new CustomizedHintCountResult();
        result.setCampaignId(campaignId);
        result.setHints_new(counts.getOrDefault(HintStatus.NEW, 0));
        result.setHints_delivered(counts.getOrDefault(HintStatus.DELIVERED, 0));
        result.setHints_read(counts.getOrDefault(HintStatus.READ, 0));
        result.setHints_deleted(counts.getOrDefault(HintStatus.DELETED, 0));
        return result;
    }

    // ---------------------------------------------------------------- insurance records

    /** The records of a type the insurer sent about the insured person (its owner), oldest first. */
    private <T> List<T> insuranceRecords(String caller, Class<T> type, String insuredPersonId, String insuranceId) {
        return dispatcher.all(type).stream()
            .filter(o -> Objects.equals(((AbstractInvoiceEncrypted) o).getOwnerId(), insuredPersonId)
                && Objects.equals(dispatcher.keeper(o), insuranceId)
                && (caller.equals(insuredPersonId) || caller.equals(insuranceId)))
            .collect(Collectors.toList());
    }

    /** The contents of the attachments (InvoiceAttachment) by attachment id: kept as the documents of their entity. */
    private static Map<String, byte[]> attachments(Object attachments) {
        Map<String, byte[]> result = new HashMap<>();
        for (Object attachment : attachments == null ? Collections.emptyList() : (Collection<?>) attachments) {
            result.put(((InvoiceAttachment) attachment).getAttachmentId(), ((InvoiceAttachment) attachment).getContent());
        }
        return result;
    }

    /** The insurers that sent data of the insured person. */
    private List<String> insurers(String insuredPersonId) {
        return dispatcher.all(InsuredPersonEncrypted.class).stream()
            .filter(o -> Objects.equals(o.getOwnerId(), insuredPersonId))
            .map(dispatcher::keeper).filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- participant secrets

    private Object storeSecrets(String caller, Collection<?> secrets) {
        for (Object o : secrets) {
            ParticipantSecret secret = (ParticipantSecret) o;
            dispatcher.removeIf(kept -> kept instanceof ParticipantSecret && sameSecret((ParticipantSecret) kept, secret));
            dispatcher.keepAll(caller, secret);
            secretsStoredOn.putIfAbsent(secretKey(secret), DateTime.now());
        }
        return null;
    }

    private static boolean sameSecret(ParticipantSecret a, ParticipantSecret b) {
        return secretKey(a).equals(secretKey(b));
    }

    private static String secretKey(ParticipantSecret secret) {
        return secret.getType() + "\n" + secret.getRecipient() + "\n" + Arrays.toString(secret.getOwnerIdEncrypted());
    }

    private DateTime storedOn(ParticipantSecret secret) {
        return secretsStoredOn.getOrDefault(secretKey(secret), new DateTime(0));
    }

    /** The medical data types the app's version requires (of its last version where that version is unknown). */
    private Collection<String> permissions(String appId, String platform, String version) {
        List<String> app = Arrays.asList(appId, platform, version);
        List<AppVersion> versions = dispatcher.all(AppVersion.class).stream().filter(v -> Objects.equals(v.getAppId(), appId))
            .collect(Collectors.toList());
        AppVersion found = versions.stream().filter(v -> app(v).equals(app)).findFirst()
            .orElse(versions.isEmpty() ? null : versions.get(versions.size() - 1));
        return found == null || found.getPermissions() == null ? Collections.emptyList() : found.getPermissions();
    }

    /** The report of an import of an insurance's data set (arguments: insurance, data set id): its entries kept. */
    private String imported(PlatformStandIn.Session session, Class<?> type, Object[] a) {
        session.loggedIn();
        long count = dispatcher.all(type).stream().filter(o -> String.valueOf(a[0]).equals(Dispatcher.get(o, "insuranceCompany"))).count();
        return count + " " + type.getSimpleName() + " entries of " + a[0] + " imported from " + a[1];
    }

    /** The report of an index of the entries of a type: all those kept. */
    private String indexed(PlatformStandIn.Session session, Class<?> type) {
        session.loggedIn();
        return dispatcher.all(type).size() + " " + type.getSimpleName() + " entries indexed";
    }

    /** The app of an app version: id, platform and version. */
    /** The image fit into width and height (-1: any), in its own size where it fits or is no image ImageIO reads. */
    private static byte[] scaled(byte[] image, int width, int height) throws java.io.IOException {
        java.awt.image.BufferedImage read = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
        double factor = read == null ? 1 : Math.min(width > 0 ? (double) width / read.getWidth() : 1,
            height > 0 ? (double) height / read.getHeight() : 1);
        if (factor >= 1) {
            return image;
        }
        java.awt.image.BufferedImage result = new java.awt.image.BufferedImage(Math.max(1, (int) (read.getWidth() * factor)),
            Math.max(1, (int) (read.getHeight() * factor)), java.awt.image.BufferedImage.TYPE_INT_ARGB);
        result.createGraphics().drawImage(read.getScaledInstance(result.getWidth(), result.getHeight(),
            java.awt.Image.SCALE_SMOOTH), 0, 0, null);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(result, "png", out);
        return out.toByteArray();
    }

    private static List<String> app(AppVersion version) {
        return Arrays.asList(version.getAppId(), version.getPlatform(), version.getVersion());
    }

    // ---------------------------------------------------------------- matching requests

    private static MatchingRequestEncrypted pending(MatchingRequestEncrypted request) {
        if (request.getRequestState() == null) {
            request.setRequestState(MatchingRequestState.PENDING);
        }
        return request;
    }

    /** The matching requests of the caller: its own or those for its institution. */
    private List<MatchingRequestEncrypted> matchingRequests(String caller) {
        return dispatcher.all(MatchingRequestEncrypted.class).stream()
            .filter(r -> caller.equals(r.getInstitutionId()) || caller.equals(r.getPatientUid()) || caller.equals(dispatcher.keeper(r)))
            .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- practice groups

    private PracticeGroupConfig group(String parent) {
        return dispatcher.all(PracticeGroupConfig.class).stream()
            .filter(g -> parent.equals(g.getPracticeGroup())).findFirst().orElse(null);
    }

    private PracticeGroupConfig join(String caller, Collection<?> tokens) throws Exception {
        CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
        List<String> children = new ArrayList<>();
        for (Object o : tokens) {
            SignedChildJoinToken token = (SignedChildJoinToken) o;
            byte[] signed = (token.getTimestamp().toString(ISODateTimeFormat.dateTime()) + ":" + token.getParentCgmId() + ":"
                + token.getChildCgmId()).getBytes(StandardCharsets.UTF_8);
            boolean valid = false;
            for (Credential credential : dispatcher.all(Credential.class)) {
                if (token.getChildCgmId() != null && token.getChildCgmId().equals(credential.getParticipant())
                    && credential.getPublicKey() != null && token.getChildSignature() != null) {
                    valid |= crypt.ecdsaVerify(token.getChildSignature(), crypt.createPublicKey("EC",
                        CryptoEngine.createKeySpec(credential.getPublicKey(), credential.getPublicKeyFormat())), signed);
                }
            }
            if (!caller.equals(token.getParentCgmId()) || !valid) {
                throw new AccessDeniedException("The join token of " + token.getChildCgmId() + " is not signed by it for " + caller);
            }
            children.add(token.getChildCgmId());
        }
        PracticeGroupConfig group = group(caller);
        if (group == null) {
            group = new PracticeGroupConfig();
            group.setPracticeGroup(caller);
            group.setChildren(new LinkedHashSet<>());
            dispatcher.keepAll(caller, group);
        }
        group.getChildren().addAll(children);
        member(caller, caller, "practiceGroupParent");
        children.forEach(child -> member(child, caller, "practiceGroupChild"));
        return group;
    }

    /** Makes a participant a member of a practice group (its parent id and member claim type), or none (null). */
    private void member(String participantId, String parentId, String claimType) {
        for (Participant participant : dispatcher.all(Participant.class)) {
            if (participantId.equals(participant.getId())) {
                participant.setParentId(parentId);
                Collection<String> claimTypes = new ArrayList<>(participant.getClaimTypes() == null
                    ? Collections.<String>emptyList() : participant.getClaimTypes());
                claimTypes.removeAll(Arrays.asList("practiceGroupParent", "practiceGroupChild"));
                if (claimType != null) {
                    claimTypes.add(claimType);
                }
                participant.setClaimTypes(claimTypes);
            }
        }
    }

    // ---------------------------------------------------------------- direct connection

    private PushResponse push(String caller, PushRequest request, Long timeoutMillis) throws Exception {
        PushRequestObject object = new PushRequestObject();
        object.setRequestId(Dispatcher.newId());
        object.setRequestType(request.getRequestType());
        object.setData(request.getData());
        object.setPublicKey(request.getPublicKey());
        object.setPublicKeyFormat(request.getPublicKeyFormat());
        CompletableFuture<PushResponseObject> future = new CompletableFuture<>();
        waiting.put(object.getRequestId(), future);
        pushed.computeIfAbsent(request.getRecipient(), k -> new LinkedBlockingQueue<>()).add(object);
        PushResponseObject answer;
        try {
            answer = future.get(timeoutMillis == null ? 0 : timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            waiting.remove(object.getRequestId());
            pushed.get(request.getRecipient()).remove(object);
            throw new TimeoutException("No response of " + request.getRecipient() + " to " + caller + " in time");
        }
        PushResponse response = new PushResponse();
        response.setData(answer.getData());
        response.setError(answer.getError());
        return response;
    }
}
