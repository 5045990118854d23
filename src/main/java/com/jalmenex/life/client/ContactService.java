package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.mdm.core.Contact;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.practice.dto.Practice;

import java.io.IOException;
import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * A service for contacts.
 * 
 */
public interface ContactService extends NamedService {

    /** The service name. */
    public static final String SERVICE_NAME = "LegacyContactService";

    /**
     * Gets all contacts for the current user.
     * 
     * @return the contact entries.
     */
    public Collection<MDO> getContacts();

    /**
     * Creates a contact.
     * 
     * 
     * @param contact
     *          the contact.
     * @return the new contact's ID.
     * @throws java.io.IOException
     */
    public String createContact(Contact contact) throws IOException;

    /**
     * Creates a contact.
     * 
     * 
     * @param contact
     *          the contact.
     * @return the new contact's content.
     * @throws java.io.IOException
     */
    public MDO createContactWithReceipt(@Nonnull Contact contact) throws IOException;

    /**
     * Creates a contact for the institution specified by the given {@code cgmId} for the logged in practice if no
     * matching contact for the given {@code cgmId} exists.
     *
     * May take some time for the retrieval, so should be called asynchronously!
     * 
     * @param cgmId
     *          the CGM ID of the institution (pharmacy, practice) of the contact.
     * @return a contact representing the institution specified by the {@code cgmId}
     */
    @Nonnull
    public String createContactWithCgmId(String cgmId);

    /**
     * Creates a contact for the practice for the logged in practice.
     * 
     * 
     * @param practice
     *          the practice of the contact.
     * @return a contact representing the practice.
     * @throws java.io.IOException
     */
    @Nonnull
    public String createPracticeContact(@Nonnull Practice practice) throws IOException;

    /**
     * Creates a contact for the pharmacy for the logged in practice.
     * 
     * 
     * @param pharmacy
     *          the pharmacy of the contact.
     * @return a contact representing the pharmacy.
     * @throws java.io.IOException
     */
    @Nonnull
    public String createPharmacyContact(@Nonnull Pharmacy pharmacy) throws IOException;

    /**
     * Creates a contact for the practice specified by the given {@code cgmId} for the logged in practice if no
     * matching contact for the given {@code cgmId} exists.
     * 
     * May take some time for the retrieval, so should be called asynchronously!
     * 
     * @param cgmId
     *          the CGM ID of the practice of the contact.
     * @return a contact representing the practice specified by the {@code cgmId}
     */
    @Nonnull
    public String createPracticeContactWithCgmId(@Nonnull String cgmId);


    /**
     * Creates a contact for the pharmacy specified by the given {@code id} for the logged in practice if no matching
     * contact for the given {@code id} exists.
     * 
     * May take some time for the retrieval, so should be called asynchronously!
     * 
     * @param id
     *          the ID of the pharmacy of the contact.
     * @return a contact representing the pharmacy specified by the {@code id}
     */
    @Nonnull
    public String createPharmacyContactWithId(@Nonnull String id);

    /**
     * Deletes a contact.
     * 
     * @param id
     *          the id.
     */
    public void deleteContact(String id);

    /**
     * Updates an existing contact.
     * 
     * 
     * @param id
     *          the id.
     * @param contact
     *          the mdo to update to.
     * @throws java.io.IOException
     */
    public void updateContact(@Nonnull String id, @Nonnull Contact contact) throws IOException;

}
