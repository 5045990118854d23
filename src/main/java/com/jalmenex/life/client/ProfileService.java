/*
 * Declares the client profile operations: reading and writing a participant's profile by type,
 * creating or replacing a personal photo, reading notification contacts and identified
 * institutions, checking contracts, and sending profile-derived entries to the analysis backend.
 * In the implementation, a null participant id usually stands for the logged-in user.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.mdm.core.personal.Photo;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.participant.dto.NotificationContactInfo;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface ProfileService extends NamedService {

    String SERVICE_NAME = "LegacyProfileService";

    /**
     * Each type carries the key used as the stored entry type when profiles are read and written.
     */
    enum ProfileType {
        /**
         * Emergency card record type
         */
        EMERGENCY("emergency.profile"),

        /**
         * Default profile type
         */
        DEFAULT("core.personal.profile");

        /**
         * Returns an array of the constants that callers may change freely.
         */
        public static ProfileType[] all() {
            return ProfileType.values().clone();
        }

        /**
         * Matches the constant name, such as DEFAULT, not the key; an unknown name makes
         * Enum.valueOf throw IllegalArgumentException.
         */
        public static ProfileType byName(String name) {
            return Enum.valueOf(ProfileType.class, name);
        }

        ProfileType(String key) {
            this.typeKey = key;
        }

        private final String typeKey;

        public String getKey() {
            return typeKey;
        }
    }

    boolean hasContract(String participantId);

    String createOrUpdatePersonalPhoto(@Nullable MDO existing, @Nonnull Photo photo, @Nullable String participantId) throws IOException;

    @Nullable
    MDO getPersonalPhoto(@Nonnull String participantId);

    void createAnalysisProfile(@Nullable Set<String> tenants);

    void createProfileTenantIfNotExist(@Nonnull String participantId, Set<String> tenants);

    void addEntriesToAnalysisProfile(@Nullable Profile profile, @Nullable Set<String> tenants);

    @Nullable
    Profile getMyData();

    @Nullable
    Profile getProfile(@Nullable String participantId, @Nonnull ProfileType type);

    void updateMyData(@Nonnull Profile profile);

    void updateProfile(@Nonnull ProfileType type, @Nonnull Profile profile, @Nullable String participantId);

    @Nonnull
    Collection<NotificationContactInfo> getNotificationContactInfos(@Nonnull String participantId);

    @Nonnull
    Collection<String> getIdentifiedInstitutions();
}
