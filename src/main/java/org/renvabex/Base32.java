package org.renvabex;

public class Base32 {

    private static final int[] decodeTable = new int[]{
      0xff, 0xff, 0x1a, 0x1b, 0x1c, 0x1d, 0x1e, 0x1f, 0xff, 0xff, 0xff, 0xff, 0xff,
      0xff, 0xff, 0xff, 0xff, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08,
      0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15,
      0x16, 0x17, 0x18, 0x19, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x00, 0x01, 0x02,
      0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f,
      0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0xff, 0xff, 0xff,
      0xff, 0xff};

  /**
   * Decodes data from the specified string
   * RFC 3548 compatible
   * @param data - the string to decode
   * @return the decoded data
   */
  public static byte[] decode(String data) {
    return decode(data, decodeTable);
  }
    
  /**
   * Decodes data from the specified string
   * @param data - the string to decode
   * @param decodeTable - use this decode table
   * @return the decoded data
   */
  public static byte[] decode(String data, int[] decodeTable) {
    byte[] bytes = new byte[data.length() * 5 / 8];
    int outputPos = 0;
    int curbit = 0;
    for (int i = 0; i < data.length(); i++) {
        int chcode = data.charAt(i) - 0x30;
        if (chcode < 0 || chcode >= decodeTable.length) {
          continue;
        }
        int output = decodeTable[chcode];
        if (output == 0xFF) {
          continue;
        }
        if (curbit <= 3) {
          curbit = (curbit + 5) % 8;
          if (curbit == 0) {
            bytes[outputPos] |= output;
            outputPos++;
            if (outputPos >= bytes.length) {
              return bytes;
            }
          } else {
            bytes[outputPos] |= (output << (8 - curbit));
          }
        } else {
          curbit = (curbit + 5) % 8;
          bytes[outputPos] |= (output >>> curbit);                
          outputPos++;
          if (outputPos >= bytes.length) {
            return bytes;
          }
          bytes[outputPos] |= (output << (8 - curbit));                
        }
    }
    return bytes;
  }

  /**
   * Encodes byte data using the Base32 algorithm
   * RFC 3548 compatible
   * 
   * @param data - the bytes to encode
   * @return the encoded string
   */
  public static String encode(byte[] data) {
    String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    return encode(data, s);
  }
  
  /**
   * Encodes byte data using the Base32 algorithm
   * 
   * @param data - the bytes to encode
   * @param s - a String of 32 characters which represent the encoding alphabet
   * @return the encoded string
   */
  public static String encode(byte[] data, String s) {
    int index = 0;
    int bitOffset = 0;
    int digit;
    int currByte = 0;
    int nextByte = 0;
    StringBuilder sb = new StringBuilder(((data.length + 7) * 8) / 5);
    while (index < data.length) {
      currByte = (data[index] >= 0 ? (int) data[index] : (int) (data[index] + 256));
      if (bitOffset > 3) {
          if ((index + 1) < data.length) {
            nextByte = (data[index + 1] >= 0 ? (int) data[index + 1] : (int) (data[index + 1] + 256)
            );
          } else {
            nextByte = 0;
          }
          // the 5-bit group spans the current and the next byte
          digit = currByte & (0xFF >> bitOffset);
          bitOffset = (bitOffset + 5) % 8;
          digit = (digit << bitOffset) | (nextByte >> (8 - bitOffset));
          index++;                
      } else {
          digit = (currByte >> (8 - (bitOffset + 5))) & 0x1F;
          bitOffset = (bitOffset + 5) % 8;
          if (bitOffset == 0) {
              index++;                    
          }
      }
      sb.append(s.charAt(digit));            
    }
    return sb.toString();
  }        
}
