/*
 * Static normalizers that turn raw person data into stable strings for identity hashing, plus two
 * helpers that tag and join them. Each normalizer throws NullPointerException on null input, and
 * the string ones also throw on an empty string, so a missing field aborts the hash instead of
 * shortening it. Names and streets both end in normalizeText, which lowercases, spells out
 * umlauts, strips accents and keeps only ASCII letters, digits and whitespace.
 */
package com.jalmenex.life.participant.identhash;

import com.jalmenex.life.shared.cdm.Address;

import java.text.Normalizer;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class HashNormalizer {
    /**
     * Sorts the caller's list in place, then concatenates the tagged tokens with no separator. For
     * example, [mueller, anna] with tag N gives N_annaN_mueller, and an empty list gives an empty
     * string.
     */
    public static String joinSortedTokens(List<String> tokens, String tag) {
        Collections.sort(tokens);
        StringBuilder b = new StringBuilder();
        for (String token : tokens) {
            b.append(prefixWithTag(token, tag));
        }
        return b.toString();
    }

    public static String prefixWithTag(String value, String tag) {
        return tag + "_" + value;
    }

    /**
     * Umlauts are spelled out before NFD because decomposition would split ä into a plus a
     * combining mark, which the final filter drops, leaving only a. Other accented letters, such
     * as é, are reduced to their base letter in exactly that way.
     */
    public static String normalizeText(@Nonnull final String text) {
        if (text == null || text.isEmpty()) {
            throw new NullPointerException("The string to normalize can't be empty");
        }
        String normalizeText = text.trim().toLowerCase();

        // Replace all german umlaute in the original text
        normalizeText = normalizeText.replace("\u00e4", "ae");
        normalizeText = normalizeText.replace("\u00e6", "ae");
        normalizeText = normalizeText.replace("\u00f6", "oe");
        normalizeText = normalizeText.replace("\u00fc", "ue");
        normalizeText = normalizeText.replace("\u00df", "ss");

        // Decompose all characters
        normalizeText = Normalizer.normalize(normalizeText, Normalizer.Form.NFD);

        // Punctuation and non-Latin letters vanish while inner whitespace stays, so
        // Meyer-Lüdenscheid becomes meyerluedenscheid.
        normalizeText = normalizeText.replaceAll("[^a-z0-9\\s]", "");
        return normalizeText;
    }

    public static String normalizeAddress(@Nullable Address address) {
        if (address == null) {
            throw new NullPointerException("The address to normalize can't be null");
        }

        String street = address.getStreet();
        // An empty street passes this check and fails in normalizeStreetName only when no house
        // number was appended.
        if (street == null) {
            throw new NullPointerException("The street to normalize can't be null");
        }

        StringBuilder streetHouseNumber = new StringBuilder(street);
        String houseNumber = address.getHouseNumber();
        if (houseNumber != null) {
            streetHouseNumber.append(" ").append(houseNumber);
        }

        // For example, Hauptstr. with house number 12a becomes hauptstr. 12a and ends as
        // hauptstrasse12a.
        String normalizedStreetName = normalizeStreetName(streetHouseNumber.toString());
        assert normalizedStreetName != null;

        normalizedStreetName = normalizedStreetName.replaceAll("\\s", "");
        return normalizedStreetName;
    }

    public static String formatBirthDate(@Nonnull final LocalDate dateOfBirth) {
        if (dateOfBirth == null) {
            throw new NullPointerException("The date of birth is missing");
        }
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        String birthDate = dateFormatter.print(dateOfBirth);
        return birthDate;
    }

    public static String[] tokenizeName(@Nonnull final String name) {
        if (name == null || name.isEmpty()) {
            throw new NullPointerException("The name can't be empty");
        }
        String normalizeName = name.trim();
        // Pattern to remove leading gender titles and the birth name from the name
        normalizeName = normalizeName.replaceAll("^(\\w+\\.\\s+)*(.*?)(\\s+geb\\. .+)?$", "$2");
        normalizeName = normalizeText(normalizeName);

        assert normalizeName != null;

        // drop every token that consists of a single letter
        normalizeName = normalizeName.replaceAll("(^|\\s+)[a-z](?=(\\s|$))", " ");

        String[] tokens = normalizeName.trim().split("\\s+");
        return tokens;
    }

    public static String normalizeStreetName(@Nonnull String streetName) {
        if (streetName == null || streetName.isEmpty()) {
            throw new NullPointerException("The street to normalize can't bee null");
        }
        String normalizeStreetName = streetName.toLowerCase();

        // Replace all specific street name tokens
        normalizeStreetName = normalizeStreetName.replace("str.", "strasse");
        normalizeStreetName = normalizeStreetName.replace("pl.", "platz");
        normalizeStreetName = normalizeStreetName.replace("v.", "von");
        // Remove all spaces between street name tokens
        normalizeStreetName = normalizeStreetName.replaceAll("\\s", "");
        normalizeStreetName = normalizeText(normalizeStreetName);
        return normalizeStreetName;
    }

    public static String extractZipCode(@Nonnull String zipCode) {
        if (zipCode == null || zipCode.isEmpty()) {
            throw new NullPointerException("The zip code is missing");
        }
        // Keeps a run of exactly five digits bounded by non-digits or the string ends. The greedy
        // prefix picks the last such run, so 12345 67890 gives 67890, and input without such a
        // run, such as 1234, comes back unchanged.
        String extractedZipCode = zipCode.replaceAll("^(.*[^0-9])?([0-9]{5})([^0-9].*)?$", "$2");

        return extractedZipCode;
    }
}
