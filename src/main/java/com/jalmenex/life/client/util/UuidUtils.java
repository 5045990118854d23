package com.jalmenex.life.client.util;

import java.util.UUID;

/**
 * Provides utility methods for uuids.
 */
public class UuidUtils {

  /**
   * Writes the long big-endian into data at the offset.
   *
   * @param l the value
   * @param data the target array
   * @param offset the start index
   * @return the target array
   */
  private static byte[] putLong(long l, byte[] data, int offset) {
    for (int i = offset + 7; i >= offset; i--) {
      data[i] = (byte) (l & 0xff);
      l >>>= 8;
    }
    return data;
  }

  /**
   * Converts the uuid to 16 bytes; null gives an empty array.
   *
   * @param uuid the uuid
   * @return the bytes
   */
  public static byte[] toBytes(UUID uuid) {
    if (uuid == null) {
      return new byte[0];
    }

    byte[] result = new byte[16];
    putLong(uuid.getMostSignificantBits(), result, 0);
    putLong(uuid.getLeastSignificantBits(), result, 8);
    return result;
  }

  /**
   * Converts 16 bytes to a uuid; null or empty gives null.
   *
   * @param bytes the bytes
   * @return the uuid
   */
  public static UUID fromBytes(byte[] bytes) {
    if (bytes == null || bytes.length == 0) {
      return null;
    }
    if (bytes.length != 16) {
      throw new IllegalArgumentException("Invalid UUID byte representation");
    }
    long msc = 0;
    long lsc = 0;
    for (int i = 0; i < 8; i++) {
      msc = (msc << 8) | (bytes[i] & 0xff);
    }
    for (int i = 8; i < 16; i++) {
      lsc = (lsc << 8) | (bytes[i] & 0xff);
    }
    return new UUID(msc, lsc);
  }

  /**
   * Concatenates the byte representations of the uuids.
   *
   * @param uuids the uuids
   * @return the concatenated bytes
   */
  public static byte[] toConcatenatedBytes(UUID... uuids) {
    if (uuids == null || uuids.length == 0) {
      return new byte[0];
    }

    byte[] allbytes = new byte[16 * uuids.length];
    for (int i = 0; i < uuids.length; i++) {
      byte[] uuid = toBytes(uuids[i]);
      System.arraycopy(uuid, 0, allbytes, i * 16, uuid.length);
    }

    return allbytes;
  }

  /**
   * Parses a uuid; null or empty gives null.
   *
   * @param s the text
   * @return the uuid
   */
  public static UUID fromString(String s) {
    if (s == null || s.isEmpty()) {
      return null;
    }
    return UUID.fromString(s);
  }

  /**
   * Converts the uuid to its string form; null gives null.
   *
   * @param uuid the uuid
   * @return the string form
   */
  public static String uuidToString(UUID uuid) {
    if (uuid == null) {
      return null;
    }
    return uuid.toString();
  }
}
