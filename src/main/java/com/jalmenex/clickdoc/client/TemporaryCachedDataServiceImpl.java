/*
 * Keeps lookup results (institution configs, customizations, calendars, token URLs and genders) in
 * unsynchronized hash maps that exist only between createCache and clearCache. While no store
 * exists, every getter returns null and every cache method does nothing, so callers behave the
 * same whether caching is on or off. Calling createCache again replaces the store and drops
 * everything cached before. Genders sit in a two-level map keyed first by gender code and then by
 * gender list code.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.serviceinformation.dto.Customization;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This implementation of {@link TemporaryCachedDataService} is not thread-safe
 * and is intended to be used in a single thread environment.
 */
public class TemporaryCachedDataServiceImpl implements
        TemporaryCachedDataService {
    /**
     * Null until createCache runs and again after clearCache; the null check at the top of each
     * method is what turns caching off.
     */
    private CacheStore store;

    @Override
    public void createCache() {
        store = new CacheStore();
    }

    @Override
    public void clearCache() {
        // Dropping the reference discards all five maps at once; reads return null until
        // createCache is called again.
        store = null;
    }

    @Override
    @Nullable
    public InstitutionConfig getInstitutionConfig(@Nonnull String key) {
        if (null == store) {
            return null;
        }

        return store.getInstitutionConfigs().get(key);
    }

    @Override
    public void cacheInstitutionConfig(@Nonnull InstitutionConfig config) {
        if (null == store) {
            return;
        }

        // Stored under the config's own id, so a lookup must use that id; a second config with the
        // same id overwrites the first.
        store.getInstitutionConfigs().put(config.getId(), config);
    }

    @Override
    @Nullable
    public Customization getCustomization(@Nullable String key) {
        // A null key returns null before the lookup, so an entry cached under a null country is
        // never handed back.
        if (null == store || null == key) {
            return null;
        }

        return store.getCustomizations().get(key);
    }

    @Override
    public void cacheCustomization(@Nonnull Customization customization) {
        if (null == store) {
            return;
        }

        store.getCustomizations().put(customization.getCountry(), customization);
    }

    @Override
    @Nullable
    public String getTokenUrl(@Nonnull String key) {
        if (null == store) {
            return null;
        }

        return store.getTokenUrls().get(key);
    }

    @Override
    public void cacheTokenUrl(@Nonnull String key, @Nonnull String value) {
        if (null == store) {
            return;
        }

        store.getTokenUrls().put(key, value);
    }

    @Override
    @Nullable
    public Gender getGender(@Nonnull String genderCode, @Nonnull String genderListCode) {
        if (null == store) {
            return null;
        }

        // Outer lookup by gender code, inner by list code; e.g. after cacheGender("L1", gender
        // with code "M"), getGender("M", "L1") returns it while getGender("M", "L2") returns null.
        Map<String, Gender> result = store.getGenders().get(genderCode);
        if (null == result) {
            return null;
        }

        return result.get(genderListCode);
    }

    @Override
    public void cacheGender(String genderListCode, @Nonnull Gender gender) {
        if (null == store) {
            return;
        }

        // The inner map is created on first use of a code; a later gender with the same code and
        // list code replaces the earlier one.
        Map<String, Gender> result = store.getGenders().get(gender.getCode());
        if (null == result) {
            result = new HashMap<>();
            result.put(genderListCode, gender);
            store.getGenders().put(gender.getCode(), result);
        } else {
            result.put(genderListCode, gender);
        }
    }

    @Override
    @Nullable
    public Calendar getCalendarByExId(@Nonnull String exId) {
        if (null == store) {
            return null;
        }

        return store.getCalendars().get(exId);
    }

    @Override
    public void cacheCalendarByExId(@Nonnull Calendar calendar) {
        if (null == store) {
            return;
        }

        store.getCalendars().put(calendar.getExId(), calendar);
    }

    /**
     * Each map is created once per store and its getter returns it directly, so callers change the
     * cached contents in place.
     */
    private static class CacheStore {
        private final Map<String, InstitutionConfig> institutionConfigs = new HashMap<>();
        private final Map<String, Customization> customizations = new HashMap<>();
        private final Map<String, Calendar> calendars = new HashMap<>();
        private final Map<String, String> tokenUrls = new HashMap<>();
        private final Map<String, Map<String, Gender>> genders = new HashMap<>();

        public Map<String, InstitutionConfig> getInstitutionConfigs() {
            return institutionConfigs;
        }

        public Map<String, Customization> getCustomizations() {
            return customizations;
        }

        public Map<String, Calendar> getCalendars() {
            return calendars;
        }

        public Map<String, String> getTokenUrls() {
            return tokenUrls;
        }

        public Map<String, Map<String, Gender>> getGenders() {
            return genders;
        }
    }

    @Override
    public String getServiceName() {
        return "TemporaryCachedDataService";
    }
}
