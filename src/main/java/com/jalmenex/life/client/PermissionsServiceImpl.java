/*
 * Manages which medical data types an app may read, using permission, app store and metamodel
 * services located through the shell. Granting draws a random 16-byte secret, saves it
 * ECIES-encrypted for the user with its SHA-256 hash and the encrypted classifications of the
 * requested types, then keeps it in the session under dssProjectId. Reading and clearing fetch
 * that token, decrypt it with the session private key, and either map it to type names or clear
 * the grant by the token's hash.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.appstore.api.AppPermissionsService;
import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.appstore.dto.AppPermission;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.medicaldata.api.MedicalDataPermissionService;
import com.jalmenex.life.medicaldata.api.MedicalDataService;
import com.jalmenex.life.medicaldata.api.MetaModelService;
import com.jalmenex.life.medicaldata.exceptions.PermissionsNotGrantedException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PermissionsServiceImpl implements PermissionsService {

    /**
     * Key for the stored bytes passed to every permission service call and for the secret saved
     * after a grant.
     */
    private static final String dssProjectId = "System.MdoPermissions";

    private final LifeSdkClient shell;
    private final MedicalService medicalService;
    private final MedicalDataService medicalDataService;
    private final CryptoEngine crypt;

    public PermissionsServiceImpl(LifeSdkClient shell, MedicalService medicalService, MedicalDataService medicalDataService) {
        this.shell = shell;
        this.medicalService = medicalService;
        this.medicalDataService = medicalDataService;
        crypt = CryptoEngine.getSoftwareCrypt();
    }

    @Override
    public @Nonnull Collection<AppPermission> findAllAppPermissions() {
        return shell.getServiceLocator().getService("AppStore", AppPermissionsService.class).findAllPermissions();
    }

    @Override
    public @Nonnull Collection<String> getMedicalDataPermissions(@Nullable String appId, @Nullable String platform, @Nullable String version) {
        MedicalDataPermissionService service = shell.getServiceLocator().getService(
                "MedicalData", MedicalDataPermissionService.class);
        // A null token means the app was never granted access for this patient.
        byte[] token = service.retrieveMedicalDataPermissionsToken(shell.getStoredBytes(dssProjectId), appId, platform, version);
        if (token == null) {
            throw new PermissionsNotGrantedException("App not authorized to access medical data of patient");
        }

        byte[] decryptedToken;
        try {
            decryptedToken = crypt.eciesDecrypt(shell.getSession().getPrivateKey(), token);
        } catch (GeneralSecurityException e) {
            throw new BadStateException("the medical data permissions token could not be decrypted");
        }

        // An empty decrypted token stands for all types: each metamodel key loses its first
        // character and has slashes turned into dots, so /core/weight becomes core.weight.
        if (decryptedToken.length == 0) {
            Map<String, ?> types = shell.getServiceLocator().getService(
                    "MedicalData", MetaModelService.class).getTypes("");
            Set<String> result = new HashSet<>();
            for (String entry : types.keySet()) {
                result.add(entry.substring(1).replace("/", "."));
            }
            return result;
        }
        return getMedicalDataPermissions(decryptedToken);
    }

    @Override
    public void grantMedicalDataPermissions(@Nullable String appId, @Nullable String platform, @Nullable String version) {
        // The types come from the app store's declared requirements for this app version, not from
        // the caller.
        Collection<String> types = shell.getServiceLocator().getService(
                "AppStore", AppPermissionsService.class).getRequiredMedicalTypes(appId, platform, version);
        grantMedicalDataPermissionsForTypes(types);
        // Profile neu syncen
        ProfileSync.syncProfile(shell);
    }

    @Override
    public void clearMedicalDataPermissions(@Nullable String appId, @Nullable String platform, @Nullable String version) {
        byte[] token;
        // Without an app id the token comes from the medical service as is; with one it is fetched
        // and decrypted like in getMedicalDataPermissions.
        if (appId == null) {
            token = medicalService.getPermissionsToken();
        } else {
            MedicalDataPermissionService service = shell.getServiceLocator().getService(
                    "MedicalData", MedicalDataPermissionService.class);
            byte[] tokenEncrypted = service.retrieveMedicalDataPermissionsToken(shell.getStoredBytes(dssProjectId), appId, platform, version);
            if (tokenEncrypted == null) {
                throw new PermissionsNotGrantedException("App not authorized for medical data of patient: "
                        + getAppVersionTag(appId, platform, version));
            }

            try {
                token = crypt.eciesDecrypt(shell.getSession().getPrivateKey(), tokenEncrypted);
            } catch (GeneralSecurityException e) {
                throw new BadStateException("The medical data permissions token could not be decrypted");
            }
        }
        // Nothing is cleared for a null or empty token; otherwise its SHA-256 hash is sent, the
        // same derivation as the cleartextHash saved when permissions are granted.
        if (token != null && token.length > 0) {
            MedicalDataPermissionService service = shell.getServiceLocator().getService(
                    "MedicalData", MedicalDataPermissionService.class);
            service.clearMedicalDataPermissions(crypt.sha256(token), shell.getStoredBytes(dssProjectId), appId, platform, version);
        }
    }

    @Override
    public @Nonnull Collection<String> getRequiredMedicalTypes(@Nullable String appId, @Nullable String platform, @Nullable String version) {
        return shell.getServiceLocator().getService(
                "AppStore", AppPermissionsService.class).getRequiredMedicalTypes(appId, platform, version);
    }

    @Override
    public @Nonnull Collection<App> findMyAuthorizedApps() {
        MedicalDataPermissionService service = shell.getServiceLocator().getService(
                "MedicalData", MedicalDataPermissionService.class);
        return service.findAuthorizedApps(shell.getStoredBytes(dssProjectId));
    }

    /**
     * Decrypts each classification with the user's classification key, drops null results, and
     * normalizes the type names: type.weight becomes weight and then core.weight, while
     * type.lab.value becomes lab.value.
     */
    private @Nonnull Collection<String> getMedicalDataPermissions(@Nonnull byte[] token) {
        Collection<byte[]> encryptedClassifications = medicalDataService.getMedicalDataPermissions(token);
        byte[] key;
        try {
            // Any key failure is reported as BadStateException, as is any single failed decryption
            // in the loop below, which aborts the whole lookup.
            key = shell.getOrCreateClassificationKey(shell.getSession().getUserId());
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Failed to decrypt classifications");
        }

        Collection<byte[]> decodedClassifications = new ArrayList<>();
        for (byte[] classificationBytes : encryptedClassifications) {
            byte[] classificationCleartext;
            try {
                classificationCleartext = crypt.aesDecryptSingleBlock(key, classificationBytes);
            } catch (GeneralSecurityException e) {
                throw new BadStateException("Failed to decrypt classifications");
            }
            if (classificationCleartext != null) {
                decodedClassifications.add(classificationCleartext);
            }
        }

        Collection<String> types = medicalDataService.getClassificationTypes(decodedClassifications);

        Collection<String> result = new HashSet<>();
        for (String t : types) {
            if (t.startsWith("type.")) {
                t = t.substring(5);
            }
            if (t.indexOf('.') < 0) {
                t = "core." + t;
            }
            result.add(t);
        }

        return result;
    }

    /**
     * Order matters: the grant is saved on the server before the secret is put into the session,
     * so a failed save leaves the session value unchanged.
     */
    private void grantMedicalDataPermissionsForTypes(Collection<String> request) {
        // secret für permission lookup
        byte[] secret = crypt.random(16);

        byte[] secretEncrypted;
        try {
            secretEncrypted = crypt.eciesEncrypt(shell.getSession().getPublicKey(), secret);
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Failed to derive medical data permissions token");
        }
        byte[] cleartextHash = crypt.sha256(secret);

        Collection<String> normalized = new HashSet<>();
        for (String requested : request) {
            // Normalization turns slashes into dots, lowercases and drops one leading dot:
            // /Core/Weight becomes core.weight; the set removes duplicates.
            String t = requested.replaceAll("/", ".").toLowerCase();
            if (t.indexOf('.') == 0) {
                t = t.substring(1);
            }
            normalized.add(t);
        }

        Collection<byte[]> encryptedTypeInfos;
        try {
            String patientUuid = shell.getSession().getUserId();
            // Any exception while computing classifications becomes BadStateException, so nothing
            // is saved.
            encryptedTypeInfos = medicalService.getEncryptedClassifications(patientUuid, null, normalized.toArray(new String[normalized.size()]));
        } catch (Exception e) {
            throw new BadStateException("Failed to compute classifications");
        }

        MedicalDataPermissionService service = shell.getServiceLocator().getService(
                "MedicalData", MedicalDataPermissionService.class);
        service.saveMedicalDataPermissions(secretEncrypted, cleartextHash, shell.getStoredBytes(dssProjectId), encryptedTypeInfos);

        shell.getSession().putStoredValue(dssProjectId, secret);
    }

    private String getAppVersionTag(@Nullable String appId, @Nullable String platform, @Nullable String version) {
        // Fills in placeholders for null parts: appId x, null platform and version 1.0 give "x,
        // (undefined platform), 1.0".
        return (appId == null ? "(undefined appId)" : appId)
                + ", " + (platform == null ? "(undefined platform)" : platform)
                + ", " + (version == null ? "(undefined version)" : version);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
