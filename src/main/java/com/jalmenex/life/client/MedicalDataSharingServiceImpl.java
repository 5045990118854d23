/*
 * Front end for sharing MDOs with a recipient. Its main job is to check arguments before
 * delegating. Granting goes through the access control service's grantRead, while listing and
 * revoking call the platform rights service directly. revokeMedicalDataAccessForAllRecipients
 * combines the recipient list with per-recipient revocation.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.medicaldata.dto.AccessRight;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class MedicalDataSharingServiceImpl implements MedicalDataSharingService {

    private final RightsService platformRightsService;

    private final MedicalAccessControlService medicalAccessControlService;

    MedicalDataSharingServiceImpl(RightsService platformRightsService, MedicalAccessControlService medicalAccessControlService) {
        this.platformRightsService = platformRightsService;
        this.medicalAccessControlService = medicalAccessControlService;
    }

    @Override
    public void shareMedicalData(@Nonnull String recipient, @Nonnull Collection<MDO> mdosToBeShared, @Nullable DateTime from, @Nullable DateTime until) {
        Preconditions.requireNotNull(recipient, "The recipient must be specified.");
        Preconditions.requireNotNull(mdosToBeShared, "medicalData must be specified.");
        // An empty collection returns without calling grantRead.
        if (mdosToBeShared.isEmpty()) return;

        try {
            medicalAccessControlService.grantRead(recipient, mdosToBeShared, from, until);
        } catch (GeneralSecurityException e) {
            // The checked crypto exception becomes an unchecked one that includes the recipient
            // id.
            throw new IllegalStateException(String.format("Could not grant access rights for recipient %s", recipient), e);
        }
    }

    @Override
    public Collection<String> getMedicalDataIdsSharedWithRecipient(@Nonnull String recipient) {
        // Unlike the other methods, this one also rejects an empty recipient string.
        Preconditions.requireNonEmpty(recipient, "The id of the share recipient must be specified.");

        // Only rights valid at the current time are counted. The ids are copied one per right, so
        // an MDO covered by two rights appears twice.
        Collection<AccessRight> rights = platformRightsService.getAccessRightsForRecipient(recipient, DateTime.now());
        Collection<String> mdoIds = new ArrayList<>(rights.size());
        for (AccessRight right : rights) mdoIds.add(right.getTargetMdo());

        return mdoIds;
    }

    @Override
    public Collection<String> revokeMedicalDataAccess(@Nonnull String recipient, @Nonnull Collection<String> mdoIds) {
        Preconditions.requireNotNull(recipient, "The recipient must be specified.");
        Preconditions.requireNotNull(mdoIds, "The medicalData must be specified.");
        // Skips the service call when there is nothing to revoke.
        if (mdoIds.isEmpty()) return Collections.emptyList();

        return platformRightsService.revokeLegacyRights(recipient, mdoIds);
    }

    @Override
    public Set<String> getListOfRecipients() {
        return platformRightsService.getAllRecipientsOfSharedMedicalData();
    }

    @Override
    public void revokeMedicalDataAccessForAllRecipients(Collection<String> mdoIds) {
        Preconditions.requireNotNull(mdoIds, "The medicalData must be specified.");

        for (String recipient : getListOfRecipients()) {
            revokeMedicalDataAccess(recipient, mdoIds);
        }
    }

    @Override
    public String getServiceName() {
        // Same string as the interface's SERVICE_NAME.
        return "LegacyMedicalDataSharingService";
    }
}
