package com.jalmenex.life.client.util;

import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.serviceinformation.dto.Basepoint;
import com.jalmenex.life.serviceinformation.dto.ServiceInformation;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import javax.annotation.Nonnull;

class BasepointKeyDeriver {

    private static final CryptoEngine crypto = CryptoEngine.getSoftwareCrypt();

    private BasepointKeyDeriver() {
        //never use me!
    }

    /**
     * This methods retrieves {@link ServiceInformation} to the given service and version
     * and derives the right key to a basepoint dependent signing or encryption key
     *
     * @param service  the service endpoint name
     * @param info    the service information service to use
     * @param version the service version to use
     * @param key     the key to use as the source of the derived signing key
     * @return the public key to the derived private key as a byte array
     */
    public static byte[] deriveKeyFromServiceInfo(final String service, final ServiceInformationService info, final String version, @Nonnull final ECPrivateKey key) {
        final ServiceInformation serviceInfo = info.getServiceInformation(service, version);

        try {
            return derivePublicKeyBytes(buildCurveParams(serviceInfo), key);

        } catch (ElementNotFoundException e) {
            throw new BadStateException(e);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    private static ECParameterSpec buildCurveParams(final ServiceInformation serviceInfo) throws ElementNotFoundException, GeneralSecurityException {

        final ECParameterSpec baseEcParams = (ECParameterSpec) createParameterSpec(serviceInfo.getBasepoint(), "EC");

        final ECPoint basepoint = crypto.decodeECPoint(serviceInfo.getBasepoint().getBasepoint());
        final ECParameterSpec ecParams = crypto.deriveECParameters(baseEcParams, basepoint);
        return ecParams;
    }

    private static AlgorithmParameterSpec createParameterSpec(final Basepoint basepoint, final String paramSchema) throws GeneralSecurityException {
        if (paramSchema.equalsIgnoreCase("EC")) {
            return crypto.createECParameters(basepoint.getDomainParameters());
        } else {
            throw new InvalidAlgorithmParameterException(paramSchema);
        }
    }

    private static byte[] derivePublicKeyBytes(final ECParameterSpec ecParams, @Nonnull final ECPrivateKey key) {
        // derive a new public key
        final ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(key.getS(), ecParams);
        final ECPublicKeySpec derivedPublicKeySpec = crypto.derivePublicKey(privateKeySpec);
        return crypto.encodeECPoint(derivedPublicKeySpec.getW());
    }

}
