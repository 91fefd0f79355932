/*
 * Encodes a byte array as a lowercase hexadecimal string, two characters per byte in array order;
 * an empty array gives an empty string.
 */
package com.torbevio.love.common.util;

public class HexUtil {

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        String streamString = "0123456789abcdef";
        for (int i = 0; i < buf.length; i++) {
            // The byte is sign-extended to int before the shift, so the 0x0f mask is needed: byte
            // 0xff becomes 0xffffffff, shifts to 0x0fffffff and masks to 15, giving 'f'.
            result.append(streamString.charAt((buf[i] >>> 4) & 0x0f));
            result.append(streamString.charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }
}
