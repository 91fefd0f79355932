package com.torbevio.love.common.util;

import java.security.MessageDigest;

/**
 * One-way encoding of a password before it is sent: the MD5 digest of its UTF-8 bytes, in lower-case hex.
 */
public class CryptoUtil {

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return HexUtil.toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            Logger.logException(e);
            return "";
        }
    }
}
