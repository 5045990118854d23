package com.jalmenex.life.client.util;

import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.Charset;

public class ActivationCodeGenerator {

  private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

  private static final CryptoEngine crypto = CryptoEngine.getSoftwareCrypt();

  /*
   * one character in the alphabet maps to 5 bits, so the 4 checksum characters carry 20 bits
   */
  private static final int CHECKSUM_BYTES = 4;

  /**
   * Appends a checksum of the input, taken from its SHA-256 digest, to the output.
   *
   * @param input the text to checksum
   * @param output the builder to append to
   */
  public static void appendChecksum(String input, StringBuilder output) {
    final byte[] digest = crypto.sha256(new byte[][]{input.getBytes(Charset.forName("UTF-8"))});
    output.append(alphabetChar(digest[0]));
    output.append(alphabetChar(digest[1]));
    output.append(alphabetChar(digest[2]));
    output.append(alphabetChar(digest[3]));
  }

  /**
   * alphabetChar from alphabet with size 32
   * 32 is equivalent to 5bits, see @CHECKSUM_BYTES
   *
   * @param b the byte to map
   * @return the alphabet character
   */
  private static char alphabetChar(byte b) {
    return ALPHABET.charAt((b + 128) % 32);
  }

  /**
   * Generates a random code of dash separated blocks ending in a checksum.
   *
   * @param blockCount number of blocks
   * @param codeLength length of each block
   * @return the generated code
   */
  public static String generateCode(int blockCount, int codeLength) {
    if (codeLength < CHECKSUM_BYTES) {
      throw new BadArgumentException("Blocklength '< " + CHECKSUM_BYTES + "' not supported.");
    }
    if (blockCount * codeLength <= CHECKSUM_BYTES){
      throw new BadArgumentException("Blocks count must be higher for the given blocklength.");
    }
    //create exactly the minimal number of digits given the desired length and
    //the number of checksum bytes
    byte[] bytes = crypto.random((blockCount * codeLength) - CHECKSUM_BYTES);
    StringBuilder unchecksummedText = new StringBuilder(29);
    for (int i = 0; i < bytes.length; i++) {
      byte number = bytes[i];
      if (i != 0 && i % codeLength == 0) {
        unchecksummedText.append('-');
      }
      unchecksummedText.append(alphabetChar(number));
    }

    //append a separator to ensure that we add checksum to a muliple codeLength
    if (((blockCount * codeLength) - CHECKSUM_BYTES) % codeLength == 0){
      unchecksummedText.append('-');
    }

    //calculate a checksum over the text so far, and append its alphabetic representation
    appendChecksum(unchecksummedText.toString(), unchecksummedText);

    return unchecksummedText.toString();
  }
}
