/*
 * Replacement for the outside crypto library com.minetro.vitax.crypto, which can't be had.
 * Written from its callers in this SDK: only the members they use, done with the JDK and BouncyCastle.
 *
 * Formats:
 * - AES (aesEncrypt/aesDecrypt): 4 byte header (version byte, 3 bytes of the key's SHA-256, by which aesDecrypt
 *   refuses a wrong key) + 16 byte IV + AES/CBC/PKCS5Padding ciphertext,
 *   so a file of n plain bytes is 20 + nextBlock(n) bytes long (see DocumentDecryptor.buildPartialRange);
 *   aesDecryptPartial decrypts a block aligned range of it, the preceding ciphertext block serving as IV.
 *   aesEncrypt(false, ...) takes an IV derived from key and plaintext (same input, same ciphertext).
 * - single block AES: AES/ECB/NoPadding on one 16 byte block.
 * - ECIES: BouncyCastle "ECIES" (ephemeral point, KDF2 stream, HMAC-SHA1 tag); ECDSA: SHA256withECDSA, DER.
 * - keys: X.509 / PKCS#8 encodings (Key.getEncoded/getFormat); "RAW": private key = big endian scalar on
 *   brainpoolP256r1 (or PKCS#8 bytes stored under that label), public key = point on brainpoolP256r1;
 *   EC points: uncompressed, 0x04 | X | Y.
 */
package com.minetro.vitax.crypto;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;

/**
 * Software crypto engine: symmetric and elliptic curve cryptography, hashes and encodings.
 */
public class CryptoEngine {

    private static final CryptoEngine SOFTWARE = new CryptoEngine();

    private static final Provider BC = new BouncyCastleProvider();

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Curve of keys given as "RAW" scalar. */
    private static final String DEFAULT_CURVE = "brainpoolP256r1";

    /** Length of the header in front of the IV of every AES ciphertext: a version byte and a key check. */
    private static final int AES_HEADER = 4;

    private static final byte AES_VERSION = 1;

    private static final int BLOCK = 16;

    private static final int AES_PREFIX = AES_HEADER + BLOCK;

    /**
     * Key bytes in the "RAW" format.
     */
    private static class RawKeySpec extends EncodedKeySpec {
        RawKeySpec(byte[] key) {
            super(key);
        }

        @Override
        public String getFormat() {
            return "RAW";
        }
    }

    /**
     * @return the software crypto engine
     */
    public static CryptoEngine getSoftwareCrypt() {
        return SOFTWARE;
    }

    /**
     * @return the default crypto engine (the software one)
     */
    public static CryptoEngine getInstance() {
        return SOFTWARE;
    }

    // ---------------------------------------------------------------- encodings

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static byte[] parseHex(String hex) {
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    public static String toBase64(byte[] data) {
        return toBase64(data, false);
    }

    /**
     * @param urlSafe true for the URL and file name safe alphabet without padding (for links)
     * @return null for null data
     */
    public static String toBase64(byte[] data, boolean urlSafe) {
        if (data == null) {
            return null;
        }
        return urlSafe ? Base64.getUrlEncoder().withoutPadding().encodeToString(data) : Base64.getEncoder().encodeToString(data);
    }

    /**
     * Parses base64 of either alphabet, with or without padding.
     */
    public static byte[] parseBase64(String base64) {
        return Base64.getDecoder().decode(base64.trim().replace('-', '+').replace('_', '/'));
    }

    public static byte[] password2bytes(char[] password) {
        return password2bytes(password, false);
    }

    /**
     * @param legacy true for the old UTF-8 form, else byte order mark + UTF-16LE
     */
    public static byte[] password2bytes(char[] password, boolean legacy) {
        CharBuffer chars = legacy ? CharBuffer.wrap(password) : CharBuffer.wrap((char) 0xfeff + new String(password));
        ByteBuffer bytes = (legacy ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16LE).encode(chars);
        return Arrays.copyOfRange(bytes.array(), bytes.position(), bytes.limit());
    }

    /**
     * @param format "X.509", "PKCS#8" or "RAW"
     */
    public static EncodedKeySpec createKeySpec(byte[] key, String format) throws InvalidKeySpecException {
        if ("X.509".equalsIgnoreCase(format)) {
            return new X509EncodedKeySpec(key);
        } else if ("PKCS#8".equalsIgnoreCase(format)) {
            return new PKCS8EncodedKeySpec(key);
        } else if ("RAW".equalsIgnoreCase(format)) {
            return new RawKeySpec(key);
        }
        throw new InvalidKeySpecException("Unsupported key format: " + format);
    }

    // ---------------------------------------------------------------- hashes, random

    public byte[] random(int length) {
        byte[] result = new byte[length];
        RANDOM.nextBytes(result);
        return result;
    }

    public byte[] sha256(byte[]... data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] d : data) {
                md.update(d);
            }
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] hmac256(byte[] key, byte[]... data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        for (byte[] d : data) {
            mac.update(d);
        }
        return mac.doFinal();
    }

    /**
     * PBKDF2 with HMAC-SHA256.
     *
     * @param length length of the result in bytes
     */
    public byte[] pbkdf2(char[] password, byte[] salt, int iterations, int length) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return factory.generateSecret(new PBEKeySpec(password, salt, iterations, length * 8)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- AES

    public byte[] aesEncrypt(byte[] key, byte[]... data) throws GeneralSecurityException {
        return aesEncrypt(true, key, data);
    }

    /**
     * @param randomIv false for a deterministic ciphertext (IV derived from key and plaintext)
     */
    public byte[] aesEncrypt(boolean randomIv, byte[] key, byte[]... data) throws GeneralSecurityException {
        byte[] plain = concat(data);
        byte[] iv = randomIv ? random(BLOCK) : Arrays.copyOf(hmac256(key, plain), BLOCK);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return concat(aesHeader(key), iv, cipher.doFinal(plain));
    }

    private byte[] aesHeader(byte[] key) {
        byte[] header = Arrays.copyOf(sha256(key), AES_HEADER);
        header[0] = AES_VERSION;
        return header;
    }

    public byte[] aesDecrypt(byte[] key, byte[]... data) throws GeneralSecurityException {
        byte[] input = concat(data);
        if (input.length < AES_PREFIX) {
            throw new GeneralSecurityException("AES ciphertext too short");
        }
        if (!Arrays.equals(aesHeader(key), Arrays.copyOf(input, AES_HEADER))) {
            throw new GeneralSecurityException("AES key does not match the ciphertext");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(input, AES_HEADER, BLOCK));
        return cipher.doFinal(input, AES_PREFIX, input.length - AES_PREFIX);
    }

    /**
     * Decrypts a range of an AES ciphertext (format of {@link #aesEncrypt(byte[], byte[]...)}).
     *
     * @param key    the AES key
     * @param total  length of the whole ciphertext (header, IV and all blocks)
     * @param offset offset of the range in the whole ciphertext: 0, or header length + 16 * k (the range then
     *               starts with the ciphertext block before plain block k, which serves as IV)
     * @param data   the range of the ciphertext, ending on a block boundary
     * @return the plaintext of the blocks after the IV; without padding if the range reaches the end
     */
    public byte[] aesDecryptPartial(byte[] key, int total, int offset, byte[] data) throws GeneralSecurityException {
        int ivStart = offset < AES_HEADER ? AES_HEADER - offset : 0;
        boolean last = offset + data.length >= total;
        Cipher cipher = Cipher.getInstance(last ? "AES/CBC/PKCS5Padding" : "AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, ivStart, BLOCK));
        return cipher.doFinal(data, ivStart + BLOCK, data.length - ivStart - BLOCK);
    }

    public byte[] aesEncryptSingleBlock(byte[] key, byte[] block) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(block);
    }

    public byte[] aesDecryptSingleBlock(byte[] key, byte[] block) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(block);
    }

    // ---------------------------------------------------------------- EC parameters, points, keys

    /**
     * @param curveName a named curve, e.g. "brainpoolP256r1"
     */
    public ECParameterSpec createECParameters(String curveName) throws InvalidAlgorithmParameterException {
        ECNamedCurveParameterSpec spec = curveName == null ? null : ECNamedCurveTable.getParameterSpec(curveName);
        if (spec == null) {
            throw new InvalidAlgorithmParameterException("Unknown curve: " + curveName);
        }
        return new ECNamedCurveSpec(curveName, spec.getCurve(), spec.getG(), spec.getN(), spec.getH(), spec.getSeed());
    }

    /**
     * @return the parameters with the given point as generator
     */
    public ECParameterSpec deriveECParameters(ECParameterSpec params, ECPoint basepoint) {
        return new ECParameterSpec(params.getCurve(), basepoint, params.getOrder(), params.getCofactor());
    }

    /**
     * @return 0x04 | X | Y (uncompressed point)
     */
    public byte[] encodeECPoint(ECPoint point) {
        int size = (Math.max(point.getAffineX().bitLength(), point.getAffineY().bitLength()) + 7) / 8;
        return concat(new byte[] {4}, unsigned(point.getAffineX(), size), unsigned(point.getAffineY(), size));
    }

    public ECPoint decodeECPoint(byte[] encoded) throws InvalidKeySpecException {
        if (encoded.length < 3 || encoded[0] != 4 || encoded.length % 2 != 1) {
            throw new InvalidKeySpecException("Not an uncompressed EC point");
        }
        int size = encoded.length / 2;
        return new ECPoint(new BigInteger(1, Arrays.copyOfRange(encoded, 1, 1 + size)),
                new BigInteger(1, Arrays.copyOfRange(encoded, 1 + size, encoded.length)));
    }

    /**
     * @return the public key (S * G) to the private key
     */
    public ECPublicKeySpec derivePublicKey(ECPrivateKeySpec privateKey) {
        ECParameterSpec params = privateKey.getParams();
        org.bouncycastle.math.ec.ECPoint w = EC5Util.convertSpec(params).getG().multiply(privateKey.getS()).normalize();
        return new ECPublicKeySpec(EC5Util.convertPoint(w), params);
    }

    public ECPublicKey createPublicKey(ECPublicKeySpec spec) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return (ECPublicKey) KeyFactory.getInstance("EC", BC).generatePublic(spec);
    }

    /**
     * @param algorithm "EC" (or "ECIES", "ECDH", "ECDSA": the same EC keys)
     */
    public PublicKey createPublicKey(String algorithm, KeySpec spec) throws InvalidKeySpecException, NoSuchAlgorithmException {
        if (spec instanceof RawKeySpec) {
            try {
                spec = new ECPublicKeySpec(decodeECPoint(((RawKeySpec) spec).getEncoded()), createECParameters(DEFAULT_CURVE));
            } catch (InvalidAlgorithmParameterException e) {
                throw new InvalidKeySpecException(e);
            }
        }
        return KeyFactory.getInstance(keyAlgorithm(algorithm), BC).generatePublic(spec);
    }

    public PrivateKey createPrivateKey(String algorithm, KeySpec spec) throws InvalidKeySpecException, NoSuchAlgorithmException {
        if (spec instanceof RawKeySpec) {
            byte[] raw = ((RawKeySpec) spec).getEncoded();
            if (raw.length > 40 && raw[0] == 0x30) {
                spec = new PKCS8EncodedKeySpec(raw); // DER PKCS#8 stored under the "RAW" label
            } else {
                try {
                    return createPrivateKey(raw, createECParameters(DEFAULT_CURVE));
                } catch (InvalidAlgorithmParameterException e) {
                    throw new InvalidKeySpecException(e);
                }
            }
        }
        return KeyFactory.getInstance(keyAlgorithm(algorithm), BC).generatePrivate(spec);
    }

    /**
     * @param s the private scalar, big endian
     */
    public ECPrivateKey createPrivateKey(byte[] s, ECParameterSpec params) throws InvalidKeySpecException, NoSuchAlgorithmException {
        BigInteger scalar = new BigInteger(1, s).mod(params.getOrder());
        return (ECPrivateKey) KeyFactory.getInstance("EC", BC).generatePrivate(new ECPrivateKeySpec(scalar, params));
    }

    public KeyPair generateECKeyPair(ECParameterSpec params) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(params, RANDOM);
        return generator.generateKeyPair();
    }

    /**
     * Derives a key pair from a secret (e.g. {@link #password2bytes(char[])}) and a fresh random value T2;
     * {@link #reconstructDerivedKeyPair(byte[], byte[], ECParameterSpec)} gives the same pair back.
     */
    public DerivedKeyPair deriveKeyPair(byte[] secret, ECParameterSpec params) throws InvalidKeySpecException, NoSuchAlgorithmException {
        byte[] t2 = random(32);
        KeyPair keyPair = reconstructDerivedKeyPair(secret, t2, params);
        return new DerivedKeyPair((ECPrivateKey) keyPair.getPrivate(), (ECPublicKey) keyPair.getPublic(), t2);
    }

    /**
     * Private key = HMAC-SHA256(T2, secret) mod (n - 1) + 1, public key = private key * G.
     */
    public KeyPair reconstructDerivedKeyPair(byte[] secret, byte[] t2, ECParameterSpec params) throws InvalidKeySpecException, NoSuchAlgorithmException {
        byte[] h;
        try {
            h = hmac256(t2, secret);
        } catch (GeneralSecurityException e) {
            throw new InvalidKeySpecException(e);
        }
        BigInteger s = new BigInteger(1, h).mod(params.getOrder().subtract(BigInteger.ONE)).add(BigInteger.ONE);
        KeyFactory factory = KeyFactory.getInstance("EC", BC);
        PrivateKey privateKey = factory.generatePrivate(new ECPrivateKeySpec(s, params));
        PublicKey publicKey = factory.generatePublic(derivePublicKey(new ECPrivateKeySpec(s, params)));
        return new KeyPair(publicKey, privateKey);
    }

    // ---------------------------------------------------------------- ECDSA, ECDH, ECIES

    public byte[] ecdsaSign(PrivateKey key, byte[]... data) throws InvalidKeyException, SignatureException {
        return sign("SHA256withECDSA", key, data);
    }

    public boolean ecdsaVerify(byte[] signature, PublicKey key, byte[]... data) throws InvalidKeyException, SignatureException {
        Signature verifier = signature("SHA256withECDSA");
        verifier.initVerify(key);
        for (byte[] d : data) {
            verifier.update(d);
        }
        return verifier.verify(signature);
    }

    /**
     * @param algorithm signature algorithm or key algorithm ("EC" signs SHA256withECDSA)
     */
    public byte[] sign(String algorithm, PrivateKey key, byte[]... data) throws InvalidKeyException, SignatureException {
        Signature signer = signature(algorithm);
        signer.initSign(key, RANDOM);
        for (byte[] d : data) {
            signer.update(d);
        }
        return signer.sign();
    }

    public boolean verify(byte[] signature, String algorithm, KeySpec publicKey, byte[]... data) throws GeneralSecurityException {
        Signature verifier = signature(algorithm);
        verifier.initVerify(createPublicKey(algorithm, publicKey));
        for (byte[] d : data) {
            verifier.update(d);
        }
        return verifier.verify(signature);
    }

    public byte[] ecdh(PrivateKey privateKey, PublicKey publicKey) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH", BC);
        agreement.init(privateKey);
        agreement.doPhase(publicKey, true);
        return agreement.generateSecret();
    }

    public byte[] eciesEncrypt(PublicKey key, byte[]... data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("ECIES", BC);
        cipher.init(Cipher.ENCRYPT_MODE, key, RANDOM);
        return cipher.doFinal(concat(data));
    }

    public byte[] eciesEncrypt(KeySpec publicKey, byte[]... data) throws GeneralSecurityException {
        return eciesEncrypt(createPublicKey("EC", publicKey), data);
    }

    public byte[] eciesDecrypt(PrivateKey key, byte[]... data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("ECIES", BC);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(concat(data));
    }

    // ---------------------------------------------------------------- helpers

    private static String keyAlgorithm(String algorithm) {
        return algorithm.toUpperCase().startsWith("EC") ? "EC" : algorithm;
    }

    private static Signature signature(String algorithm) throws InvalidKeyException {
        try {
            return Signature.getInstance(algorithm.toUpperCase().startsWith("EC") ? "SHA256withECDSA" : algorithm, BC);
        } catch (NoSuchAlgorithmException e) {
            throw new InvalidKeyException(e);
        }
    }

    private static byte[] unsigned(BigInteger value, int size) {
        byte[] bytes = value.toByteArray();
        byte[] result = new byte[size];
        int n = Math.min(bytes.length, size);
        System.arraycopy(bytes, bytes.length - n, result, size - n, n);
        return result;
    }

    private static byte[] concat(byte[]... parts) {
        if (parts.length == 1) {
            return parts[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
