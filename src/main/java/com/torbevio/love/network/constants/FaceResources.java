package com.torbevio.love.network.constants;

import com.torbevio.love.DrawableRes;

/**
 * The three emoticon pages of the chat screen, 24 faces each: f000-f023, f024-f047, f048-f071.
 * A code is the face name in brackets; the chat input keeps the name without them.
 */
public class FaceResources {
    public static final int[] page0Icons = icons(0);
    public static final int[] page1Icons = icons(1);
    public static final int[] page2Icons = icons(2);
    public static final String[] page0Codes = codes(0);
    public static final String[] page1Codes = codes(1);
    public static final String[] page2Codes = codes(2);

    private static int[] icons(int page) {
        int[] icons = new int[24];
        for (int i = 0; i < 24; i++) {
            icons[i] = DrawableRes.f000 + page * 24 + i;
        }
        return icons;
    }

    private static String[] codes(int page) {
        String[] codes = new String[24];
        for (int i = 0; i < 24; i++) {
            codes[i] = String.format("[f%03d]", page * 24 + i);
        }
        return codes;
    }
}
