/*
 * Replacement for the outside crypto library com.minetro.vitax.crypto, which can't be had.
 * Written from its callers in this SDK: only the members they use.
 */
package com.minetro.vitax.crypto;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

/**
 * Key pair derived from a secret by {@link CryptoEngine#deriveKeyPair}, with the random value T2 that
 * {@link CryptoEngine#reconstructDerivedKeyPair} needs (with the same secret) to derive it again.
 */
public class DerivedKeyPair {

    private final ECPrivateKey privateKey;

    private final ECPublicKey publicKey;

    private final byte[] t2;

    public DerivedKeyPair(ECPrivateKey privateKey, ECPublicKey publicKey, byte[] t2) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.t2 = t2;
    }

    public ECPrivateKey getPrivateKey() {
        return privateKey;
    }

    public ECPublicKey getPublicKey() {
        return publicKey;
    }

    public byte[] getT2() {
        return t2;
    }
}
