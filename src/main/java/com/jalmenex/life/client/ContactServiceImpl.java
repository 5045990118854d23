package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.contact.ContactCreationException;
import com.jalmenex.life.client.util.ContactMapper;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.mdm.core.Contact;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.practice.api.PracticeService;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.GenericOrganization;

import java.io.IOException;
import java.util.Collection;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

/**
 * A service for handling contacts. Contacts are stored as medical entries.
 * 
 */
public class ContactServiceImpl implements ContactService {

    /**
     * The medical service.
     */
    private final MedicalService medicalService;

    /** The Participant lookup service. */
    private final ParticipantLookupService participantLookupService;

    /**
     * Creates a new instance.
     * 
     * @param medicalService
     *          the medical service.
     * @param participantLookupService
     *          the participant Lookup Service.
     * @param practiceService
     *          the practice service.
     */
    public ContactServiceImpl(MedicalService medicalService, ParticipantLookupService participantLookupService, PracticeService practiceService) {
        this.medicalService = medicalService;
        this.participantLookupService = participantLookupService;
        this.practiceService = practiceService;
    }

    /**
     * The practice service.
     */
    private final PracticeService practiceService;

    @Override
    public Collection<MDO> getContacts() {
        return medicalService.getEntriesForTargetClass(null, null, new String[] { "core.contact", "*.contact" },
            null, null, Contact.class);
    }

    @Override
    public String createContact(Contact contact) throws IOException {
        return createContactWithReceipt(contact).getId();
    }

    @Override
    public MDO createContactWithReceipt(@Nonnull Contact contact) throws IOException {
        DateTime date = contact.getDate();
        if (date == null) {
            date = DateTime.now();
        }
        MDO result = medicalService.createEntryWithReceipt("core.contact", null, contact, date);
        return result;
    }


    @Override
    public void updateContact(@Nonnull String id, @Nonnull Contact contact) throws IOException {
        DateTime date = contact.getDate();
        if (date == null) {
            date = DateTime.now();
        }
        medicalService.updateEntry(id, contact, date);
    }

    @Override
    public void deleteContact(String id) {
        medicalService.deleteEntry(id);
    }

    @Nonnull
    @Override
    public String createPracticeContact(@Nonnull Practice practice) throws IOException {
        Preconditions.requireNotNull(practice, "practice may not be null.");
        return createContact(ContactMapper.fromPractice(practice));
    }

    @Nonnull
    @Override
    public String createPharmacyContact(@Nonnull Pharmacy pharmacy) throws IOException {
        Preconditions.requireNotNull(pharmacy, "pharmacy may not be null.");
        return createContact(ContactMapper.fromPharmacy(pharmacy));
    }

    @Nonnull
    @Override
    public String createPracticeContactWithCgmId(@Nonnull String cgmId) {
        return createContactWithCgmId(cgmId);
    }

    @Nonnull
    @Override
    public String createPharmacyContactWithId(@Nonnull String id) {
        return createContactWithCgmId(id);
    }

    @Nonnull
    @Override
    public String createContactWithCgmId(String cgmId) {
        Preconditions.requireNotNull(cgmId, "Identifier of new contact must be specified.");
        // check if there's already a contact for the institution
        String contactId;

        MDO mdo = findCurrentContact(cgmId);
        if (mdo != null) {
            // contact already exists => return it
            contactId = mdo.getId();
        } else {
            Contact contact = createContactMdo(cgmId);

            try {
                contactId = createContact(contact);
            } catch (IOException ex) {
                throw new ContactCreationException(ex);
            }
        }
        return contactId;
    }

    /**
     * Create a cdm Contact using the participant (organization).
     *
     * This may take some time, so it should be called async!
     * 
     * @param cgmId
     *          CGM Id of organization the contact should be created for
     * @return Contact object with values from the requested data for the organization specified by the {@code cgmId},
     *         never null;
     */
    private Contact createContactMdo(@Nonnull String cgmId) {

        Contact contact;
        GenericOrganization genericOrganization = participantLookupService.findInstitution(cgmId);
        if (genericOrganization == null) {
            Practice p = practiceService.findByCgmUid(cgmId);
            if (p == null) {
                throw new ContactCreationException("Contact for the institution could not be created");
            }

            contact = ContactMapper.fromPractice(p);
        } else {
            contact = ContactMapper.toContact(genericOrganization);
        }

        return contact;
    }

    /**
     * Find a contact by the given {@code cgmId} among the stored contacts.
     * 
     * @param cgmId
     *          CGM Id of organization to find and return the contact for
     * @return The MDO with the contact, or null if the element was not found.
     */
    private MDO findCurrentContact(@Nonnull String cgmId) {
        MDO currentContact = null;

        Collection<MDO> contacts = getContacts();
        for (MDO mdo : contacts) {
            if (mdo == null) {
                continue;
            }

            Contact contact = (Contact) mdo.getValue();
            if (contact != null && cgmId.equals(contact.getRefParticipant())) {
                currentContact = mdo;
                break;
            }
        }
        return currentContact;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
