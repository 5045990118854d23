/*
 * Turns notification placeholder names into text, either for an appointment through
 * CommunicationResolver or for a recall record through RecallResolver. The factory methods set the
 * subclass context, and setLocale must run before DATE or TIME is resolved, because the locale
 * starts null and dateFormatter rejects null. resolveParameter dispatches on the
 * NotificationParameters name. Person fields are read in the base class through getPrimaryPerson
 * and getSecondaryPerson, while each subclass supplies the persons, date, time and physician.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.messaging.dto.NotificationParameters;
import com.jalmenex.life.recall.dto.RecallInterval;
import com.jalmenex.life.recall.model.RecallRecord;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used to resolve parameters in notifications and recall records
 */
public abstract class RecallTextResolver {

    private static final Logger log = LoggerFactory.getLogger(RecallTextResolver.class);

    private static final Locale deAtLocale = new Locale("de", "AT");

    /**
     * Date patterns keyed by ISO country code, used by dateFormatter for countries other than
     * Germany, Austria and the US.
     */
    private static final Map<String, String> countryDatePatterns;
    static {
        Map<String, String> map = new HashMap<>(5);
        map.put("CZ", "dd.MM.yyyy");
        map.put("FR", "dd/MM/yyyy");
        map.put("IT", "dd/MM/yyyy");
        map.put("NL", "dd-MM-yyyy");
        map.put("SE", "dd.MM.yyyy");
        map.put("AT", "dd.MM.yyyy");
        countryDatePatterns = Collections.unmodifiableMap(map);
    }

    /**
     * Null until setLocale is called; read by formatDate and formatTime in both subclasses.
     */
    protected Locale locale;

    /**
     * Factory method for communication messages resolver
     *
     * @param appointment
     *            appointment object to resolve parameters in notification text
     * @return resolver instance
     */
    public static RecallTextResolver forCommunication(Appointment2 appointment) {
        // The returned resolver has no locale yet; callers chain setLocale on it.
        CommunicationResolver instance = new CommunicationResolver();
        instance.context = appointment;
        return instance;
    }

    /**
     * Factory method for recall record resolver
     *
     * @param record
     *            recall record to resolve parameters in recall text
     * @param interval
     *            interval object to resolve parameters in recall text
     * @param person
     *            person object to resolve parameters in recall text
     * @return resolver instance
     */
    public static RecallTextResolver forRecall(RecallRecord record, RecallInterval interval, Person person) {
        RecallResolver instance = new RecallResolver();
        instance.recordContext = record;
        instance.interval = interval;
        instance.person = person;
        return instance;
    }

    /**
     * Splits on '_': "de_AT" gives Locale("de", "AT"), "en" gives Locale("en"), and parts after
     * the second are ignored; the resolver itself is returned for chaining.
     */
    public RecallTextResolver setLocale(String localeStr) {
        String[] parts = localeStr.split("_");
        if (parts.length > 1)
            locale = new Locale(parts[0], parts[1]);
        else if (parts.length == 1) {
            locale = new Locale(parts[0]);
        }
        return this;
    }

    /**
     * Matches the name against the NotificationParameters names in turn; an unknown name is logged
     * at debug level and yields null, and known names can also yield null when the person or
     * physician is missing.
     */
    @Nullable
    public String resolveParameter(@Nonnull String paramName) {

        if (paramName.equals(NotificationParameters.SALUTATION.name())) {
            return getSalutation();
        } else if (paramName.equals(NotificationParameters.TITLE.name())) {
            return getTitleOrEmpty();
        } else if (paramName.equals(NotificationParameters.PATIENTFIRSTNAME.name())) {
            return getGivenName();
        } else if (paramName.equals(NotificationParameters.PATIENTSECONDNAME.name())) {
            return getFamilyName();
        } else if (paramName.equals(NotificationParameters.GENDER.name())) {
            return getGenderCode();
        } else if (paramName.equals(NotificationParameters.PATIENT.name())) {
            return getFullName();
        } else if (paramName.equals(NotificationParameters.PHYSICIAN.name())) {
            return getPhysicianName();
        } else if (paramName.equals(NotificationParameters.DATE.name())) {
            return formatDate();
        } else if (paramName.equals(NotificationParameters.TIME.name())) {
            return formatTime();
        } else {
            log.debug("Could not determine the 'resolve' strategy for {}", paramName);
        }

        return null;
    }

    private String getGenderCode() {
        Person p = getPrimaryPerson();
        Gender gender = p != null ? p.getGender() : null;
        // A missing person or gender gives "UNKNOWN" rather than null.
        return gender != null ? gender.getCode() : "UNKNOWN";
    }

    private String getFamilyName() {
        Person p = getPrimaryPerson();
        return p != null ? p.getFamilyName() : null;
    }

    private String getGivenName() {
        Person p = getPrimaryPerson();
        return p != null ? p.getGivenName() : null;
    }

    private String getTitleOrEmpty() {
        Person p = getPrimaryPerson();
        String n = p != null ? p.getTitle() : null;
        // Unlike the other name getters, a missing title gives an empty string.
        return n != null ? n : "";
    }

    private String getSalutation() {
        Person p = getPrimaryPerson();
        return p != null ? p.getSalutation() : null;
    }

    protected abstract Person getPrimaryPerson();

    protected abstract Person getSecondaryPerson();

    protected abstract String formatTime();

    protected abstract String formatDate();

    protected abstract String getPhysicianName();

    /**
     * Uses the secondary person and joins the non-empty given, middle and family names with single
     * spaces; given G and family F give "G F", a family name alone gives " F" with a leading
     * space, and no person gives "".
     */
    private String getFullName() {

        StringBuilder sb = new StringBuilder();
        Person p = getSecondaryPerson();
        if (p == null) {
            return sb.toString();
        }

        if (p.getGivenName() != null && !p.getGivenName().isEmpty()) {
            sb.append(p.getGivenName());
        }
        if (p.getMiddleName() != null && !p.getMiddleName().isEmpty()) {
            sb.append(' ');
            sb.append(p.getMiddleName());
        }
        if (p.getFamilyName() != null && !p.getFamilyName().isEmpty()) {
            sb.append(' ');
            sb.append(p.getFamilyName());
        }

        return sb.toString();

    }

    @Nonnull
    static DateTimeFormatter dateFormatter(@Nullable Locale locale) {

        if (locale == null) {
            throw new BadArgumentException("Locale must be specified to determine the date format");
        }

        // Germany and Austria are matched by full locale or by country alone, so fr_AT also gets
        // the German pattern with German weekday abbreviations; the US is matched the same way.
        if (Locale.GERMANY.equals(locale) || Locale.GERMANY.getCountry().equals(locale.getCountry())
                || deAtLocale.equals(locale) || deAtLocale.getCountry().equals(locale.getCountry())) {

            return DateTimeFormat.forPattern("EE, dd.MM.YYYY").withLocale(Locale.GERMANY);

        } else if (Locale.US.equals(locale) || Locale.US.getCountry().equals(locale.getCountry())) {

            return DateTimeFormat.forPattern("EEEE, MMMM dd, yyyy").withLocale(Locale.US);

        } else {

            // Example: fr_FR yields "EEEE, dd/MM/yyyy" with French names; a locale without a
            // country, such as plain "de" from setLocale, finds no pattern and throws
            // BadArgumentException.
            String pattern = countryDatePatterns.get(locale.getCountry());
            if (pattern == null) {
                throw new BadArgumentException("Could not find format for country " + locale);
            }

            return DateTimeFormat.forPattern("EEEE, " + pattern).withLocale(locale);

        }
    }

    @Nonnull
    static DateTimeFormatter timeFormatter(@Nonnull Locale locale) {
        // Unlike dateFormatter, this compares whole locales only, so es_US gets "HH:mm" while
        // en_US gets the 12-hour "hh:mm a", where 14:05 prints as 02:05 PM.
        if (Locale.GERMANY.equals(locale) || deAtLocale.equals(locale)) {
            return DateTimeFormat.forPattern("HH:mm").withLocale(Locale.GERMANY);
        } else if (Locale.US.equals(locale)) {
            return DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.US);
        } else {
            return DateTimeFormat.forPattern("HH:mm").withLocale(locale);
        }
    }

    /**
     * Uses the same person for both name roles and has no physician, so PHYSICIAN resolves to
     * null.
     */
    public static class RecallResolver extends RecallTextResolver {

        private RecallRecord recordContext;
        private RecallInterval interval;
        private Person person;

        @Override
        protected Person getPrimaryPerson() {
            return person;
        }

        @Override
        protected Person getSecondaryPerson() {
            return person;
        }

        @Override
        protected String formatTime() {
            // The due date is set to noon and moved back by the interval: HOUR with value 3 gives
            // 09:00, while units of a day or more leave 12:00.
            DateTime dueDate = DateTimeUtil.subtractPeriod(recordContext.getDueDate(), LocalTime.parse("12:00:00"),
                    interval.getUnit(), interval.getValue());
            return dueDate.toLocalTime().toString(timeFormatter(locale));
        }

        @Override
        protected String formatDate() {
            // Same computation as formatTime; DAY with value 2 gives the date two days before the
            // due date, and NONE gives the due date itself.
            DateTime dueDate = DateTimeUtil.subtractPeriod(recordContext.getDueDate(), LocalTime.parse("12:00:00"),
                    interval.getUnit(), interval.getValue());
            return dueDate.toLocalDate().toString(dateFormatter(locale));
        }

        @Override
        protected String getPhysicianName() {
            return null;
        }
    }

    public static class CommunicationResolver extends RecallTextResolver {

        private Appointment2 context;

        @Override
        protected Person getPrimaryPerson() {
            // Without a patient, the first-name, family-name and salutation placeholders resolve
            // to null, GENDER to UNKNOWN and TITLE to an empty string.
            if (context.getPatient() != null)
                return context.getPatient().getPersonalData();
            else
                return null;
        }

        @Override
        protected Person getSecondaryPerson() {

            // A third person takes precedence here, so PATIENT names the third person while the
            // first and family name placeholders still come from the patient.
            if (context.getThirdPerson() != null) {
                return context.getThirdPerson().getPersonalData();
            } else if (context.getPatient() != null) {
                return context.getPatient().getPersonalData();
            } else {
                return null;
            }
        }

        @Override
        protected String formatTime() {
            return context.getTime().toString(timeFormatter(locale));
        }

        @Override
        protected String formatDate() {
            return context.getDate().toString(dateFormatter(locale));
        }

        @Override
        protected String getPhysicianName() {
            return context.getPhysician();
        }
    }
}
