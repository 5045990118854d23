/*
 * Converts between the cdm Person shape and the mdm Profile shape, including addresses, telecoms
 * and coded catalog entries, and maps a call-center appointment wish into an AppointmentWish and
 * that into an Appointment2. Every method is static, and the nullable converters return null for
 * null input, so one null nested part leaves the rest converted. Catalog entries get their catalog
 * name from a process-wide catalog cache filled on demand. Gender and communication type travel as
 * CodedEntry with catalog names "gender" and "communicationtype", which codedEntryToCatalogItem
 * recognises on the way back.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.appointment.dto.AppointmentWishCallcenter;
import com.jalmenex.life.appointment.dto.Daytime;
import com.jalmenex.life.appointment.dto.TargetType;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.Catalog;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.catalogs.dto.CommunicationType;
import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.common.dto.Weekday;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentWish;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DtoMapper {
    /**
     * Static and never cleared, so every caller in the process shares it; keys are catalog ids. A
     * null catalog from the service is stored too, and since get then returns null, that catalog
     * is fetched again on the next call.
     */
    private static Map<String, Catalog> catalogCache = new HashMap<>();

    /**
     * Map cdm-Person-DataType to mdm-Profile
     *
     * @return Profile
     */
    @Nullable
    public static Profile toProfile(@Nullable Person person) {
        if (person == null) {
            return null;
        }

        // Name parts and date of birth are copied as they are. Gender becomes a CodedEntry, and
        // address and telecoms are converted by the helpers below.
        Profile p = new Profile();
        p.setSalutation(person.getSalutation());
        p.setTitle(person.getTitle());
        p.setGivenName(person.getGivenName());
        p.setMiddleName(person.getMiddleName());
        p.setFamilyName(person.getFamilyName());

        p.setDateOfBirth(person.getDateOfBirth());
        p.setGender(genderToEntry(person.getGender()));

        // add address
        p.setAddress(toMdmAddress(person.getAddress()));

        // add telecom
        p.setTelecoms(toMdmTelecoms(person.getTelecoms()));
        return p;
    }

    /**
     * Map mdm-Profile to cdm-Person-DataType
     *
     * @return Person
     */

    @Nullable
    public static Person toPerson(@Nullable Profile p) {
        if (p == null) {
            return null;
        }
        Person person = new Person();
        person.setSalutation(p.getSalutation());
        person.setTitle(p.getTitle());
        person.setGivenName(p.getGivenName());
        person.setMiddleName(p.getMiddleName());
        person.setFamilyName(p.getFamilyName());
        person.setDateOfBirth(p.getDateOfBirth());
        // The entry becomes a Gender only when its catalog name is "gender" in any case; unknown
        // catalog names give a null gender.
        person.setGender((Gender) codedEntryToCatalogItem(p.getGender()));
        person.setAddress(toCdmAddress(p.getAddress()));
        person.setTelecoms(toSharedTelecoms(p.getTelecoms()));
        return person;
    }

    private static Collection<com.jalmenex.life.mdm.core.Telecom> toMdmTelecoms(Collection<Telecom> telecoms) {
        // A null collection stays null, and null elements become null elements, so size and the
        // source's iteration order are kept.
        if (telecoms == null) return null;
        Collection<com.jalmenex.life.mdm.core.Telecom> ts = new ArrayList<>(telecoms.size());
        for (Telecom telecom : telecoms) {
            ts.add(toMdmTelecom(telecom));
        }
        return ts;
    }

    /**
     * Converts a CDM Telecom into a MDM Telecom
     *
     * @param telecom
     * @return Telecom
     */
    @Nullable
    private static com.jalmenex.life.mdm.core.Telecom toMdmTelecom(@Nullable Telecom telecom) {
        if (telecom == null) {
            return null;
        }
        com.jalmenex.life.mdm.core.Telecom t = new com.jalmenex.life.mdm.core.Telecom();
        t.setTelecomData(telecom.getTelecomData());
        t.setType(communicationTypeToEntry(telecom.getType()));
        return t;
    }

    @Nullable
    public static CodedEntry communicationTypeToEntry(@Nullable CommunicationType value) {
        if (value == null) {
            return null;
        }

        CodedEntry entry = new CodedEntry();
        // This catalog name must match the one codedEntryToCatalogItem checks, or telecom types
        // are lost on the way back.
        entry.setCatalogName("communicationtype");
        entry.setCode(value.getCode());
        entry.setDescription(value.getName());
        entry.setCatalogVersion(value.getCatalogVersion());
        return entry;
    }

    /**
     * Converts a Shared address into a MDM address
     *
     * @param address
     * @return Address
     */
    @Nullable
    private static Address toMdmAddress(@Nullable com.jalmenex.life.shared.cdm.Address address) {
        if (address == null) {
            return null;
        }

        Address a = new Address();
        a.setStreet(address.getStreet());
        a.setHouseNumber(address.getHouseNumber());
        // Postal code maps to zip and municipality to state; toCdmAddress applies the reverse, so
        // a round trip keeps these fields.
        a.setZip(address.getPostalCode());
        a.setCity(address.getCity());
        a.setState(address.getMunicipality());
        // Only the country code is kept; toCountry later rebuilds a Country holding just that
        // code.
        a.setCountry(countryToCode(address.getCountry()));

        return a;
    }

    /**
     * Returns the code of the given country
     *
     * @return country code
     */
    @Nullable
    private static String countryToCode(@Nullable Country country) {
        if (country == null) {
            return null;
        }
        return country.getCode();
    }

    /**
     * Concatenate string values and eliminate the empties
     *
     * @return Concatenated value
     */
    @Nullable
    private static String joinNonNull(@Nonnull String... strs) {
        // Skips null values and separates the rest by one space: ("Dr", null, "Max") gives "Dr
        // Max", and all nulls give null. An empty string adds nothing, but a space can still
        // precede it, so ("a", "") gives "a ".
        StringBuilder sb = new StringBuilder();
        for (String s : strs) {
            if (s != null) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(s);
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }


    /**
     * Converts a gender to a codedEntry
     *
     * @param gender
     * @return CodedEntry
     */
    @Nullable
    public static CodedEntry genderToEntry(@Nullable Gender gender) {
        if (gender == null) {
            return null;
        }

        CodedEntry entry = new CodedEntry();
        // The name "gender" pairs with the check in codedEntryToCatalogItem; the description
        // carries the gender's name.
        entry.setCatalogName("gender");
        entry.setCode(gender.getCode());
        entry.setDescription(gender.getName());
        entry.setCatalogVersion(gender.getCatalogVersion());
        return entry;
    }


    /**
     * Converts a catalogentry to a codedEntry
     *
     * @return CodedEntry
     */
    @Nullable
    public static CodedEntry catalogEntryToCodedEntry(@Nullable CatalogService catalogService, @Nullable CatalogEntry catalogEntry) {
        if (catalogEntry == null) {
            return null;
        }

        CodedEntry codedEntry = new CodedEntry();
        // The catalog name is filled only when the entry has a non-empty catalog id and the
        // catalog is cached or a service is given; otherwise it stays unset.
        if(catalogEntry.getCatalogId() != null && !catalogEntry.getCatalogId().isEmpty()) {
            Catalog catalog = catalogCache.get(catalogEntry.getCatalogId());

            if(catalog == null && catalogService != null) {
                catalog = catalogService.getCatalog(catalogEntry.getCatalogId());
                catalogCache.put(catalogEntry.getCatalogId(),catalog);

            }

            if(catalog != null) {
                codedEntry.setCatalogName(catalog.getCodesystem());
            }
        }
        codedEntry.setCatalogVersion(catalogEntry.getCatalogVersion());
        codedEntry.setCode(catalogEntry.getCode());
        // Unlike genderToEntry, the entry's name goes into codeText, and description stays unset.
        codedEntry.setCodeText(catalogEntry.getName());

        return codedEntry;
    }

    /**
     * Converts a MDM CodedEntry to a catalogitem
     *
     * @param codedEntry
     * @return catalogitem
     */
    @Nullable
    private static Object codedEntryToCatalogItem(@Nullable CodedEntry codedEntry) {
        if (codedEntry == null) {
            return null;
        }
        // Matches catalog names case-insensitively and returns an untyped object, so callers cast
        // it to the type they expect. Catalog ids are fixed strings, and unknown catalog names
        // give null.
        if ("gender".equalsIgnoreCase(codedEntry.getCatalogName())) {
            Gender g = new Gender();
            g.setCode(codedEntry.getCode());
            g.setName(codedEntry.getDescription());
            g.setCatalogId("Gender_id");
            g.setCatalogVersion(codedEntry.getCatalogVersion());
            return g;

        } else if ("communicationtype".equalsIgnoreCase(codedEntry.getCatalogName())) {
            CommunicationType t = new CommunicationType();
            t.setCode(codedEntry.getCode());
            t.setName(codedEntry.getDescription());
            t.setCatalogId("CommunicationType_Id");
            t.setCatalogVersion(codedEntry.getCatalogVersion());
            return t;
        }
        return null;
    }

    /**
     * Converts a MDM address into a Shared address
     *
     * @param address
     * @return Address
     */
    @Nullable
    private static com.jalmenex.life.shared.cdm.Address toCdmAddress(@Nullable Address address) {
        if (address == null) {
            return null;
        }

        com.jalmenex.life.shared.cdm.Address a = new com.jalmenex.life.shared.cdm.Address();
        a.setStreet(address.getStreet());
        a.setPostalCode(address.getZip());
        a.setCity(address.getCity());
        a.setMunicipality(address.getState());
        // The country comes back holding only its code.
        a.setCountry(toCountry(address.getCountry()));
        a.setHouseNumber(address.getHouseNumber());

        return a;
    }

    /**
     * Converts a country code to a Country
     *
     * @param countryCode
     * @return Country
     */
    @Nullable
    private static Country toCountry(@Nullable String countryCode) {
        if (countryCode == null) {
            return null;
        }

        Country country = new Country();
        country.setCode(countryCode);
        return country;
    }

    private static Collection<Telecom> toSharedTelecoms(Collection<com.jalmenex.life.mdm.core.Telecom> telecoms) {
        // Same null handling as toMdmTelecoms: null stays null and null elements are kept.
        if (telecoms == null) return null;
        Collection<Telecom> ts = new ArrayList<>(telecoms.size());
        for (com.jalmenex.life.mdm.core.Telecom telecom : telecoms) {
            ts.add(toSharedTelecom(telecom));
        }
        return ts;
    }

    /**
     * Converts a MDM Telecom into a CDM Telecom
     *
     * @param telecom
     * @return CDM Telecom
     */
    @Nullable
    private static Telecom toSharedTelecom(@Nullable com.jalmenex.life.mdm.core.Telecom telecom) {
        if (telecom == null) {
            return null;
        }
        Telecom t = new Telecom();
        t.setTelecomData(telecom.getTelecomData());
        // The type is null unless the coded entry's catalog name is "communicationtype".
        t.setType((CommunicationType) codedEntryToCatalogItem(telecom.getType()));
        return t;
    }

    /**
     * Copies the wish fields onto a new AppointmentWish, takes the comment from the practice (so
     * practice must not be null), converts the preferred time slots and fixes the target type to
     * CALLCENTER.
     */
    public static AppointmentWish toAppointmentWish(@Nonnull AppointmentWishCallcenter wish, Practice practice) {
        AppointmentWish app = new AppointmentWish();
        app.setWishState(wish.getState());
        app.setEarliestDate(wish.getCreatedOn());
        app.setLatestDate(wish.getModifiedOn());
        app.setPatient(wish.getPatient());
        app.setPhysicianId(wish.getPhoneNumber());
        app.setUrgent(wish.getNewPatient());
        app.setSecondaryPatient(wish.getThirdPerson());
        app.setInstitutionId(wish.getAppointmentWishReason());
        Map<com.jalmenex.life.mdm.core.Weekday, Map<com.jalmenex.life.mdm.core.Daytime, Boolean>> map = new HashMap<>();
        // Each weekday and daytime constant is mapped by name with a "VALUE_" prefix, so MONDAY
        // becomes VALUE_MONDAY; a name with no such mdm constant makes valueOf throw
        // IllegalArgumentException. Only listed daytimes are stored, each as true, and absent ones
        // get no entry.
        for (Map.Entry<Weekday,Set<Daytime>> entry : wish.getPreferredTimeslots().entrySet()) {
            Map<com.jalmenex.life.mdm.core.Daytime, Boolean> secondEntry = new HashMap<>();
            for(Daytime d : entry.getValue()) {
                secondEntry.put(com.jalmenex.life.mdm.core.Daytime.valueOf("VALUE_"+d.name()), true);
            }
            map.put(com.jalmenex.life.mdm.core.Weekday.valueOf("VALUE_"+entry.getKey().name()),secondEntry);
        }
        app.setComment(practice.getCgmUid());
        app.setPreferredType(wish.getInstitutionId());
        app.setAvailability(map);
        app.setReason(wish.getPracticeId());
        app.setTargetType(TargetType.CALLCENTER);

        return app;
    }

    public static Appointment2 toAppointment(AppointmentWish appointmentWish) {
        Appointment2 a = new Appointment2();

        // The institution id is read from the wish's comment, which toAppointmentWish fills with
        // the practice's getCgmUid value.
        a.setInstitutionId(appointmentWish.getComment());

        a.setPatient(appointmentWish.getPatient());

        return a;
    }
}
