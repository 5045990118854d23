package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.contract.api.ContractService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This class is used to determine which patient room application should be called for a certain appointment.
 * Different countries use different applications for the patient room.
 */
public class PatientRoomPackageResolver {

    private static final String DEFAULT_PACKAGE = "com.cgmlife.patientroom";
    private static final String FR_PACKAGE = "com.cgmlife.patientroom.fr";
    private static final String RO_PACKAGE = "com.cgmlife.patientroom.ro";
    private static final String AT_PACKAGE = "com.cgmlife.patientroom.at";

    private static final Map<String, String> countryPackages;
    private static final Map<String, String> languagePackages;

    static {
        Map<String, String> map = new HashMap<>();

        map.put("DE", DEFAULT_PACKAGE);
        map.put("AT", AT_PACKAGE);
        map.put("CH", DEFAULT_PACKAGE);
        map.put("FR", FR_PACKAGE);
        map.put("RO", RO_PACKAGE);

        countryPackages = Collections.unmodifiableMap(map);

        map = new HashMap<>();
        map.put("de", DEFAULT_PACKAGE);
        map.put("fr", FR_PACKAGE);
        map.put("ro", RO_PACKAGE);
        languagePackages = Collections.unmodifiableMap(map);
    }

    /**
     * Resolves an application package for the patient room based on the provided country or language.
     * If the country contains an un-mapped country code, the language will be consulted instead.
     * The country takes precedence over the language.
     *
     * @param country ISO 3166 country code
     * @param language ISO 639 language code
     * @return Package name of the patient room application
     */
    @Nullable
    public static String resolvePackage(@Nullable String country, @Nullable String language) {
        String packageName = null;
        boolean definitive = false;
        // Countries need to be interpreted as definitive link
        if (country != null) {
            String countryPackage = countryPackages.get(country.toUpperCase());
            if (countryPackage != null) {
                packageName = countryPackage;
                definitive = true;
            }
        }

        if (!definitive && language != null) {
            String languagePackage = languagePackages.get(language);
            if (languagePackage != null) {
                packageName = languagePackage;
            }
        }

        return packageName;
    }

    /**
     * Determine the correct application package for a certain appointment and its associated user contract.
     *
     * @param client connected client
     * @param appointment2 an appointment
     * @return with the full application package name
     */
    @Nonnull
    public static String resolveAppPackage(@Nonnull LifeSdkClient client, @Nonnull Appointment2 appointment2) {
        // locale stored on the appointment
        String packageName = resolveLocalePackage(appointment2);
        // try lookup of the patient contract
        String patientId = appointment2.getPatient() != null ? appointment2.getPatient().getCgmId() : null;
        if (packageName == null && patientId != null) {
            packageName = resolveParticipantPackage(client, patientId);
        }

        // fall back to locale of current user.
        if (packageName == null) {
            Locale locale = parseLocale(client.getLocale());
            packageName = resolvePackage(locale.getCountry(), locale.getLanguage());
        }

        // finally, fall back to default app
        return packageName == null ? DEFAULT_PACKAGE : packageName;
    }

    @Nullable
    private static String resolveLocalePackage(@Nonnull Appointment2 appointment2) {
        // if null, we have no chance for that resolution
        if (appointment2.getInstitutionName() == null) {
            return null;
        }

        Locale institutionLocale = parseLocale(appointment2.getInstitutionName());

        return resolvePackage(institutionLocale.getCountry(), institutionLocale.getLanguage());
    }

    @Nullable
    private static String resolveParticipantPackage(@Nonnull LifeSdkClient client, @Nonnull String patientId) {
        String packageName = null;
        ContractService contractService = client.getServiceLocator().getService("Contract", ContractService.class);

        // the contract only provides language(s)
        List<String> patientLanguages = contractService.getLanguagesOfParticipant(patientId);
        for (String language : patientLanguages) {
            // skip unknown languages
            if (!language.equalsIgnoreCase("UNKNOWN")) {
                packageName = resolvePackage(null, language);
            }

            if (packageName != null) {
                break;
            }
        }

        return packageName;
    }

    @Nonnull
    private static Locale parseLocale(@Nonnull String str) {
        String[] parts = str.split("_");
        if (parts.length == 1) {
            return new Locale(parts[0]);
        } else {
            return new Locale(parts[0], parts[1]);
        }
    }
}
