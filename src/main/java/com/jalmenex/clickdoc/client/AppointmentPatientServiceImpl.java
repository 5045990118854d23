/*
 * Builds encrypted patient to-dos for appointments and sends them in one batch to the Participant
 * to-do service. For each (recipient id, appointment id) pair, createAppointmentTodos serializes a
 * fixed marker pair plus the appointment id into cleartext. buildTodo then looks up the recipient
 * participant, signs the cleartext with the session's private key, appends the session's id as
 * bytes, and encrypts the whole payload with the recipient's public key. The crypto engine is
 * created once in the constructor and shared by every call on the instance.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.client.util.UuidUtils;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.participant.api.TodoService;
import com.jalmenex.life.participant.dto.ParticipantTodo;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.ByteArrayOutputStream;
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
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppointmentPatientServiceImpl implements AppointmentPatientService {
   private static final Logger log = LoggerFactory.getLogger(AppointmentPatientServiceImpl.class);
   /**
    * Supplies the service locator, the cached participant service and the session whose key signs
    * each to-do.
    */
   private ClickdocClient context;
   private CryptoEngine cryptoEngine;

   public AppointmentPatientServiceImpl(ClickdocClient context) {
      this.cryptoEngine = CryptoEngine.getSoftwareCrypt();
      this.context = context;
   }

   @Override
   public String getServiceName() {
      return "AppointmentPatientService";
   }

   @Override
   public Collection<ParticipantTodo> createAppointmentTodos(Collection<Pair<String, String>> references) {
      Collection<ParticipantTodo> todos = new ArrayList(references.size());

      for (Pair<String, String> reference : references) {
         String appointmentId = reference.getSecond();
         if (appointmentId == null || appointmentId.isEmpty()) {
            throw new BadStateException("No id given for the referenced appointment.");
         }

         // The cleartext names the reference type and the appointment id.
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(bos);

         byte[] cleartext;
         try {
            // writeUTF emits a 2-byte length followed by modified UTF-8, so "PSEUDO" takes 2 + 6 =
            // 8 bytes; a reader must read back three UTF strings in exactly this order.
            dos.writeUTF("PSEUDO");
            dos.writeUTF("APPOINTMENT");
            dos.writeUTF(appointmentId);
            // Flushes so that every written byte is in the byte buffer before toByteArray copies
            // it out.
            dos.flush();
            cleartext = bos.toByteArray();
         } catch (IOException e) {
            throw new BadStateException("Could not write type and id to buffer.");
         } finally {
            // A failed close is only logged, because the cleartext has already been copied out of
            // the buffer.
            try {
               dos.close();
            } catch (IOException e) {
               log.error("Could not close OutputStream.");
            }

            try {
               bos.close();
            } catch (IOException e) {
               log.error("Could not close OutputStream.");
            }

         }

         todos.add(this.buildTodo(cleartext, reference.getFirst()));
      }

      // The collection returned is the one the Participant service gives back, not the locally
      // built list.
      return this.context.getServiceLocator().getService("Participant", TodoService.class).createTodos(todos);
   }

   /**
    * referenceId serves both as the participant whose public key is used and as the to-do's
    * recipient.
    */
   private ParticipantTodo buildTodo(byte[] cleartext, String referenceId) {
      Participant patient = this.context.getCachedParticipantService().getParticipant(referenceId);

      EncodedKeySpec publicKeySpec;
      try {
         // The public key is rebuilt from the stored key bytes and their declared format, then
         // turned into an ECIES key below.
         publicKeySpec = CryptoEngine.createKeySpec(patient.getPublicKey(), patient.getPublicKeyFormat());
      } catch (InvalidKeySpecException e) {
         throw new BadStateException("Could not create patient KeySpec.");
      }

      ECPublicKey publicKey;
      try {
         publicKey = (ECPublicKey)this.cryptoEngine.createPublicKey("ECIES", publicKeySpec);
      } catch (InvalidKeySpecException e) {
         throw new BadStateException("Could not create patient PublicKey.");
      } catch (NoSuchAlgorithmException e) {
         throw new BadStateException("Could not find encryption algortihm: ECIES");
      }

      byte[] sig;
      try {
         // Only the cleartext is signed, not the length-prefixed payload, so a verifier must first
         // extract the cleartext field.
         sig = this.cryptoEngine.ecdsaSign(this.context.getSession().getPrivateKey(), new byte[][]{cleartext});
      } catch (InvalidKeyException e) {
         throw new BadStateException("Key of creating participant is invalid.");
      } catch (SignatureException e) {
         throw new BadStateException("Could not sign cleartext for PatientToDo.");
      }

      // The session id must parse as a UUID; otherwise UUID.fromString throws
      // IllegalArgumentException and no to-do is built.
      byte[] chainId = UuidUtils.toBytes(UUID.fromString(this.context.getSession().getCgmId()));
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      ParticipantTodo todo = new ParticipantTodo();
      todo.setRecipient(referenceId);

      // Payload: length-prefixed cleartext, signature and creator id, encrypted for the patient.
      byte[] payload;
      try {
         // Each field is a 4-byte big-endian length followed by its bytes, in the order cleartext,
         // signature, creator id; for example, a 30-byte cleartext occupies 34 bytes.
         dos.writeInt(cleartext.length);
         dos.write(cleartext);
         dos.writeInt(sig.length);
         dos.write(sig);
         dos.writeInt(chainId.length);
         dos.write(chainId);
         dos.flush();
         payload = bos.toByteArray();
      } catch (IOException e) {
         throw new BadStateException("Could not write payload to ToDo.");
      } finally {
         try {
            dos.close();
         } catch (IOException e) {
            log.error("Could not close OutputStream.");
         }

         try {
            bos.close();
         } catch (IOException e) {
            log.error("Could not close OutputStream.");
         }

      }

      byte[] cipherText;
      try {
         // The signature and the creator id are encrypted along with the cleartext, and any
         // GeneralSecurityException becomes a BadStateException.
         cipherText = this.cryptoEngine.eciesEncrypt(publicKey, new byte[][]{payload});
      } catch (GeneralSecurityException e) {
         throw new BadStateException("Could not encrypt payload.");
      }

      todo.setTodo(cipherText);
      return todo;
   }
}
