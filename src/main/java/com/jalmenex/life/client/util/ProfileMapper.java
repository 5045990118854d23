/*
 * Converts a person's details between two models: the shared Person, which holds catalog objects
 * such as Gender and CommunicationType, and the master-data Profile, which holds them as
 * CodedEntry values. Each direction copies names and date of birth unchanged and maps gender,
 * address and telecoms through private helpers. A null input gives null output at every level.
 * Gender and communication type survive a round trip through the catalog names "gender" and
 * "communicationtype", which fromCodedEntry matches to rebuild the catalog object. toCodedEntry
 * separately builds coded entries from catalog entries and keeps fetched catalogs in a static
 * cache shared by all callers.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.Catalog;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.catalogs.dto.CommunicationType;
import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ProfileMapper {

    /**
     * A plain HashMap keyed by catalog id, shared across threads and never emptied; only
     * toCodedEntry fills it.
     */
    private static Map<String, Catalog> catalogCache = new HashMap<>();

    @Nullable
    public static Profile toProfile(@Nullable Person person) {
        if (person == null) {
            return null;
        }

        final Profile profile = new Profile();
        profile.setSalutation(person.getSalutation());
        profile.setTitle(person.getTitle());
        profile.setGivenName(person.getGivenName());
        profile.setMiddleName(person.getMiddleName());
        profile.setFamilyName(person.getFamilyName());
        profile.setDateOfBirth(person.getDateOfBirth());
        // Gender becomes a CodedEntry in catalog "gender" that carries the code, the name as
        // description and the catalog version.
        profile.setGender(toGenderEntry(person.getGender()));
        profile.setAddress(toMdmAddress(person.getAddress()));
        profile.setTelecoms(toMdmTelecoms(person.getTelecoms()));
        return profile;
    }

    @Nullable
    public static Person toPerson(@Nullable Profile profile) {
        if (profile == null) {
            return null;
        }

        final Person person = new Person();
        person.setSalutation(profile.getSalutation());
        person.setTitle(profile.getTitle());
        person.setGivenName(profile.getGivenName());
        person.setMiddleName(profile.getMiddleName());
        person.setFamilyName(profile.getFamilyName());
        person.setDateOfBirth(profile.getDateOfBirth());
        // The profile's gender entry must carry catalog name "gender": an unknown name yields a
        // null gender, and "communicationtype" would produce a CommunicationType that this cast
        // rejects with a ClassCastException.
        person.setGender((Gender) fromCodedEntry(profile.getGender()));
        person.setAddress(toSharedAddress(profile.getAddress()));
        person.setTelecoms(toSharedTelecoms(profile.getTelecoms()));
        return person;
    }

    @Nullable
    private static com.jalmenex.life.mdm.core.Telecom toMdmTelecom(@Nullable Telecom telecom) {
        if (telecom == null) {
            return null;
        }
        final com.jalmenex.life.mdm.core.Telecom codedTelecom = new com.jalmenex.life.mdm.core.Telecom();
        codedTelecom.setTelecomData(telecom.getTelecomData());
        // Only the data and the type are copied; the type goes through the communicationtype
        // catalog mapping.
        codedTelecom.setType(toCommunicationTypeEntry(telecom.getType()));
        return codedTelecom;
    }

    @Nullable
    private static Telecom toSharedTelecom(@Nullable com.jalmenex.life.mdm.core.Telecom codedTelecom) {
        if (codedTelecom == null) {
            return null;
        }
        final Telecom telecom = new Telecom();
        telecom.setTelecomData(codedTelecom.getTelecomData());
        // A type entry with any other catalog name becomes null, and a gender entry fails this
        // cast.
        telecom.setType((CommunicationType)fromCodedEntry(codedTelecom.getType()));
        return telecom;
    }

    private static Collection<Telecom> toSharedTelecoms(Collection<com.jalmenex.life.mdm.core.Telecom> telecoms) {
        if (null == telecoms) {
            return null;
        }
        // Keeps size and order; null elements stay null in the result list.
        final List<Telecom> list = new ArrayList<>(telecoms.size());
        for (com.jalmenex.life.mdm.core.Telecom codedTelecom : telecoms) {
            list.add(toSharedTelecom(codedTelecom));
        }
        return list;
    }

    private static Collection<com.jalmenex.life.mdm.core.Telecom> toMdmTelecoms(Collection<Telecom> telecoms) {
        if (null == telecoms) {
            return null;
        }
        final List<com.jalmenex.life.mdm.core.Telecom> list = new ArrayList<>(telecoms.size());
        for(Telecom t:telecoms) {
            list.add(toMdmTelecom(t));
        }
        return list;
    }

    @Nullable
    public static CodedEntry toCommunicationTypeEntry(@Nullable CommunicationType type) {
        if (type == null) {
            return null;
        }
        final CodedEntry coded = new CodedEntry();
        // fromCodedEntry matches this lowercase catalog name to rebuild a CommunicationType.
        coded.setCatalogName("communicationtype");
        coded.setCode(type.getCode());
        coded.setDescription(type.getName());
        coded.setCatalogVersion(type.getCatalogVersion());
        return coded;
    }

    @Nullable
    private static com.jalmenex.life.shared.cdm.Address toSharedAddress(@Nullable Address codedAdress) {
        if (codedAdress == null) {
            return null;
        }
        final com.jalmenex.life.shared.cdm.Address addr = new com.jalmenex.life.shared.cdm.Address();
        addr.setStreet(codedAdress.getStreet());
        // The models name fields differently: zip maps to postal code and state to municipality
        // here, and the reverse happens in toMdmAddress.
        addr.setPostalCode(codedAdress.getZip());
        addr.setCity(codedAdress.getCity());
        addr.setMunicipality(codedAdress.getState());
        // The plain country string becomes a Country holding only that code; its other fields stay
        // unset.
        addr.setCountry(toCountry(codedAdress.getCountry()));
        addr.setHouseNumber(codedAdress.getHouseNumber());
        return addr;
    }

    @Nullable
    private static Country toCountry(@Nullable String country) {
        if (country == null) {
            return null;
        }
        final Country c = new Country();
        c.setCode(country);
        return c;
    }

    @Nullable
    private static Address toMdmAddress(@Nullable com.jalmenex.life.shared.cdm.Address codedAddress) {
        if (codedAddress == null) {
            return null;
        }
        final Address address = new Address();
        address.setStreet(codedAddress.getStreet());
        address.setHouseNumber(codedAddress.getHouseNumber());
        address.setZip(codedAddress.getPostalCode());
        address.setCity(codedAddress.getCity());
        address.setState(codedAddress.getMunicipality());
        // Only the country's code survives; the other Country fields are dropped.
        address.setCountry(toCountryCode(codedAddress.getCountry()));
        return address;
    }

    @Nullable
    private static String toCountryCode(@Nullable Country country) {
        if (country == null) {
            return null;
        }
        return country.getCode();
    }

    @Nullable
    private static String joinNonNull(@Nonnull String... strings) {
        final StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            if (s == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(s);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    @Nullable
    public static CodedEntry toGenderEntry(@Nullable Gender gender) {
        if (gender == null) {
            return null;
        }
        final CodedEntry coded = new CodedEntry();
        coded.setCatalogName("gender");
        coded.setCode(gender.getCode());
        coded.setDescription(gender.getName());
        coded.setCatalogVersion(gender.getCatalogVersion());
        return coded;
    }

    @Nullable
    public static CodedEntry toCodedEntry(@Nullable CatalogService svc,
                                          @Nullable CatalogEntry entry) {
        if (entry == null) {
            return null;
        }
        final CodedEntry coded = new CodedEntry();

        // Without a catalog id no catalog name is set, but version, code and name are still
        // copied.
        if (entry.getCatalogId() != null && !entry.getCatalogId().isEmpty()) {
            // The cache is checked first and the service only on a miss; with a null service a
            // miss leaves the catalog name unset. A null catalog from the service is stored too,
            // but get returns null for it, so the next call asks the service again.
            Catalog catalog = catalogCache.get(entry.getCatalogId());
            if (catalog == null && svc != null) {
                catalog = svc.getCatalog(entry.getCatalogId());
                catalogCache.put(entry.getCatalogId(), catalog);
            }
            if (catalog != null) {
                // The catalog name is the catalog's code system, not the lowercase names used by
                // toGenderEntry.
                coded.setCatalogName(catalog.getCodesystem());
            }
        }
        coded.setCatalogVersion(entry.getCatalogVersion());
        coded.setCode(entry.getCode());
        // The entry name goes into codeText, while the gender and communication-type helpers use
        // description.
        coded.setCodeText(entry.getName());

        return coded;
    }

    @Nullable
    private static Object fromCodedEntry(@Nullable CodedEntry coded) {
        if (coded == null) {
            return null;
        }

        if ("gender".equalsIgnoreCase(coded.getCatalogName())) {
            final Gender gender = new Gender();
            gender.setCode(coded.getCode());
            gender.setName(coded.getDescription());
            // The catalog id is fixed here, so after a round trip any other id the Gender carried
            // is replaced.
            gender.setCatalogId("Gender_id");
            gender.setCatalogVersion(coded.getCatalogVersion());
            return gender;
        }

        if ("communicationtype".equalsIgnoreCase(coded.getCatalogName())) {
            final CommunicationType type = new CommunicationType();
            type.setCode(coded.getCode());
            type.setName(coded.getDescription());
            type.setCatalogId("CommunicationType_Id");
            type.setCatalogVersion(coded.getCatalogVersion());
            return type;
        }

        // Any other catalog name, null included, gives null.
        return null;
    }
}
