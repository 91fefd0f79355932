/*
 * Shows people filtered by a hot tag, with a row of tag buttons above the list. The session's
 * gender decides which tag layout is inflated: non-female users get seven tags, female users
 * three. A click highlights the tag and refreshes the list, passing the tag id as data to
 * HotSearchDataLoader. The tag starts at 3, which both layouts contain, and the first landing
 * loads it.
 */
package com.torbevio.love.module.match;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.common.PageFragment;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.PullListController;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.data.model.UserProfile;

public class HotSearchFragment extends PageFragment {
	protected static final String TAG = HotSearchFragment.class
			.getSimpleName();
	/**
	 * Package-private because HotSearchDataLoader uses it for PersonApi and for its adapter.
	 */
	Activity activity;
	/**
	 * The session profile, read for gender each time the tags are built or recoloured.
	 */
	private UserProfile userInfo;

	/**
	 * Set only in onCreate; tag clicks highlight and refresh the list without changing it.
	 */
	private int selectedTag;

	private View tagView;

	/**
	 * Only the tags in the inflated layout are assigned. For female users, hot80s, hot90s,
	 * hotLuoli, hotYujie and hotZhainv stay null; for other users, hotGaoshouru stays null.
	 */
	private TextView hot80s;
	private TextView hot90s;
	private TextView hotTongcheng;
	private TextView hotZaixian;
	private TextView hotLuoli;
	private TextView hotYujie;
	private TextView hotZhainv;
	private TextView hotGaoshouru;

	/**
	 * Package-private so HotTagClickListener can refresh it.
	 */
	PullListController contentController;

	private ImageLoaderHelper loaderOne;
	private ImageLoaderHelper loaderTwo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this.getActivity();
		userInfo = LoveApplication.getInstance().getSession();
		selectedTag = 3;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MobclickAgent.onEvent(activity, "FragmentHot");
		// Builds a full-size vertical container in code rather than inflating a layout.
		LinearLayout view = new LinearLayout(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundColor(getResources().getColor(R.color.bg));

		contentController = new PullListController(activity,
				new HotSearchDataLoader(this));
		contentController
				.setEmptyText("寻觅正在和服务器密切地交谈\n\n看看需要为你准备哪些信息，请稍后重试！");
		view.addView(contentController.getView());

		// selectTag must run after buildTagView, because it sets backgrounds on the views that
		// buildTagView assigns.
		tagView = buildTagView();
		selectTag(selectedTag);
		// Index 0 places the tag row above the list, which was added first.
		view.addView(tagView, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	protected void onFirstLanded() {
		// The first load uses selectedTag, boxed to the Integer type the loader casts data to.
		contentController.refresh(true, true, Integer.valueOf(selectedTag));
	}

	@Override
	public void onDestroy() {
		Logger.d(TAG, "onDestroy");
		// Drops references to views and the controller when the fragment is destroyed.
		hot80s = null;
		hot90s = null;
		hotTongcheng = null;
		hotZaixian = null;
		hotLuoli = null;
		hotYujie = null;
		hotZhainv = null;
		hotGaoshouru = null;
		contentController = null;
		tagView = null;

		if (loaderOne != null) {
			loaderOne.release();
			loaderOne = null;
		}
		if (loaderTwo != null) {
			loaderTwo.release();
			loaderTwo = null;
		}
		super.onDestroy();

	}

	/**
	 * Inflates the layout for the user's gender and assigns only that layout's tags. Both layouts
	 * share the ids for tags 3 and 4. Each listener carries the id that it passes to selectTag and
	 * to the loader.
	 */
	public View buildTagView() {
		View headerView;
		if (!userInfo.isFemaleUser()) {
			headerView = LayoutInflater.from(activity).inflate(
					R.layout.fragment_search_hot_male, null);
			hotTongcheng = (TextView) headerView
					.findViewById(R.id.search_hot_tongcheng);
			hotZaixian = (TextView) headerView
					.findViewById(R.id.search_hot_zaixian);
			hot80s = (TextView) headerView.findViewById(R.id.search_hot_80hou);
			hot90s = (TextView) headerView.findViewById(R.id.search_hot_90hou);
			hotLuoli = (TextView) headerView.findViewById(R.id.search_hot_luoli);
			hotYujie = (TextView) headerView.findViewById(R.id.search_hot_yujie);
			hotZhainv = (TextView) headerView.findViewById(R.id.search_hot_zhainv);

			hotTongcheng
					.setOnClickListener(new HotTagClickListener(this, 3));
			hotZaixian
					.setOnClickListener(new HotTagClickListener(this, 4));

			hot80s.setOnClickListener(new HotTagClickListener(this, 1));
			hot90s.setOnClickListener(new HotTagClickListener(this, 2));
			hotLuoli.setOnClickListener(new HotTagClickListener(this, 5));
			hotYujie.setOnClickListener(new HotTagClickListener(this, 6));
			hotZhainv.setOnClickListener(new HotTagClickListener(this, 7));
		} else {
			headerView = LayoutInflater.from(activity).inflate(
					R.layout.fragment_search_hot_female, null);
			hotTongcheng = (TextView) headerView
					.findViewById(R.id.search_hot_tongcheng);
			hotZaixian = (TextView) headerView
					.findViewById(R.id.search_hot_zaixian);
			hotGaoshouru = (TextView) headerView
					.findViewById(R.id.search_hot_gaoshouru);
			hotTongcheng
					.setOnClickListener(new HotTagClickListener(this, 3));
			hotZaixian
					.setOnClickListener(new HotTagClickListener(this, 4));
			hotGaoshouru
					.setOnClickListener(new HotTagClickListener(this, 14));
		}
		// Gives every tag in the chosen layout its base colour before any tag is highlighted.
		refreshTagBackgrounds();
		return headerView;
	}

	
	/**
	 * Resets each tag to its own colour. The gender branch must match buildTagView's, because the
	 * other branch's views are null.
	 */
	private void refreshTagBackgrounds() {
		if (!userInfo.isFemaleUser()) {
			hot80s.setBackgroundResource(R.drawable.shape_7eaf43);
			hot90s.setBackgroundResource(R.drawable.shape_b3c114);
			hotLuoli.setBackgroundResource(R.drawable.shape_d8701c);
			hotYujie.setBackgroundResource(R.drawable.shape_9746c1);
			hotZhainv.setBackgroundResource(R.drawable.shape_ffaf32);
		} else {
			hotGaoshouru.setBackgroundResource(R.drawable.shape_d8701c);
		}
		hotTongcheng.setBackgroundResource(R.drawable.shape_1c75d8);
		hotZaixian.setBackgroundResource(R.drawable.shape_43abaf);
	}

	
	/**
	 * Resets all colours, then highlights at most one tag. An id not in the switch, such as 0,
	 * leaves every tag in its base colour.
	 */
	public void selectTag(int tagName) {
		Logger.d("hotTag", "" + tagName);
		refreshTagBackgrounds();
		switch (tagName) {
		// Ids 1, 2, 5, 6 and 7 exist only in the non-female layout and 14 only in the female one;
		// listeners pass only ids from the layout that was inflated.
		case 3:
			hotTongcheng.setBackgroundResource(R.drawable.shape_ef3080_rect);
			break;
		case 4:
			hotZaixian.setBackgroundResource(R.drawable.shape_ef3080_rect);
			break;
		case 1:
			hot80s.setBackgroundResource(R.drawable.shape_ef3080_rect);
			break;
		case 2:
			hot90s.setBackgroundResource(R.drawable.shape_ef3080_rect);
			break;
		case 5:
			hotLuoli.setBackgroundResource(R.drawable.shape_ef3080_rect);

			break;
		case 6:
			hotYujie.setBackgroundResource(R.drawable.shape_ef3080_rect);

			break;
		case 7:
			hotZhainv.setBackgroundResource(R.drawable.shape_ef3080_rect);

			break;
		case 14:
			hotGaoshouru.setBackgroundResource(R.drawable.shape_ef3080_rect);
			break;
		default:
			break;
		}
	}
}
