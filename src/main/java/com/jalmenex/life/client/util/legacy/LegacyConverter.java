/*
 * Translates patient, address, gender, insurance and coded-entry records between legacy objects
 * and the shared model, in both directions. On the way into the shared model, gender and
 * communication types are resolved through CatalogService lookups, which are memoized in a
 * per-instance map. On the way back, codes are read straight from the model objects. Telecom lists
 * are flattened into fixed legacy phone, mobile and email slots and rebuilt from them. Null inputs
 * give null outputs at every level.
 */
package com.jalmenex.life.client.util.legacy;

import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.catalogs.dto.CommunicationType;
import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.client.data.TelecomCode;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.shared.cdm.Address;
import com.jalmenex.life.shared.cdm.InsuranceData;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler for conversion from and to LegacyLife related objects.
 */
public class LegacyConverter {

  /**
   * Catalog that findByCode searches for the telecom types PHONE_PRIVATE, EMAIL and PHONE_MOBILE.
   */
  private static final String COMMUNICATION_TYPE_ID = "CommunicationType_Id";
  /**
   * The logger.
   */
  private static final Logger LOG = LoggerFactory.getLogger(LegacyConverter.class);

  /**
   * Catalog that mapFromLegacyGender searches, using the legacy enum constant name as the code.
   */
  private static final String GENDER_ID = "Gender_Id";
  private final CatalogService catalogService;
  /**
   * Catalog entries keyed as "catalog-code", for example "CommunicationType_Id-EMAIL". Only
   * lookups that returned an entry are stored here.
   */
  private Map<String, CatalogEntry> catalogCache = new HashMap<>();
  /**
   * Set once in the constructor and never updated; timeIsUp measures the cache age from this
   * instant.
   */
  private final long cacheTimeStamp;
  /**
   * Eight hours, which is 28,800,000 ms once converted by timeIsUp.
   */
  private static final int CACHE_LIFETIME_HOURS = 8;

  /**
   * Constructor.
   *
   * @param catalogService for catalog entry lookup on conversion
   */
  public LegacyConverter(@Nonnull final CatalogService catalogService) {
    this.catalogService = catalogService;
    this.cacheTimeStamp = System.currentTimeMillis();
  }

  /**
   * Create a cgm-life object from a legacy one.
   *
   * @param patient the legacy object
   * @return the newly created cgmlife client object
   */
  public Patient mapFromLegacyPatient(final LegacyPatient patient) {
    if (patient == null) {
      return null;
    }
    // The Person is attached first because every later line writes through getPersonalData().
    final Patient converted = new Patient();
    converted.setPersonalData(new Person());
    converted.setCgmId(patient.getCgUid());

    converted.getPersonalData().setSalutation(patient.getSalutation());
    converted.getPersonalData().setTitle(patient.getTitle());
    converted.getPersonalData().setGivenName(patient.getFirstname());
    converted.getPersonalData().setFamilyName(patient.getSurname());
    converted.getPersonalData().setDateOfBirth(patient.getBirthday());
    converted.getPersonalData().setGender(mapFromLegacyGender(patient.getGender()));
    converted.getPersonalData().setAddress(mapFromLegacyAddress(patient.getAddress()));
    converted.getPersonalData().setOptionalInformation(patient.getOptionalInformation());
    // Insurance is mapped only when a status exists, so a private-insured flag without a status is
    // dropped.
    converted.setInsuranceData(patient.getInsurantStatus() != null
        ? mapFromLegacyInsuranceData(patient.getInsurantStatus(),
        patient.isPrivateInsured()) : null);
    // Builds at most three telecoms: a private phone, one email and a mobile phone.
    final Collection<Telecom> telecoms = new ArrayList<>();
    if (patient.getPhone() != null) {
      final Telecom telecom = new Telecom();
      telecom.setTelecomData(patient.getPhone());
      telecom.setType((CommunicationType) findByCode(COMMUNICATION_TYPE_ID, "PHONE_PRIVATE"));
      telecoms.add(telecom);
    }
    // The LIFE key takes precedence over the plain email. Both map to the EMAIL type, so only one
    // email telecom is produced and the email is lost when a key exists.
    if (patient.getCgmLifeKey() != null) {
      final Telecom telecom = new Telecom();
      telecom.setTelecomData(patient.getCgmLifeKey());
      telecom.setType((CommunicationType) findByCode(COMMUNICATION_TYPE_ID, "EMAIL"));
      telecoms.add(telecom);
    } else if (patient.getEmail() != null) {
      final Telecom telecom = new Telecom();
      telecom.setTelecomData(patient.getEmail());
      telecom.setType((CommunicationType) findByCode(COMMUNICATION_TYPE_ID, "EMAIL"));
      telecoms.add(telecom);
    }
    if (patient.getMobilePhone() != null) {
      final Telecom telecom = new Telecom();
      telecom.setTelecomData(patient.getMobilePhone());
      telecom.setType((CommunicationType) findByCode(COMMUNICATION_TYPE_ID, "PHONE_MOBILE"));
      telecoms.add(telecom);
    }
    converted.getPersonalData().setTelecoms(telecoms);
    return converted;
  }

  /**
   * Only the insurance name and the separately passed private flag carry over.
   */
  private InsuranceData mapFromLegacyInsuranceData(LegacyInsuranceStatus insuranceStatus, boolean privateInsured) {
    if (insuranceStatus == null) {
      return null;
    }
    final InsuranceData result = new InsuranceData();
    result.setInsuranceName(insuranceStatus.getName());
    result.setPrivateInsurance(privateInsured);
    return result;
  }

  /**
   * Only the name is copied. mapToLegacyPatient sets the private flag and the health insurance
   * name on the patient itself.
   */
  private LegacyInsuranceStatus mapToLegacyInsuranceData(InsuranceData insuranceData) {
    if (insuranceData == null) {
      return null;
    }
    final LegacyInsuranceStatus result = new LegacyInsuranceStatus();
    result.setName(insuranceData.getInsuranceName());
    return result;
  }

  /**
   * Create a legacy object from a cgm-life object. The object will not be persisted.
   *
   * @param patient the cgmLife object
   * @return the created legacy object.
   */
  public LegacyPatient mapToLegacyPatient(final Patient patient) {
    if (patient == null) {
      return null;
    }
    final LegacyPatient converted = new LegacyPatient();

    converted.setCgUid(patient.getCgmId());

    converted.setInsurantStatus(mapToLegacyInsuranceData(patient.getInsuranceData()));
    if (patient.getInsuranceData() != null) {
      converted.setPrivateInsured(patient.getInsuranceData().isPrivateInsurance());
      converted.setHealthInsuranceName(patient.getInsuranceData().getInsuranceName());
    }

    if (patient.getPersonalData() != null) {
      converted.setSalutation(patient.getPersonalData().getSalutation());
      converted.setTitle(patient.getPersonalData().getTitle());
      converted.setFirstname(patient.getPersonalData().getGivenName());
      converted.setSurname(patient.getPersonalData().getFamilyName());
      converted.setBirthday(patient.getPersonalData().getDateOfBirth());
      converted.setGender(mapToLegacyGender(patient.getPersonalData().getGender()));
      converted.setAddress(mapToLegacyAddress(patient.getPersonalData().getAddress()));
      converted.setOptionalInformation(patient.getPersonalData().getOptionalInformation());
      // Telecoms are folded into single legacy slots, so among duplicates of one type the last
      // wins. The exception is a private phone, which beats an office phone in either order:
      // [PHONE_OFFICE "1", PHONE_PRIVATE "2"] and its reverse both leave phone as "2".
      if (patient.getPersonalData().getTelecoms() != null) {
        for (final Telecom telecom : patient.getPersonalData().getTelecoms()) {
          // A telecom without a type gets a null code, matches no branch and is skipped.
          final String code = telecom.getType() != null ? telecom.getType().getCode() : null;
          if (TelecomCode.PHONE_PRIVATE.name().equalsIgnoreCase(code)) {
            converted.setPhone(telecom.getTelecomData());
          } else if (converted.getPhone() == null || converted.getPhone().isEmpty()) {
            if (TelecomCode.PHONE_OFFICE.name().equalsIgnoreCase(code)) {
              converted.setPhone(telecom.getTelecomData());
            }
          }
          // EMAIL fills both the LIFE key and the email, which mirrors mapFromLegacyPatient
          // preferring the key. A second EMAIL entry replaces the first and logs the old key.
          if (TelecomCode.EMAIL.name().equalsIgnoreCase(code)) {
            if (converted.getCgmLifeKey() != null) {
              LOG.warn("Replacing LIFE Key {} by {}", converted.getCgmLifeKey(), telecom.getTelecomData());
            }
            converted.setCgmLifeKey(telecom.getTelecomData());
            converted.setEmail(telecom.getTelecomData());
          } else if (TelecomCode.PHONE_MOBILE.name().equalsIgnoreCase(code)) {
            converted.setMobilePhone(telecom.getTelecomData());
          }
        }
      }
    }
    return converted;
  }

  /**
   * The legacy street name is copied whole; no house number is split out of it.
   */
  private Address mapFromLegacyAddress(LegacyAddress address) {
    if (address == null) {
      return null;
    }
    final Address converted = new Address();
    converted.setCity(address.getCity());
    converted.setCountry(mapFromLegacyCountry(address.getCountry()));
    // Legacy state and shared municipality are treated as the same field in both directions.
    converted.setMunicipality(address.getState());
    converted.setPostalCode(address.getZip());
    converted.setStreet(address.getStreetName());
    converted.setAddendum(address.getAddressLine2());
    return converted;
  }

  private LegacyAddress mapToLegacyAddress(Address address) {
    if (address == null) {
      return null;
    }
    final LegacyAddress converted = new LegacyAddress();
    converted.setCity(address.getCity());
    converted.setCountry(mapToLegacyCountry(address.getCountry()));
    converted.setState(address.getMunicipality());
    converted.setZip(address.getPostalCode());
    // Street and house number are merged because the legacy address has a single street field.
    converted.setStreetName(mapToLegacyStreet(address.getStreet(), address.getHouseNumber()));
    converted.setAddressLine2(address.getAddendum());
    return converted;
  }

  /**
   * Joins with a space only when both parts are non-empty: ("Main St", "5") gives "Main St 5",
   * (null, "5") gives "5", ("Main St", "") gives "Main St", and (null, null) gives null.
   */
  private String mapToLegacyStreet(final String street, final String houseNumber) {
    if (street == null || street.isEmpty() || houseNumber == null || houseNumber.isEmpty()) {
      if (houseNumber != null && !houseNumber.isEmpty()) {
        return houseNumber;
      }
      return street;
    }
    return (street + ' ' + houseNumber).trim();
  }

  /**
   * Only the country name is carried across, in both directions.
   */
  private Country mapFromLegacyCountry(LegacyCountry legacyCountry) {
    if (legacyCountry == null) {
      return null;
    }
    final Country country = new Country();
    country.setName(legacyCountry.getName());
    return country;
  }

  private LegacyCountry mapToLegacyCountry(Country country) {
    if (country == null) {
      return null;
    }
    final LegacyCountry legacyCountry = new LegacyCountry();
    legacyCountry.setName(country.getName());
    return legacyCountry;
  }

  /**
   * A null result means the Gender_Id catalog holds no entry for that constant name.
   */
  private Gender mapFromLegacyGender(LegacyGender gender) {
    if (gender == null) {
      return null;
    }
    return (Gender) findByCode(GENDER_ID, gender.name());
  }

  /**
   * Serves the cached entry unless it is missing or the cache has expired. A null service result
   * is not stored, so each miss queries the service again.
   */
  private CatalogEntry findByCode(final String catalog, final String code) {
    CatalogEntry entry = catalogCache.get(createKey(catalog, code));
    if ((entry == null) || timeIsUp()) {
      entry = catalogService.findByCode(catalog, code);
      if (entry != null) {
        catalogCache.put(createKey(catalog, code), entry);
      }
    }
    return entry;
  }

  /**
   * Because cacheTimeStamp is never reset, this stays true once eight hours have passed. From then
   * on every findByCode call goes to the service and overwrites the cached entry.
   */
  private boolean timeIsUp() {
    return (System.currentTimeMillis() - cacheTimeStamp) > TimeUnit.HOURS.toMillis(CACHE_LIFETIME_HOURS);
  }

  private String createKey(final String catalog, final String code) {
    return catalog.concat("-").concat(code);
  }

  private LegacyGender mapToLegacyGender(Gender gender) {
    if (gender == null) {
      return null;
    }
    // valueOf needs the catalog code to equal a LegacyGender constant name exactly, case included.
    // Any other code throws IllegalArgumentException.
    return LegacyGender.valueOf(gender.getCode());
  }

  /**
   * Map a legacy object to the cgm-life one.
   *
   * @param code the legacy object
   * @return the converted object
   */
  public CodedEntry mapFromLegacyCode(final LegacyCode code) {
    if (code == null) {
      return null;
    }

    // The legacy identifier becomes the entry code; mapToLegacyCode maps it back the same way.
    final CodedEntry converted = new CodedEntry();
    converted.setCatalogName(code.getCatalogName());
    converted.setCode(code.getIdentifier());
    converted.setDescription(code.getDescription());
    return converted;
  }

  /**
   * Map a cgm-life object to the respecting legacy one.
   *
   * @param codedEntry the cgm-life object
   * @return the converted object.
   */
  public LegacyCode mapToLegacyCode(final CodedEntry codedEntry) {
    if (codedEntry == null) {
      return null;
    }

    final LegacyCode converted = new LegacyCode();
    converted.setCatalogName(codedEntry.getCatalogName());
    converted.setIdentifier(codedEntry.getCode());
    converted.setDescription(codedEntry.getDescription());
    return converted;
  }
}
