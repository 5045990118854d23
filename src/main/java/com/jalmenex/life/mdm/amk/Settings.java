/*
 * Serializable bag of per-user settings. It holds weekday and weekend times of day, accepted legal
 * and privacy versions, locale choices and several string lists, plus two nested record types for
 * measurement order and reminder options. Every field is a nullable reference with a plain getter
 * and setter and no default, so an unset value reads as null. Setters keep the given lists and
 * objects as passed, and getters hand back the same references, so callers share them.
 */
package com.jalmenex.life.mdm.amk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class Settings
    implements Serializable
{

    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable by this
     * class.
     */
    private static final long serialVersionUID = 1262639018L;
    /**
     * Type path for this settings record, following the same pattern as the other records in this
     * package.
     */
    public static final String TYPE_NAME = "/amk/Settings";
    /**
     * Six weekday times of day, from morning to night; Joda LocalTime carries no date or time
     * zone.
     */
    private LocalTime morning;
    private LocalTime forenoon;
    private LocalTime noon;
    private LocalTime afternoon;
    private LocalTime evening;
    private LocalTime night;
    /**
     * Two identifier strings kept as given, without format checks.
     */
    private String ifapAmtsId;
    private String gmbId;
    /**
     * Weekend counterparts exist only for night, evening, noon and morning; there are no weekend
     * fields for forenoon or afternoon.
     */
    private LocalTime nightWeekend;
    private LocalTime eveningWeekend;
    private LocalTime noonWeekend;
    private LocalTime morningWeekend;
    /**
     * Accepted document versions are BigDecimal, so a version such as 1.10 keeps its trailing zero
     * and is not equal to 1.1 under equals, though compareTo returns zero.
     */
    private BigDecimal legalTermsVersionMobile;
    private BigDecimal privacyPolicyVersionMobile;
    /**
     * Unlike the version fields, the web acceptance is kept as a free-form string.
     */
    private String acceptedTermsWeb;
    /**
     * Ordered list in which each entry pairs a measurement name with a visibility flag; list
     * position is the only ordering information held.
     */
    private List<MeasurementsOrder> measurementsOrder;
    /**
     * Second pair of BigDecimal versions, with the same equals behaviour as the mobile ones.
     */
    private BigDecimal ifoxLegalTermsVersion;
    private BigDecimal ifoxPrivacyPolicyVersion;
    /**
     * Stored as text, not parsed or compared here.
     */
    private String webClientVersion;
    /**
     * Country, UI language and app locale are three separate strings; nothing here keeps them
     * consistent.
     */
    private String country;
    private String uiLanguage;
    private String appLocale;
    /**
     * Free-form name; no medication source is resolved in this class.
     */
    private String medicationsDatabase;
    /**
     * Joda DateTime, unlike the LocalTime fields, so it holds a full instant with its zone.
     */
    private DateTime lastExpirePopupShowDate;
    /**
     * Null and empty lists are distinct values here, since no defaulting or conversion is done.
     */
    private List<String> displayedOnboardingItems;
    private List<String> settingFlags;
    private List<String> hiddenMedications;
    /**
     * One entry per reminder configuration; see ReminderSettings below.
     */
    private List<ReminderSettings> reminderSettings;
    /**
     * Nullable Boolean, so callers must handle unset as well as true and false before unboxing, or
     * a NullPointerException results.
     */
    private Boolean timelineTour;

    /**
     * Getters return the stored reference, so a null time means that slot was never set.
     */
    public LocalTime getMorning() {
        return morning;
    }

    public void setMorning(final LocalTime morning) {
        this.morning = morning;
    }

    public LocalTime getForenoon() {
        return forenoon;
    }

    public void setForenoon(final LocalTime forenoon) {
        this.forenoon = forenoon;
    }

    public LocalTime getNoon() {
        return noon;
    }

    public void setNoon(final LocalTime noon) {
        this.noon = noon;
    }

    public LocalTime getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(final LocalTime afternoon) {
        this.afternoon = afternoon;
    }

    public LocalTime getEvening() {
        return evening;
    }

    public void setEvening(final LocalTime evening) {
        this.evening = evening;
    }

    public LocalTime getNight() {
        return night;
    }

    public void setNight(final LocalTime night) {
        this.night = night;
    }

    public String getIfapAmtsId() {
        return ifapAmtsId;
    }

    public void setIfapAmtsId(final String ifapAmtsId) {
        this.ifapAmtsId = ifapAmtsId;
    }

    public String getGmbId() {
        return gmbId;
    }

    public void setGmbId(final String gmbId) {
        this.gmbId = gmbId;
    }

    public LocalTime getNightWeekend() {
        return nightWeekend;
    }

    public void setNightWeekend(final LocalTime nightWeekend) {
        this.nightWeekend = nightWeekend;
    }

    public LocalTime getEveningWeekend() {
        return eveningWeekend;
    }

    public void setEveningWeekend(final LocalTime eveningWeekend) {
        this.eveningWeekend = eveningWeekend;
    }

    public LocalTime getNoonWeekend() {
        return noonWeekend;
    }

    public void setNoonWeekend(final LocalTime noonWeekend) {
        this.noonWeekend = noonWeekend;
    }

    public LocalTime getMorningWeekend() {
        return morningWeekend;
    }

    public void setMorningWeekend(final LocalTime morningWeekend) {
        this.morningWeekend = morningWeekend;
    }

    public BigDecimal getLegalTermsVersionMobile() {
        return legalTermsVersionMobile;
    }

    public void setLegalTermsVersionMobile(final BigDecimal legalTermsVersionMobile) {
        this.legalTermsVersionMobile = legalTermsVersionMobile;
    }

    public BigDecimal getPrivacyPolicyVersionMobile() {
        return privacyPolicyVersionMobile;
    }

    public void setPrivacyPolicyVersionMobile(final BigDecimal privacyPolicyVersionMobile) {
        this.privacyPolicyVersionMobile = privacyPolicyVersionMobile;
    }

    public String getAcceptedTermsWeb() {
        return acceptedTermsWeb;
    }

    public void setAcceptedTermsWeb(final String acceptedTermsWeb) {
        this.acceptedTermsWeb = acceptedTermsWeb;
    }

    public List<MeasurementsOrder> getMeasurementsOrder() {
        return measurementsOrder;
    }

    /**
     * The list is stored by reference, so later changes by the caller show up here.
     */
    public void setMeasurementsOrder(final List<MeasurementsOrder> measurementsOrder) {
        this.measurementsOrder = measurementsOrder;
    }

    public BigDecimal getIfoxLegalTermsVersion() {
        return ifoxLegalTermsVersion;
    }

    public void setIfoxLegalTermsVersion(final BigDecimal ifoxLegalTermsVersion) {
        this.ifoxLegalTermsVersion = ifoxLegalTermsVersion;
    }

    public BigDecimal getIfoxPrivacyPolicyVersion() {
        return ifoxPrivacyPolicyVersion;
    }

    public void setIfoxPrivacyPolicyVersion(final BigDecimal ifoxPrivacyPolicyVersion) {
        this.ifoxPrivacyPolicyVersion = ifoxPrivacyPolicyVersion;
    }

    public String getWebClientVersion() {
        return webClientVersion;
    }

    public void setWebClientVersion(final String webClientVersion) {
        this.webClientVersion = webClientVersion;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public String getUiLanguage() {
        return uiLanguage;
    }

    public void setUiLanguage(final String uiLanguage) {
        this.uiLanguage = uiLanguage;
    }

    public String getAppLocale() {
        return appLocale;
    }

    public void setAppLocale(final String appLocale) {
        this.appLocale = appLocale;
    }

    public String getMedicationsDatabase() {
        return medicationsDatabase;
    }

    public void setMedicationsDatabase(final String medicationsDatabase) {
        this.medicationsDatabase = medicationsDatabase;
    }

    public DateTime getLastExpirePopupShowDate() {
        return lastExpirePopupShowDate;
    }

    public void setLastExpirePopupShowDate(final DateTime lastExpirePopupShowDate) {
        this.lastExpirePopupShowDate = lastExpirePopupShowDate;
    }

    public List<String> getDisplayedOnboardingItems() {
        return displayedOnboardingItems;
    }

    public void setDisplayedOnboardingItems(final List<String> displayedOnboardingItems) {
        this.displayedOnboardingItems = displayedOnboardingItems;
    }

    public List<String> getSettingFlags() {
        return settingFlags;
    }

    public void setSettingFlags(final List<String> settingFlags) {
        this.settingFlags = settingFlags;
    }

    public List<String> getHiddenMedications() {
        return hiddenMedications;
    }

    public void setHiddenMedications(final List<String> hiddenMedications) {
        this.hiddenMedications = hiddenMedications;
    }

    public List<ReminderSettings> getReminderSettings() {
        return reminderSettings;
    }

    public void setReminderSettings(final List<ReminderSettings> reminderSettings) {
        this.reminderSettings = reminderSettings;
    }

    public Boolean getTimelineTour() {
        return timelineTour;
    }

    public void setTimelineTour(final Boolean timelineTour) {
        this.timelineTour = timelineTour;
    }

    /**
     * Nested record for one measurement's entry in the measurement order.
     */
    public static class MeasurementsOrder
        implements Serializable
    {

        /**
         * Nested classes serialize on their own, so each carries its own id.
         */
        private static final long serialVersionUID = 1662806003L;
        private String measurement;
        /**
         * Nullable, so unset is distinct from false.
         */
        private Boolean visible;

        public String getMeasurement() {
            return measurement;
        }

        public void setMeasurement(final String measurement) {
            this.measurement = measurement;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(final Boolean visible) {
            this.visible = visible;
        }

    }

    /**
     * Options for one reminder kind: how many notifications, the gap between them, flags, platform
     * sound names, playback kind and holidays.
     */
    public static class ReminderSettings
        implements Serializable
    {

        private static final long serialVersionUID = 3895339161L;
        private String reminderKind;
        /**
         * Counts and intervals are BigDecimal, so the type does not rule out fractional or very
         * large values; for example, 2.5 notifications would be accepted.
         */
        private BigDecimal numberOfNotificationsPerReminder;
        private BigDecimal numberOfSecondsBetweenNotifications;
        private List<String> reminderFlags;
        /**
         * These two fields start with a capital letter, yet their accessors use the usual get and
         * set names, so bean-based mappers see the properties notificationSoundNameIOs and
         * notificationSoundNameAndroid.
         */
        private String NotificationSoundNameIOs;
        private String NotificationSoundNameAndroid;
        /**
         * Kind names are free strings; no enum restricts them.
         */
        private String notificationPlaybackKind;
        /**
         * Held as a single string, with no parsing here.
         */
        private String holidays;

        public String getReminderKind() {
            return reminderKind;
        }

        public void setReminderKind(final String reminderKind) {
            this.reminderKind = reminderKind;
        }

        public BigDecimal getNumberOfNotificationsPerReminder() {
            return numberOfNotificationsPerReminder;
        }

        public void setNumberOfNotificationsPerReminder(final BigDecimal numberOfNotificationsPerReminder) {
            this.numberOfNotificationsPerReminder = numberOfNotificationsPerReminder;
        }

        public BigDecimal getNumberOfSecondsBetweenNotifications() {
            return numberOfSecondsBetweenNotifications;
        }

        public void setNumberOfSecondsBetweenNotifications(final BigDecimal numberOfSecondsBetweenNotifications) {
            this.numberOfSecondsBetweenNotifications = numberOfSecondsBetweenNotifications;
        }

        public List<String> getReminderFlags() {
            return reminderFlags;
        }

        public void setReminderFlags(final List<String> reminderFlags) {
            this.reminderFlags = reminderFlags;
        }
        
        public String getNotificationSoundNameIOs() {
            return NotificationSoundNameIOs;
        }

        public void setNotificationSoundNameIOs(final String NotificationSoundNameIOs) {
            this.NotificationSoundNameIOs = NotificationSoundNameIOs;
        }
        
        public String getNotificationSoundNameAndroid() {
            return NotificationSoundNameAndroid;
        }

        public void setNotificationSoundNameAndroid(final String NotificationSoundNameAndroid) {
            this.NotificationSoundNameAndroid = NotificationSoundNameAndroid;
        }
        
        public String getNotificationPlaybackKind() {
            return notificationPlaybackKind;
        }

        public void setNotificationPlaybackKind(final String notificationPlaybackKind) {
            this.notificationPlaybackKind = notificationPlaybackKind;
        }
        
        public String getHolidays() {
            return holidays;
        }

        /**
         * Plain setter that stores the string as given, including null.
         */
        public void setHolidays(final String holidays) {
            this.holidays = holidays;
        }

    }

}
