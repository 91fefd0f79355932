/*
 * Single-page history screen for either bean purchases or VIP purchases, chosen by the intent's
 * "type" extra (0 beans, 1 VIP, and 1 when the extra is missing). createPages builds one
 * HistoryListController over a HistoryDataLoader and picks the empty-list message from the type.
 */
package com.torbevio.love.module.wealth;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.view.ActivityPagerBase;

import java.util.ArrayList;
import java.util.List;

public class ActivityHistory extends ActivityPagerBase {
	public static final String TAG = ActivityHistory.class.getSimpleName();
	private HistoryListController historyController;
	int historyType = 1;

	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate: historyController is assigned only in createPages and is
		// used right after super.onCreate, so createPages runs inside it and needs historyType
		// already set.
		historyType = getIntent().getIntExtra("type", 1);
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "ActivityHistory");
		backButton = findViewById(R.id.go_back);
		backButton.setOnClickListener(new HistoryBackClickListener(this));
		historyController.refresh(true, true, null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_history;
	}

	@Override
	protected int[] getPageIds() {
		return new int[] { R.id.tv_title };
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected List createPages() {
		ArrayList list = new ArrayList();
		HistoryDataLoader adapter = new HistoryDataLoader(this, historyType);
		historyController = new HistoryListController(this, this, adapter);
		switch (historyType) {
		case 0:
			historyController.setEmptyText("还没有购买过相思豆呢，\n\n快来买点嘛~~");
			break;
		case 1:
			historyController.setEmptyText("还没有成为过VIP呢，\n\n快点购买VIP变身土豪吧~~");
			break;

		// Any type other than 0 or 1 falls back to the VIP message, matching HistoryDataLoader's
		// fallback to the VIP list.
		default:
			historyController.setEmptyText("还没有成为过VIP呢，\n\n快点购买VIP变身土豪吧~~");
			break;
		}

		list.add(historyController);
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
