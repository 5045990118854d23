/*
 * Builds a person's identity hash, optionally together with a partner, from HashNormalizer's
 * static normalizers. Date of birth, street with house number, postal code and name tokens each
 * become a letter-tagged string. These strings are sorted, fed as UTF-8 into SHA-256, and rendered
 * as 64 lowercase hex characters in an IdentHash tagged WelnoRen.v13. A null holder, address or
 * date of birth, or a null or empty name or postal code, aborts with a NullPointerException.
 */
package com.jalmenex.life.participant.identhash;

import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.participant.dto.IdentHash;
import com.jalmenex.life.participant.dto.WelnoRen;
import com.jalmenex.life.shared.cdm.Person;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;

/**
 * The default implementation of the HashGenerator interface.
 *
 */
public class DefaultHashGenerator extends HashNormalizer implements HashGenerator{

    /**
     * Created lazily by getInstance. The class keeps no other state, so one object can serve every
     * caller.
     */
    private static DefaultHashGenerator instance;

    public static DefaultHashGenerator getInstance() {
        if (instance == null) {
            instance = new DefaultHashGenerator();
        }
        return instance;
    }

    @Override
    public IdentHash computeHash(@Nonnull Person policyHolder, @Nullable Person partner) {
        if (policyHolder == null) {
            throw new NullPointerException("the policy holder can not be null");
        }

        List<String> normalizedHashComponents = new ArrayList<>(7);

        // With a partner, the partner's date of birth is used, while the address and postal code
        // still come from the policy holder. For 7 March 1980 the component is G_1980-03-07.
        LocalDate reference = partner != null ? partner.getDateOfBirth() : policyHolder.getDateOfBirth();
        String referenceDOB = formatBirthDate(reference);
        normalizedHashComponents.add(prefixWithTag(referenceDOB, "G"));

        String street = normalizeAddress(policyHolder.getAddress());
        normalizedHashComponents.add(prefixWithTag(street, "S"));

        String plzRaw = policyHolder.getAddress().getPostalCode();
        String plz = extractZipCode(plzRaw);
        normalizedHashComponents.add(prefixWithTag(plz, "P"));

        // Single name person version
        List<String> nameTokens = new ArrayList<String>();
        nameTokens.addAll(Arrays.asList(tokenizeName(policyHolder.getFamilyName())));
        nameTokens.addAll(Arrays.asList(tokenizeName(policyHolder.getGivenName())));
        // The N or R tag keeps a holder-only hash distinct from one computed with a partner, even
        // when the names are identical.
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

        // Sorting fixes the digest order alphabetically by tag letter, regardless of the order in
        // which the components were added.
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
            // Components are concatenated without a separator, so the digest covers, for example,
            // G_1980-03-07N_annaN_muellerP_12345S_hauptstrasse12a.
            sha256Digest.update(b, 0, b.length);
        }

        BigInteger bi = new BigInteger(1, sha256Digest.digest());
        // toString(16) drops leading zeros, so a digest whose first byte is 0x00 gives at most 62
        // digits. Padding to 64 with spaces and turning those spaces into '0' restores the fixed
        // length.
        String hexHash = String.format("%64s", bi.toString(16)).replace(' ', '0');
        IdentHash identHash = new IdentHash(hexHash, WelnoRen.v13);

        return identHash;
    }
}
