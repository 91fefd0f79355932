/*
 * Shows the users who follow the current user as one page of a pager. onCreate caches the host
 * activity and the session profile in package-private fields, which FansLoader, FansViewFactory
 * and the click listeners read later. createView then builds the loader and pull list, so it
 * depends on onCreate having run first. The list is shown when the page first lands and reloaded
 * whenever the page is resumed or selected.
 */
package com.torbevio.love.module.friend;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.common.PageFragment;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserInfoComparator;
import com.torbevio.love.data.model.UserProfile;

public final class FansFragment extends PageFragment {
	static final String TAG = FansFragment.class.getSimpleName();
	/**
	 * Set in onCreate and used as the context for the image loader, row inflation, tag inflation
	 * and navigation.
	 */
	Activity activity;
	/**
	 * Session profile: the loader returns its beAttentionList, and the row renderer reads its
	 * allMessages.
	 */
	UserProfile userData;
	private FansListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		userData = LoveApplication.getInstance().getSession();
	}

	@Override
	public void onSaveInstanceState(Bundle args) {
		super.onSaveInstanceState(args);
	}

	@Override
	public View createView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
		FansLoader loader = new FansLoader(this);
		listView = new FansListView(this, activity, loader);
		// Text shown when the list has no entries.
		listView.setEmptyText("暂时还没有任何人关注你哦！\n\n主动出击吧~~");
		listView.setSortComparator(new UserInfoComparator());
		Logger.log(TAG, "onCreateViewOnce");
		return listView.getView();
	}

	@Override
	protected void onFirstLanded() {
		listView.onDisplay();
	}

	@Override
	public void onPageResumed() {
		// Resuming and selecting the page trigger the same refresh call, so returning to the tab
		// reloads the fans list.
		listView.refresh(true, false, null);
	}

	@Override
	public void onPageSelected() {
		listView.refresh(true, false, null);
	}
}
