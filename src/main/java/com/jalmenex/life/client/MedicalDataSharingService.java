package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * The interface for sharing medical data objects.
 */
public interface MedicalDataSharingService extends NamedService {
    String SERVICE_NAME = "LegacyMedicalDataSharingService";

    /**
     * Grants the recipient read access to the given medical data objects.
     *
     * @param recipient
     *            the id of the recipient participant
     * @param mdosToBeShared
     *            the list of medicalDataObjects to be shared
     * @param from
     *            the start of the validity of the access, may be null
     * @param until
     *            the end of the validity of the access, may be null
     * @throws IllegalStateException
     *             if the access for the share cannot be granted
     */
    void shareMedicalData(@Nonnull String recipient, @Nonnull Collection<MDO> mdosToBeShared, @Nullable DateTime from, @Nullable DateTime until);

    /**
     * Returns the ids of the mdos which are currently shared with the recipient.
     *
     * @param recipient
     *            the id of the recipient who can read the mdos
     * @return the collection with ids of the mdo, which are shared with recipient
     */
    Collection<String> getMedicalDataIdsSharedWithRecipient(@Nonnull String recipient);

    /**
     * Revokes the recipient's access to the given mdos.
     *
     * @param recipient
     *            the id of the recipient who can read the mdos
     * @param mdoIds
     *            the ids of the mdos whose access is revoked
     * @return the ids returned by the rights service, empty if no mdo ids were given
     */
    Collection<String> revokeMedicalDataAccess(@Nonnull String recipient, @Nonnull Collection<String> mdoIds);

    /**
     * Gets the list of all recipients of shared mdos.
     *
     * This method returns all recipients to whom mdos of the user are shared.
     *
     * @return all recipients of shared mdos
     */
    Set<String> getListOfRecipients();

    /**
     * Removes access of all recipients to some mdos.
     *
     * @param mdoIds
     *            the list of mdos; access to these mdos is removed
     */
    void revokeMedicalDataAccessForAllRecipients(Collection<String> mdoIds);
}
