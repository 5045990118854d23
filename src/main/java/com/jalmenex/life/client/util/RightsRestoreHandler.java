/*
 * Answers to the "RESTORE_RIGHTS" marker by reading a record type from the stream. For a
 * PARTICIPANT record it reads a participant id and a start date, restores the invoice rights
 * issued to that participant from that date, grants medical access, and then restores the
 * medical-data access rights. Any other record type returns false.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.invoice.api.RightService;
import com.jalmenex.life.medicaldata.api.RightsService;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

public class RightsRestoreHandler extends InputMatcher {

    public static final String RESTORE_RIGHTS = "RESTORE_RIGHTS";
    public static final String PARTICIPANT = "PARTICIPANT";

    private final LifeSdkClient client;

    public RightsRestoreHandler(LifeSdkClient client) {
        this.client = client;
    }

    @Override
    public boolean matches(@Nonnull final String data) {
        return data.equals(RESTORE_RIGHTS);
    }

    @Override
    public void reset() {
        // nothing to reset
    }

    @Override
    public boolean matchesStream(@Nonnull DataInputStream dis) throws IOException {
        // The stream must hold the type, then the participant id, then an ISO date-time string, in
        // that order; a malformed date makes DateTime.parse throw IllegalArgumentException.
        String type = dis.readUTF();
        if (type.equals(PARTICIPANT)) {
            String participantId = dis.readUTF();
            DateTime validFrom = DateTime.parse(dis.readUTF());
            if (participantId != null && validFrom != null) {
                // add invoice rights
                final RightService invoiceRights = client.getServiceLocator().getService("Invoice", RightService.class);
                Collection rights = invoiceRights.getRightsForRecipient(participantId, validFrom);
                if (rights != null && !rights.isEmpty()) {
                    client.getCachedInvoiceService().restoreRecipientRights(rights);
                }

                // grant access to the participant
                client.getCachedMedicalAccessControlService().grantAccess(participantId, null,
                    null, false, false, true);

                // add med data rights
                final RightsService medicalRights = client.getServiceLocator().getService("MedicalData", RightsService.class);
                Collection accessRights = medicalRights.getAccessRightsForRecipient(participantId, validFrom);
                if (accessRights != null && !accessRights.isEmpty()) {
                    client.getCachedMedicalAccessControlService().restoreAccessRights(accessRights);
                }
            }
            // Returns true once a PARTICIPANT record is read, even when both lists of rights come
            // back empty.
            return true;
        }
        return false;
    }

}
