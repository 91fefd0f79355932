/*
 * Null-tolerant format checks that use precompiled regex patterns, plus a helper that writes an
 * int array as text. Each check returns false for null.
 */
package com.torbevio.love.common.util;

import java.util.Arrays;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Exactly 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * 5 to 12 digits with no leading zero.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,11}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    /**
     * 1 to 40 characters. Allowed are ASCII letters, digits and underscore, CJK ideographs in the
     * range u4e00 to u9fa5, and the symbols @!#$&*+=.|.
     */
    private static final Pattern ALIAS = Pattern.compile("^[\\w\\u4e00-\\u9fa5@!#$&*+=.|]{1,40}$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isQq(String s) {
        return s != null && QQ.matcher(s).matches();
    }

    public static boolean isDigits(String s) {
        return s != null && DIGITS.matcher(s).matches();
    }

    public static boolean isValidAlias(String s) {
        return s != null && ALIAS.matcher(s).matches();
    }

    /**
     * The codes themselves as text, used as a stable key; they are not decoded.
     */
    public static String fromCharCodes(int[] codes) {
        // Codes {72, 105} give "[72, 105]". A null array gives "null".
        return Arrays.toString(codes);
    }
}
