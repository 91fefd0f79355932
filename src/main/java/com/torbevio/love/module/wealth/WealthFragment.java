/*
 * Wealth page fragment showing the user's bean count, glamour value and VIP status, with tiles
 * leading to the VIP, bean and shop screens. createView inflates the layout, binds the views and
 * gives all four tiles one WealthClickListener. refreshWealthInfo reads the session UserProfile
 * from LoveApplication and fills the texts. It runs on the first landing, and again whenever the
 * page becomes visible once its views exist.
 */
package com.torbevio.love.module.wealth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevio.common.PageFragment;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserProfile;

/**
 * 财富Fragment<br>
 * 
 */
public class WealthFragment extends PageFragment {
	public static final String TAG = WealthFragment.class.getSimpleName();
	private View beanLayout;
	private View glamourLayout;
	private View vipLayout;
	private View goldLayout;

	private TextView beansNumView;
	private TextView glamoursNumView;
	private TextView vipTimeView;

	/**
	 * Set in createView and read by WealthClickListener to build its intents.
	 */
	Context context;
	private UserProfile userInfo;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.module_wealth_activity_wealth,
				container, false);
		context = getActivity();

		bindViews(root);
		WealthClickListener clickListener = new WealthClickListener(this);
		beanLayout.setOnClickListener(clickListener);
		glamourLayout.setOnClickListener(clickListener);
		vipLayout.setOnClickListener(clickListener);
		goldLayout.setOnClickListener(clickListener);

		return root;
	}

	@Override
	protected void onFirstLanded() {
		refreshWealthInfo();
	}

	public void refreshWealthInfo() {
		userInfo = LoveApplication.getInstance().getSession();
		beansNumView.setText("" + userInfo.gold);
		glamoursNumView.setText(""
				+ userInfo.glamour);

		// A vip of 1 shows the days left, 2 and 3 show fixed strings, and any other value leaves
		// the previous text in place.
		switch (userInfo.vip) {
		case 1:

			try {
				Long expire = Long.parseLong(userInfo.vipTime);
				long now = DateUtil.currentTimeMillis();
				// Whole days come from integer division, so 1.5 days left shows as 1. A vipTime
				// that is not a number is caught below and shown as unknown.
				vipTimeView.setText("有效期还有" + ((expire - now) / 86400000L) + "天");
			} catch (NumberFormatException e) {
				vipTimeView.setText("有效期还有天数：未知");
			}
			break;

		case 2:
			vipTimeView.setText(R.string.vip_not_yet);
			break;

		case 3:
			vipTimeView.setText(R.string.vip_expired);
			break;

		default:
			break;
		}
	}

	private void bindViews(View root) {
		beanLayout = root.findViewById(R.id.layout_bean);
		glamourLayout = root.findViewById(R.id.layout_glamour);
		vipLayout = root.findViewById(R.id.layout_vip);
		goldLayout = root.findViewById(R.id.layout_gold);

		beansNumView = (TextView) root.findViewById(R.id.beans_num);
		glamoursNumView = (TextView) root.findViewById(R.id.glamours_num);
		vipTimeView = (TextView) root.findViewById(R.id.vip_time);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleRefresh) {
		Logger.debug(TAG, "setUserVisibleHint, isVisibleRefresh = "
				+ isVisibleRefresh);
		super.setUserVisibleHint(isVisibleRefresh);
		// The visibility hint can arrive before createView has bound the views; the null check
		// skips the refresh until they exist.
		if (isVisibleRefresh && beansNumView != null) {
			refreshWealthInfo();
		}
	}
}
