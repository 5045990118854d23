/*
 * Converts questionnaires between their encrypted and decrypted forms through an ObjectEncryptor.
 * The key handler passed along is chosen by session user type: patients get
 * PatientEncryptionHelper, and all other types get TwoWayKeyHandler. For encryption, the
 * institution participant and the pseudonym key depend on whether the session belongs to a
 * practice.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.questionnaireresponse.QuestionnaireResponse2;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.questionnaire.dto.QuestionnaireEncrypted;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuestionnaireEncryptionUtil {

    private static final String aisServiceName = "AIS.eServices";

    public static List<QuestionnaireResponse2> decryptQuestionnaires(Collection<QuestionnaireEncrypted> source,
                                                                     ObjectEncryptor helper, LifeSdkClient session) {

        final List<QuestionnaireResponse2> decryptedQuestionnaires = new ArrayList<>(source.size());

        // Each item is handled on its own: a null result or any exception skips it, so the list
        // can be shorter than source, and a fresh key handler is created per item.
        for (QuestionnaireEncrypted qEnc : source) {
            try {
                QuestionnaireResponse2 dec = helper.decryptObject(qEnc, null, QuestionnaireResponse2.class, null,
                        createEncryptor(session));

                if (dec == null) {
                    continue;
                }

                helper.copyValues(qEnc, dec);

                decryptedQuestionnaires.add(dec);
            } catch (Exception ignored) {
                // questionnaires that cannot be decrypted are skipped
            }
        }

        return decryptedQuestionnaires;
    }

    public static QuestionnaireEncrypted encryptQuestionnaire(QuestionnaireResponse2 questionnaireDecrypted,
                                                              QuestionnaireEncrypted qTemplateEnc, String serviceId,
                                                              ObjectEncryptor helper, LifeSdkClient session) {

        Participant institution;
        // A practice session looks the institution up by serviceId; any other session uses the
        // questionnaire's description as the participant id.
        if (session.getSession().getUserType() == UserType.PRACTICE) {
            institution = session.getCachedParticipantService().getParticipant(serviceId);
        } else {
            institution = session.getCachedParticipantService()
                    .getParticipant(questionnaireDecrypted.getDescription());
        }

        helper.encryptObjectWithDetector(institution, resolveServiceKey(serviceId, session),
                questionnaireDecrypted, qTemplateEnc, null, createEncryptor(session));

        // The same template object that was passed in is returned, after encryptObjectWithDetector
        // has been handed it as target.
        return qTemplateEnc;
    }

    private static byte[] resolveServiceKey(String serviceId, LifeSdkClient session) {
        // Practice sessions obtain the pseudonym by decrypting it for the AIS.eServices service
        // and serviceId with the ServiceInformation and Participant services; other sessions read
        // bytes stored under the AIS.eServices name, and serviceId is not used.
        if (UserType.PRACTICE == session.getSession().getUserType()) {
            return session.getSession().getDecryptedPseudonym(aisServiceName, serviceId,
                    session.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class),
                    session.getServiceLocator().getService("Participant", InstitutionAdminService.class));
        } else {
            return session.getStoredBytes(aisServiceName);
        }
    }

    private static CryptoBase<QuestionnaireEncrypted> createEncryptor(LifeSdkClient session) {
        if (UserType.PATIENT == session.getSession().getUserType()) {
            return new PatientEncryptionHelper<>(session);
        } else {
            return new TwoWayKeyHandler<>(session);
        }
    }

}
