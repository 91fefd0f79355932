/*
 * Shared constants and static formatting helpers for profile and match-preference fields;
 * ChatMessage2, Conversation and DictEntry extend it. Label arrays pair index by index with value
 * or bound arrays, and -1 stands for an unset value or an open bound. The helpers read UserProfile
 * and UserInfo fields, treat -1 (and for isSpecified also 0) as unset, and resolve place and
 * constellation names through DictEntry's cached tables.
 */
package com.torbevio.love.data.model;

import android.annotation.SuppressLint;

import com.torbevio.love.common.util.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

public abstract class ProfileOptions implements Serializable{
  // 此常量表示该项未设置或未填写
  public static int UNSET_VALUE = -1;
  public static int NO_LIMIT_VALUE = -1000;
  // 基本常量
  public static int ON = 1;
  public static int TWO = 2;
  public static int MALE = 0;
  public static int FEMALE = 1;
  
	// 接受 / 不接受
	public static final String[] ACCEPT_LABELS = { "接受", "不接受" };
	public static final String[] CHILDREN_LABELS = { "不限", "有", "无" };
	public static final String[] CHILDREN_VALUES = { "", "0", "1" };
	// 性别
	public static final String[] SEX_LABELS = { "男", "女" };
	/**
	 * Filled from MALE and FEMALE when the class initializes, so it holds 0 and 1.
	 */
	public static final int[] SEX_VALUES = { MALE, FEMALE };
	// 年龄范围
	public static final String[] AGE_LABELS = { "不限", "18-25岁", "26-35岁", "36-45岁",
		"46-55岁", "56-65岁", "66-70岁" };
	/**
	 * Parallel to AGE_LABELS; -1 at index 0 means no bound, and index 2 gives 26 to 35.
	 */
	public static final int[] AGE_MINS = { -1, 18, 26, 36, 46, 56, 66 };
	public static final int[] AGE_MAXS = { -1, 25, 35, 45, 55, 65, 70 };
	// 男性身高范围
	public static final String[] MALE_HEIGHT_LABELS = { "不限", "165cm及以下", "166-170cm",
		"171-175cm", "176-180cm", "181cm及以上" };
	/**
	 * Parallel to MALE_HEIGHT_LABELS; -1 is an open end, so index 1 means up to 165 and the last
	 * index means 181 or more.
	 */
	public static final int[] MALE_HEIGHT_MINS = { -1, -1, 166, 171, 176, 181 };
	public static final int[] MALE_HEIGHT_MAXS = { -1, 165, 170, 175, 180, -1 };
	// 女性身高范围
	public static final String[] FEMALE_HEIGHT_LABELS = { "不限", "150cm及以下", "151-155cm",
		"156-160cm", "161-165cm", "166cm及以上" };
	public static final int[] FEMALE_HEIGHT_MINS = { -1, -1, 151, 156, 161, 166 };
	public static final int[] FEMALE_HEIGHT_MAXS = { -1, 150, 155, 160, 165, -1 };
	// 血型
	public static final String[] BLOOD_TYPE_LABELS = { "不限", "A", "B", "AB", "O" };
	public static final String[] BLOOD_TYPE_VALUES = { "", "A", "B", "AB", "O" };
	
	// 体型
	public static final String[][] BODY_TYPE_TABLE = {
		{ "清瘦", "匀称", "魁梧", "健壮", "富态" },
		{ "80/56/81 骨感型", "84/59/86 匀称型", "86/60/87 黄金S型", "88/62/90 完美S型",
			"91/64/92 丰满型", "94/66/95 富态型" } };
	
	/**
	 * Has the same row lengths as BODY_TYPE_TABLE, five and six, holding ids 1 to 11 in order.
	 */
	public static final int[][] ID_GROUPS = {
		{ 1, 2, 3, 4, 5 },
		{ 6, 7, 8, 9, 10, 11 }
	};
	
	public static final String[] DATING_AGE_LABELS = { "小于16岁", "16-20岁", "20-25岁",
		"25岁以上", "至今未送出" };
	
	public static final int[] LEVEL_IDS = { 1, 2, 3, 4, 5 };
	
	// 取相反的性别
	public static int oppositeSex(int sex) {
		// Any value other than MALE, including -1, returns MALE.
		return sex == MALE ? FEMALE : MALE;
	}
	
	// 判断是否有设置值
	public static boolean hasValue(int value) {
		return value != -1;
	}
	
	// 判断是否指定值，-1 和 0 均视为未指定
	public static boolean isSpecified(int value) {
		// 0 also counts as unspecified here, unlike hasValue, which rejects only -1.
		return value != -1 && value != 0;
	}
	
	// 获取真实值
	public static int valueOrUnset(int value) {
		return isSpecified(value) ? value : -1;
	}
	
	// 为空时返回"不限"
	public static String orUnlimited(String value) {
		return StringUtil.isEmpty(value) ? "不限" : value;
	}
	
	public static final Integer VALUE_ONE = 1;
	public static final Integer VALUE_TWO = 2;
	public static final Integer VALUE_THREE = 3;
	
	// 名称格式化
	public static String ageRangeLabel(UserProfile profile) {
		// Gives the first AGE_LABELS entry only when neither bound is specified; otherwise both
		// stored values are joined, e.g. 20 and 30 give 20-30岁.
		return !isSpecified(profile.mateAgeLow) && !isSpecified(profile.mateAgeUp) ? (
			AGE_LABELS[0]) : (profile.mateAgeLow + "-" + profile.mateAgeUp + "岁");
	}
	
	public static String heightRangeLabel(UserProfile profile) {
		String[] heights = profile.sex == MALE ? MALE_HEIGHT_LABELS
				: FEMALE_HEIGHT_LABELS;
		// Labels follow the profile's own sex field. Neither bound gives heights[0]; only an upper
		// bound gives heights[1]; only a lower bound gives the last label; both give e.g.
		// 160-170cm. The one-sided cases ignore the actual number.
		return !isSpecified(profile.mateHeightLow) ? (
			!isSpecified(profile.mateHeightUp) ? heights[0] : heights[1]) : (
			!isSpecified(profile.mateHeightUp) ? heights[heights.length - 1] : (
			profile.mateHeightLow + "-" + profile.mateHeightUp + "cm"));
	}
	
	public static String locationLabel(UserProfile profile) {
		// An unset or unknown province gives 不限; otherwise the province name is used, followed by
		// a dash and the city name when mateCityId is set and its name is found.
		if(!hasValue(profile.mateProvinceId)) {
			return "不限";
		}
		String label = DictEntry.provinceName(profile.mateProvinceId);
		if(StringUtil.isEmpty(label)) {
			label = "不限";
		} else if(hasValue(profile.mateCityId)) {
			String city = DictEntry.cityName(profile.mateCityId);
			if(!StringUtil.isEmpty(city))
				label = label + "-" + city;
		}
		return label;
	}
	
	// 特殊码
	private static final Set SPECIAL_CODES = new HashSet();
	
	// 添加特殊码
	static {
		// Entries are boxed Integers, so isSpecialCode autoboxes its int before the lookup.
		SPECIAL_CODES.add(1);
		SPECIAL_CODES.add(2);
		SPECIAL_CODES.add(3);
		SPECIAL_CODES.add(4);
		SPECIAL_CODES.add(32);
		SPECIAL_CODES.add(33);
	}
	
	public static boolean isSpecialCode(int code) {
		return SPECIAL_CODES.contains(code);
	}
	
	public static String planetLabel(UserInfo user) {
		// With cityId unset, a fixed label chosen by sex is returned; otherwise cityName may give
		// an empty string for an unknown id.
		if(!hasValue(user.cityId)) {
			return user.sex == MALE ? "火星" : "月球";
		}
		return DictEntry.cityName(user.cityId);
	}
	
	// 格式化
	@SuppressLint("NewApi")
	public static String profileSummary(UserInfo user) {
		String text = "";
		// user.age must be non-null; for age "25", height 170 and an unset city on a male user the
		// result is "25岁 170cm 火星", and an empty age makes it start with a space.
		if (user.age.length() > 0) {
			text += user.age + "岁";
		}
		if (user.height > 0 && user.height != -1) {
			text += " " + user.height + "cm";
		}
		text += " " + planetLabel(user);
		return text;
	}
	
	// 格式化，星座
	public static String profileSummaryWithConstellation(UserInfo user) {
		String text = "";
		if (user.age.length() > 0) {
			text += user.age + "岁";
		}
		if (user.height > 0 && user.height != -1) {
			text += " " + user.height + "cm";
		}
		// Same as profileSummary, but it ends with the constellation name, which is empty when the
		// id is not found.
		text += " " + DictEntry.constellationName(user.constellationId);
		return text;
	}
	
	// 是否为女性
	public static boolean isFemale(int sex) {
		return 1 == sex;
	}
	
	// 距离格式化
	public static String distanceLabel(double distance) {
		// Distances are in meters: 850.4 gives 850m, 2360 gives 2.4km through the .# pattern, and
		// 123456 gives 123km once 100 km is reached.
		if(distance < 1000) {
			return Math.round(distance) + "m";
		} else if(distance >= 1000 && distance < 100 * 1000) {
			return new DecimalFormat(".#").format(distance / 1000) + "km";
		} else {
			return Math.round(distance / 1000) + "km";
		}
	}
}
