package com.jalmenex.life.participant.identhash;

import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.shared.cdm.Address;
import com.jalmenex.life.shared.cdm.Person;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * This class contains the default hash generator logic.
 * 
 *
 */
public class HashUtils {

    /**
     * Normalizes a string by following replacements: 1. Removes any leading or trailing whitespace 2. Converts the
     * string to lower case 3. Replaces german umlauts to the corresponding vocal combination 4. Applies the unicode
     * decomposition mode on it 5. Removes all special characters
     */
    @Nullable
    public static String normalizeText(@Nullable String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Transform the string to lowercase and remove all leading and trailing whitespaces
        String normalizeText = value.trim().toLowerCase();

        // Replace all german umlaute
        normalizeText = normalizeText.replace("ä", "ae");
        normalizeText = normalizeText.replace("æ", "ae");
        normalizeText = normalizeText.replace("ö", "oe");
        normalizeText = normalizeText.replace("ü", "ue");
        normalizeText = normalizeText.replace("ß", "ss");

        // normalize to unicode canonical decomposition mode
        normalizeText = Normalizer.normalize(normalizeText, Normalizer.Form.NFD);
        normalizeText = normalizeText.replaceAll("[^a-z0-9\\s]", "");
        return normalizeText;
    }

    @Nullable
    public static String extractZipCode(@Nullable String plz) {
        if (plz == null) {
            throw new NullPointerException();
        }
        String extractedPlz = plz.replaceAll("^(.*[^0-9])?([0-9]{5})([^0-9].*)?$", "$2");
        return extractedPlz;
    }

    /**
     * Normalize the street name.
     * 
     * @param streetName
     *            provided source for the street name
     */
    @Nullable
    public static String normalizeStreetName(@Nullable String streetName) {
        if (streetName == null) {
            throw new NullPointerException();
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

    /**
     * Normalize and merge the address street components.
     * 
     * @return normalized street (with house number)
     */
    @Nullable
    public static String normalizeAddress(@Nullable final Address address) {
        if (address == null) {
            throw new NullPointerException();
        }

        // Provide a plain normalized text of the address street
        String street = address.getStreet();

        if (street == null) {
            throw new NullPointerException();
        }

        // Get the house number if provided
        StringBuilder streetHouseNumber = new StringBuilder(street);
        String houseNumber = address.getHouseNumber();

        if (houseNumber != null) {
            streetHouseNumber.append(" ").append(houseNumber);
        }

        // Normalize the resulting string street and house number. The presence of a house number isn't mandatory.
        String normalizedStreetName = normalizeStreetName(streetHouseNumber.toString());

        assert normalizedStreetName != null;

        normalizedStreetName = normalizedStreetName.replaceAll("\\s", "");
        return normalizedStreetName;
    }

    /**
     * Prepares a person name to be used in a hash value. Tokenizes the names, but removes single-letter tokens.
     */
    @Nonnull
    public static String[] tokenizeName(@Nullable String personName) {
        if (personName == null) {
            throw new NullPointerException();
        }

        String normalizeName = personName.trim();
        // Pattern to remove leading gender titles and the birth name from the name
        normalizeName = normalizeName.replaceAll("^(\\w+\\.\\s+)*(.*?)(\\s+geb\\. .+)?$", "$2");

        normalizeName = normalizeText(normalizeName);

        assert normalizeName != null;

        // drop every token that consists of a single letter
        normalizeName = normalizeName.replaceAll("(^|\\s+)[a-z](?=(\\s|$))", " ");

        String[] tokens = normalizeName.trim().split("\\s+");
        return tokens;
    }

    public static String formatBirthDate(@Nullable final LocalDate dateOfBirth) {
        if (dateOfBirth == null) {
            throw new NullPointerException();
        }

        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        String birthDate = dateFormatter.print(dateOfBirth);
        return birthDate;
    }

    public static String computeHash(@Nonnull Person policyHolder, @Nullable Person partner) {
        List<String> normalizedHashComponents = new ArrayList<>(7);

        LocalDate reference = partner != null ? partner.getDateOfBirth() : policyHolder.getDateOfBirth();
        String referenceDOB = formatBirthDate(reference);
        normalizedHashComponents.add(prefixWithTag(referenceDOB, "G"));

        String street = normalizeAddress(policyHolder.getAddress());
        normalizedHashComponents.add(prefixWithTag(street, "S"));

        String plzRaw = policyHolder.getAddress().getPostalCode();
        String plz = extractZipCode(plzRaw);
        normalizedHashComponents.add(prefixWithTag(plz, "P"));

        // Single name person version
        List<String> nameTokens = new ArrayList<>();
        nameTokens.addAll(Arrays.asList(tokenizeName(policyHolder.getFamilyName())));
        nameTokens.addAll(Arrays.asList(tokenizeName(policyHolder.getGivenName())));
        String nameTokensIdentifier = partner == null ? "N" : "R";
        String singleOrCombinedName = joinSortedTokens(nameTokens, nameTokensIdentifier);
        normalizedHashComponents.add(singleOrCombinedName);

        // Name of partner
        if (partner != null) {
            List<String> partnerTokens = new ArrayList<>();
            partnerTokens.addAll(Arrays.asList(tokenizeName(partner.getFamilyName())));
            partnerTokens.addAll(Arrays.asList(tokenizeName(partner.getGivenName())));
            String partnerTokensTag = "B";
            String tokenizedName = joinSortedTokens(partnerTokens, partnerTokensTag);
            normalizedHashComponents.add(tokenizedName);
        }

        Collections.sort(normalizedHashComponents);
        MessageDigest sha256Digest;
        try {
            sha256Digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e1) {
            throw new BadStateException("SHA256 digest not available.");
        }

        for (String c : normalizedHashComponents) {
            byte[] b;
            try {
                b = c.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new BadStateException("UTF-8 not available.");
            }
            sha256Digest.update(b, 0, b.length);
        }

        BigInteger bi = new BigInteger(1, sha256Digest.digest());
        String hexHash = String.format("%64s", bi.toString(16)).replace(' ', '0');
        return hexHash;
    }

    @Nonnull
    public static String joinWithUnderscore(@Nullable String s1, @Nullable String s2) {
        if (s1 == null || s2 == null) {
            throw new NullPointerException();
        }
        return s1 + "_" + s2;
    }

    public static String computeTaggedHash(@Nonnull String prefix, @Nonnull Person policyHolder,
            @Nullable Person partner) {
        return joinWithUnderscore(prefix, computeHash(policyHolder, partner));
    }

    @Nonnull
    public static String[] splitHashString(@Nonnull final String hashString) {
        if (hashString.contains("_")) {
            String[] splittedHashString = hashString.split("_");
            if (splittedHashString.length == 2) {
                return splittedHashString;
            }
        }
        throw new BadArgumentException("Provided hashString is not correctly formed: " + hashString);
    }

    private static String joinSortedTokens(List<String> tokens, String tag) {
        Collections.sort(tokens);
        StringBuilder b = new StringBuilder();
        for (String token : tokens) {
            b.append(prefixWithTag(token, tag));
        }
        return b.toString();
    }

    private static String prefixWithTag(String value, String tag) {
        return tag + "_" + value;
    }
}
