package com.jalmenex.life.client.util;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

/**
 * Base 64 conversion helpers
 */
public class Base64Utils {

    /**
     * Charset utf 8
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Encode bytes in Base64 encoded string
     *
     * @param bytes bytes to encode in Base64
     * @return String representation of bytes in Base64
     */
    public static String encodeBase64(byte[] bytes) {
        return toUtf8String(Base64.encodeBase64(bytes, false));
    }

    /**
     * Convert Base64 encoded string to byte array
     *
     * @param base64String string to decode
     * @return byte[] as byte array
     */
    public static byte[] decodeBase64(String base64String) {
        return Base64.decodeBase64(base64String.getBytes(UTF8_CHARSET));
    }

    /**
     * Decode byte array to utf8 string
     *
     * @param bytes byte array
     * @return utf8 string
     */
    public static String toUtf8String(byte[] bytes) {
        return decodeString(bytes, UTF8_CHARSET);
    }

    /**
     * Decode byte array to string of given charset
     *
     * @param bytes   byte array
     * @param charset charset specification
     * @return string in given charset
     */
    public static String decodeString(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }
}
