package com.jalmenex.life.client.util;

import com.jalmenex.life.common.exceptions.BadArgumentException;

/**
 * Provides coding- and decoding services to translate binary data into hexadecimal format and vice versa.
 *
 * <p>
 * <em>Alphabets</em> are used to map bytes to characters.
 * </p>
 * <ul>
 *   <li>
 *     For the default behavior see {@link HexCodec#encodeHex(byte[])}.
 *   </li>
 *   <li>
 *     For a customized behavior use {@link HexCodec#encodeWithAlphabet(byte[], char[])}.
 *   </li>
 * </ul>
 * <p>
 * The default alphabet is lowercase.
 * </p>
 */
public class HexCodec {

    /**
     * Used to build output as Hex.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
     * The returned array will be double the length of the passed array, as it takes two characters to represent any a
     * byte in hex format.<br />
     * <p>
     * By default the characters between {@code a} and {@code f} are used.
     * </p>
     *
     * @param data an array of bytes to convert to characters
     * @return A char[] containing hexadecimal characters in the selected case
     */
    public static char[] encodeHex(final byte[] data) {
        return encodeWithAlphabet(data, HEX_DIGITS);
    }

    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
     * The returned array will be double the length of the passed array, as it takes two characters to represent any a
     * byte in hex format.<br />
     *
     * @param data     an array of bytes to convert to characters
     * @param alphabet the 16 characters to use for the hexadecimal digits
     * @return A char[] containing hexadecimal characters in the selected case
     */
    protected static char[] encodeWithAlphabet(final byte[] data, final char[] alphabet) {
        final int l = data.length;
        final char[] out = new char[l << 1];
        int i = 0;

        for (int j = 0; i < l; i++) {
            out[j++] = alphabet[(0xF0 & data[i]) >>> 4];
            out[j++] = alphabet[0x0F & data[i]];
        }
        return out;
    }

    /**
     * Converts an array of bytes into a String representing the hexadecimal values of each byte in order.
     * The string will be double the length of the array, as it takes two characters to represent any a
     * byte in hex format.<br />
     * <p>
     * By default the characters between {@code a} and {@code f} are used.
     * </p>
     *
     * @param data a byte[] to convert to Hex characters
     * @return A String containing hexadecimal characters in the selected case
     * @see HexCodec#encodeHex(byte[])
     */
    public static String encodeHexString(final byte[] data) {
        return new String(encodeHex(data));
    }

    /**
     * Converts a string of characters representing hexadecimal values into an array of bytes of those same values. The
     * returned array will be half the length of the passed string, as it takes two characters to represent any given
     * byte. An exception is thrown if the passed string has an odd number of characters.
     *
     * @param data A string containing hexadecimal digits
     * @return A byte array containing binary data decoded from the supplied string.
     * @throws BadArgumentException Thrown if an odd number of characters is supplied to this function
     * @see HexCodec#toHexDigit(char, int)
     */
    public static byte[] decodeHex(final String data) {

        final int len = data.length();

        if ((len & 0x01) != 0) {
            throw new BadArgumentException("Odd number of characters.");
        }

        final byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++) {
            int f = toHexDigit(data.charAt(j), j) << 4;
            j++;
            f = f | toHexDigit(data.charAt(j), j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    /**
     * Converts a hexadecimal character to an integer.
     *
     * @param ch    A character to convert to an integer digit
     * @param index The index of the character in the source
     * @return An integer
     * @throws BadArgumentException Thrown if ch is an illegal hex character
     */
    protected static int toHexDigit(final char ch, final int index) {
        final int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new BadArgumentException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }
}
