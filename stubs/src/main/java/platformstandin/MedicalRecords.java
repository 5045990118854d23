/*
 * Part of the platform stand-in (see PlatformStandIn): the medical record. MDOs are kept as the SDK sends them
 * (encrypted), with their encrypted classifications, and their document content and thumbnails apart as files.
 * Every caller gets an MDO with the key meant for them (currentUser...): the owner's or creator's keys, the key
 * of an access right the owner granted the caller (RightsService.addLegacyRights), or the key of a medical view
 * record. Rights, medical views and their records are kept by the generic dispatcher; here are the answers that
 * need the rules of the medical record, and of the medical views and their accesses (by token, by request and
 * grant, or by a fixed-access credential). The meta model answers the types of the project's type registry (a
 * subtype with the types it extends as its parents); the practice directory finds registered practices by their
 * participant id (contacts). Todos are deleted by their
 * recipient; CredentialService.findById also knows a participant id (todo senders name themselves by it) and
 * answers the participant's own public key then. Deleting a medical view ends its records and accesses. The emergency
 * data set holds MDOs of the caller, answered with the caller's keys (in an emergency PIN session the emergency keys)
 * and their emergency keys.
 */
package platformstandin;

import com.jalmenex.life.client.util.DocumentTypeRegistry;
import com.jalmenex.life.common.dto.DataFilter;
import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.medicaldata.dto.AccessRight;
import com.jalmenex.life.medicaldata.dto.ClassificationRight;
import com.jalmenex.life.medicaldata.dto.EmergencyEntry;
import com.jalmenex.life.medicaldata.dto.InsertRight;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.medicaldata.dto.MedicalDataFilter;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.medicaldata.dto.MedicalDataRecord;
import com.jalmenex.life.medicaldata.dto.MedicalDataSynchronization;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessStatus;
import com.jalmenex.life.medicaldata.dto.MedicalViewEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewRecordEncrypted;
import com.jalmenex.life.medicaldata.dto.Privacy;
import com.jalmenex.life.medicaldata.dto.SubmissionEncrypted;
import com.jalmenex.life.medicaldata.dto.SubmittedMdo;
import com.jalmenex.life.participant.dto.ParticipantTodo;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.Practice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * MDOs, their access by rights and medical views, and the meta model of the stand-in.
 */
class MedicalRecords {

    /** A kept MDO. */
    private static final class Entry {
        MedicalDataObject mdo;
        Collection<byte[]> classifications;
        DateTime modified;
        /** Privacy by recipient ("" for all recipients). */
        final Map<String, Privacy> privacy = new HashMap<>();
    }

    /** A medical view access: who made it, until when it is valid. */
    private static final class Access {
        MedicalViewAccessEncrypted access;
        String owner;
        DateTime validUntil;
        /** The session that requested the access with a temporary key, not logged in. */
        String requestSession;
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();

    private final Map<String, Access> accesses = new LinkedHashMap<>();

    private final Dispatcher dispatcher;

    MedicalRecords(PlatformStandIn standIn) {
        this.dispatcher = standIn.dispatcher;
        Dispatcher d = dispatcher;
        d.handle("MedicalDataService.createOrUpdateEntries", (s, m, a) -> store(s.loggedIn(), records(a[0])));
        d.handle("MedicalDataService.getEntry", (s, m, a) -> entry(s.loggedIn(), (String) a[0]));
        d.handle("MedicalDataService.getEntries", (s, m, a) -> only(find(s, (MedicalDataFilter) a[0]), (DataFilter) a[1]));
        d.handle("MedicalDataService.getEntriesByMultipleFilters", (s, m, a) -> {
            Map<String, MedicalDataObject> found = new LinkedHashMap<>();
            for (Object filter : (Collection<?>) a[0]) {
                find(s, (MedicalDataFilter) filter).forEach(mdo -> found.put(mdo.getId(), mdo));
            }
            return only(new ArrayList<>(found.values()), (DataFilter) a[1]);
        });
        // by ex-id: the SDK sends the ex-ids first
        d.handle("MedicalDataService.getMdosByExId", (s, m, a) -> byExId(s, strings(a[0])));
        d.handle("MedicalDataService.deleteEntriesByExId", (s, m, a) -> {
            List<String> ids = byExId(s, strings(a[0])).stream().map(MedicalDataObject::getId).collect(Collectors.toList());
            delete(s.loggedIn(), ids);
            return ids;
        });
        // ad hoc MDOs are kept in the record; their access key (adHocId) finds them without a login, and with it a
        // participant takes one over
        d.handle("MedicalDataService.createEntry", (s, m, a) -> {
            MedicalDataRecord record = new MedicalDataRecord();
            record.setMdo((MedicalDataObject) a[0]);
            return store(s.loggedIn(), Collections.singletonList(record)).get(0);
        });
        d.handle("MedicalDataService.getAdHocMdo", (s, m, a) -> dispatcher.mapper.readValue(dispatcher.mapper.writeValueAsBytes(
            adHoc(Collections.singleton((byte[]) a[0]), (byte[]) a[1]).mdo), MedicalDataObject.class));
        d.handle("MedicalDataService.acquireAdHocMdo", (s, m, a) -> acquire(s.loggedIn(), (MedicalDataObject) a[0], bytes(a[1])));
        d.handle("RightsService.getGrantedRightsByOwner", (s, m, a) -> {
            if (!s.loggedIn().equals(a[0])) {
                throw new AccessDeniedException("Only the owner reads the rights it granted");
            }
            Set<String> recipients = new LinkedHashSet<>();
            rights(r -> a[0].equals(r.getTargetOwner())).forEach(r -> recipients.add(r.getSourceOwner()));
            dispatcher.all(InsertRight.class).stream().filter(r -> a[0].equals(r.getOwner())).forEach(r -> recipients.add(r.getRecipient()));
            return recipients.stream().map(r -> new GrantedRight()).collect(Collectors.toList());
        });
        d.handle("MedicalDataService.getAllEntries", (s, m, a) -> {
            MedicalDataFilter filter = new MedicalDataFilter();
            filter.setClassifications(bytes(a[0]));
            return Dispatcher.page(find(s, filter), (ListPage) a[1]);
        });
        d.handle("MedicalDataService.synchronizeWithUntil",
            (s, m, a) -> synchronize(s, (DateTime) a[0], (DateTime) a[1], (MedicalDataFilter) a[2], (ListPage) a[4]));
        d.handle("MedicalDataService.synchronize",
            (s, m, a) -> synchronize(s, (DateTime) a[0], null, (MedicalDataFilter) a[1], (ListPage) a[3]));
        d.handle("MedicalDataService.getMdoKeys", (s, m, a) -> {
            MedicalDataFilter filter = new MedicalDataFilter();
            filter.setMdoIds(a[0] == null ? null : strings(a[0]));
            return find(s, filter);
        });
        d.handle("MedicalDataService.deleteEntry", (s, m, a) -> delete(s.loggedIn(), Collections.singleton((String) a[0])));
        d.handle("MedicalDataService.deleteEntries", (s, m, a) -> delete(s.loggedIn(), strings(a[0])));
        // the viewed flag of each MDO the caller may read is set or turns over (all of them checked first)
        d.handle("MedicalDataService.setMdoViewed", (s, m, a) -> viewed(s.loggedIn(), Collections.singleton((String) a[0]), v -> true));
        d.handle("MedicalDataService.setMdosViewed", (s, m, a) -> viewed(s.loggedIn(), strings(a[0]), v -> (Boolean) a[1]));
        d.handle("MedicalDataService.flipMdoViewedFlag", (s, m, a) -> viewed(s.loggedIn(), strings(a[0]), v -> !v));
        d.handle("MedicalDataService.fillKeyContainer", (s, m, a) -> keyContainer(s.loggedIn(), (String) a[0], (String) a[1]));
        d.handle("MedicalDataService.fillKeyContainerForSubmission",
            (s, m, a) -> submissionKeyContainer(s.loggedIn(), (String) a[0], (String) a[1]));

        d.handle("RightsService.revokeLegacyRights", (s, m, a) -> revoke(s.loggedIn(), (String) a[0], strings(a[1])));
        d.handle("RightsService.revokeRights", (s, m, a) -> {
            String caller = s.loggedIn();
            String recipient = (String) a[0];
            if ((Boolean) a[1]) {
                dispatcher.removeIf(o -> o instanceof AccessRight && caller.equals(((AccessRight) o).getTargetOwner())
                    && recipient.equals(((AccessRight) o).getSourceOwner()));
            }
            if ((Boolean) a[2]) {
                dispatcher.removeIf(o -> o instanceof InsertRight && caller.equals(((InsertRight) o).getOwner())
                    && recipient.equals(((InsertRight) o).getRecipient()));
            }
            return null;
        });
        d.handle("RightsService.getAccessRightsForRecipient", (s, m, a) -> {
            String caller = s.loggedIn();
            DateTime at = a[1] == null ? DateTime.now() : (DateTime) a[1];
            return rights(r -> caller.equals(r.getTargetOwner()) && a[0].equals(r.getSourceOwner()) && r.getTargetMdo() != null
                && valid(r.getValidFrom(), r.getValidUntil(), at));
        });
        d.handle("RightsService.getAllRecipientsOfSharedMedicalData", (s, m, a) -> {
            String caller = s.loggedIn();
            return rights(r -> caller.equals(r.getTargetOwner()) && r.getTargetMdo() != null).stream()
                .map(AccessRight::getSourceOwner).collect(Collectors.toCollection(LinkedHashSet::new));
        });
        d.handle("RightsService.hasInsertRight", (s, m, a) -> {
            s.loggedIn();
            return a[0].equals(a[1]) || insertRight((String) a[0], (String) a[1]);
        });
        // the rights of the owners for the current user (in a custodian's session the custodian, Auth.setCustodian) first
        d.handle("RightsService.getClassificationRights", (s, m, a) -> {
            String user = s.custodian != null ? s.custodian : s.loggedIn();
            List<?> rights = new ArrayList<>((List<?>) d.query(s.loggedIn(), m.getDeclaringClass(), m, a));
            rights.sort(Comparator.comparing(r -> !user.equals(((ClassificationRight) r).getRecipient())));
            return rights;
        });
        d.handle("RightsService.setMdoPrivacy", (s, m, a) -> {
            String caller = s.loggedIn();
            synchronized (this) {
                for (String id : strings(a[0])) {
                    Entry e = owned(caller, id);
                    if ((Boolean) a[3]) {
                        e.privacy.clear();
                    }
                    e.privacy.put(a[2] == null ? "" : (String) a[2], (Privacy) a[1]);
                    e.modified = DateTime.now();
                }
            }
            return null;
        });
        d.handle("RightsService.getMdoPrivacy", (s, m, a) -> {
            String caller = s.loggedIn();
            Map<String, Privacy> result = new LinkedHashMap<>();
            synchronized (this) {
                for (String id : strings(a[0])) {
                    result.put(id, privacy(owned(caller, id), (String) a[1]));
                }
            }
            return result;
        });

        d.handle("MedicalViewService.createMedicalView", (s, m, a) -> {
            MedicalViewEncrypted view = (MedicalViewEncrypted) a[0];
            view.setId(Dispatcher.newId());
            view.setCgmId(s.loggedIn());
            dispatcher.keepAll(view.getCgmId(), view);
            return view;
        });
        d.handle("MedicalViewService.syncMedicalViewRecords", (s, m, a) -> {
            MedicalViewEncrypted view = view(s.loggedIn(), (String) a[0]);
            for (Object o : (Collection<?>) a[1]) {
                MedicalViewRecordEncrypted record = (MedicalViewRecordEncrypted) o;
                record.setMedicalViewId(view.getId());
                dispatcher.removeIf(r -> r instanceof MedicalViewRecordEncrypted && view.getId().equals(((MedicalViewRecordEncrypted) r)
                    .getMedicalViewId()) && record.getMdoId().equals(((MedicalViewRecordEncrypted) r).getMdoId()));
                dispatcher.keepAll(view.getCgmId(), record);
            }
            if (a[2] != null) {
                view.setRecordsUpdatedOn((DateTime) a[2]);
            }
            return null;
        });
        d.handle("MedicalViewService.removeMedicalDataFromMedicalView", (s, m, a) -> {
            MedicalViewEncrypted view = view(s.loggedIn(), (String) a[0]);
            Collection<String> mdoIds = strings(a[1]);
            dispatcher.removeIf(r -> r instanceof MedicalViewRecordEncrypted && view.getId().equals(((MedicalViewRecordEncrypted) r)
                .getMedicalViewId()) && mdoIds.contains(((MedicalViewRecordEncrypted) r).getMdoId()));
            return null;
        });
        d.handle("MedicalViewService.getDownloadUrl", (s, m, a) -> {
            if (!inUsableView(s, (String) a[0])) {
                entry(s.loggedIn(), (String) a[0]);
            }
            return fileUrl((String) a[0], (String) a[1]);
        });
        d.handle("MedicalViewService.findMedicalViewsByFilter", (s, m, a) -> {
            MedicalViewFilter filter = (MedicalViewFilter) a[0];
            return dispatcher.all(MedicalViewEncrypted.class).stream()
                .filter(v -> mayUse(s, v.getId()) && (filter.getCgmId() == null || filter.getCgmId().equals(v.getCgmId()))
                    && (filter.getType() == null || filter.getType() == v.getType())
                    && (filter.getIds() == null || filter.getIds().contains(v.getId())))
                .collect(Collectors.toList());
        });
        d.handle("MedicalViewService.findByCredential", (s, m, a) -> {
            Access access = accesses.values().stream().filter(x -> a[0].equals(x.access.getCredentialId())
                && a[0].equals(s.credentialId) && x.validUntil.isAfterNow()).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No medical view for the credential " + a[0]));
            return dispatcher.all(MedicalViewEncrypted.class).stream()
                .filter(v -> v.getId().equals(access.access.getMedicalViewId())).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No medical view " + access.access.getMedicalViewId()));
        });
        d.handle("MedicalViewService.createMedicalViewAccess", (s, m, a) -> {
            Access access = new Access();
            access.owner = s.loggedIn();
            access.validUntil = (DateTime) a[0];
            access.access = new MedicalViewAccessEncrypted();
            access.access.setId(Dispatcher.newId());
            access.access.setToken(Dispatcher.newId().substring(0, 8));
            access.access.setCredentialId((String) a[1]);
            if (a[2] != null) {
                access.access.setMedicalViewId(view(access.owner, (String) a[2]).getId());
            }
            access.access.setStatus(a[1] != null ? MedicalViewAccessStatus.CREDENTIAL : null);
            synchronized (this) {
                accesses.put(access.access.getId(), access);
            }
            return access.access;
        });
        d.handle("MedicalViewService.requestAccess", (s, m, a) -> {
            Access access = byToken((String) a[0]);
            access.access.setRequestCgmId(s.cgmId);
            access.requestSession = s.cgmId == null ? s.id : null;
            access.access.setRequestPublicKey((byte[]) a[1]);
            access.access.setRequestPublicKeyFormat((String) a[2]);
            return null;
        });
        d.handle("MedicalViewService.findMedicalViewAccess", (s, m, a) -> {
            MedicalViewAccessFilter filter = (MedicalViewAccessFilter) a[0];
            synchronized (this) {
                return accesses.values().stream().filter(x -> x.validUntil.isAfterNow()
                    && (filter.getToken() != null ? filter.getToken().equals(x.access.getToken())
                    : (x.owner.equals(s.cgmId) || (s.cgmId != null && s.cgmId.equals(x.access.getRequestCgmId())))
                    && (filter.getIds() == null || filter.getIds().contains(x.access.getId()))
                    && (filter.getOwnerCgmId() == null || filter.getOwnerCgmId().equals(x.owner))
                    && (filter.getRequestCgmId() == null || filter.getRequestCgmId().equals(x.access.getRequestCgmId()))))
                    .map(x -> x.access).collect(Collectors.toList());
            }
        });
        d.handle("MedicalViewService.grantAccess", (s, m, a) -> {
            MedicalViewAccessEncrypted granted = (MedicalViewAccessEncrypted) a[0];
            Access access = owned(s, granted.getId());
            access.access.setMedicalViewId(view(access.owner, granted.getMedicalViewId()).getId());
            access.access.setRequestMedicalViewKeyEncrypted(granted.getRequestMedicalViewKeyEncrypted());
            access.access.setOwnerMedicalViewKeySymEncrypted(granted.getOwnerMedicalViewKeySymEncrypted());
            return access.access;
        });
        d.handle("MedicalViewService.setRequestMedicalViewKeySymEncrypted", (s, m, a) -> {
            Access access = accesses.get((String) a[0]);
            if (access == null || !s.loggedIn().equals(access.access.getRequestCgmId())) {
                throw new AccessDeniedException("Not the requester of the medical view access " + a[0]);
            }
            access.access.setRequestMedicalViewKeySymEncrypted((byte[]) a[1]);
            return null;
        });
        d.handle("MedicalViewService.deleteMedicalView", (s, m, a) -> {
            MedicalViewEncrypted view = view(s.loggedIn(), (String) a[0]);
            synchronized (this) {
                accesses.values().removeIf(x -> view.getId().equals(x.access.getMedicalViewId()));
            }
            dispatcher.removeIf(o -> o == view || o instanceof MedicalViewRecordEncrypted
                && view.getId().equals(((MedicalViewRecordEncrypted) o).getMedicalViewId()));
            return null;
        });
        d.handle("MedicalViewService.deleteMedicalViewAccess", (s, m, a) -> {
            synchronized (this) {
                accesses.remove(owned(s, (String) a[0]).access.getId());
            }
            return null;
        });

        // the emergency data set: the caller's MDOs by id, with the MDO key encrypted with the emergency key
        d.handle("EmergencyDataService.createEntries", (s, m, a) -> {
            String caller = s.loggedIn();
            for (Object o : (Collection<?>) a[0]) {
                EmergencyEntry entry = (EmergencyEntry) o;
                entry(caller, entry.getMdoId());
                dispatcher.removeIf(k -> k instanceof EmergencyEntry && caller.equals(dispatcher.keeper(k))
                    && entry.getMdoId().equals(((EmergencyEntry) k).getMdoId()));
                dispatcher.keepAll(caller, entry);
            }
            return null;
        });
        d.handle("EmergencyDataService.getEntryIds", (s, m, a) -> emergencyEntries(s.loggedIn()).stream()
            .map(EmergencyEntry::getMdoId).collect(Collectors.toList()));
        // a session logged in with an emergency PIN holds the emergency key, not the owner's keys: it gets the MDO key under it
        d.handle("EmergencyDataService.getEntries", (s, m, a) -> {
            List<EmergencyEntry> result = new ArrayList<>();
            boolean pin = dispatcher.all(Credential.class).stream()
                .anyMatch(c -> c.getId().equals(s.credentialId) && "EmergencyPin".equals(c.getClaimType()));
            for (EmergencyEntry kept : emergencyEntries(s.loggedIn())) {
                EmergencyEntry entry = dispatcher.mapper.convertValue(entry(s.cgmId, kept.getMdoId()), EmergencyEntry.class);
                entry.setMdoId(kept.getMdoId());
                entry.setEmergencyKey(kept.getEmergencyKey());
                if (pin) {
                    entry.setCurrentUserSymmetricKey(kept.getEmergencyKey());
                    entry.setCurrentUserKey(null);
                }
                result.add(entry);
            }
            return result;
        });
        d.handle("EmergencyDataService.deleteEntries", (s, m, a) -> {
            String caller = s.loggedIn();
            Collection<String> mdoIds = strings(a[0]);
            dispatcher.removeIf(k -> k instanceof EmergencyEntry && caller.equals(dispatcher.keeper(k))
                && mdoIds.contains(((EmergencyEntry) k).getMdoId()));
            return null;
        });

        // the practice directory, for contacts and medical view requests: practices by their participant id
        d.handle("PracticeService.findByCgmUid", (s, m, a) -> practice((String) a[0]));
        d.handle("PracticeService.getByCgmUid", (s, m, a) -> {
            Practice practice = practice((String) a[0]);
            if (practice == null) {
                throw new ElementNotFoundException("No practice " + a[0]);
            }
            return practice;
        });

        // a recipient deletes the todos it processed
        d.handle("TodoService.deleteTodos", (s, m, a) -> {
            String caller = s.loggedIn();
            Collection<String> ids = strings(a[0]);
            dispatcher.removeIf(o -> o instanceof ParticipantTodo && ids.contains(((ParticipantTodo) o).getId())
                && caller.equals(((ParticipantTodo) o).getRecipient()));
            return null;
        });
        // todo senders are named by their participant id: a credential, else the participant's own key
        d.handle("CredentialService.findById", (s, m, a) -> {
            for (Credential o : dispatcher.all(Credential.class)) {
                if (o.getId().equals(a[0])) {
                    return o;
                }
            }
            for (Participant p : dispatcher.all(Participant.class)) {
                if (p.getId().equals(a[0])) {
                    Credential root = new Credential();
                    root.setParticipant(p.getId());
                    root.setPublicKey(p.getPublicKey());
                    root.setPublicKeyFormat(p.getPublicKeyFormat());
                    root.setPublicKeyParameters(p.getPublicKeyParameters());
                    return root;
                }
            }
            return null;
        });

        d.handle("MetaModelService.getType", (s, m, a) -> {
            String type = ((String) a[0]).replaceFirst("^/", "").replace('/', '.').toLowerCase();
            if (!types().contains(type)) {
                throw new ElementNotFoundException("No type " + a[0]);
            }
            // the parents of a subtype (core.document.laboratory) are the known types its name extends
            String parents = types().stream().filter(t -> type.startsWith(t + "."))
                .map(t -> "\"/" + t.replace('.', '/') + "\"").collect(Collectors.joining(","));
            return "{\"$schema\":\"http://json-schema.org/draft-04/schema#\",\"id\":\"" + a[0] + "\",\"type\":\"object\","
                + "\"parents\":[" + parents + "]}";
        });
        d.handle("MetaModelService.getTypeNames", (s, m, a) -> types().stream()
            .filter(t -> a[0] == null || t.startsWith(((String) a[0]).toLowerCase())).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- MDOs

    private synchronized List<MdoReceipt> store(String caller, List<MedicalDataRecord> records) {
        Dispatcher.refuseIf(records.stream().anyMatch(r -> r == null || r.getMdo() == null), "A record without MDO");
        List<MdoReceipt> receipts = new ArrayList<>();
        for (MedicalDataRecord record : records) {
            MedicalDataObject mdo = record.getMdo();
            Entry e = mdo.getId() == null ? null : entries.get(mdo.getId());
            boolean created = e == null;
            if (created) {
                if (mdo.getOwner() == null) {
                    mdo.setOwner(caller);
                }
                if (!caller.equals(mdo.getOwner()) && !insertRight(mdo.getOwner(), caller)) {
                    throw new AccessDeniedException("No insert right for the record of " + mdo.getOwner());
                }
                e = new Entry();
                mdo.setId(mdo.getId() == null ? Dispatcher.newId() : mdo.getId());
                mdo.setObjVersion(1);
                mdo.setCreator(caller);
                entries.put(mdo.getId(), e);
            } else {
                if (!caller.equals(e.mdo.getOwner()) && !caller.equals(e.mdo.getCreator())) {
                    throw new AccessDeniedException("Only the owner or the creator may change the MDO " + mdo.getId());
                }
                mdo.setOwner(e.mdo.getOwner());
                mdo.setCreator(e.mdo.getCreator());
                mdo.setObjVersion(e.mdo.getObjVersion() + 1);
            }
            mdo.setCurrentUser(null);
            mdo.setCurrentUserKey(null);
            mdo.setCurrentUserSymmetricKey(null);
            e.mdo = mdo;
            e.classifications = record.getClassifications() != null || created ? record.getClassifications() : e.classifications;
            e.modified = DateTime.now();
            if (record.getContent() != null) {
                dispatcher.putFile(mdo.getId() + "/content", record.getContent());
            }
            if (record.getThumbnails() != null) {
                for (Map.Entry<String, byte[]> thumbnail : record.getThumbnails().entrySet()) {
                    dispatcher.putFile(mdo.getId() + "/" + thumbnail.getKey(), thumbnail.getValue());
                }
            }

            MdoReceipt receipt = new MdoReceipt();
            receipt.setId(mdo.getId());
            receipt.setObjVersion(mdo.getObjVersion());
            if (created) {
                // the owner's standing read rights (take rights) ask the client for rights on the new MDO
                String owner = mdo.getOwner();
                receipt.setTakeRights(rights(r -> owner.equals(r.getTargetOwner()) && r.getTargetMdo() == null
                    && valid(r.getValidFrom(), r.getValidUntil(), DateTime.now())));
            }
            receipts.add(receipt);
        }
        return receipts;
    }

    /** The MDO as the caller may read it, with the caller's key. */
    private synchronized MedicalDataObject entry(String caller, String id) throws IOException {
        Entry e = entries.get(id);
        if (e == null) {
            throw new ElementNotFoundException("No MDO " + id);
        }
        MedicalDataObject mdo = forCaller(caller, e, null);
        if (mdo == null) {
            throw new AccessDeniedException("No access to the MDO " + id);
        }
        return mdo;
    }

    private synchronized List<MedicalDataObject> find(PlatformStandIn.Session session, MedicalDataFilter filter)
        throws IOException {
        // a visitor of a medical view may not be logged in: the view access is checked instead
        String caller = filter.getMedicalViewId() == null ? session.loggedIn() : session.cgmId;
        Map<String, byte[]> viewKeys = null;
        if (filter.getMedicalViewId() != null) {
            if (!mayUse(session, filter.getMedicalViewId())) {
                throw new AccessDeniedException("No access to the medical view " + filter.getMedicalViewId());
            }
            viewKeys = new HashMap<>();
            for (MedicalViewRecordEncrypted record : dispatcher.all(MedicalViewRecordEncrypted.class)) {
                if (filter.getMedicalViewId().equals(record.getMedicalViewId())) {
                    viewKeys.put(record.getMdoId(), record.getSymmetricMdoKeyEncrypted());
                }
            }
        }
        List<MedicalDataObject> result = new ArrayList<>();
        for (Entry e : entries.values()) {
            MedicalDataObject mdo = e.mdo;
            if ((filter.getOwner() != null ? !filter.getOwner().equals(mdo.getOwner())
                    : !caller.equals(mdo.getOwner()) && !caller.equals(mdo.getCreator()))
                || (filter.getMdoIds() != null && !filter.getMdoIds().contains(mdo.getId()))
                || (viewKeys != null && !viewKeys.containsKey(mdo.getId()))
                || (filter.getClassifications() != null && !filter.getClassifications().isEmpty()
                    && (e.classifications == null || e.classifications.stream().noneMatch(c -> filter.getClassifications()
                    .stream().anyMatch(f -> Arrays.equals(c, f)))))
                || (filter.isApplyPrivacyFilter() && e.privacy.containsValue(Privacy.DENY))) {
                continue;
            }
            MedicalDataObject visible = forCaller(caller, e, viewKeys == null ? null : viewKeys.get(mdo.getId()));
            if (visible != null) {
                result.add(visible);
            }
        }
        return result;
    }

    /**
     * The MDOs with only the properties the data filter names (all of them without one) and the caller's keys, which the
     * SDK reads also where it does not name them (MedicalAccessControlServiceImpl.createRightsForAllMdos).
     */
    private static List<MedicalDataObject> only(List<MedicalDataObject> mdos, DataFilter keys) {
        if (keys != null && keys.getFilter() != null) {
            for (MedicalDataObject mdo : mdos) {
                Dispatcher.properties(MedicalDataObject.class).keySet().stream()
                    .filter(name -> !keys.getFilter().contains(name) && !name.startsWith("currentUser"))
                    .forEach(name -> Dispatcher.set(mdo, name, null));
            }
        }
        return mdos;
    }

    private List<MedicalDataObject> byExId(PlatformStandIn.Session session, Collection<String> exIds) throws IOException {
        return find(session, new MedicalDataFilter()).stream().filter(mdo -> exIds.contains(mdo.getExId())).collect(Collectors.toList());
    }

    /** The ad hoc MDO of one of the access keys (and of the token's key, if given). */
    private synchronized Entry adHoc(Collection<byte[]> accessKeys, byte[] tokenKey) {
        return entries.values().stream().filter(e -> accessKeys.stream().anyMatch(key -> Arrays.equals(key, e.mdo.getAdHocId()))
            && (tokenKey == null || Arrays.equals(tokenKey, e.mdo.getAdHocTokenId()))).findFirst()
            .orElseThrow(() -> new ElementNotFoundException("No ad hoc MDO for the access key"));
    }

    /**
     * The caller takes over the ad hoc MDO it sent, if the access key is that MDO's: it becomes its owner, with the owner
     * keys it sent.
     */
    private synchronized MdoReceipt acquire(String caller, MedicalDataObject sent, Collection<byte[]> accessKeys) {
        Entry e = adHoc(accessKeys, null);
        if (!e.mdo.getId().equals(sent.getId())) {
            throw new AccessDeniedException("The access key is not the one of the MDO " + sent.getId());
        }
        e.mdo.setOwner(caller);
        e.mdo.setSymmetricKeyOwner(sent.getSymmetricKeyOwner());
        e.mdo.setAsymmetricKeyOwner(sent.getAsymmetricKeyOwner());
        e.mdo.setObjVersion(e.mdo.getObjVersion() + 1);
        e.modified = DateTime.now();
        MdoReceipt receipt = new MdoReceipt();
        receipt.setId(e.mdo.getId());
        receipt.setObjVersion(e.mdo.getObjVersion());
        return receipt;
    }

    private synchronized MedicalDataSynchronization synchronize(PlatformStandIn.Session session, DateTime since, DateTime until,
        MedicalDataFilter filter, ListPage page) throws IOException {
        DateTime now = DateTime.now();
        List<MedicalDataObject> changed = new ArrayList<>();
        for (MedicalDataObject mdo : find(session, filter == null ? new MedicalDataFilter() : filter)) {
            DateTime modified = entries.get(mdo.getId()).modified;
            if (modified.isAfter(since) && (until == null || !modified.isAfter(until))) {
                changed.add(mdo);
            }
        }
        MedicalDataSynchronization sync = new MedicalDataSynchronization();
        sync.setNewOrUpdated(Dispatcher.page(changed, page));
        sync.setCurrentTimestamp(until != null ? until : now);
        return sync;
    }

    /** Sets the viewed flag of the MDOs the caller may read to what it makes of the flag they have. */
    private synchronized Object viewed(String caller, Collection<String> ids, java.util.function.UnaryOperator<Boolean> flag)
        throws IOException {
        for (String id : ids) {
            entry(caller, id);
        }
        for (String id : ids) {
            Entry e = entries.get(id);
            e.mdo.setViewed(flag.apply(Boolean.TRUE.equals(e.mdo.getViewed())));
            e.modified = DateTime.now();
        }
        return null;
    }

    private synchronized Object delete(String caller, Collection<String> ids) {
        for (String id : ids) {
            Entry e = entries.get(id);
            if (e == null) {
                throw new ElementNotFoundException("No MDO " + id);
            }
            if (!caller.equals(e.mdo.getOwner()) && !caller.equals(e.mdo.getCreator())) {
                throw new AccessDeniedException("Only the owner or the creator may delete the MDO " + id);
            }
        }
        entries.keySet().removeAll(ids);
        return null;
    }

    /**
     * A copy of the MDO with the caller's key, or null if the caller may not read it: owner and creator have their
     * keys, a grantee the key of a valid access right, a medical view the key of its record.
     */
    private MedicalDataObject forCaller(String caller, Entry e, byte[] viewKey) throws IOException {
        MedicalDataObject stored = e.mdo;
        byte[] symmetric = null;
        byte[] asymmetric = null;
        if (viewKey != null) {
            symmetric = viewKey;
        } else if (caller.equals(stored.getOwner())) {
            symmetric = stored.getSymmetricKeyOwner();
            asymmetric = stored.getAsymmetricKeyOwner();
        } else if (caller.equals(stored.getCreator())) {
            symmetric = stored.getSymmetricKeyCreator();
            asymmetric = stored.getAsymmetricKeyCreator();
        } else if (privacy(e, caller) != Privacy.DENY) {
            AccessRight right = rights(r -> caller.equals(r.getSourceOwner()) && stored.getId().equals(r.getTargetMdo())
                && stored.getOwner().equals(r.getTargetOwner()) && valid(r.getValidFrom(), r.getValidUntil(), DateTime.now()))
                .stream().findFirst().orElse(null);
            asymmetric = right == null ? null : right.getAsymmetricKey();
        }
        if (symmetric == null && asymmetric == null) {
            return null;
        }
        MedicalDataObject copy = dispatcher.mapper.readValue(dispatcher.mapper.writeValueAsBytes(stored), MedicalDataObject.class);
        copy.setCurrentUser(caller);
        copy.setCurrentUserSymmetricKey(symmetric);
        copy.setCurrentUserKey(asymmetric);
        return copy;
    }

    /** The key container of an MDO's content, or of its thumbnail of the id. */
    private KeyContainer keyContainer(String caller, String id, String thumbnailId) throws IOException {
        MedicalDataObject mdo = entry(caller, id);
        KeyContainer container = new KeyContainer();
        container.setOwner(mdo.getOwner());
        container.setCreator(mdo.getCreator());
        container.setCurrentUser(caller);
        container.setSymmetricKeyOwner(mdo.getSymmetricKeyOwner());
        container.setAsymmetricKeyOwner(mdo.getAsymmetricKeyOwner());
        container.setSymmetricKeyCreator(mdo.getSymmetricKeyCreator());
        container.setAsymmetricKeyCreator(mdo.getAsymmetricKeyCreator());
        container.setSymmetricKeyCurrentUser(mdo.getCurrentUserSymmetricKey());
        container.setAsymmetricKeyCurrentUser(mdo.getCurrentUserKey());
        container.setDocumentUrl(fileUrl(id, thumbnailId));
        container.setExpires(300);
        return container;
    }

    /**
     * The key container of an MDO of a submission (the SDK names the submission, then the MDO): for the recipient the MDO
     * key the submission carries for it, for others the MDO's own keys.
     */
    private KeyContainer submissionKeyContainer(String caller, String submissionId, String mdoId) throws IOException {
        SubmissionEncrypted submission = dispatcher.all(SubmissionEncrypted.class).stream().filter(o -> submissionId.equals(o.getId()))
            .findFirst().orElseThrow(() -> new ElementNotFoundException("No submission " + submissionId));
        if (!caller.equals(submission.getRecipient())) {
            return keyContainer(caller, mdoId, null);
        }
        SubmittedMdo submitted = submission.getSubmittedMdos().stream().filter(o -> mdoId.equals(o.getMdoId())).findFirst()
            .orElseThrow(() -> new ElementNotFoundException("The submission " + submissionId + " has no MDO " + mdoId));
        Entry e;
        synchronized (this) {
            e = entries.get(mdoId);
        }
        if (e == null) {
            throw new ElementNotFoundException("No MDO " + mdoId);
        }
        KeyContainer container = new KeyContainer();
        container.setOwner(e.mdo.getOwner());
        container.setCreator(e.mdo.getCreator());
        container.setCurrentUser(caller);
        container.setAsymmetricKeyCurrentUser(submitted.getEncryptedMdoKey());
        container.setDocumentUrl(fileUrl(mdoId, null));
        container.setExpires(300);
        return container;
    }

    private String fileUrl(String id, String thumbnailId) {
        String key = id + "/" + (thumbnailId != null && dispatcher.file(id + "/" + thumbnailId) != null ? thumbnailId : "content");
        if (dispatcher.file(key) == null) {
            throw new ElementNotFoundException("The MDO " + id + " has no such content");
        }
        return dispatcher.fileUrl(key);
    }

    private Entry owned(String caller, String id) {
        Entry e = entries.get(id);
        if (e == null) {
            throw new ElementNotFoundException("No MDO " + id);
        }
        if (!caller.equals(e.mdo.getOwner())) {
            throw new AccessDeniedException("Only the owner may change the privacy of the MDO " + id);
        }
        return e;
    }

    private static Privacy privacy(Entry e, String recipient) {
        Privacy p = recipient == null ? null : e.privacy.get(recipient);
        return p != null ? p : e.privacy.getOrDefault("", Privacy.DEFAULT);
    }

    // ---------------------------------------------------------------- rights and views

    private List<AccessRight> rights(java.util.function.Predicate<AccessRight> test) {
        return dispatcher.all(AccessRight.class).stream().filter(test).collect(Collectors.toList());
    }

    private Collection<String> revoke(String caller, String recipient, Collection<String> mdoIds) {
        List<String> revoked = rights(r -> caller.equals(r.getTargetOwner()) && recipient.equals(r.getSourceOwner())
            && mdoIds.contains(r.getTargetMdo())).stream().map(AccessRight::getTargetMdo).distinct().collect(Collectors.toList());
        dispatcher.removeIf(o -> o instanceof AccessRight && caller.equals(((AccessRight) o).getTargetOwner())
            && recipient.equals(((AccessRight) o).getSourceOwner()) && mdoIds.contains(((AccessRight) o).getTargetMdo()));
        return revoked;
    }

    private boolean insertRight(String owner, String recipient) {
        return dispatcher.all(InsertRight.class).stream().anyMatch(r -> owner.equals(r.getOwner())
            && recipient.equals(r.getRecipient()) && valid(r.getValidFrom(), r.getValidUntil(), DateTime.now()));
    }

    private MedicalViewEncrypted view(String caller, String id) {
        for (MedicalViewEncrypted view : dispatcher.all(MedicalViewEncrypted.class)) {
            if (view.getId().equals(id)) {
                if (!caller.equals(view.getCgmId())) {
                    throw new AccessDeniedException("Not the owner of the medical view " + id);
                }
                return view;
            }
        }
        throw new ElementNotFoundException("No medical view " + id);
    }

    /** The caller's emergency entries whose MDO is still kept. */
    private synchronized List<EmergencyEntry> emergencyEntries(String caller) {
        return dispatcher.all(EmergencyEntry.class).stream().filter(e -> caller.equals(dispatcher.keeper(e))
            && entries.containsKey(e.getMdoId())).collect(Collectors.toList());
    }

    private Practice practice(String cgmUid) {
        return dispatcher.all(Practice.class).stream().filter(p -> cgmUid.equals(p.getCgmUid())
            || cgmUid.equals(p.getId())).findFirst().orElse(null);
    }

    /**
     * The view is the caller's, or a valid access granted it to the caller, to the credential it logged in with or to the
     * temporary key the caller's session requested it with.
     */
    private synchronized boolean mayUse(PlatformStandIn.Session session, String viewId) {
        boolean own = dispatcher.all(MedicalViewEncrypted.class).stream().anyMatch(v -> v.getId()
            .equals(viewId) && v.getCgmId().equals(session.cgmId));
        return own || accesses.values().stream().anyMatch(x -> viewId.equals(x.access.getMedicalViewId()) && x.validUntil.isAfterNow()
            && ((session.cgmId != null && session.cgmId.equals(x.access.getRequestCgmId()))
            || (session.credentialId != null && session.credentialId.equals(x.access.getCredentialId()))
            || session.id.equals(x.requestSession)));
    }

    /** The MDO is in a view the caller may use. */
    private synchronized boolean inUsableView(PlatformStandIn.Session session, String mdoId) {
        return dispatcher.all(MedicalViewRecordEncrypted.class).stream()
            .anyMatch(r -> mdoId.equals(r.getMdoId()) && mayUse(session, r.getMedicalViewId()));
    }

    private synchronized Access byToken(String token) {
        return accesses.values().stream().filter(x -> token.equals(x.access.getToken()) && x.validUntil.isAfterNow())
            .findFirst().orElseThrow(() -> new ElementNotFoundException("No medical view access for the token"));
    }

    private synchronized Access owned(PlatformStandIn.Session session, String accessId) {
        Access access = accesses.get(accessId);
        if (access == null) {
            throw new ElementNotFoundException("No medical view access " + accessId);
        }
        if (!access.owner.equals(session.loggedIn())) {
            throw new AccessDeniedException("Not the owner of the medical view access " + accessId);
        }
        return access;
    }

    private static boolean valid(DateTime from, DateTime until, DateTime at) {
        return (from == null || !from.isAfter(at)) && (until == null || until.isAfter(at));
    }

    // ---------------------------------------------------------------- helpers

    static List<String> types() {
        return DocumentTypeRegistry.getTypeClasses().keySet().stream().filter(t -> !"*".equals(t)).sorted()
            .collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static List<MedicalDataRecord> records(Object arg) {
        return (List<MedicalDataRecord>) arg;
    }

    private static Collection<String> strings(Object arg) {
        List<String> result = new ArrayList<>();
        if (arg != null) {
            for (Object o : (Collection<?>) arg) {
                result.add((String) o);
            }
        }
        return result;
    }

    private static Collection<byte[]> bytes(Object arg) {
        List<byte[]> result = new ArrayList<>();
        if (arg != null) {
            for (Object o : (Collection<?>) arg) {
                result.add((byte[]) o);
            }
        }
        return result;
    }
}
