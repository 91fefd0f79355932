package com.torbevio.love.common.util;

import android.app.Activity;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

/**
 * Builds display text for profile fields. The result depends on whether the viewer owns the
 * profile and on the profile's vip.
 */
public class ProfileHintHelper {
	private UserInfo viewer;
	private UserProfile profile;

	public ProfileHintHelper(UserInfo u, UserProfile p) {
		viewer = u;
		profile = p;
		
		// The result is discarded. The call still dereferences both objects, so a null viewer or
		// profile fails here rather than later.
		isOwner();
	}

	public boolean isOwner() {
		return (profile.userId == viewer.userId);
	}

	public String getFillHint(String raw) {
		String result = raw;
		if (StringUtil.isEmpty(raw)) {
			if (isOwner()) {
				result = "请填写";
			} else {
				result = "未填写";
			}
		}

		return result;
	}

	/**
	 * An empty raw gives the same placeholder as getFillHint. Otherwise the suffix is attached,
	 * e.g. "170" with "cm" gives "170cm".
	 */
	public String getAppendedHint(String raw, String append) {
		String result = null;
		if (StringUtil.isEmpty(raw)) {
			if (isOwner()) {
				result = "请填写";
			} else {
				result = "未填写";
			}
		} else {
			result = raw + append;
		}

		return result;
	}

	/**
	 * The owner sees the value or the fill prompt. Other viewers see the VIP notice, with a click
	 * to the VIP page, unless the profile's vip is VALUE_ONE.
	 */
	public String bindField(Activity context, TextView view, String raw) {
		// White is set first, and only the non-VIP branch overrides it.
		view.setTextColor(context.getResources().getColor(
				R.color.person_font_white));

		String result = raw;
		if (isOwner()) {
			if (StringUtil.isEmpty(raw)) {
				result = "请填写";
			}
		} else {
			if (!isVip()) {
				view.setOnClickListener(new VipClickListener(this, context));
				view.setTextColor(context.getResources().getColor(
						R.color.fenhong));
				result = "只对VIP公开";
			} else {
				if (StringUtil.isEmpty(raw)) {
					result = "未填写";
				}
			}
		}

		return result;
	}

	public boolean isVip() {
		if (profile.vip == ProfileOptions.VALUE_ONE) {
			return true;
		}

		return false;
	}
}
