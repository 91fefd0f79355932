/*
 * Shows the user's bean balance and a list of bean packages that can be bought. onCreate wires the
 * back, free-get and history buttons and takes the package list from IndexMineApi.loadHeartbeats.
 * That call's BeansDataListener later calls updateBeanList to copy beanList into the adapter
 * again. onCreate also shows the cached balance. Each onResume runs LoadBeansTask behind a loading
 * dialog, and when the refresh returns 0 it calls showBeansInfo, which rereads the gold count.
 */
package com.torbevio.love.module.wealth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ActionCallback;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.Product;

import java.util.ArrayList;

public class ActivityBeans extends AsyncTaskComponent.AsyncTaskActivity {
	ImageLoaderHelper imageLoader;
	public static final String TAG = ActivityBeans.class.getSimpleName();

	private int beanCount;
	private ArrayList beanList;
	private BeansAdapter beansAdapter;

	private View backButton;
	private TextView beansInfoView;
	private View freeGetButton;
	private ListView beansListView;
	private View historyButton;

	ActionCallback dataListener = new BeansDataListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "openBeans");
		setContentView(R.layout.activity_beans);

		backButton = findViewById(R.id.go_back);
		freeGetButton = findViewById(R.id.beans_freeget);
		beansInfoView = (TextView) findViewById(R.id.beans_info);
		beansListView = (ListView) findViewById(R.id.beans_sets);
		historyButton = findViewById(R.id.beans_history);

		backButton.setOnClickListener(new BeansBackClickListener(this));
		freeGetButton.setOnClickListener(new BeansFreeGetClickListener(this));
		historyButton
				.setOnClickListener(new BeansHistoryClickListener(this));

		// beanList keeps this reference, and updateBeanList later copies from it again when the
		// data callback reports success.
		beanList = IndexMineApi.loadHeartbeats(this, dataListener);
		beansAdapter = new BeansAdapter(this, this, R.layout.view_beans,
				beanList);
		beansListView.setAdapter(beansAdapter);
		beansListView.setDivider(getResources().getDrawable(R.drawable.vip_line));

		// BeansAdapter.getView reads this field to load package icons, so it has to be set before
		// the list first draws its rows.
		imageLoader = new ImageLoaderHelper(this, Integer.MAX_VALUE,
				Integer.MAX_VALUE);
		imageLoader.setAutoScale(true);
		showBeansInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Dialog loadingDialog = AppHelper.showLoading(this, "加载中", true);
		new LoadBeansTask(this, loadingDialog, loadingDialog)
				.execute(new Void[0]);
		
	}

	/**
	 * Package-private so LoadBeansTask can call it after a successful refresh; the count comes
	 * from the shared IndexMineApi profile, not from a local value.
	 */
	final void showBeansInfo() {
		Logger.info(TAG, "showBeansInfo");
		beanCount = IndexMineApi.getIndexMine().gold;
		beansInfoView.setText(String.format("账户金额：%d颗相思豆", beanCount));
	}

	protected void updateBeanList() {
		Logger.info(TAG, "showBeansSets");
		// The adapter holds its own copy of the items, so clearing it first keeps rows from being
		// listed twice; beanList itself is left untouched.
		beansAdapter.clear();
		@SuppressWarnings("unchecked")
		ArrayList<Product> list = beanList;
		for (Product beanSet : list) {
			beansAdapter.add(beanSet);
		}
		beansAdapter.notifyDataSetChanged();
	}

}
