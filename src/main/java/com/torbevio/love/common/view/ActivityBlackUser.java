/*
 * Single-page list of blocked users built on ActivityPagerBase: it supplies the layout, one tab
 * view id and one BlackUserListAdapter page with empty-state text and image, and releases its
 * image loader in releaseResources.
 */
package com.torbevio.love.common.view;

import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ActivityBlackUser extends ActivityPagerBase{
	BlackUserListAdapter blackUserPageItem;
	ImageLoaderHelper userListLoader;
	UserProfile userInfo;
	private TextView goBackView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These assignments come before super.onCreate, which calls createPages, so they are
		// already set when the page adapter is built.
		userListLoader = new ImageLoaderHelper(this,null,5);

		int defaultImage = AppHelper.getProfileValueOne();
		userListLoader.setCacheMode(defaultImage, 2);
		userInfo = LoveApplication.getInstance().getSession();
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "ActivityBlackUser");
		goBackView = (TextView)findViewById(R.id.go_back);
		goBackView.setOnClickListener(new BlackUserBackClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_blackuser;
	}

	@Override
	protected int[] getPageIds() {
		// The array length sets the page count in ActivityPagerBase. With one id, only a
		// "position" extra of 0 indexes pageViews in range.
		return new int[] { R.id.tv_title };
	}

	@Override
	protected List createPages() {
		List pages = new ArrayList();
		blackUserPageItem = new BlackUserListAdapter(this,this);
		blackUserPageItem.setEmptyText("暂时还没有讨厌的人哟~~");
		blackUserPageItem.setEmptyImage(R.drawable.happy);
		pages.add(blackUserPageItem);
		return pages;
	}
	@Override
	protected void releaseResources() {
		// Called from ActivityPagerBase.onDestroy before the pager and adapter are torn down. The
		// loader is released before its reference is dropped.
		userListLoader.release();
		userListLoader = null;
		goBackView = null;
		userInfo = null;
		blackUserPageItem = null;
		userListLoader = null;
		super.releaseResources();
	}
}
