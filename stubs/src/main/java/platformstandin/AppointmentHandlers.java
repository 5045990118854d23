/*
 * Part of the platform stand-in (see PlatformStandIn): answers of the appointment e-services (Appointment module,
 * notifications of appointments, online payment) that need more than the generic dispatcher.
 * - validateNotificationIds answers whether one of the ids is taken by a notification (the SDK then draws new ones).
 * - Notifications (reminders of appointments): update/replaceNotifications remove those of the replaced ids and
 *   keep the new ones; a new one whose id is taken by another kept notification is refused as duplicate. They are
 *   answered with their channel as the legacy channel id (the form the SDK's LegacyMapper reads). Enqueued, those
 *   due (their time has come) go out: each is mailed (its id) to its recipient and is kept no more.
 * - The platform customization of a locale names the stand-in (its base URL) as server; token URLs (links in
 *   messages) point at the stand-in with the placeholder of their purpose (appointment id, chain group id, ad-hoc
 *   token).
 * - Patient pseudonyms: storePseudonym keeps the pseudonym a patient encrypted for an institution (the calling
 *   patient where no patient id is sent); findPatientPseudonym gives it to that institution, null without one.
 * - Every institution has a config (empty properties until updateInstitutionConfig sends one, which only the
 *   institution itself may), read and updated through the participant and the practice API (without an institution
 *   id, the caller's own); a registered participant is ACTIVE (an institution INITIATED until its activation code is
 *   given), any other id INVALID.
 * - Appointments (AppointmentEncrypted) belong to their institution: created by a practice for itself, requested by
 *   a patient for the institution the request names. A practice reads those of its institution; a patient those
 *   it created and those carrying its pseudonym (sent as key). Requests start REQUESTED and are pending for the
 *   practice until processed (the status the practice sends); an adjustment request replaces the old appointment
 *   (ADJUSTED_CANCELLED) by a new one. A request whose slots are all taken is refused. A change keeps the wrapped
 *   keys and the pseudonym the sender could not give (the payload key stays the same). An appointment no patient has
 *   claimed yet (without pseudonym) is read and claimed by id by any participant (its key, which the practice sends
 *   the patient, proves the right); ad-hoc appointments are read and deleted with their ad-hoc id, without login.
 * - Each change of an appointment (created, changed, deleted) is kept in the audit log of its institution with who
 *   made it and when, and the appointment as it was then.
 * - Chains: the appointments requested (or created) together get one chain group id; the answers group them by it.
 *   Adjusting a chain replaces each old appointment named in a request (ADJUSTED_CANCELLED) by the new one, in the
 *   old one's chain group.
 * - Appointment type chains belong to the institution that created them; a filter without institutions reads the
 *   caller's own. The proposal paths of a chain start at each starting proposal and go on through the chain's types:
 *   each link the first free slots of its type after the previous one ends and the chain's wait time has passed.
 * - Waiting lists: a subscription (of a waiting list or appointment type of an institution) is kept until it is
 *   unsubscribed; acquiring one makes the caller its recipient. A dispatch of a freed slot by the institution
 *   notifies the subscribers of its list or type whose appointment is later than the slot.
 * - Online payment is never paid here: a payment the institution requests for one of its appointments leaves it
 *   ONLINE_PAYMENT_REQUESTED (a cancelled one ONLINE_PAYMENT_CANCELED); Stripe accounts and payment methods are
 *   answered without any (no payment method is ever set up).
 * - Practices (the registered ones) are found by id or participant id; SearchHandlers searches them.
 * - Booking: the appointment types a practice created (AppointmentConfigService) make its booking config and
 *   answer their property values; their proposals are the slots of the asked days (08:00-18:00 unless other hours
 *   are asked) in steps of the type's duration that no appointment of the institution takes.
 * - Time locks are found by institution and by locked physician.
 * - Appointment wishes belong to the institution they name; they start NEW. A practice reads those of its
 *   institution, a patient those carrying its pseudonym. Accepting one (with an appointment for the patient, created
 *   as createAppointments does) makes it ACCEPTED. Call-centre practices are those whose config says so; a wish for
 *   the call centre made without one goes, NEW, to the institution it names, its patient data encrypted for that
 *   institution.
 */
package platformstandin;

import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentListRequest;
import com.jalmenex.life.appointment.dto.AppointmentPaymentDetails;
import com.jalmenex.life.appointment.dto.AppointmentPractice;
import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.AppointmentResponseResult;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.AppointmentType;
import com.jalmenex.life.appointment.dto.AppointmentTypeSelection;
import com.jalmenex.life.appointment.dto.AppointmentWishCallcenter;
import com.jalmenex.life.appointment.dto.AppointmentWishEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentWishFilter;
import com.jalmenex.life.appointment.dto.AppointmentWishResponseEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentWishState;
import com.jalmenex.life.appointment.dto.AuditlogAppointmentEncrypted;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentProcessingRequest;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentsResponse;
import com.jalmenex.life.appointment.dto.InstitutionBookingConfig;
import com.jalmenex.life.appointment.dto.RequestAppointmentResponse;
import com.jalmenex.life.appointment.dto.TargetType;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.appointment.dto.TimeLockSequenceFilter;
import com.jalmenex.life.appointment.dto.TimeLockSequenceType;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainFilter;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainResponseResult;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPath;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPathsRequest;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalStart;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentTypeChain;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentTypeChainNotFoundException;
import com.jalmenex.life.appointment.dto.appointmenttypechain.RequestAppointmentChainResponse;
import com.jalmenex.life.appointment.dto.appointmenttypechain.WaitTimeUnit;
import com.jalmenex.life.appointment.dto.waitinglist.DispatchRequest;
import com.jalmenex.life.appointment.dto.waitinglist.SubscribeRequest;
import com.jalmenex.life.appointment.dto.waitinglist.WaitingListSubscription;
import com.jalmenex.life.appointment.exceptions.AppointmentNotFoundException;
import com.jalmenex.life.appointment.exceptions.NoAppointmentPossibleException;
import com.jalmenex.life.appointment.exceptions.WaitingListNotFoundException;
import com.jalmenex.life.auditlog.dto.AuditlogEntry;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.messaging.dto.Notification;
import com.jalmenex.life.messaging.exceptions.DuplicateNotificationException;
import com.jalmenex.life.onlinepayment.dto.response.AccountAuthorizationResponse;
import com.jalmenex.life.onlinepayment.dto.response.PaymentIntentResponse;
import com.jalmenex.life.onlinepayment.enums.PaymentStatus;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.serviceinformation.dto.Customization;
import com.minetro.vitax.crypto.CryptoEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Appointment answers of the stand-in that need their rules.
 */
class AppointmentHandlers {

    private final Dispatcher dispatcher;

    /** Statuses of requests a practice has still to process. */
    private static final Set<AppointmentStatus> PENDING = EnumSet.of(AppointmentStatus.REQUESTED,
        AppointmentStatus.ADJUSTED_REQUESTED);

    /** Statuses of appointments that free their slot. */
    private static final Set<AppointmentStatus> FREEING = EnumSet.of(AppointmentStatus.REJECTED,
        AppointmentStatus.CANCELLED, AppointmentStatus.ADJUSTED_CANCELLED, AppointmentStatus.WITHDRAWN,
        AppointmentStatus.REMOTE_REJECTED, AppointmentStatus.ORPHANED, AppointmentStatus.ONBOARDING_CANCELLED);

    /** Legacy ids of the notification channels. */
    private static final Map<String, String> CHANNEL_IDS = new HashMap<>();

    static {
        CHANNEL_IDS.put("SMS", "35e0315f-fef5-48c0-895d-9c1860466604");
        CHANNEL_IDS.put("EMAIL", "4edd495e-504a-48fd-9c0e-8bd5e4ac6d9f");
    }

    /** Waiting list subscriptions by id. */
    private final Map<String, SubscribeRequest> subscriptions = new ConcurrentHashMap<>();

    /** Encrypted patient pseudonyms by patient and institution. */
    private final Map<String, byte[]> pseudonyms = new ConcurrentHashMap<>();

    /** The audit log of the appointment changes, oldest first. */
    private final List<AuditlogAppointmentEncrypted> auditlog = new CopyOnWriteArrayList<>();

    AppointmentHandlers(PlatformStandIn standIn) {
        Dispatcher d = standIn.dispatcher;
        this.dispatcher = d;

        d.handle("NotificationService.validateNotificationIds", (s, m, a) -> a[0] != null
            && d.all(Notification.class).stream().anyMatch(o -> ((Collection<?>) a[0]).contains(o.getId())));
        d.handle("NotificationService.updateNotifications", (s, m, a) -> notifications(s.cgmId, (List<?>) a[0], (Collection<?>) a[1]));
        d.handle("NotificationService.replaceNotifications", (s, m, a) -> notifications(s.cgmId, (List<?>) a[0], (Collection<?>) a[1])
            .stream().map(Notification::getId).collect(Collectors.toList()));
        d.handle("NotificationService.cancelNotifications", (s, m, a) -> notifications(s.cgmId, null, (Collection<?>) a[0]));
        d.handle("NotificationService.enqueueNotifications", (s, m, a) -> {
            s.loggedIn();
            List<Notification> due = d.all(Notification.class).stream().filter(n -> n.getRecipient() != null
                && n.getNotificationTime() != null && !n.getNotificationTime().isAfterNow()).collect(Collectors.toList());
            due.forEach(n -> standIn.mail(n.getRecipient(), n.getId()));
            d.removeIf(due::contains);
            return null;
        });
        d.handle("ServiceInformationService.getCustomization", (s, m, a) -> {
            Customization customization = new Customization();
            String locale = a[0] == null ? "de_DE" : (String) a[0];
            customization.setId(locale);
            customization.setCountry(locale.substring(locale.indexOf('_') + 1));
            customization.setAvailableLanguages(locale);
            customization.setService((String) a[1]);
            customization.setServerName(standIn.getBaseUrl());
            customization.setOfferEmailReminder(true);
            customization.setOfferSmsReminder(true);
            return customization;
        });
        d.handle("TemplateService.createTokenUrl", (s, m, a) -> {
            String purpose = String.valueOf(a[7]);
            String link = purpose.startsWith("AD_HOC") ? "#${AD_HOC_TOKEN}"
                : purpose.startsWith("CHAINED") ? "${CHAIN_GROUP_ID}" : "${APPOINTMENT_ID}";
            return a[2] + "/" + (a[4] == null ? "web" : a[4]) + "/" + purpose.toLowerCase(java.util.Locale.ROOT) + "/" + link;
        });
        d.handle("InstitutionAdminService.storePseudonym", (s, m, a) ->
            pseudonyms.put((a[0] != null ? a[0] : s.cgmId) + "\n" + a[1], (byte[]) a[2]));
        d.handle("InstitutionAdminService.findPatientPseudonym", (s, m, a) -> pseudonyms.get(a[0] + "\n" + s.cgmId));
        for (String api : Arrays.asList("InstitutionAdminService", "PracticeConfigService")) {
            d.handle(api + ".getInstitutionConfig", (s, m, a) -> institutionConfig(a[0] != null ? (String) a[0] : s.loggedIn()));
            d.handle(api + ".updateInstitutionConfig", (s, m, a) -> {
                String institutionId = a[0] != null ? (String) a[0] : s.loggedIn();
                if (!s.loggedIn().equals(institutionId)) {
                    throw new AccessDeniedException("An institution updates only its own config, not the one of " + institutionId);
                }
                ((InstitutionConfig) a[1]).setId(institutionId);
                return d.keep(institutionId, m.getGenericReturnType(), new Object[] {a[1]});
            });
        }
        // appointments
        d.handle("AppointmentService.createAppointments", (s, m, a) -> created(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.createValidAppointments", (s, m, a) -> created(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.requestAppointment", (s, m, a) -> requested(s.cgmId, (Collection<?>) a[0], null));
        d.handle("AppointmentService.adjustAppointment", (s, m, a) -> requested(s.cgmId, (Collection<?>) a[0], (String) a[1]));
        d.handle("AppointmentService.postponeAppointment", (s, m, a) -> requested(s.cgmId, (Collection<?>) a[0], (String) a[1]));
        d.handle("AppointmentService.getAppointment", (s, m, a) -> byIds(s.cgmId, Collections.singleton(a[0]), (byte[]) a[1]).get(0));
        d.handle("AppointmentService.getAppointmentsById", (s, m, a) -> byIds(s.cgmId, (Collection<?>) a[0], (byte[]) a[1]));
        d.handle("AppointmentService.getAppointmentsByGroupId", (s, m, a) ->
            appointments(x -> a[0].equals(x.getChainGroupId()) && readable(s.cgmId, x, (byte[]) a[1])));
        d.handle("AppointmentService.findAppointments", (s, m, a) -> {
            AppointmentListRequest r = a[0] == null ? new AppointmentListRequest() : (AppointmentListRequest) a[0];
            List<AppointmentEncrypted> mine = appointments(x -> readable(s.cgmId, x, r.getPseudo())
                && (r.getInstitutionIds() == null || r.getInstitutionIds().isEmpty() || r.getInstitutionIds().contains(x.getInstitutionId()))
                && (r.getStart() == null || x.getDate() == null || !x.getDate().isBefore(r.getStart()))
                && (r.getEnd() == null || x.getDate() == null || !x.getDate().isAfter(r.getEnd())));
            EncryptedAppointmentsResponse response = new EncryptedAppointmentsResponse();
            response.setMaxResults(mine.size());
            response.setAppointments(Dispatcher.page(mine, (ListPage) a[1]));
            return response;
        });
        d.handle("AppointmentService.findAppointmentsByFilter", (s, m, a) -> Dispatcher.page(filtered(s.cgmId, (AppointmentFilter) a[0]), (ListPage) a[1]));
        d.handle("AppointmentService.countAppointmentsByFilter", (s, m, a) -> (long) filtered(s.cgmId, (AppointmentFilter) a[0]).size());
        d.handle("AppointmentService.getPendingAppointments", (s, m, a) -> pending(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.countPendingAppointments", (s, m, a) -> (long) pending(s.cgmId, (Collection<?>) a[0]).size());
        d.handle("AppointmentService.processAppointment", (s, m, a) -> processed(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.processAppointmentRequests", (s, m, a) ->
            processed(s.cgmId, ((EncryptedAppointmentProcessingRequest) a[0]).getAppointments()));
        d.handle("AppointmentService.adjustAppointmentPractice", (s, m, a) -> processed(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.updateAppointment", (s, m, a) -> updated(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.updateAppointmentSymmetricKeyInstitution", (s, m, a) -> updated(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.deleteAppointments", (s, m, a) -> deleted(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.deleteErroneousAppointments", (s, m, a) -> deleted(s.cgmId, (Collection<?>) a[0]));
        d.handle("AppointmentService.getAdHocAppointments", (s, m, a) ->
            appointments(x -> x.getAdHocId() != null && Arrays.equals(x.getAdHocId(), (byte[]) a[0])));
        d.handle("LifeClientAppointmentService.getInstitutionIdByAppointmentId", (s, m, a) -> {
            s.loggedIn();
            return appointments(x -> x.getId().equals(a[0])).stream().findFirst()
                .orElseThrow(() -> new AppointmentNotFoundException("No appointment " + a[0])).getInstitutionId();
        });
        d.handle("AppointmentService.countAppointmentsAuditlog", (s, m, a) -> (long) audited(s.cgmId, (Collection<?>) a[0]).size());
        d.handle("AppointmentService.searchAppointmentsAuditlog", (s, m, a) -> {
            List<AuditlogAppointmentEncrypted> found = audited(s.cgmId, (Collection<?>) a[0]);
            Collections.reverse(found);
            return found.stream().limit(a[1] == null ? Long.MAX_VALUE : (Integer) a[1]).collect(Collectors.toList());
        });
        d.handle("AppointmentService.findTimeLockSequencesByFilter", (s, m, a) -> {
            s.loggedIn();
            TimeLockSequenceFilter f = (TimeLockSequenceFilter) a[0];
            return Dispatcher.page(d.all(TimeLockSequence.class).stream().filter(t ->
                (f.getInstitutionIds() == null || f.getInstitutionIds().isEmpty() || f.getInstitutionIds().contains(t.getInstitutionId()))
                && (f.getPhysicianIds() == null || f.getPhysicianIds().isEmpty()
                    || t.getLockType() == TimeLockSequenceType.PHYSICIAN && f.getPhysicianIds().contains(t.getLockedId())))
                .collect(Collectors.toList()), (ListPage) a[1]);
        });
        // chains
        for (String name : Arrays.asList("AppointmentChainService.requestAppointmentsChain",
            "AppointmentChainService.adjustChainedAppointments", "AppointmentService.requestAppointmentsChain")) {
            d.handle(name, (s, m, a) -> requestedChain(s.cgmId, (Collection<?>) a[0]));
        }
        d.handle("AppointmentChainService.createChainedAppointments", (s, m, a) -> {
            String group = Dispatcher.newId();
            List<AppointmentEncrypted> chain = new ArrayList<>();
            for (Object o : (Collection<?>) a[0]) {
                AppointmentEncrypted x = (AppointmentEncrypted) o;
                x.setChainGroupId(group);
                // an appointment the caller already has joins the chain under its id
                chain.add(appointments(y -> y.getId().equals(x.getId()) && readable(s.cgmId, y, null)).isEmpty()
                    ? created(s.cgmId, Collections.singleton(x)).get(0).getEncryptedAppointment() : updated(s.cgmId, Collections.singleton(x)).get(0));
            }
            return chains(chain);
        });
        for (String name : Arrays.asList("AppointmentChainService.processChainedAppointments",
            "AppointmentChainService.adjustChainedAppointmentsPractice", "AppointmentService.processAppointmentsChains")) {
            d.handle(name, (s, m, a) -> chains(updated(s.cgmId, (Collection<?>) a[0])));
        }
        // appointment type chains
        d.handle("AppointmentTypeChainService.createAppointmentTypeChains", (s, m, a) -> {
            ((Collection<?>) a[0]).forEach(c -> ((AppointmentTypeChain) c).setInstitutionId(s.loggedIn()));
            return d.keep(s.cgmId, m.getGenericReturnType(), a);
        });
        d.handle("AppointmentTypeChainService.getAppointmentTypeChainsByFilter", (s, m, a) -> {
            AppointmentChainFilter f = (AppointmentChainFilter) a[0];
            return Dispatcher.page(d.all(AppointmentTypeChain.class).stream().filter(c -> (f.getIds() == null || f.getIds().contains(c.getId()))
                && (f.getInstitutionIds() == null ? s.loggedIn().equals(c.getInstitutionId()) : f.getInstitutionIds().contains(c.getInstitutionId())))
                .collect(Collectors.toList()), (ListPage) a[1]);
        });
        d.handle("AppointmentTypeChainService.findAppointmentProposalPaths", (s, m, a) -> {
            s.loggedIn();
            return proposalPaths((AppointmentProposalPathsRequest) a[0]);
        });
        // waiting lists
        d.handle("WaitingListService.subscribe", (s, m, a) -> {
            SubscribeRequest request = (SubscribeRequest) a[0];
            request.getSubscription().setId(Dispatcher.newId());
            subscriptions.put(request.getSubscription().getId(), request);
            return request.getSubscription().getId();
        });
        d.handle("WaitingListService.unsubscribe", (s, m, a) -> subscriptions.remove(subscription((String) a[0]).getSubscription().getId()));
        d.handle("WaitingListService.updateSubscription", (s, m, a) -> {
            subscription(((WaitingListSubscription) a[0]).getId()).setSubscription((WaitingListSubscription) a[0]);
            return null;
        });
        d.handle("WaitingListService.acquireSubscription", (s, m, a) -> {
            subscription((String) a[0]).getSubscription().setRecipient(s.cgmId);
            return null;
        });
        d.handle("WaitingListService.dispatch", (s, m, a) -> {
            DispatchRequest r = (DispatchRequest) a[0];
            for (SubscribeRequest x : subscriptions.values()) {
                WaitingListSubscription sub = x.getSubscription();
                if (Objects.equals(s.cgmId, sub.getInstitutionId())
                    && (r.getWaitingListId() != null ? r.getWaitingListId().equals(x.getWaitingListId()) : Objects.equals(r.getAppointmentTypeId(), x.getAppointmentTypeId()))
                    && sub.getAppointmentDate() != null && r.getAppointmentDate() != null && (sub.getAppointmentDate().isAfter(r.getAppointmentDate())
                        || sub.getAppointmentDate().equals(r.getAppointmentDate()) && sub.getAppointmentOffset() != null
                            && sub.getAppointmentOffset() > r.getAppointmentStartOffset())) {
                    Notification offer = new Notification();
                    offer.setTemplateId("WAITING_LIST_OFFER");
                    offer.setRecipient(sub.getRecipient());
                    offer.setAddress(sub.getAddress());
                    offer.setLocale(sub.getLocale());
                    offer.setInstitutionId(sub.getInstitutionId());
                    offer.setNotificationTime(DateTime.now());
                    offer.setTemplateFillers(sub.getTemplateFillers());
                    d.keep(s.cgmId, Notification.class, new Object[] {offer});
                }
            }
            return null;
        });
        // online payment: never paid
        d.handle("AppointmentService.requestOnlinePayment", (s, m, a) -> payment(s.cgmId, (AppointmentPaymentDetails) a[0],
            PaymentStatus.ONLINE_PAYMENT_REQUESTED));
        d.handle("AppointmentService.cancelOnlinePayment", (s, m, a) -> payment(s.cgmId, (AppointmentPaymentDetails) a[0],
            PaymentStatus.ONLINE_PAYMENT_CANCELED));
        d.handle("AppointmentService.authorizeStripeConnect", (s, m, a) -> new AccountAuthorizationResponse());
        d.handle("AppointmentService.disconnectStripeAccount", (s, m, a) -> a[0]);
        d.handle("StripeService.setupPaymentMethod", (s, m, a) -> null);
        d.handle("StripeService.disablePaymentMethod", (s, m, a) -> null);
        d.handle("StripeService.getPaymentMethods", (s, m, a) -> new ArrayList<>());
        // search
        d.handle("AppointmentService.findPhysician", (s, m, a) -> practices(Collections.singleton(a[0])).stream().findFirst().orElse(null));
        d.handle("AppointmentService.getPhysicianById", (s, m, a) -> practices(Collections.singleton(a[0])).stream().findFirst()
            .orElseThrow(() -> new ElementNotFoundException("No physician " + a[0])));
        d.handle("AppointmentService.findPhysiciansByIds", (s, m, a) -> practices((Collection<?>) a[0]));
        d.handle("AppointmentService.findPhysicians", (s, m, a) -> practices((Collection<?>) a[0]));
        // booking
        d.handle("AppointmentConfigService.createAppointmentTypes", (s, m, a) -> {
            for (Object t : (Collection<?>) a[0]) {
                ((AppointmentType) t).setInstitutionCgUid(s.cgmId);
            }
            return d.keep(s.cgmId, m.getGenericReturnType(), a);
        });
        for (String api : Arrays.asList("AppointmentTypeService", "AppointmentConfigService")) {
            d.handle(api + ".findPropertyValueForAppointmentTypes", (s, m, a) -> {
                Map<String, String> values = new HashMap<>();
                for (AppointmentType t : d.all(AppointmentType.class)) {
                    if (((Collection<?>) a[0]).contains(t.getId()) && t.getProperties() != null && t.getProperties().containsKey(a[1])) {
                        values.put(t.getId(), t.getProperties().get(a[1]));
                    }
                }
                return values;
            });
        }
        d.handle("AppointmentService.getBookingConfig", (s, m, a) -> bookingConfig((String) a[0]));
        d.handle("AppointmentService.getCompleteBookingConfig", (s, m, a) -> bookingConfig((String) a[0]));
        d.handle("AppointmentService.findBookingConfigs", (s, m, a) -> {
            Map<String, InstitutionBookingConfig> configs = new HashMap<>();
            ((List<?>) a[0]).forEach(id -> configs.put((String) id, bookingConfig((String) id)));
            return configs;
        });
        d.handle("AppointmentService.getAppointmentProposals", (s, m, a) -> Dispatcher.page(proposals((String) a[0], (Collection<?>) a[1],
            (LocalDate) a[2], (LocalDate) a[3], (LocalTime) a[4], (LocalTime) a[5]), new ListPage(0, (Integer) a[6])));
        d.handle("AppointmentService.getNextPossibleProposals", (s, m, a) -> Dispatcher.page(proposals((String) a[0], (Collection<?>) a[1],
            (LocalDate) a[2], (LocalDate) a[3], (LocalTime) a[4], (LocalTime) a[5]), (ListPage) a[6]));
        d.handle("AppointmentService.getNextPossibleAppointmentDays", (s, m, a) -> proposals((String) a[0], (Collection<?>) a[1],
            (LocalDate) a[2], (LocalDate) a[3], null, null).stream().map(AppointmentProposal::getDate).distinct()
            .collect(Collectors.toList()));
        // appointment wishes
        d.handle("AppointmentService.createAppointmentWishes", (s, m, a) -> {
            List<AppointmentWishResponseEncrypted> result = new ArrayList<>();
            for (Object o : (Collection<?>) a[0]) {
                AppointmentWishEncrypted w = (AppointmentWishEncrypted) o;
                w.setId(null);
                w.setState(AppointmentWishState.NEW);
                w.setCreatedOn(DateTime.now());
                result.add(wishResponse(keepWish(s.cgmId, w)));
            }
            return result;
        });
        d.handle("AppointmentService.updateAppointmentWishes", (s, m, a) -> ((Collection<?>) a[0]).stream()
            .map(o -> wishResponse(keepWish(s.cgmId, changedWish(s.cgmId, (AppointmentWishEncrypted) o)))).collect(Collectors.toList()));
        d.handle("AppointmentService.updateAppointmentWishesKey", (s, m, a) -> {
            ((Collection<?>) a[0]).forEach(o -> keepWish(s.cgmId, changedWish(s.cgmId, (AppointmentWishEncrypted) o)));
            return ((Collection<?>) a[0]).size();
        });
        d.handle("AppointmentService.findAppointmentWishesByIds", (s, m, a) ->
            Dispatcher.page(wishes(x -> ((Collection<?>) a[0]).contains(x.getId()) && s.cgmId != null && s.cgmId.equals(x.getInstitutionId())), (ListPage) a[1]));
        d.handle("AppointmentService.findAppointmentWishesForPseudonym", (s, m, a) ->
            Dispatcher.page(wishes(x -> a[0] != null && Arrays.equals((byte[]) a[0], x.getPseudo())), (ListPage) a[1]));
        d.handle("AppointmentService.findAppointmentWishesByInstitutions", (s, m, a) -> Dispatcher.page(wishes(x ->
            ((Collection<?>) a[0]).contains(x.getInstitutionId())
                && (a[1] == null || x.getModifiedOn() != null && x.getModifiedOn().isAfter((DateTime) a[1]))
                && (a[2] == null ? s.cgmId != null && s.cgmId.equals(x.getInstitutionId())
                    : ((Collection<?>) a[2]).stream().anyMatch(p -> Arrays.equals((byte[]) p, x.getPseudo())))), (ListPage) a[3]));
        d.handle("AppointmentService.findAppointmentWishesByFilter", (s, m, a) -> Dispatcher.page(filteredWishes(s.cgmId, (AppointmentWishFilter) a[0]), (ListPage) a[1]));
        d.handle("AppointmentService.countAppointmentWishesByFilter", (s, m, a) -> (long) filteredWishes(s.cgmId, (AppointmentWishFilter) a[0]).size());
        d.handle("AppointmentService.acceptAppointmentWish", (s, m, a) -> {
            AppointmentWishEncrypted w = wishes(x -> x.getId().equals(a[0]) && s.cgmId != null && s.cgmId.equals(x.getInstitutionId()))
                .stream().findFirst().orElseThrow(() -> new com.jalmenex.life.common.exceptions.ElementNotFoundException("No appointment wish " + a[0]));
            w.setState(AppointmentWishState.ACCEPTED);
            AppointmentWishResponseEncrypted response = wishResponse(keepWish(s.cgmId, w));
            if (a[1] != null) {
                response.setAppointmentResponseResult(created(s.cgmId, Collections.singleton(a[1])).get(0));
            }
            return response;
        });
        d.handle("PracticeService.findCallCenterPractice", (s, m, a) -> practices().stream().filter(p -> Boolean.parseBoolean(
            institutionConfig(p.getCgmUid()).getProperties().get(InstitutionConfigOption.callCenterPractice.name()))).collect(Collectors.toList()));
        d.handle("AppointmentService.createAppointmentWishForCallcenter", (s, m, a) -> {
            keepWish(s.loggedIn(), callCenterWish((AppointmentWishCallcenter) a[0]));
            return null;
        });
        d.handle("AccountService.getActivationStateOfParticipant", (s, m, a) ->
            !standIn.auth.isAccount((String) a[0]) ? ActivationState.INVALID
                : standIn.auth.awaitingActivation.contains(a[0]) ? ActivationState.INITIATED : ActivationState.ACTIVE);
    }

    private InstitutionConfig institutionConfig(String institutionId) {
        for (InstitutionConfig o : dispatcher.all(InstitutionConfig.class)) {
            if (institutionId != null && institutionId.equals(o.getId())) {
                return o;
            }
        }
        InstitutionConfig config = new InstitutionConfig();
        config.setId(institutionId);
        config.setProperties(new HashMap<>());
        return config;
    }

    // ---------------------------------------------------------------- appointments

    private List<AppointmentEncrypted> appointments(Predicate<AppointmentEncrypted> test) {
        return dispatcher.all(AppointmentEncrypted.class).stream().filter(test)
            .collect(Collectors.toList());
    }

    /** The appointment's institution, its creator, or the patient whose pseudonym it carries. */
    private boolean readable(String caller, AppointmentEncrypted x, byte[] pseudo) {
        return caller != null && (caller.equals(x.getInstitutionId()) || caller.equals(x.getCreatedBy()))
            || pseudo != null && pseudo.length > 0 && Arrays.equals(pseudo, x.getPseudo());
    }

    private List<AppointmentEncrypted> byIds(String caller, Collection<?> ids, byte[] pseudo) {
        List<AppointmentEncrypted> found = appointments(x -> ids.contains(x.getId())
            && (readable(caller, x, pseudo) || caller != null && x.getPseudo() == null));
        if (found.isEmpty()) {
            throw new AppointmentNotFoundException("No appointment " + ids);
        }
        return found;
    }

    /** Keeps a new or changed appointment of the caller. */
    private AppointmentEncrypted keep(String caller, AppointmentEncrypted x) {
        String action = x.getId() == null ? "CREATE" : "UPDATE";
        if (x.getId() == null) {
            x.setCreatedBy(caller);
            x.setCreatedOn(DateTime.now());
        }
        x.setModifiedOn(DateTime.now());
        AppointmentEncrypted kept = (AppointmentEncrypted) dispatcher.keep(caller, AppointmentEncrypted.class, new Object[] {x});
        audit(caller, action, kept);
        return kept;
    }

    /** Logs the change of the appointment: who made it, when, and the appointment as it is now (a copy). */
    private void audit(String caller, String action, AppointmentEncrypted x) {
        AuditlogEntry entry = new AuditlogEntry();
        entry.setUserId(caller);
        entry.setAction(action);
        entry.setTimestamp(DateTime.now());
        AuditlogAppointmentEncrypted record = new AuditlogAppointmentEncrypted();
        record.setAuditlogMetaData(entry);
        record.setAppointmentEncrypted(dispatcher.mapper.convertValue(x, AppointmentEncrypted.class));
        auditlog.add(record);
    }

    /** The caller's institution's audit records that pass the filters (on the entry, else on the appointment). */
    private List<AuditlogAppointmentEncrypted> audited(String caller, Collection<?> filters) {
        @SuppressWarnings("unchecked")
        Collection<SearchFilter> searchFilters = (Collection<SearchFilter>) filters;
        return auditlog.stream().filter(r -> caller != null && caller.equals(r.getAppointmentEncrypted().getInstitutionId())
            && SearchHandlers.matches(searchFilters, r.getAuditlogMetaData(), r.getAppointmentEncrypted())).collect(Collectors.toList());
    }

    private List<AppointmentResponseResult> created(String caller, Collection<?> appointments) {
        List<AppointmentResponseResult> results = new ArrayList<>();
        for (Object o : appointments) {
            AppointmentEncrypted x = (AppointmentEncrypted) o;
            x.setId(null);
            if (x.getInstitutionId() == null) {
                x.setInstitutionId(caller);
            }
            results.add(result(keep(caller, x)));
        }
        return results;
    }

    private static AppointmentResponseResult result(AppointmentEncrypted x) {
        AppointmentResponseResult result = new AppointmentResponseResult();
        result.setEncryptedAppointment(x);
        return result;
    }

    /**
     * A patient's request: the first of the alternatives is kept, REQUESTED (ADJUSTED_REQUESTED replacing the
     * appointment of the id, which becomes ADJUSTED_CANCELLED).
     */
    private RequestAppointmentResponse requested(String caller, Collection<?> requests, String oldId) {
        if (requests == null || requests.isEmpty()) {
            throw new BadArgumentException("No appointment requested");
        }
        AppointmentRequest request = requests.stream().map(r -> (AppointmentRequest) r)
            .filter(r -> r.getAppointment() != null && free(r.getAppointment().getInstitutionId(), r.getAppointment().getDate(),
                r.getAppointment().getTimeOffset(), oldId)).findFirst()
            .orElseThrow(() -> new NoAppointmentPossibleException("None of the requested times is free"));
        RequestAppointmentResponse response = new RequestAppointmentResponse();
        AppointmentEncrypted x = request.getAppointment();
        x.setId(null);
        x.setStatus(AppointmentStatus.REQUESTED);
        if (oldId != null) {
            AppointmentEncrypted old = byIds(caller, Collections.singleton(oldId), null).get(0);
            old.setStatus(AppointmentStatus.ADJUSTED_CANCELLED);
            keep(caller, old);
            x.setStatus(AppointmentStatus.ADJUSTED_REQUESTED);
            x.setAdjustedAppointmentId(oldId);
            response.setOriginalAppointment(old);
        }
        response.setRequestId(request.getRequestId());
        response.setAppointmentEncrypted(keep(caller, x));
        return response;
    }

    private List<AppointmentEncrypted> filtered(String caller, AppointmentFilter f) {
        return appointments(x -> caller != null && caller.equals(x.getInstitutionId())
            && (f.getIds() == null || f.getIds().contains(x.getId()))
            && (f.getExIds() == null || f.getExIds().contains(x.getExId()))
            && (f.getCalendarExIds() == null || f.getCalendarExIds().contains(x.getCalendarExId()))
            && (f.getStatus() == null || f.getStatus().isEmpty() || f.getStatus().contains(x.getStatus()))
            && (f.getDateLaterThanOrEqual() == null || x.getDate() != null && !x.getDate().isBefore(f.getDateLaterThanOrEqual()))
            && (f.getDateEarlierThan() == null || x.getDate() != null && x.getDate().isBefore(f.getDateEarlierThan()))
            && (f.getHasSymmetricKeyInstitution() == null || f.getHasSymmetricKeyInstitution() == (x.getSymmetricKeyInstitution() != null))
            && (f.getPseudo() == null || Arrays.equals(f.getPseudo(), x.getPseudo()))
            && (f.getOwnerIdEncrypted() == null || Arrays.equals(f.getOwnerIdEncrypted(), x.getOwnerIdEncrypted())));
    }

    private List<AppointmentEncrypted> pending(String caller, Collection<?> institutions) {
        return appointments(x -> PENDING.contains(x.getStatus()) && (institutions == null || institutions.isEmpty()
            ? caller != null && caller.equals(x.getInstitutionId()) : institutions.contains(x.getInstitutionId())));
    }

    /** The practice's answer to requests (or its change of appointments): the appointments as sent. */
    private List<AppointmentResponseResult> processed(String caller, Collection<?> appointments) {
        Dispatcher.refuseIf(appointments == null, "No appointments to process");
        return updated(caller, appointments).stream().map(AppointmentHandlers::result).collect(Collectors.toList());
    }

    /** Changes kept appointments the caller may read to the sent ones. */
    private List<AppointmentEncrypted> updated(String caller, Collection<?> appointments) {
        List<AppointmentEncrypted> result = new ArrayList<>();
        for (Object o : appointments) {
            AppointmentEncrypted sent = (AppointmentEncrypted) o;
            AppointmentEncrypted old = byIds(caller, Collections.singleton(sent.getId()), sent.getPseudo()).get(0);
            sent.setCreatedBy(old.getCreatedBy());
            sent.setCreatedOn(old.getCreatedOn());
            if (sent.getInstitutionId() == null) {
                sent.setInstitutionId(old.getInstitutionId());
            }
            for (String key : Arrays.asList("pseudo", "keyPatient", "keyInstitution", "symmetricKeyPatient", "symmetricKeyInstitution")) {
                if (Dispatcher.get(sent, key) == null) {
                    Dispatcher.set(sent, key, Dispatcher.get(old, key));
                }
            }
            result.add(keep(caller, sent));
        }
        return result;
    }

    private Object deleted(String caller, Collection<?> appointments) {
        Set<Object> ids = new java.util.HashSet<>();
        for (Object o : appointments) {
            AppointmentEncrypted x = (AppointmentEncrypted) o;
            AppointmentEncrypted old = caller != null ? byIds(caller, Collections.singleton(x.getId()), x.getPseudo()).get(0)
                : appointments(y -> y.getId().equals(x.getId()) && x.getAdHocId() != null && Arrays.equals(x.getAdHocId(), y.getAdHocId()))
                    .stream().findFirst()
                    .orElseThrow(() -> new AppointmentNotFoundException("No appointment " + x.getId()));
            ids.add(old.getId());
            audit(caller, "DELETE", old);
        }
        dispatcher.removeIf(o -> o instanceof AppointmentEncrypted && ids.contains(((AppointmentEncrypted) o).getId()));
        return null;
    }

    /** No appointment of the institution (other than the one of the id) takes the time. */
    private boolean free(String institutionId, LocalDate date, Integer timeOffset, String exceptId) {
        return appointments(x -> Objects.equals(institutionId, x.getInstitutionId()) && Objects.equals(date, x.getDate())
            && Objects.equals(timeOffset, x.getTimeOffset()) && !FREEING.contains(x.getStatus())
            && !Objects.equals(exceptId, x.getId())).isEmpty();
    }

    // ---------------------------------------------------------------- search and booking

    /** The registered practices, their participant id as cgmUid. */
    List<Practice> practices() {
        List<Practice> result = new ArrayList<>();
        for (Practice p : dispatcher.all(Practice.class)) {
            if (p.getCgmUid() == null) {
                p.setCgmUid(dispatcher.keeper(p));
            }
            result.add(p);
        }
        return result;
    }

    private List<Practice> practices(Collection<?> ids) {
        return practices().stream().filter(p -> ids.contains(p.getId()) || ids.contains(p.getCgmUid())).collect(Collectors.toList());
    }

    /** A practice as search results show it (its name as extended name where it has none). */
    static AppointmentPractice appointmentPractice(Practice p) {
        AppointmentPractice practice = (AppointmentPractice) Dispatcher.convert(p, AppointmentPractice.class);
        if (practice.getExtendedName() == null) {
            practice.setExtendedName(p.getName());
        }
        return practice;
    }

    List<AppointmentType> types(String institutionId) {
        return dispatcher.all(AppointmentType.class).stream()
            .filter(t -> institutionId != null && institutionId.equals(t.getInstitutionCgUid()) && !Boolean.TRUE.equals(t.getDisabled()))
            .collect(Collectors.toList());
    }

    private InstitutionBookingConfig bookingConfig(String institutionId) {
        InstitutionBookingConfig config = new InstitutionBookingConfig();
        config.setAppointmentTypes(types(institutionId));
        return config;
    }

    /** The free slots of the institution's types of the ids on the days, in their hours. */
    List<AppointmentProposal> proposals(String institutionId, Collection<?> typeIds, LocalDate from, LocalDate to,
        LocalTime hourFrom, LocalTime hourTo) {
        List<AppointmentProposal> result = new ArrayList<>();
        int start = (hourFrom == null ? new LocalTime(8, 0) : hourFrom).getMillisOfDay() / 60000;
        int end = (hourTo == null ? new LocalTime(18, 0) : hourTo).getMillisOfDay() / 60000;
        for (AppointmentType type : types(institutionId)) {
            if (typeIds != null && !typeIds.isEmpty() && !typeIds.contains(type.getId()) && !typeIds.contains(type.getExId())) {
                continue;
            }
            int duration = type.getTimeDuration() == null || type.getTimeDuration() <= 0 ? 15 : type.getTimeDuration();
            for (LocalDate day = from == null ? LocalDate.now() : from; to != null && !day.isAfter(to); day = day.plusDays(1)) {
                for (int minute = start; minute + duration <= end; minute += duration) {
                    if (free(institutionId, day, minute, null)) {
                        result.add(proposal(institutionId, type, day, minute, duration));
                    }
                }
            }
        }
        return result;
    }

    private static AppointmentProposal proposal(String institutionId, AppointmentType type, LocalDate day, int minute, int duration) {
        AppointmentTypeSelection selection = (AppointmentTypeSelection) Dispatcher.convert(type, AppointmentTypeSelection.class);
        selection.setInstitutionId(institutionId);
        AppointmentProposal proposal = new AppointmentProposal();
        proposal.setType(selection);
        proposal.setDate(day);
        proposal.setTime(LocalTime.fromMillisOfDay(minute * 60000L));
        proposal.setTimeOffset(minute);
        proposal.setDuration(duration);
        proposal.setPatientBookable(true);
        return proposal;
    }

    // ---------------------------------------------------------------- appointment wishes

    private List<AppointmentWishEncrypted> wishes(Predicate<AppointmentWishEncrypted> test) {
        return dispatcher.all(AppointmentWishEncrypted.class).stream().filter(test)
            .collect(Collectors.toList());
    }

    private AppointmentWishEncrypted keepWish(String caller, AppointmentWishEncrypted w) {
        w.setModifiedOn(DateTime.now());
        return (AppointmentWishEncrypted) dispatcher.keep(caller, AppointmentWishEncrypted.class, new Object[] {w});
    }

    private static AppointmentWishResponseEncrypted wishResponse(AppointmentWishEncrypted w) {
        AppointmentWishResponseEncrypted response = new AppointmentWishResponseEncrypted();
        response.setAppointmentWishEncrypted(w);
        return response;
    }

    /** A wish of the caller's institution as the practice sent it back. */
    private AppointmentWishEncrypted changedWish(String caller, AppointmentWishEncrypted sent) {
        AppointmentWishEncrypted old = wishes(x -> x.getId().equals(sent.getId()) && caller != null && caller.equals(x.getInstitutionId()))
            .stream().findFirst().orElseThrow(() -> new com.jalmenex.life.common.exceptions.ElementNotFoundException("No appointment wish " + sent.getId()));
        sent.setInstitutionId(old.getInstitutionId());
        sent.setPseudo(old.getPseudo());
        sent.setCreatedOn(old.getCreatedOn());
        return sent;
    }

    /**
     * A wish for the call centre as a NEW wish of the institution it names: the patient data (patient, third person,
     * reason) encrypted under a new key that is encrypted for the institution.
     */
    private AppointmentWishEncrypted callCenterWish(AppointmentWishCallcenter wish) throws Exception {
        Participant institution = dispatcher.all(Participant.class).stream()
            .filter(p -> wish.getInstitutionId() != null && wish.getInstitutionId().equals(p.getId()))
            .findFirst().orElseThrow(() -> new BadArgumentException("No institution " + wish.getInstitutionId()));
        Map<String, Object> data = new HashMap<>();
        data.put("patient", wish.getPatient());
        data.put("secondaryPatient", wish.getThirdPerson());
        data.put("remarks", wish.getAppointmentWishReason());
        CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
        byte[] key = crypt.random(32);
        AppointmentWishEncrypted w = new AppointmentWishEncrypted();
        w.setInstitutionId(wish.getInstitutionId());
        w.setPhysicianId(wish.getPhysicianId());
        w.setTargetType(TargetType.CALLCENTER);
        w.setState(AppointmentWishState.NEW);
        w.setCreatedOn(DateTime.now());
        w.setKeyInstitution(crypt.eciesEncrypt(crypt.createPublicKey("EC",
            CryptoEngine.createKeySpec(institution.getPublicKey(), institution.getPublicKeyFormat())), key));
        w.setPayload(crypt.aesEncrypt(key, JsonUtils.write(JsonFactories.getPlainFactory(), data).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        w.setPayloadEncoding("JSON");
        return w;
    }

    private List<AppointmentWishEncrypted> filteredWishes(String caller, AppointmentWishFilter f) {
        return wishes(x -> (f.getCgmUids() == null ? caller != null && caller.equals(x.getInstitutionId()) : f.getCgmUids().contains(x.getInstitutionId()))
            && (f.getIds() == null || f.getIds().contains(x.getId()))
            && (f.getStates() == null || f.getStates().isEmpty() || f.getStates().contains(x.getState()))
            && (f.getNotStates() == null || !f.getNotStates().contains(x.getState()))
            && (f.getPseudos() == null || f.getPseudos().stream().anyMatch(p -> Arrays.equals(p, x.getPseudo())))
            && (f.getCreatedOnAfter() == null || x.getCreatedOn() != null && x.getCreatedOn().isAfter(f.getCreatedOnAfter()))
            && (f.getHasSymmetricKeyInstitution() == null || f.getHasSymmetricKeyInstitution() == (x.getSymmetricKeyInstitution() != null)));
    }

    // ---------------------------------------------------------------- chains

    /**
     * Each request kept REQUESTED in one new chain group; one replacing an old appointment is kept ADJUSTED_REQUESTED in
     * the old one's chain group.
     */
    private RequestAppointmentChainResponse requestedChain(String caller, Collection<?> requests) {
        String group = Dispatcher.newId();
        List<RequestAppointmentResponse> responses = new ArrayList<>();
        for (Object o : requests) {
            AppointmentRequest request = (AppointmentRequest) o;
            request.getAppointment().setChainGroupId(request.getOldAppointmentId() == null ? group
                : byIds(caller, Collections.singleton(request.getOldAppointmentId()), null).get(0).getChainGroupId());
            responses.add(requested(caller, Collections.singleton(request), request.getOldAppointmentId()));
        }
        RequestAppointmentChainResponse response = new RequestAppointmentChainResponse();
        response.setRequestedAppointments(responses);
        return response;
    }

    /** For each start, the paths through the rest of its chain, as the request limits them. */
    private List<AppointmentProposalPath> proposalPaths(AppointmentProposalPathsRequest r) {
        AppointmentTypeChain chain = dispatcher.all(AppointmentTypeChain.class).stream().filter(c -> c.getId().equals(r.getChainId()))
            .findFirst().orElseThrow(() -> new AppointmentTypeChainNotFoundException(r.getChainId()));
        List<String> types = chain.getAppointmentTypeIds() == null ? Collections.emptyList() : chain.getAppointmentTypeIds();
        List<AppointmentProposalPath> result = new ArrayList<>();
        for (AppointmentProposalStart start : r.getStartingProposals()) {
            int link = Math.max(0, types.indexOf(start.getProposal().getType().getId()));
            int end = Math.min(types.size(), link + (r.getMaxLinksPerPath() == null ? types.size() : r.getMaxLinksPerPath()));
            for (List<AppointmentProposal> proposals : paths(chain, Collections.singletonList(start.getProposal()), link + 1, end,
                r.getMaxProposalsPerLink() == null ? 1 : r.getMaxProposalsPerLink())) {
                proposals.forEach(p -> p.setChainId(chain.getId()));
                AppointmentProposalPath path = new AppointmentProposalPath();
                path.setChainId(chain.getId());
                path.setProposals(proposals);
                result.add(path);
            }
        }
        return result;
    }

    /**
     * The path extended by the chain's types from the link to the end: each link by the first free slots (up to the
     * options) of its type that start after the previous appointment's end and the chain's wait time, within four weeks.
     */
    private List<List<AppointmentProposal>> paths(AppointmentTypeChain chain, List<AppointmentProposal> path, int link, int end, int options) {
        if (link >= end) {
            return Collections.singletonList(path);
        }
        AppointmentProposal previous = path.get(path.size() - 1);
        LocalDateTime finished = previous.getDate().toLocalDateTime(LocalTime.MIDNIGHT).plusMinutes(previous.getTimeOffset() + previous.getDuration());
        int wait = chain.getWaitTime() == null ? 0 : chain.getWaitTime();
        LocalDateTime earliest = chain.getWaitTimeUnit() == WaitTimeUnit.DAYS ? finished.plusDays(wait)
            : chain.getWaitTimeUnit() == WaitTimeUnit.HOURS ? finished.plusHours(wait) : finished.plusMinutes(wait);
        List<AppointmentProposal> next = new ArrayList<>();
        for (LocalDate day = earliest.toLocalDate(); next.size() < options && day.isBefore(earliest.toLocalDate().plusWeeks(4)); day = day.plusDays(1)) {
            proposals(chain.getInstitutionId(), Collections.singleton(chain.getAppointmentTypeIds().get(link)), day, day, null, null).stream()
                .filter(p -> !p.getDate().toLocalDateTime(LocalTime.MIDNIGHT).plusMinutes(p.getTimeOffset()).isBefore(earliest))
                .limit(options - next.size()).forEach(next::add);
        }
        List<List<AppointmentProposal>> result = new ArrayList<>();
        for (AppointmentProposal proposal : next) {
            List<AppointmentProposal> longer = new ArrayList<>(path);
            longer.add(proposal);
            result.addAll(paths(chain, longer, link + 1, end, options));
        }
        return result;
    }

    private static List<AppointmentChainResponseResult> chains(List<AppointmentEncrypted> appointments) {
        Map<String, List<AppointmentEncrypted>> groups = appointments.stream().collect(Collectors.groupingBy(
            x -> String.valueOf(x.getChainGroupId()), java.util.LinkedHashMap::new, Collectors.toList()));
        List<AppointmentChainResponseResult> results = new ArrayList<>();
        for (List<AppointmentEncrypted> group : groups.values()) {
            AppointmentChainResponseResult result = new AppointmentChainResponseResult();
            result.setAppointmentsEncrypted(group);
            results.add(result);
        }
        return results;
    }

    // ---------------------------------------------------------------- notifications

    /** Removes the notifications of the replaced ids, then keeps the new ones. */
    private synchronized List<Notification> notifications(String caller, List<?> notifications, Collection<?> replacedIds) {
        Set<Object> replaced = replacedIds == null ? Collections.emptySet() : new java.util.HashSet<>(replacedIds);
        if (notifications != null) {
            for (Object o : notifications) {
                String id = ((Notification) o).getId();
                if (id != null && !replaced.contains(id)
                    && dispatcher.all(Notification.class).stream().anyMatch(n -> id.equals(n.getId()))) {
                    throw new DuplicateNotificationException("The notification " + id + " exists already");
                }
            }
        }
        dispatcher.removeIf(o -> o instanceof Notification && replaced.contains(((Notification) o).getId()));
        List<Notification> kept = new ArrayList<>();
        if (notifications != null) {
            for (Object o : notifications) {
                Notification n = (Notification) o;
                n.setChannel(CHANNEL_IDS.getOrDefault(String.valueOf(n.getChannel()).toUpperCase(java.util.Locale.ROOT), n.getChannel()));
                kept.add((Notification) dispatcher.keep(caller, Notification.class, new Object[] {n}));
            }
        }
        return kept;
    }

    private SubscribeRequest subscription(String id) {
        SubscribeRequest request = id == null ? null : subscriptions.get(id);
        if (request == null) {
            throw new WaitingListNotFoundException("No waiting list subscription " + id);
        }
        return request;
    }

    /** Marks the institution's appointment with the payment status; the payment itself never happens. */
    private PaymentIntentResponse payment(String caller, AppointmentPaymentDetails details, PaymentStatus status) {
        AppointmentEncrypted x = appointments(a -> a.getId().equals(details.getAppointmentId()) && Objects.equals(caller, a.getInstitutionId()))
            .stream().findFirst().orElseThrow(() -> new AppointmentNotFoundException("No appointment " + details.getAppointmentId()));
        x.setPaymentStatus(status);
        keep(caller, x);
        return new PaymentIntentResponse();
    }
}
