/*
 * Grants, restores and revokes the current user's rights over medical data objects (MDOs) by
 * building signed right objects and sending them to the platform rights service. The public grant
 * overloads all end in the six-argument grantAccess, which fills in default validity times and
 * then adds insert and classification rights before read rights. Read rights are built one per
 * MDO: the MDO key is encrypted for the recipient, the key is signed, and then the whole right is
 * signed. The user's session (id, private key, session id) is read from the shell at each step
 * rather than stored.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.data.MedicalViewRecord;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.client.util.MedicalDataKeyCrypto;
import com.jalmenex.life.client.util.RightFactory;
import com.jalmenex.life.common.dto.DataFilter;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.medicaldata.api.MedicalDataService;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.medicaldata.dto.AccessRight;
import com.jalmenex.life.medicaldata.dto.ClassificationRight;
import com.jalmenex.life.medicaldata.dto.InsertRight;
import com.jalmenex.life.medicaldata.dto.MedicalDataFilter;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.medicaldata.dto.MedicalViewFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewRecordEncrypted;
import com.jalmenex.life.medicaldata.dto.Privacy;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.ParticipantType;
import com.jalmenex.life.pki.exceptions.ParticipantNotFoundException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MedicalAccessControlServiceImpl implements MedicalAccessControlService {

    private static final Logger LOG = LoggerFactory.getLogger(MedicalAccessControlServiceImpl.class);
    /**
     * Fixed far-future end used whenever a caller passes a null "until".
     */
    private static final DateTime defaultEndTime = new DateTime(2099, 12, 1, 12, 0);

    private final LifeSdkClient shell;
    private final RightsService rightsService;
    private final MedicalDataService medicalDataService;
    private final MedicalViewService medicalViewService;
    private final MedicalService medicalService;
    private final CryptoEngine crypt;
    private final MedicalDataKeyCrypto keyHandler;

    /**
     * Looks up each collaborator once from the shell. The rights and data services come from the
     * service locator under "MedicalData", the view and medical services are the shell's cached
     * ones, and signing uses the software crypto engine.
     */
    public MedicalAccessControlServiceImpl(LifeSdkClient shell) {
        this.shell = shell;
        rightsService = shell.getServiceLocator().getService("MedicalData", RightsService.class);
        medicalDataService = shell.getServiceLocator().getService("MedicalData", MedicalDataService.class);
        medicalViewService = shell.getCachedMedicalViewService();
        medicalService = shell.getCachedMedicalService();
        crypt = CryptoEngine.getSoftwareCrypt();
        keyHandler = new MedicalDataKeyCrypto(shell);
    }

    @Override
    public void grantInsert(@Nonnull String recipient) {
        LOG.debug("Granting insert rights for {}", recipient);

        grantInsert(recipient, null, null);
    }

    @Override
    public void grantInsert(@Nonnull String recipient, @Nullable DateTime from, @Nullable DateTime until) {
        LOG.debug("Granting insert rights for {} from {} until {}", recipient, from, until);

        // Insert-only shape: no read rights, write and classification rights on.
        grantAccess(recipient, from, until, false, true, true);
    }

    @Override
    public void grantAccess(@Nonnull String recipient) {
        LOG.debug("Granting access rights for {}", recipient);

        grantAccess(recipient, null, null);
    }

    @Override
    public void grantAccess(@Nonnull String recipient, @Nullable DateTime from, @Nullable DateTime until) {
        LOG.debug("Granting access rights for {} from {} until {}", recipient, from, until);

        // Read-only shape: read and classification rights, no write right.
        grantAccess(recipient, from, until, true, false, true);
    }


    /**
     * The order of steps matters: classification and write rights are sent before read rights, so
     * a failure while building read rights leaves the earlier rights in place. A missing
     * participant becomes BadArgumentException and crypto errors become BadStateException, but a
     * BadArgumentException from key decryption passes through unchanged.
     */
    @Override
    public void grantAccess(@Nonnull String recipient, @Nullable DateTime from, @Nullable DateTime until, boolean readAccess, boolean writeAccess,
                            boolean classification) {
        if (from == null) {
            // The default start is the current minute with seconds and millis zeroed, e.g.
            // 10:42:37.512 becomes 10:42:00.000.
            from = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        }

        if (until == null) {
            until = defaultEndTime;
        }

        LOG.debug("Granting access to {} from {} to {}, readAccess:{}, writeAccess:{}, classification:{}", recipient, from, until, readAccess,
                  writeAccess, classification);

        String senderId = shell.getSession().getCgmId();

        try {
            Participant participant = shell.getCachedParticipantService().getParticipant(recipient);
            RightFactory rightFactory = new RightFactory(this.shell);

            ClassificationRight classificationRight = null;

            if (classification) {
                // Built from the sender's classification key, which the shell creates if it does
                // not exist yet.
                classificationRight = rightFactory.createClassificationRight(recipient, shell.getOrCreateClassificationKey(senderId));
            }

            if (writeAccess) {
                grantWriteAccess(recipient, from, until, rightFactory, classificationRight);
            }

            // When write access is granted, the classification right travels with the insert
            // right, so it is only sent on its own here.
            if (!writeAccess && classification) {
                rightsService.addClassificationRights(Collections.singleton(classificationRight));
            }

            if (readAccess) {
                grantReadAccess(from, until, senderId, participant);
            }

        } catch (ParticipantNotFoundException e) {
            throw new BadArgumentException(e.getMessage(), e);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    private void grantWriteAccess(@Nonnull String recipient, DateTime from, DateTime until, RightFactory rightFactory,
                                  ClassificationRight classificationRight) throws GeneralSecurityException {
        // The insert right is signed with the user's private key from the current session.
        InsertRight insertRight = rightFactory.createInsertRight(recipient, from, until, shell.getSession().getUserPrivateKey());

        rightsService.addAccessRights(insertRight, classificationRight);
    }

    /**
     * The rights for every owned MDO and the single "take" right go to the service in one
     * addLegacyRights call. Nothing is sent if building any of them throws.
     */
    private void grantReadAccess(DateTime from, DateTime until, String senderId, Participant participant) throws GeneralSecurityException {
        Collection<AccessRight> rights = createRightsForAllMdos(from, until, senderId, participant);

        AccessRight takeRight = createTakeRight(from, until, senderId, participant);
        rights.add(takeRight);

        rightsService.addLegacyRights(rights);
    }

    /**
     * Unlike per-MDO rights, this right has no target MDO and carries no encrypted key. Only its
     * raw data is signed.
     */
    private AccessRight createTakeRight(@Nullable DateTime from, @Nullable DateTime until, String issuer, Participant participant) throws InvalidKeyException, SignatureException {
        AccessRight take = new AccessRight();
        take.setCreatedOn(DateTime.now());
        take.setIssuer(issuer);
        take.setSourceOwner(participant.getId());
        take.setSourceName("root");
        take.setTargetOwner(issuer);
        take.setValidFrom(from);
        take.setValidUntil(until);


        // The signature is taken after every field is set, so it reflects the final from/until
        // values and owners.
        take.setSignature(crypt.ecdsaSign(shell.getSession().getUserPrivateKey(), take.toRawData()));
        take.setSignatureCredentials(shell.getSession().getSessionId());

        return take;
    }

    /**
     * Lists the MDOs owned by the sender, as seen through the current permissions token, and asks
     * for only the id, owner, creator and key-owner fields. It returns one access right per MDO,
     * and an empty list of MDOs gives an empty list of rights.
     */
    private Collection<AccessRight> createRightsForAllMdos(DateTime from, DateTime until, String senderId, Participant participant) throws GeneralSecurityException {

        MedicalDataFilter medicalDataFilter = createMedicalDataFilter(senderId, participant, medicalService.getPermissionsToken());
        DataFilter medicalDataResultFilter = new DataFilter();
        medicalDataResultFilter.setFilter(Arrays.asList("id", "owner", "creator", "symmetricKeyOwner", "asymmetricKeyOwner"));
        Collection<MedicalDataObject> mdos = medicalDataService.getEntries(medicalDataFilter, medicalDataResultFilter);

        Collection<AccessRight> rights = new ArrayList<>(mdos.size());

        for (MedicalDataObject mdo : mdos) {
            rights.add(createAccessRight(from, until, senderId, participant, mdo));
        }
        return rights;
    }

    private static MedicalDataFilter createMedicalDataFilter(String senderId, Participant participant, byte[] permissionToken) {
        MedicalDataFilter filter = new MedicalDataFilter();

        filter.setPermissionsToken(permissionToken);
        filter.setOwner(senderId);
        // The privacy filter is applied for every participant type except P.
        filter.setApplyPrivacyFilter(participant.getType() != ParticipantType.P);

        return filter;
    }

    /**
     * Unlike grantAccess, this uses the key each MDO already carries (no decryptUserKey) and does
     * not wrap exceptions. A null or empty collection returns before any lookup, and the null-time
     * defaults match grantAccess.
     */
    @Override
    public void grantRead(@Nonnull String recipient, @Nonnull Collection<MDO> mdos, @Nullable DateTime from, @Nullable DateTime until) throws GeneralSecurityException {
        if (CollectionUtils.isEmpty(mdos)) return;

        if (from == null) {
            from = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        }

        if (until == null) {
            until = defaultEndTime;
        }

        String senderId = shell.getSession().getCgmId();
        Participant participant = shell.getCachedParticipantService().getParticipant(recipient);

        Collection<AccessRight> rights = createAccessRightsForMdo(mdos, from, until, senderId, participant);
        rightsService.addLegacyRights(rights);
    }

    private Collection<AccessRight> createAccessRightsForMdo(@Nonnull Collection<MDO> mdos, DateTime from, DateTime until, String senderId,
            Participant participant) throws GeneralSecurityException {

        Collection<AccessRight> rights = new ArrayList<>(mdos.size());

        for (MDO mdo : mdos) {
            rights.add(createAccessRightWithKey(from, until, senderId, participant, mdo.getKey(), mdo.getId()));
        }
        return rights;
    }

    /**
     * Recovers the user's copy of the MDO key. A null result aborts with BadArgumentException,
     * which stops the whole batch before anything is sent.
     */
    private AccessRight createAccessRight(@Nonnull DateTime from, @Nonnull DateTime until, @Nonnull String senderId,
            @Nonnull Participant participant, @Nonnull MedicalDataObject mdo) throws GeneralSecurityException {

        byte[] userKey = keyHandler.decryptUserKey(mdo);
        if (userKey == null) {
            throw new BadArgumentException("Could not decrypt MDO key of " + mdo.getId());
        }

        return createAccessRightWithKey(from, until, senderId, participant, userKey,  mdo.getId());
    }

    /**
     * Source is the recipient's "root", and the target is the sender's MDO with the given id. The
     * key is attached and signed by signRightForRecipient.
     */
    private AccessRight createAccessRightWithKey(@Nonnull DateTime from, @Nonnull DateTime until, @Nonnull String senderId,
            @Nonnull Participant participant, @Nonnull byte[] key, @Nonnull String mdoId) throws GeneralSecurityException {
        AccessRight right = new AccessRight();
        right.setIssuer(senderId);
        right.setSourceOwner(participant.getId());
        right.setSourceName("root");
        right.setTargetOwner(senderId);
        right.setTargetMdo(mdoId);
        right.setValidFrom(from);
        right.setValidUntil(until);

        signRightForRecipient(participant, key, right);
        return right;
    }

    /**
     * Mutates the given right in place. The restore path uses this as well, to re-sign rights that
     * already exist.
     */
    private void signRightForRecipient(@Nonnull Participant participant, @Nonnull byte[] key, @Nonnull AccessRight right) throws GeneralSecurityException {
        // Only the recipient's key can open this copy of the MDO key.
        right.setAsymmetricKey(CryptoBase.encryptForParticipant(participant, key));

        LoginState session = shell.getSession();
        right.setKeySignature(crypt.ecdsaSign(session.getUserPrivateKey(), key));
        right.setKeySignatureCredentials(session.getSessionId());

        // sign the plaintext mdo access right in order to make sure that it is not modified later
        right.setSignature(crypt.ecdsaSign(session.getUserPrivateKey(), right.toRawData()));
        // Both signatures record the session id as credentials.
        right.setSignatureCredentials(session.getSessionId());
    }

    @Override
    public void revokeAccess(@Nonnull String recipient, boolean writeAccess, boolean readAccess) {
        rightsService.revokeRights(recipient, readAccess, writeAccess);
    }

    @Override
    public void setMdoPrivacy(@Nonnull Collection<String> mdoIds, @Nonnull Privacy privacy, @Nullable String recipient, boolean replaceAll) {
        // The platform privacy change happens first and on its own. The medical view update below
        // runs only for DEFAULT and GRANT.
        rightsService.setMdoPrivacy(mdoIds, privacy, recipient, replaceAll);

        if (privacy.equals(Privacy.DEFAULT) || privacy.equals(Privacy.GRANT)) {
            // add the keys of the affected mdos to the user's medical view
            MedicalViewFilter medicalViewFilter = new MedicalViewFilter();
            medicalViewFilter.setCgmId(shell.getSession().getCgmId());
            // If the user has no medical view, nothing beyond the privacy change is done.
            Collection<MedicalView> medicalViews = medicalViewService.findMedicalViewsByFilter(medicalViewFilter, null);

            if (!medicalViews.isEmpty()) {
                Collection<MDO> payloadData = new ArrayList<>(mdoIds.size());
                for (String key : mdoIds) {
                    // Loads each MDO one by one through the cached medical service to get its key.
                    payloadData.add(medicalService.getEntry(key, MDO.class));
                }

                // Only the first view returned is updated.
                MedicalView medicalView = medicalViews.iterator().next();
                Collection<MedicalViewRecordEncrypted> medicalViewRecords = new LinkedList<>();
                for (MDO mdo : payloadData) {
                    MedicalViewRecord record = new MedicalViewRecord();
                    record.setSymmetricMdoKey(mdo.getKey());
                    record.setMdoId(mdo.getId());
                    record.setMedicalViewId(medicalView.getId());

                    // Each record holds the MDO key and is encrypted with the view's symmetric
                    // root key. For example, two MDO ids produce two encrypted records.
                    medicalViewRecords.add(medicalViewService.encryptMedicalViewRecord(medicalView.getSymmetricRootKey(), record));
                }

                if (!payloadData.isEmpty()) {
                    // Uses the platform's MedicalViewService interface, which is not the
                    // client-side medicalViewService field. The check above skips the sync when no
                    // MDO ids were given.
                    shell.getServiceLocator().getService("MedicalData", com.jalmenex.life.medicaldata.api.MedicalViewService.class)
                            .syncMedicalViewRecords(medicalView.getId(), medicalViewRecords, null);
                }
            }
        }
    }

    @Override
    public Map<String, Privacy> getMdoPrivacy(@Nonnull Collection<String> mdoIds, @Nullable String grantee) {
        return rightsService.getMdoPrivacy(mdoIds, grantee);
    }

    @Override
    public void restoreAccessRights(Collection<AccessRight> accessRights) {
        Set<String> mdoIds = new HashSet<>();
        // The set removes duplicates, so each MDO key is fetched at most once.
        for (AccessRight right : accessRights) { mdoIds.add(right.getTargetMdo()); }

        Collection<MedicalDataObject> mdoEntries = medicalDataService.getMdoKeys(mdoIds, null, null, null);
        Map<String, MedicalDataObject> mdoMap = new HashMap<>();
        for (MedicalDataObject mdo : mdoEntries) {
            mdoMap.put(mdo.getId(), mdo);
        }

        try {
            for (AccessRight accessRight : accessRights) {
                MedicalDataObject mdo = mdoMap.get(accessRight.getTargetMdo());

                // A right whose MDO was not returned is left as-is but is still included in the
                // addLegacyRights call below.
                if (mdo != null) {
                    byte[] userKey = keyHandler.decryptUserKey(mdo);
                    if (userKey == null) {
                        throw new BadArgumentException("Could not decrypt MDO key of " + mdo.getId());
                    }
                    // The recipient is the right's source owner, the same field
                    // createAccessRightWithKey fills with the participant id.
                    Participant participant = shell.getCachedParticipantService().getParticipant(accessRight.getSourceOwner());
                    signRightForRecipient(participant, userKey, accessRight);
                }
            }

            rightsService.addLegacyRights(accessRights);
        } catch (GeneralSecurityException e) {
            // A decryption failure throws before any right is sent.
            throw new BadStateException("Failed to reconstruct MDO rights", e);
        }
    }

    @Override
    public String getServiceName() {
        return "LegacyMedicalAccessControlService";
    }
}
