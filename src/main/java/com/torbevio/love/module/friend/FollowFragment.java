/*
 * Shows the users the current user follows as one page of a pager. onCreate caches the host
 * activity and the session profile in package-private fields, which FollowLoader,
 * FollowViewFactory and the click listeners read later. createView then builds the loader and pull
 * list, so it depends on onCreate having run first. The list is shown when the page first lands
 * and reloaded whenever the page is resumed or selected.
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

public final class FollowFragment extends PageFragment {
	static final String TAG = FollowFragment.class.getSimpleName();
	/**
	 * Set in onCreate and used as the context for the image loader, row inflation, tag inflation
	 * and navigation.
	 */
	Activity activity;
	/**
	 * Session profile: the loader returns its attentionList, and the row renderer reads its
	 * allMessages.
	 */
	UserProfile userData;
	private FollowListView listView;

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
		FollowLoader loader = new FollowLoader(this);
		listView = new FollowListView(this, activity, loader);
		// Text shown when the current user follows nobody.
		listView.setEmptyText("没有关注任何人，\n\n现在就去关注TA们吧！\n\n关注越多成功率越大~~");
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
		// reloads the follow list.
		listView.refresh(true, false, null);
	}

	@Override
	public void onPageSelected() {
		listView.refresh(true, false, null);
	}
}
