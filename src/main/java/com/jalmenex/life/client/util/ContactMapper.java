/*
 * Converts organization records into Contact objects. Each public entry point checks its argument
 * and picks a reference type, then hands off to buildContact. buildContact copies the ids and
 * name, maps the address through toAddress, and sorts telecom entries into contact fields through
 * applyTelecoms. The generic path derives the reference type from the organization's type string.
 * The class keeps no state, so calls need no particular order.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.catalogs.dto.CommunicationType;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.mdm.core.Contact;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Organization;
import com.jalmenex.life.shared.cdm.Telecom;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * A mapper from organizations to contacts.
 */
public class ContactMapper {

  /**
   * Map a {@link GenericOrganization} to {@link Contact}.
   *
   * @param organization the {@link GenericOrganization} to map
   * @return converted {@link Contact}
   */
  @Nonnull
  public static Contact toContact(GenericOrganization organization) {
    Preconditions.requireNotNull(organization, "organization may not be null.");

    return buildContact(organization, resolveReferenceType(organization));
  }

  /**
   * Map a {@link Practice} to {@link Contact}.
   *
   * @param practice the {@link Practice} entity
   * @return Created {@link Contact}
   */
  @Nonnull
  public static Contact fromPractice(@Nonnull Practice practice) {
    Preconditions.requireNotNull(practice, "practice may not be null.");
    return buildContact(practice, Contact.ReferenceType.PRACTICE);
  }

  /**
   * Map a {@link Pharmacy} to {@link Contact}.
   *
   * @param pharmacy the {@link Pharmacy} entity
   * @return Created {@link Contact}
   */
  @Nonnull
  public static Contact fromPharmacy(@Nonnull Pharmacy pharmacy) {
    Preconditions.requireNotNull(pharmacy, "pharmacy may not be null.");
    return buildContact(pharmacy, Contact.ReferenceType.PHARMACY);
  }

  /**
   * Maps an address entity to the mdm address.
   *
   * @param address the medical address
   * @return the mdm address
   */
  @Nonnull
  private static Address toAddress(@Nonnull com.jalmenex.life.shared.cdm.Address address) {
    Preconditions.requireNotNull(address, "address may not be null.");

    Address mdmAddress = new Address();
    mdmAddress.setStreet(address.getStreet());
    mdmAddress.setZip(address.getPostalCode());
    mdmAddress.setCity(address.getCity());
    // The municipality is stored in the contact's state field.
    mdmAddress.setState(address.getMunicipality());
    // A missing country becomes an empty string rather than null; otherwise only its code is kept.
    mdmAddress.setCountry(address.getCountry() == null ? "" : address.getCountry().getCode());
    mdmAddress.setHouseNumber(address.getHouseNumber());
    return mdmAddress;
  }

  private static Contact buildContact(Organization organization, Contact.ReferenceType referenceType) {
    Preconditions.requireNotNull(organization, "organization may not be null.");

    Contact contact = new Contact();
    // Both the participant uid and the organization id are carried over, so the contact can be
    // traced back to its source record.
    contact.setRefParticipant(organization.getCgmUid());
    contact.setReferenceId(organization.getId());
    contact.setReferenceType(referenceType);
    // A null or empty name falls back to the extended name, which is copied even if it is null
    // too.
    if (organization.getName() != null && !organization.getName().isEmpty()) {
      contact.setName(organization.getName());
    } else {
      contact.setName(organization.getExtendedName());
    }

    // Without an address the contact's address is left unset rather than filled with an empty
    // Address.
    if (organization.getAddress() != null) {
      contact.setAddress(toAddress(organization.getAddress()));
    }

    if (organization.getTelecoms() != null) {
      applyTelecoms(organization.getTelecoms(), contact);
    }
    return contact;
  }

  private static Contact.ReferenceType resolveReferenceType(GenericOrganization organization) {
    Contact.ReferenceType referenceType = null;
    try {
      // The type string must match a constant name exactly. For example, "PHARMACY" yields
      // PHARMACY, while "pharmacy", an unknown value or null makes valueOf throw, and the catch
      // turns that into PRACTICE.
      referenceType = Contact.ReferenceType.valueOf(organization.getType());
    } catch (Exception ex) {
      // Unknown organization types fall back to practice.
      referenceType = Contact.ReferenceType.PRACTICE;
    }
    return referenceType;
  }

  private static void applyTelecoms(@Nonnull Collection<Telecom> telecoms, @Nonnull Contact contact) {
    Preconditions.requireNotNull(telecoms, "telecoms may not be null.");
    Preconditions.requireNotNull(contact, "contact may not be null.");

    // Entries are applied in iteration order, so with two EMAIL entries the later one overwrites
    // the earlier. Codes are compared case-sensitively, and any code other than these five is
    // ignored.
    for (Telecom telecom : telecoms) {
      CommunicationType communicationType = telecom.getType();
      if ("PHONEOFFICE".equals(communicationType.getCode())) {
        contact.setPhoneBusiness(telecom.getTelecomData());
      } else if ("PHONEMOBILE".equals(communicationType.getCode())) {
        contact.setPhoneMobile(telecom.getTelecomData());
      } else if ("PHONEPRIVATE".equals(communicationType.getCode())) {
        contact.setPhonePrivate(telecom.getTelecomData());
      } else if ("FAX".equals(communicationType.getCode())) {
        contact.setFax(telecom.getTelecomData());
      } else if ("EMAIL".equals(communicationType.getCode())) {
        contact.setEmail(telecom.getTelecomData());
      }
    }
  }
}
