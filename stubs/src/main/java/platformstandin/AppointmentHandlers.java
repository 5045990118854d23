/*
 * Part of the platform stand-in (see PlatformStandIn): answers of the appointment e-services (Appointment module,
 * notifications of appointments, online payment) that need more than the generic dispatcher.
 * - validateNotificationIds answers whether one of the ids is taken already (the SDK then draws new ones).
 * - Patient pseudonyms: storePseudonym keeps the pseudonym a patient encrypted for an institution (the calling
 *   patient where no patient id is sent); findPatientPseudonym gives it to that institution, null without one.
 * - Every institution has a config (empty properties until updateInstitutionConfig sends one); a registered
 *   participant is ACTIVE, any other id INVALID.
 * - Appointments (AppointmentEncrypted) belong to their institution: created by a practice for itself, requested by
 *   a patient for the institution the request names. A practice reads those of its institution; a patient those
 *   it created and those carrying its pseudonym (sent as key). Requests start REQUESTED and are pending for the
 *   practice until processed (the status the practice sends); an adjustment request replaces the old appointment
 *   (ADJUSTED_CANCELLED) by a new one.
 */
package platformstandin;

import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentListRequest;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.AppointmentResponseResult;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentProcessingRequest;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentsResponse;
import com.jalmenex.life.appointment.dto.RequestAppointmentResponse;
import com.jalmenex.life.appointment.exceptions.AppointmentNotFoundException;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.participant.dto.InstitutionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Appointment answers of the stand-in that need their rules.
 */
class AppointmentHandlers {

    private final Dispatcher dispatcher;

    /** Statuses of requests a practice has still to process. */
    private static final Set<AppointmentStatus> PENDING = EnumSet.of(AppointmentStatus.REQUESTED,
        AppointmentStatus.ADJUSTED_REQUESTED);

    /** Encrypted patient pseudonyms by patient and institution. */
    private final Map<String, byte[]> pseudonyms = new ConcurrentHashMap<>();

    AppointmentHandlers(PlatformStandIn standIn) {
        Dispatcher d = standIn.dispatcher;
        this.dispatcher = d;

        d.handle("NotificationService.validateNotificationIds", (s, m, a) -> a[0] != null
            && d.all(Object.class).stream().anyMatch(o -> ((Collection<?>) a[0]).contains(Dispatcher.get(o, "id"))));
        d.handle("InstitutionAdminService.storePseudonym", (s, m, a) ->
            pseudonyms.put((a[0] != null ? a[0] : s.cgmId) + "\n" + a[1], (byte[]) a[2]));
        d.handle("InstitutionAdminService.findPatientPseudonym", (s, m, a) -> pseudonyms.get(a[0] + "\n" + s.cgmId));
        d.handle("InstitutionAdminService.getInstitutionConfig", (s, m, a) -> institutionConfig((String) a[0]));
        d.handle("InstitutionAdminService.updateInstitutionConfig", (s, m, a) -> {
            ((InstitutionConfig) a[1]).setId((String) a[0]);
            return d.keep((String) a[0], m.getGenericReturnType(), new Object[] {a[1]});
        });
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
            response.setAppointments(page(mine, (ListPage) a[1]));
            return response;
        });
        d.handle("AppointmentService.findAppointmentsByFilter", (s, m, a) -> page(filtered(s.cgmId, (AppointmentFilter) a[0]), (ListPage) a[1]));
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
        d.handle("AccountService.getActivationStateOfParticipant", (s, m, a) ->
            standIn.auth.isAccount((String) a[0]) ? ActivationState.ACTIVE : ActivationState.INVALID);
    }

    private InstitutionConfig institutionConfig(String institutionId) {
        for (Object o : dispatcher.all(InstitutionConfig.class)) {
            if (institutionId != null && institutionId.equals(((InstitutionConfig) o).getId())) {
                return (InstitutionConfig) o;
            }
        }
        InstitutionConfig config = new InstitutionConfig();
        config.setId(institutionId);
        config.setProperties(new HashMap<>());
        return config;
    }

    // ---------------------------------------------------------------- appointments

    private List<AppointmentEncrypted> appointments(Predicate<AppointmentEncrypted> test) {
        return dispatcher.all(AppointmentEncrypted.class).stream().map(o -> (AppointmentEncrypted) o).filter(test)
            .collect(Collectors.toList());
    }

    /** The appointment's institution, its creator, or the patient whose pseudonym it carries. */
    private boolean readable(String caller, AppointmentEncrypted x, byte[] pseudo) {
        return caller != null && (caller.equals(x.getInstitutionId()) || caller.equals(x.getCreatedBy()))
            || pseudo != null && pseudo.length > 0 && Arrays.equals(pseudo, x.getPseudo());
    }

    private List<AppointmentEncrypted> byIds(String caller, Collection<?> ids, byte[] pseudo) {
        List<AppointmentEncrypted> found = appointments(x -> ids.contains(x.getId()) && readable(caller, x, pseudo));
        if (found.isEmpty()) {
            throw new AppointmentNotFoundException("No appointment " + ids);
        }
        return found;
    }

    private static <T> List<T> page(List<T> all, ListPage page) {
        int start = page == null || page.getStart() == null ? 0 : page.getStart();
        int rows = page == null || page.getRows() == null ? Integer.MAX_VALUE : page.getRows();
        return all.stream().skip(start).limit(rows).collect(Collectors.toList());
    }

    /** Keeps a new or changed appointment of the caller. */
    private AppointmentEncrypted keep(String caller, AppointmentEncrypted x) {
        if (x.getId() == null) {
            x.setCreatedBy(caller);
            x.setCreatedOn(DateTime.now());
        }
        x.setModifiedOn(DateTime.now());
        return (AppointmentEncrypted) dispatcher.keep(caller, AppointmentEncrypted.class, new Object[] {x});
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
        AppointmentRequest request = (AppointmentRequest) requests.iterator().next();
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
            result.add(keep(caller, sent));
        }
        return result;
    }

    private Object deleted(String caller, Collection<?> appointments) {
        Set<Object> ids = new java.util.HashSet<>();
        for (Object o : appointments) {
            AppointmentEncrypted x = (AppointmentEncrypted) o;
            ids.add(byIds(caller, Collections.singleton(x.getId()), x.getPseudo()).get(0).getId());
        }
        dispatcher.removeIf(o -> o instanceof AppointmentEncrypted && ids.contains(((AppointmentEncrypted) o).getId()));
        return null;
    }
}
