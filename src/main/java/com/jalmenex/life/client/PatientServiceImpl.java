package com.jalmenex.life.client;

import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.InputMatcher;
import com.jalmenex.life.client.util.UuidUtils;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.medicaldata.dto.ClassificationRight;
import com.jalmenex.life.medicaldata.exceptions.ClassificationRightNotFoundException;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.api.TodoService;
import com.jalmenex.life.participant.dto.ParticipantTodo;
import com.jalmenex.life.pki.api.CredentialService;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.PublicCredential;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PatientServiceImpl implements PatientService {

    private static final Logger LOG = LoggerFactory.getLogger(PatientServiceImpl.class);

    private final LifeSdkClient shell;
    private final RightsService rightsService;
    /**
     * Obtained once in the constructor and used for the ECIES, ECDSA and signature-check calls
     * below.
     */
    private final CryptoEngine crypt;


    public PatientServiceImpl(LifeSdkClient shell, RightsService rightsService) {
        this.shell = shell;
        this.rightsService = rightsService;
        crypt = CryptoEngine.getSoftwareCrypt();
    }


    /**
     * The owner id is checked first, then the first classification right for that owner is
     * decrypted with whichever local private key it was encrypted for.
     */
    @Override
    public byte[] calculateClassificationKey(String ownerId) throws GeneralSecurityException {

        // Rejects a malformed owner id before any remote call is made.
        isValidUUID(ownerId);

        List<ClassificationRight> classificationRights = rightsService.getClassificationRights(
                Collections.singletonList(ownerId),
                true
        );

        String participantId = shell.getSession().getUserId();
        // An empty result means no right exists for this owner and the logged-in user.
        if (classificationRights.isEmpty()) {
            throw new ClassificationRightNotFoundException("ClassificationRight for " +
                    "owner " + ownerId + " and recipient " + participantId + " not found");
        }

        ClassificationRight reg = classificationRights.get(0);
        byte[] classificationKey;
        // The right's data is ECIES-encrypted for one recipient: the session user's private key
        // opens it if that user is the recipient, the practice client session's key opens it if
        // that session's user is, and any other recipient ends in BadStateException because
        // neither key fits.
        if (reg.getRecipient().equals(participantId)) {
            classificationKey = crypt.eciesDecrypt(shell.getSession().getPrivateKey(), reg.getData());
        } else if (reg.getRecipient().equals(shell.getPracticeClient().getSession().getUserId())) {
            classificationKey = crypt.eciesDecrypt(shell.getPracticeClient().getSession().getPrivateKey(), reg.getData());
        } else {
            throw new BadStateException("Failed to decrypt classification right, enncrypted for user " + reg.getRecipient() );
        }

        return classificationKey;
    }

    /**
     * Validates only and returns nothing; UUID.fromString's IllegalArgumentException is rethrown
     * with the offending id in the message.
     */
    private void isValidUUID(String ownerId) {
        try {
            UUID.fromString(ownerId);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("invalid participant ID: " + ownerId);
        }
    }


    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void processTodos() {
        TodoService svc = shell.getServiceLocator().getService("Participant", TodoService.class);

       Collection<ParticipantTodo> todos = svc.getTodos(shell.getSession().getUserId());

        Set<InputMatcher> listeners = shell.getListeners();
        Collection<String> removal = new HashSet<>(todos.size());

        for (ParticipantTodo todo : todos) {
            try {
                byte[] clearText = crypt.eciesDecrypt(shell.getSession().getPrivateKey(), todo.getTodo());
                TodoPayload tp = new TodoPayload(clearText);
                checkSignature(tp);

                boolean remove = false;

                // The verified payload begins with a writeUTF codeword, such as pseudonymAccess or
                // RESTORE_RIGHTS as written in this class, followed by fields the matching
                // listener reads from the same stream.
                DataInputStream dataInput = new DataInputStream(new ByteArrayInputStream(tp.payload));
                try {
                    String codeword = dataInput.readUTF();
                    for (InputMatcher listener : listeners) {
                        if (listener.matches(codeword)) {
                            remove = listener.matchesStream(dataInput);
                            break;
                        }
                    }

                } finally {
                    dataInput.close();
                }

                if (remove) {
                    removal.add(todo.getId());
                }
            } catch (GeneralSecurityException e) {
                LOG.warn("Failed to process todo", e);
            } catch (IOException e) {
                LOG.warn("Failed to process todo", e);
            }
        }

        for (InputMatcher listener : listeners) {
            listener.reset();
        }

        // The delete call is skipped when nothing was consumed.
        if (!removal.isEmpty()) {
            shell.getServiceLocator().getService("Participant", TodoService.class).deleteTodos(removal);
        }

    }

    /**
     * Builds the inner message as two writeUTF strings, each a 2-byte length plus modified UTF-8
     * bytes: for a 36-character patient id that is 17 + 38 = 55 bytes. newTodo then signs, frames
     * and encrypts it for reci.
     */
    @Override
    public ParticipantTodo createPseudonymAccessTodo(@Nonnull String reci, @Nonnull String pati ) {
        final byte[] bytes;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeUTF("pseudonymAccess"); // Todo-Typ
            dos.writeUTF(pati);           // ParticipantID
            dos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            throw new BadStateException("Could not write type and id to buffer.");
        }
        finally {
            try {
                dos.close();
            } catch (IOException e) {
                LOG.error("Could not close OutputStream.");
            }
            try {
                baos.close();
            } catch (IOException e) {
                LOG.error("Could not close OutputStream.");
            }
        }
        TodoService s = shell.getServiceLocator().getService("Participant", TodoService.class);
        return s.createTodos(Collections.singleton(newTodo(bytes, reci))).iterator().next();
    }

    private ParticipantTodo newTodo(byte[] bytes, String reci ) {
        ECPublicKey publicKey;
        EncodedKeySpec encodedKeySpec;

        Participant participant = shell.getCachedParticipantService().getParticipant(reci);
        try {
            encodedKeySpec = CryptoEngine.createKeySpec(
                    participant.getPublicKey(),
                    participant.getPublicKeyFormat()
            );

        } catch (InvalidKeySpecException e) {
            throw new BadStateException("Could not create patient KeySpec.");
        }
        try {
            publicKey = (ECPublicKey) crypt.createPublicKey("ECIES",
                            encodedKeySpec);
        } catch (InvalidKeySpecException e) {
            throw new BadStateException("Could not create patient PublicKey.");
        } catch (NoSuchAlgorithmException e) {
            throw new BadStateException("Could not find encryption algortihm: ECIES");
        }

        final byte[] signature;
        try {
            signature =
                    crypt.ecdsaSign(shell.getSession().getPrivateKey(), bytes);
        } catch (InvalidKeyException e) {
            throw new BadStateException("Key of creating participant is invalid.");
        } catch (SignatureException e) {
            throw new BadStateException("Could not sign cleartext for PatientToDo.");
        }
        // The getCgmId value parsed as a UUID serves as sender id; checkSignature on the receiving
        // side turns these bytes back into a UUID to find the verifying credential.
        final byte[] uuid = UuidUtils.toBytes(UUID.fromString(shell.getSession().getCgmId()));

        byte[] todoPayloadBuf;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ParticipantTodo todo = new ParticipantTodo();
        todo.setRecipient(reci);
        try {
                dos.writeInt(bytes.length);
                dos.write(bytes);
                dos.writeInt(signature.length);
                dos.write(signature);
                dos.writeInt(uuid.length);
                dos.write(uuid);
                dos.flush();
                todoPayloadBuf = baos.toByteArray();

            } catch( IOException e){
                throw new BadStateException("Could not write payload to ToDo.");
            } finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    LOG.error("Could not close OutputStream.");
                }
                try {
                    baos.close();
                } catch (IOException e) {
                    LOG.error("Could not close OutputStream.");
                }
            }
            byte[] ciphertext;
            try {
                // The whole frame, signature and sender id included, is encrypted, so it can be
                // read only with the private key matching the recipient's public key.
                ciphertext = crypt.eciesEncrypt(publicKey, todoPayloadBuf);
            } catch (GeneralSecurityException e) {
                throw new BadStateException("Could not encrypt payload.");
            }
            todo.setTodo(ciphertext);

        return todo;
    }

    /**
     * Verifies the EC signature over the payload bytes, the same bytes newTodo signed, with the
     * public credential looked up in the PKI service by the sender UUID; a false result becomes
     * SignatureException.
     */
    private void checkSignature(TodoPayload tp) throws GeneralSecurityException {
        UUID uuid = UuidUtils.fromBytes(tp.senderId);

        CredentialService credentialsvc =
                shell.getServiceLocator().getService("Pki", CredentialService.class);
        PublicCredential credential = credentialsvc.findById(uuid.toString());

        boolean verify = crypt.verify(tp.signature, "EC",
                CryptoEngine.createKeySpec(
                        credential.getPublicKey(),
                        credential.getPublicKeyFormat()),
                tp.payload);
        if (!verify) {
            throw new SignatureException("Failed to verify signature");
        }
    }


    /**
     * Grants only PSEUDONYMS to one participant without validity bounds, with practice-group
     * resolution active and contact creation on.
     */
    @Override
    public void createPseudonymAccess(String participantId) {
        grantAccess(
                Collections.singleton(participantId),
                EnumSet.of(AccessRight2.PSEUDONYMS),
                null,
                null,
                false,
                true);
    }


    @Override
    public void grantAccess(
            @Nonnull Collection<String> institutionIds,
            @Nonnull Set<AccessRight2> accessRights,
            DateTime validFrom,
            DateTime validUntil,
            boolean onlyCreateAbstractContacts,
            boolean createContactsForRecipients
    ) {
        Preconditions.requireNotNull(institutionIds, "The list institutionIds must be provided.");
        Preconditions.requireNotNull(accessRights, "accessRights must be provided.");

        Set<AccessRight2> accessRightsSet;
        // An empty set means the default grant of PSEUDONYMS, MDO_INSERT and MDO_CLASSIFICATION;
        // it yields read=false, insert=true, classification=true in the final call.
        if (accessRights.isEmpty()) {
            accessRightsSet = EnumSet.of(
                    AccessRight2.PSEUDONYMS,
                    AccessRight2.MDO_INSERT,
                    AccessRight2.MDO_CLASSIFICATION);
        } else {
            accessRightsSet = accessRights;
        }

        // With onlyCreateAbstractContacts false each id may expand to its practice group and
        // children; with true the ids are used as given.
        Collection<String> recipientIds = resolveRecipients(institutionIds, onlyCreateAbstractContacts);

        // Contacts are created for the ids as passed in, and failures there are only logged.
        if (createContactsForRecipients) {
            createInstitutionContacts(institutionIds);
        }

        for (String recipientId : recipientIds) {
            // For pseudonym rights, each of the two listed service secrets is read from stored
            // bytes and saved as a participant secret under its name prefixed with dsspseudo_; the
            // first service's secret is also stored encrypted as the recipient's pseudonym.
            if (accessRightsSet.contains(AccessRight2.PSEUDONYMS)) {
                for (String serv : new String[]{"AIS.eServices", "CGM.Analysis"}) {
                    byte[] serviceSecret = shell.getStoredBytes(serv);
                    String s = "dsspseudo_" + serv;
                    shell.getCachedParticipantSecretService().storeParticipantSecret(s, recipientId, serviceSecret);

                    if (serv.equals("AIS.eServices")) {
                        createEsPseudonymAccess(recipientId, serviceSecret);
                    }
                }
            }
            // Each resolved recipient gets a medical access grant even without pseudonym rights;
            // the three flags reflect whether MDO_READ, MDO_INSERT and MDO_CLASSIFICATION are in
            // the set.
            shell.getCachedMedicalAccessControlService().grantAccess(
                    recipientId,
                    validFrom,
                    validUntil,
                    accessRightsSet.contains(AccessRight2.MDO_READ),
                    accessRightsSet.contains(AccessRight2.MDO_INSERT),
                    accessRightsSet.contains(AccessRight2.MDO_CLASSIFICATION));
        }
    }

    /**
     * Any exception is logged with its message and the loop continues, so one failed contact does
     * not block the rest of the grant.
     */
    private void createInstitutionContacts(Collection<String> recipientIds) {

        for (String recipientId : recipientIds) {
            try {
                shell.createContactService().createContactWithCgmId(recipientId);
            } catch (Exception e) {
                LOG.warn(e.getMessage(), e);
            }
        }

    }

    /**
     * Collects into a set, so duplicates collapse: ids A and B, where A has a config with group G
     * and children C1, C2, give {G, C1, C2, B}. A null config keeps the id itself.
     */
    private Collection<String> resolveRecipients(
            Collection<String> recipientIds,
            boolean viaPracticeGroup
    ) {
        Collection<String> resolved = new HashSet<>(recipientIds.size());
        for (String recipientId : recipientIds) {
            PracticeGroupConfig pgc = null;
            if (! viaPracticeGroup) {
                pgc = shell.getServiceLocator().getService("Practice",
                        com.jalmenex.life.practice.api.PracticeGroupService.class).findPracticeGroupConfig(recipientId, true);
            }
            if (pgc == null) {
                resolved.add(recipientId);
            } else {
                resolved.add(pgc.getPracticeGroup());
                resolved.addAll(pgc.getChildren());
            }
        }
        return resolved;
    }

    /**
     * Stores the secret, encrypted for the recipient's participant record, under the session user
     * and recipient; a security failure throws BadStateException, after earlier recipients were
     * already processed.
     */
    private void createEsPseudonymAccess(String recipientId, byte[] pseudonym) {
        try {
            Participant recipient = shell.createCachedParticipantService().getParticipant(recipientId);

            InstitutionAdminService admin = shell.getServiceLocator().getService("Participant", InstitutionAdminService.class);
            admin.storePseudonym(shell.getSession().getUserId(), recipientId,
                    CryptoBase.encryptForParticipant(recipient, pseudonym));
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Could not store pseudonym", e);
        }
    }


    @Override
    @Nullable
    public byte[] findPatientPseudonym(@Nonnull String patientId) {
        InstitutionAdminService admin =
                shell.getServiceLocator().getService("Participant", InstitutionAdminService.class);
        final byte[] pseudo = admin.findPatientPseudonym(patientId);

        // Pseudonym ist encrypted, also hier direkt für Klartext sorgen:
        byte[] pseudonymClear;
        // Decryption failures surface as BadArgumentException carrying only the original message.
        try {
            pseudonymClear = crypt.eciesDecrypt(shell.getSession().getPrivateKey(), pseudo);
        } catch (GeneralSecurityException e) {
            throw new BadArgumentException(e.getMessage());
        }
        return pseudonymClear;
    }

    @Override
    public Collection<ParticipantTodo> createRestoreRightsTodos(Collection<String> recipients,
                final String deletedParticipant, final DateTime deletionTimestamp) {
        final String RESTORE_RIGHTS = "RESTORE_RIGHTS";
        final String RESTORE_RIGHT_PARTICIPANT = "PARTICIPANT";

        Collection<ParticipantTodo> todos = new ArrayList<>(recipients.size());
        for(String rec: recipients) {
            // Null or empty recipient ids are skipped, so the result can be smaller than the
            // input.
            if(rec==null || rec.isEmpty()){
                continue;
            }
            final byte[] bytes;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                dos.writeUTF(RESTORE_RIGHTS);
                dos.writeUTF(RESTORE_RIGHT_PARTICIPANT);
                dos.writeUTF(deletedParticipant);
                dos.writeUTF(deletionTimestamp.toString());
                dos.flush();
                bytes = baos.toByteArray();
            } catch (IOException e) {
                throw new BadStateException("Could not write type and id to buffer.");
            }
            finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    System.err.println("Could not close OutputStream.");
                }
                try {
                    baos.close();
                } catch (IOException e) {
                    System.err.println("Could not close OutputStream.");
                }
            }

            todos.add(newTodo(bytes, rec));
        }
        TodoService s = shell.getServiceLocator().getService("Participant", TodoService.class);
        return s.createTodos(todos);
    }

    // Decrypted todo content: payload, signature and sender id, each prefixed with its length
    public static class TodoPayload {
        /**
         * The signed inner message, starting with the codeword that listeners match on.
         */
        public final byte[] payload;
        public final byte[] senderId;
        public final byte[] signature;


        /**
         * Reads the three length-prefixed fields in the order newTodo writes them; a frame cut
         * short makes readFully throw EOFException, an IOException that processTodos logs.
         */
        public TodoPayload(byte[] data) throws IOException {
            DataInputStream dataInput = new DataInputStream(new ByteArrayInputStream(data));
            try {
                int len = dataInput.readInt();
                payload = new byte[len];
                dataInput.readFully(payload);

                len = dataInput.readInt();
                signature = new byte[len];
                dataInput.readFully(signature);

                len = dataInput.readInt();
                senderId = new byte[len];
                dataInput.readFully(senderId);
            } finally {
                dataInput.close();
            }
        }
    }

}
