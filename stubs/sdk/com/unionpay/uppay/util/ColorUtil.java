package com.unionpay.uppay.util;

import android.content.res.ColorStateList;

/**
 * Stand-in for the UnionPay UPPay plugin's colour helper.
 */
public class ColorUtil {

	/**
	 * colors[0] is the normal colour, colors[1] the pressed one.
	 */
	public static ColorStateList createColorStateList(int[] colors) {
		int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, new int[0] };
		return new ColorStateList(states, new int[] { colors[1], colors[0] });
	}
}
