/*
 * Implements profile reads and writes on top of the shell's cached medical and emergency stores,
 * and mirrors selected profile facts to a data analysis backend. Default profiles are medical
 * entries of type core.personal.profile for one participant, while emergency profiles are filtered
 * from the cached emergency entries. A write updates the first existing entry or creates one, then
 * refreshes the session profile and person when the target is the logged-in user. Analysis entries
 * (gender, age group, zip prefix, country, tenant tags) get random ids and an owner id from the
 * stored CGM.Analysis bytes, and analysis failures are logged rather than thrown.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.analysis.api.DataAnalysisService;
import com.jalmenex.life.analysis.dto.CampaignRuleFields;
import com.jalmenex.life.analysis.dto.MedicalData;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.util.ProfileMapper;
import com.jalmenex.life.client.util.AgeUtils;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.demographics.AgeGroupSelection;
import com.jalmenex.life.client.util.demographics.Description;
import com.jalmenex.life.client.util.demographics.GenderSelection;
import com.jalmenex.life.client.util.demographics.Gender2;
import com.jalmenex.life.client.util.demographics.Identifier2;
import com.jalmenex.life.client.util.demographics.TagSet;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.checks.PhotoValidator;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Telecom;
import com.jalmenex.life.mdm.core.personal.Photo;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.participant.dto.NotificationContactInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfileServiceImpl implements ProfileService {

    private static final Logger LOG = LoggerFactory.getLogger(ProfileServiceImpl.class);

    private static final String PERSONAL_PHOTO_INVALID =
        "Personal photo is not valid. It should be of mime type png, jpeg or tiff and not exceed 20 MB.";

    /**
     * Gives access to the session, the service locator, the cached medical and emergency services
     * and stored bytes.
     */
    private final LifeSdkClient shell;

    ProfileServiceImpl(LifeSdkClient shell) {
        this.shell = shell;
    }

    @Override
    public boolean hasContract(String participantId) {
        // Looks up the participant profile API by the name "Participant" on every call; the other
        // delegating methods repeat the same lookup.
        return shell
            .getServiceLocator()
            .getService("Participant", com.jalmenex.life.participant.api.ProfileService.class)
            .hasContract(participantId);
    }

    @Override
    public @Nullable
    Profile getMyData() {
        // A null id makes getProfiles fall back to the session user.
        return getProfile(null, ProfileType.DEFAULT);
    }

    @Override
    public @Nullable Profile getProfile(@Nullable String participantId, @Nonnull final ProfileType profileType) {
        final Collection<MDO> profiles = getProfiles(participantId, profileType);

        final Profile result;
        // With no stored entry the result is null, not an empty profile.
        if (profiles.isEmpty()) {
            result = null;
        } else {
            // Several entries are not an error: the first one the collection's iterator yields is
            // used and the rest are ignored.
            if (profiles.size() > 1) {
                LOG.error("More than one profile found, returning first");
            }
            // The cast expects the entry's value to be a Profile; for default profiles getProfiles
            // asks the cache for Profile.class.
            result = (Profile) profiles.iterator().next().getValue();
            // The assert only runs with assertions enabled; without them a null value is returned
            // as is.
            assert result != null;
        }
        return result;
    }

    @Override
    public void updateMyData(@Nonnull Profile profile) {
        updateProfile(ProfileType.DEFAULT, profile, null);
    }

    @Override
    public void updateProfile(@Nonnull ProfileType profileType, @Nonnull Profile profile, @Nullable String participantId) {
        // Existing entries are read before writing so createOrUpdate can choose between update and
        // create.
        final Collection<MDO> oldProfiles = getProfiles(participantId, profileType);

        if (profileType == ProfileType.DEFAULT) {
            // Runs before the profile is stored, so the contact update is sent even if storing
            // fails afterwards.
            updateNotificationMobilePhoneNumber(profile);
        }

        try {
            createOrUpdate(oldProfiles, profile, profileType, participantId);
            // Session copies are refreshed only for a null id or the session user's own id; an
            // empty id skips this refresh.
            if (participantId == null || shell.getSession().getCgmId().equals(participantId)) {
                shell.getSession().setProfile(profile);
                shell.getSession().setPerson(ProfileMapper.toPerson(profile));
            }
        } catch (IOException e) {
            // I/O failures from serialising or storing become an unchecked BadStateException with
            // the same message.
            throw new BadStateException(e.getMessage(), e);
        }
    }

    /**
     * Builds one SMS contact per telecom whose type code is PHONE_MOBILE, with the telecom data as
     * the value; telecoms without a type are skipped, and the list is sent even when empty.
     */
    private void updateNotificationMobilePhoneNumber(@Nonnull Profile profile) {
        Collection<NotificationContactInfo> notificationContactInfos = new ArrayList<>();
        if (profile.getTelecoms() != null) {
            for (Telecom telecom : profile.getTelecoms()) {
                if (telecom.getType() != null && "PHONE_MOBILE".equals(telecom.getType().getCode())) {
                    NotificationContactInfo contactInfo = new NotificationContactInfo();
                    contactInfo.setValue(telecom.getTelecomData());
                    contactInfo.setChannel(NotificationChannel.SMS.name());
                    notificationContactInfos.add(contactInfo);
                }
            }
        }
        shell.getServiceLocator()
                 .getService("Participant", com.jalmenex.life.participant.api.ProfileService.class)
                 .setNotificationContactInfo(notificationContactInfos);
    }

    @Override
    @Nonnull
    public Collection<NotificationContactInfo> getNotificationContactInfos(@Nonnull final String participantId) {
        return shell
            .getServiceLocator()
            .getService("Participant", com.jalmenex.life.participant.api.ProfileService.class)
            .getNotificationContactInfos(participantId);
    }

    @Override
    @Nonnull
    public Collection<String> getIdentifiedInstitutions() {
        return shell
            .getServiceLocator()
            .getService("Participant", com.jalmenex.life.participant.api.ProfileService.class)
            .getIdentifiedInstitutions();
    }

    /**
     * @param participantId The id specifying the client of whom we want the profiles.
     * @return Get a collection of profiles of a participant.
     */
    private Collection<MDO> getProfiles(final String participantId, final ProfileType profileType) {
        // A null or empty id resolves to the session user.
        String cgmId = participantId;
        if (participantId == null || participantId.isEmpty()) {
            cgmId = shell.getSession().getCgmId();
        }

        Collection<MDO> profiles;
        switch (profileType) {
            case DEFAULT:
                // Default profiles come from the cached medical service, filtered to the type key
                // and a single target participant and read as Profile.
                profiles = shell
                    .getCachedMedicalService()
                    .getEntriesForTargetClass(
                        null,
                        null,
                        new String[]{profileType.getKey()},
                        null,
                        Collections.singletonList(cgmId),
                        Profile.class);
                break;
            case EMERGENCY:
                // Emergency profiles come from the whole cached emergency list, keeping entries
                // whose type equals emergency.profile ignoring case; the resolved id is not used
                // in this branch.
                Collection<MDO> cacheContent = shell.getCachedEmergencyService().getEntries();
                profiles = new ArrayList<>(1);
                for (MDO mdo : cacheContent) {
                    if ("emergency.profile".equalsIgnoreCase(mdo.getType())) {
                        profiles.add(mdo);
                    }
                }
                break;
            default:
                // Reached only for a constant that has no case here.
                throw new BadArgumentException(profileType.getKey());
        }
        return profiles;
    }

    private void createOrUpdate(Collection<MDO> oldProfiles, @Nonnull Profile profile, ProfileType profileType,
                                String forParticipant) throws IOException {
        MDO newProfile;
        // With no existing entry, a new one is created for the given participant or, if none is
        // given, for the session user.
        if (oldProfiles.isEmpty()) {
            if (forParticipant == null || forParticipant.isEmpty()) {
                forParticipant = shell.getSession().getCgmId();
            }
            //create a new profile entry
            newProfile = shell
                .createMedicalService()
                .createEntryWithReceipt(profileType.getKey(),
                                        forParticipant,
                                        null,
                                        DateTime.now(),
                                        JsonUtils.write(JsonFactories.getPlainFactory(), profile));
        } else {
            //update the old profile entry
            shell.createMedicalService().updateEntry(oldProfiles.iterator().next().getId(),
                                                         DateTime.now(),
                                                         JsonUtils.write(JsonFactories.getPlainFactory(), profile));
            // Only the first old entry is updated; this local MDO copies that entry's id and type
            // and carries the new profile, so the emergency cache below receives the new value.
            newProfile = new MDO();
            newProfile.setId(oldProfiles.iterator().next().getId());
            newProfile.setType(oldProfiles.iterator().next().getType());
            newProfile.setValue(profile);
        }

        // Emergency writes go into the emergency cache. Other types go to the analysis backend
        // only when the target is the session user (null, empty or matching id) and the shell
        // reports the analysis feature for it.
        if (profileType == ProfileType.EMERGENCY) {
            List<MDO> emergencyEntries = new ArrayList<>(1);
            emergencyEntries.add(newProfile);
            shell.getCachedEmergencyService().addEntries(emergencyEntries);
        } else if ((forParticipant == null || forParticipant.isEmpty()
            || forParticipant.equals(shell.getSession().getCgmId()))
            && shell.hasAnalysisFeature(forParticipant)) {
            // No tenants are passed, so a profile save never sends a tenant tag entry.
            saveToAnalysisServer(profile, null);
        }
    }

    private void saveToAnalysisServer(@Nonnull final Profile profile, @Nullable final Set<String> tenants) {
        try {
            final DataAnalysisService analysisService =
                shell.getServiceLocator().getAnalysisService(DataAnalysisService.class);
            // Creator and owner of every entry are the Base64 form of the bytes stored under
            // CGM.Analysis, not the participant id.
            final String idString = Base64Utils.encodeBase64(shell.getStoredBytes("CGM.Analysis"));
            final Collection<MedicalData> medicalDatas = new HashSet<>();

            //gender
            addGenderMDO(profile, idString, medicalDatas);

            // age
            addAgeMDO(profile, idString, medicalDatas);

            // zip and country
            final Address address = profile.getAddress();
            // Zip and country entries need an address; gender is always sent, as UNKNOWN when
            // unset.
            if (address != null) {
                addZipMDO(address, idString, medicalDatas);
                addCountryMDO(address, idString, medicalDatas);
            }

            //tenants - tags for analysis server
            if (tenants != null) {
                addTenantMDO(tenants, idString, medicalDatas);
            }

            analysisService.createMedicalDatas(medicalDatas);
        } catch (Exception e) {
            // Any failure, including the lookup of the analysis service, is logged and swallowed,
            // so a profile save never fails because of the analysis backend.
            LOG.error("Profile data could not be saved in Data Analysis backend: " + e.toString());
        }
    }

    private void addTenantMDO(final Set<String> tenants, final String idString, final Collection<MedicalData> medicalDatas) {
        // Null and empty tags are removed from the caller's own set, so the passed set changes; if
        // nothing is left, no tenant entry is added.
        tenants.removeAll(Collections.singleton(null));
        tenants.removeAll(Collections.singleton(""));

        if (!tenants.isEmpty()) {
            TagSet tagSet = new TagSet();
            tagSet.setTags(tenants);
            final MedicalData mdo = createMDO(tagSet, idString, "profile_tenant");
            medicalDatas.add(mdo);
        }
    }

    private void addCountryMDO(final Address address, final String idString, final Collection<MedicalData> medicalDatas) {
        final String country = address.getCountry();
        // A null or empty country adds no entry.
        if (country != null && !country.isEmpty()) {
            final Description description = new Description();
            description.setText(country);
            final MedicalData mdo = createMDO(description, idString, "profile_country");
            medicalDatas.add(mdo);
        }
    }

    private void addAgeMDO(@Nonnull final Profile profile, final String idString, final Collection<MedicalData> medicalDatas) {
        final LocalDate age = profile.getDateOfBirth();
        if (age != null) {
            final AgeGroupSelection ageGroup = new AgeGroupSelection();
            // The age group is derived by AgeUtils from the number of days since the date of
            // birth; a missing date adds nothing.
            ageGroup.setAgeGroup(AgeUtils.getAgeGroup(AgeUtils.daysSince(age)));
            final MedicalData mdo = createMDO(ageGroup, idString, "profile_age");
            medicalDatas.add(mdo);
        }
    }

    private void addZipMDO(final Address address, final String idString, final Collection<MedicalData> medicalDatas) {
        // Only zips of exactly five characters are used, cut to their first three, e.g. 12345
        // gives 123; any other length is skipped.
        if (address.getZip() != null && address.getZip().length() == 5) {
            String zip = address.getZip().substring(0, 3);
            final Identifier2 id = new Identifier2();
            id.setValue(zip);
            final MedicalData mdo = createMDO(id, idString, "profile_zip");
            medicalDatas.add(mdo);
        }
    }

    private void addGenderMDO(@Nonnull final Profile profile, final String idString, final Collection<MedicalData> medicalDatas) {
        final GenderSelection gender = new GenderSelection();
        // Codes are matched to FEMALE or MALE ignoring case; a missing gender or any other code
        // gives UNKNOWN.
        Gender2 profileGender = Gender2.UNKNOWN;
        final CodedEntry codedEntry = profile.getGender();
        if (codedEntry != null) {
            if (codedEntry.getCode().equalsIgnoreCase(Gender2.FEMALE.name())) {
                profileGender = Gender2.FEMALE;
            } else if (codedEntry.getCode().equalsIgnoreCase(Gender2.MALE.name())) {
                profileGender = Gender2.MALE;
            }
        }
        gender.setGender(profileGender);
        final MedicalData medicalData = createMDO(gender, idString, "profile_gender");
        medicalDatas.add(medicalData);
    }

    private MedicalData createMDO(final Object data, final String idString, final String type) {
        final MedicalData medicalData = new MedicalData();
        // Each entry gets a fresh random id; creator and owner share the same id string.
        medicalData.setId(UUID.randomUUID().toString());
        medicalData.setCreator(idString);
        medicalData.setOwner(idString);
        medicalData.setType(type);
        medicalData.setData(data);
        return medicalData;
    }

    @Override
    public String createOrUpdatePersonalPhoto(@Nullable MDO mdo, @Nonnull Photo photo, @Nullable String forParticipant) throws IOException {
        // Validation runs first, so an invalid photo fails before any lookup or write.
        if (!PhotoValidator.isValid(photo)) {
            throw new BadArgumentException(PERSONAL_PHOTO_INVALID);
        }

        // With no entry given, the target's existing photo is looked up so that it is updated
        // instead of a second photo entry being created; a null or empty id falls back to the
        // session user.
        if (mdo == null) {
            String cgmId = forParticipant;
            if (cgmId == null || cgmId.length() <= 0) {
                cgmId = shell.getSession().getCgmId();
            }

            // check if a photo is already present
            final MDO oldPhoto = getPersonalPhoto(cgmId);

            // The create path returns what createEntry returns; the update path returns the
            // receipt id.
            if (oldPhoto == null) {
                // create a new photo entry
                return shell
                    .createMedicalService()
                    .createEntry(
                            "core.personal.photo",
                            cgmId,
                            null,
                            DateTime.now(),
                            JsonUtils.write(JsonFactories.getPlainFactory(), photo));
            } else {
                return updatePersonalPhoto(photo, oldPhoto);
            }
        } else {
            // A supplied entry is updated directly, without checking the participant argument.
            return updatePersonalPhoto(photo, mdo);
        }
    }

    private String updatePersonalPhoto(@Nonnull final Photo personalPhoto, @Nonnull final MDO oldPhoto) throws IOException {
        //update the old photo entry
        MdoReceipt result = shell
            .createMedicalService()
            .updateEntry(oldPhoto.getId(),DateTime.now(), JsonUtils.write(JsonFactories.getPlainFactory(), personalPhoto));
        // Returns the id from the update receipt.
        return result.getId();
    }

    @Override
    public MDO getPersonalPhoto(@Nullable String participantId) {
        // Only null falls back to the session user; an empty id is passed on as is.
        if (participantId == null) {
            participantId = shell.getSession().getCgmId();
        }

        // read the personal photo
        Collection<MDO> photoCollection =
                shell.getCachedMedicalService().getEntriesForTargetClass(null, null,
                                                                             //fetch all photos for the session user
                                                                             new String[]{"core.personal.photo"}, null,
                                                                             Collections.singletonList(participantId),
                                                                             Photo.class);

        // Returns the first photo the cache yields, or null if there is none.
        for (MDO mdo : photoCollection) {
            return mdo;
        }
        return null;
    }

    @Override
    public void createAnalysisProfile(@Nullable final Set<String> tenants) {
        // Uses the session user's default profile; with none, only an error is logged.
        final Profile profile = getMyData();
        if (profile != null) {
            addEntriesToAnalysisProfile(profile, tenants);
        } else {
            LOG.error("could not create analysis profile: profile == null");
        }
    }

    @Override
    public void createProfileTenantIfNotExist(@Nonnull final String participantId, final Set<String> tenants) {
        final DataAnalysisService analysisService =
            shell.getServiceLocator().getAnalysisService(DataAnalysisService.class);
        // Tenant tags are sent only when the backend has none for the participant and the set is
        // non-empty; here the participant id itself is creator and owner, unlike the Base64 id
        // used elsewhere.
        if (!analysisService.hasTenantsDefined(participantId) && !tenants.isEmpty()) {
            final Collection<MedicalData> medicalDatas = new HashSet<>();
            addTenantMDO(tenants, participantId, medicalDatas);
            analysisService.createMedicalDatas(medicalDatas);
        }
    }

    /**
     * Adds all Items from, the profile to the analysis profile for statistics.
     */
    @Override
    public void addEntriesToAnalysisProfile(@Nullable Profile profile, @Nullable final Set<String> tenants) {
        try {
            final DataAnalysisService analysisService =
                shell.getServiceLocator().getAnalysisService(DataAnalysisService.class);
            final String idString = Base64Utils.encodeBase64(shell.getStoredBytes("CGM.Analysis"));

            // These four fields decide which profile entries may be added; each one is built only
            // if the backend has no entry of its type for this id.
            List<CampaignRuleFields> fieldsList =
                Arrays.asList(CampaignRuleFields.PROFILE_AGE_GROUP, CampaignRuleFields.PROFILE_COUNTRY,
                              CampaignRuleFields.PROFILE_GENDER, CampaignRuleFields.PROFILE_ZIPCODE);

            // A null profile argument falls back to the session user's default profile.
            if (profile == null) {
                profile = getMyData();
            }
            Collection<MedicalData> medicalDatas = checkIfTypesExistForUser(profile, analysisService, idString, fieldsList);

            // Tenant tags are added whether or not the backend already holds tenants for this id.
            if (tenants != null) {
                addTenantMDO(tenants, idString, medicalDatas);
            }

            // Nothing is sent when every field already exists and no tenant tag remains.
            if (medicalDatas.size() > 0) {
                analysisService.createMedicalDatas(medicalDatas);
            }
        } catch (Exception e) {
            // As in saveToAnalysisServer, failures are logged instead of rethrown.
            LOG.error("Profile data could not be added to the Data Analysis backend: " + e.toString());
        }
    }

    /**
     * returns the medical data for all profile data types which dont already have an entry in the data analysis
     * backend for a specified profile
     */
    private Collection<MedicalData> checkIfTypesExistForUser(Profile profile, DataAnalysisService analysisService,
                                                             String idString, List<CampaignRuleFields> fieldsList) {
        Collection<MedicalData> medicalDatas = new HashSet<>();
        for (CampaignRuleFields fields : fieldsList) {
            // One existence query per field type; for example, if only the country exists, the age
            // group, gender and zip entries are built.
            if (!analysisService.hasEntryOfType(idString, fields.getType())) {
                if (fields == CampaignRuleFields.PROFILE_AGE_GROUP) {
                    addAgeMDO(profile, idString, medicalDatas);
                } else if (fields == CampaignRuleFields.PROFILE_COUNTRY
                    || fields == CampaignRuleFields.PROFILE_ZIPCODE) {
                    // Country and zip share the address lookup; without an address neither is
                    // built.
                    final Address address = profile.getAddress();
                    if (address != null) {
                        if (fields == CampaignRuleFields.PROFILE_COUNTRY) {
                            addCountryMDO(address, idString, medicalDatas);
                        }
                        if (fields == CampaignRuleFields.PROFILE_ZIPCODE) {
                            addZipMDO(address, idString, medicalDatas);
                        }
                    }
                } else if (fields == CampaignRuleFields.PROFILE_GENDER) {
                    addGenderMDO(profile, idString, medicalDatas);
                }
            }
        }
        return medicalDatas;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
