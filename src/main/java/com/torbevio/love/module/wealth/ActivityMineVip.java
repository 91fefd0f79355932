/*
 * Shows the user's VIP status and the VIP plans on sale, each as a row that starts payment.
 * onCreate takes the cached plan list from IndexMineApi and asks for a refresh whose
 * VipDataListener replaces vipSets and redraws. It then builds the rows and the status line. Each
 * onResume runs LoadVipTask behind a loading dialog, and a successful refresh calls updateVipTime
 * again. Both the plans and the status read the shared IndexMineApi profile, so what is shown
 * follows the last refresh.
 */
package com.torbevio.love.module.wealth;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.PricedItem;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;

public class ActivityMineVip extends AsyncTaskComponent.AsyncTaskActivity {
	public static final String TAG = ActivityMineVip.class.getSimpleName();

	/**
	 * Raw list of PricedItem that VipDataListener replaces, so refreshVipSets must read it at call
	 * time.
	 */
	ArrayList vipSets;

	private View backButton;
	private LinearLayout vipListLayout;
	private View rightsButton;
	private TextView vipTimeView;
	private View historyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vipSets = IndexMineApi.getPricedItemList();
		// VipDataListener re-reads getPricedItemList and redraws the plans on any result.
		IndexMineApi.refreshMessages(this, new VipDataListener(this));
		MobclickAgent.onEvent(this, "openVip");
		setContentView(R.layout.activity_mine_vip);

		backButton = findViewById(R.id.go_back);
		vipListLayout = (LinearLayout) findViewById(R.id.vip_list);
		rightsButton = findViewById(R.id.vip_rights);
		vipTimeView = (TextView) findViewById(R.id.vip_time);
		historyButton = findViewById(R.id.vip_history);

		backButton.setOnClickListener(new VipBackClickListener(this));
		rightsButton.setOnClickListener(new VipRightsClickListener(this));
		historyButton.setOnClickListener(new VipHistoryClickListener(this));

		refreshVipSets();
		updateVipTime();
	}

	/**
	 * Package-private so LoadVipTask and refreshVipSets can call it. Users without active VIP see
	 * a member count or nothing, and active VIPs see whole days left.
	 */
	final void updateVipTime() {
		UserProfile profile = IndexMineApi.getIndexMine();
		String vipTime = profile.vipTime;
		Logger.debug(ActivityMineVip.TAG, "vipTime = " + vipTime);
		if (!profile.isVipActive()) {
			// A vipNum of -1 hides the line; any other value is shown as the number of members.
			if (profile.vipNum == -1) {
				vipTimeView.setVisibility(View.GONE);
			} else {
				vipTimeView.setVisibility(View.VISIBLE);
				vipTimeView.setText(Html
						.fromHtml(String
								.format("目前已有<font color='red'>%s</font>人开通，尊享<font color='red'>6</font>大特权，赶快加入吧！",
										profile.vipNum)));
			}
		} else {
			// vipTime holds an epoch time in milliseconds.
			Long expire = Long.parseLong(vipTime);
			long now = DateUtil.currentTimeMillis();
			// Integer division drops the part-day: 129,600,000 ms left (1.5 days) is shown as 1
			// day. A vipTime that is not a number makes parseLong throw NumberFormatException,
			// which is not caught here.
			vipTimeView.setText("有效期还有" + ((expire - now) / 86400000L) + "天");
			vipTimeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Dialog loadingDialog = AppHelper.showLoading(this, "加载中", true);
		new LoadVipTask(this, loadingDialog, loadingDialog).execute(new Void[0]);
	}

	/**
	 * Runs from onCreate and from every data callback, so existing rows are removed before the
	 * current plans are inflated again.
	 */
	final void refreshVipSets() {
		Logger.debug(TAG, "mVipSets.size() = " + vipSets.size());
		updateVipTime();
		vipListLayout.removeAllViews();
		@SuppressWarnings("unchecked")
		ArrayList<PricedItem> list = vipSets;
		for (PricedItem vipPrice : list) {
			// Inflated with no parent, so the row gets its layout params from addView below: full
			// width, with height from its content.
			View view = getLayoutInflater().inflate(R.layout.view_vip_price,
					null);
			TextView serverMonth = (TextView) view
					.findViewById(R.id.vip_server_time);
			TextView price = (TextView) view.findViewById(R.id.vip_price);
			TextView name = (TextView) view.findViewById(R.id.vip_name);
			Button start = (Button) view.findViewById(R.id.vip_start);

			serverMonth.setText(vipPrice.serverTime + "个月");
			price.setText(vipPrice.price + "元");
			name.setText(vipPrice.name + "");

			// One listener bound to this plan serves both the whole row and its button, so a tap
			// on either starts the same payment.
			VipPurchaseClickListener listener = new VipPurchaseClickListener(
					this, vipPrice);
			view.setOnClickListener(listener);
			start.setOnClickListener(listener);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setBackgroundResource(R.drawable.default_list_style);
			vipListLayout.addView(view, params);
		}
	}
}
