/*
 * Supplies key containers from the MedicalData service. fetchKeyContainer passes straight through
 * to fillKeyContainerForSubmission. getKeyContainer fills an ad-hoc container for ad-hoc sessions
 * and a pin-based one otherwise. For an EmergencyPin claim it then replaces the four owner and
 * creator keys with those stored on the emergency entry.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.KeyContainerFetcher;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.medicaldata.api.EmergencyDataService;
import com.jalmenex.life.medicaldata.api.MedicalDataService;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MedicalKeyProvider extends KeyProvider implements KeyContainerFetcher {

    private final LifeSdkClient context;
    private final MedicalDataService medicalDataService;

    public MedicalKeyProvider(@Nonnull final LifeSdkClient context) {
        this.context = context;
        // Resolved once here, so the client's service locator must be ready when the provider is
        // constructed.
        this.medicalDataService = context.getServiceLocator().getService("MedicalData", MedicalDataService.class);
    }

    @Override
    public KeyContainer fetchKeyContainer(@Nonnull String section, @Nonnull String entryId, @Nonnull Integer missingKeyContainerCount) {
        return this.medicalDataService.fillKeyContainerForSubmission(section, entryId, missingKeyContainerCount);
    }

    @Override
    public KeyContainer getKeyContainer(@Nonnull String section, @Nonnull String itemId, @Nullable String pin) {
        final KeyContainer keyContainer;
        if (UserType.ADHOC.equals(this.context.getSession().getUserType())) {
            // The ad-hoc path ignores itemId and pin: the access key is a truncated hash of the
            // derived ad-hoc key, and the pin key is derived from the session salt alone.
            byte[] adHocKey = new MedicalDataKeyCrypto(null, this.context).getAdHocKey();
            byte[] accessKey = CryptoUtil.hashTruncated(adHocKey);
            byte[] pinKey = CryptoUtil.deriveAccessKey(this.context.getSession().getAuthContext().getSalt());
            keyContainer = this.medicalDataService.fillAdHocKeyContainer(accessKey, pinKey);
        }
        else {
            keyContainer = this.medicalDataService.fillKeyContainer(itemId, pin);
        }
        // This runs after either fill path and overwrites the container's keys with the entry's
        // own owner and creator copies.
        if ("EmergencyPin".equals(this.context.getSession().getClaimType())) {
            MedicalDataObject mdo = this.context.getServiceLocator().getService("MedicalData", EmergencyDataService.class).getEntry(itemId);
            keyContainer.setSymmetricKeyOwner(mdo.getSymmetricKeyOwner());
            keyContainer.setAsymmetricKeyOwner(mdo.getAsymmetricKeyOwner());
            keyContainer.setSymmetricKeyCreator(mdo.getSymmetricKeyCreator());
            keyContainer.setAsymmetricKeyCreator(mdo.getAsymmetricKeyCreator());
        }
        return keyContainer;
    }
}
