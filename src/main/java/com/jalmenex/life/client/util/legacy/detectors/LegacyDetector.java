package com.jalmenex.life.client.util.legacy.detectors;

import java.io.IOException;

/**
 * Detects payloads stored in a legacy representation and maps between the current (encryptable)
 * model and the legacy model.
 *
 * @param <CURRENT> current client side model
 * @param <LEGACY>  legacy model
 */
public interface LegacyDetector<CURRENT, LEGACY> {

    /**
     * Checks whether the decrypted payload is in the legacy representation.
     *
     * @param legacyBytes decrypted JSON payload
     * @return {@code true} if the payload has to be read as legacy model
     * @throws IOException if the payload cannot be parsed
     */
    boolean isLegacy(byte[] legacyBytes) throws IOException;

    /**
     * Maps the current model to the legacy model.
     *
     * @param encryptableModel current model
     * @return legacy model
     */
    LEGACY mapToLegacy(CURRENT encryptableModel);

    /**
     * Maps the legacy model to the current model.
     *
     * @param legacyModel legacy model
     * @return current model
     */
    CURRENT mapFromLegacy(LEGACY legacyModel);
}
