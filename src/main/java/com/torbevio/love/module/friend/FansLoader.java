/*
 * Supplies the fans list. loadAll returns the followers list already held in the session profile,
 * and loadPage fetches one page of it from the server by page number. getViewHolder hands out a
 * row renderer, and every renderer it creates shares this loader's single image loader.
 */
package com.torbevio.love.module.friend;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.network.constants.ApiUrls;

import java.util.ArrayList;

public class FansLoader extends LongPreference {
	final FansFragment fragment;
    private ImageLoaderHelper imageLoader;

	public FansLoader(FansFragment fragment) {
		// The key passed to the superclass is the follow-list URL plus "_beattr", which keeps it
		// distinct from FollowLoader's "_att" key built on the same URL.
		super(ApiUrls.getFollowListUrl + "_beattr");
		this.fragment = fragment;
        // This reads fragment.activity, so the loader must be built after the fragment's onCreate;
        // createView satisfies that.
        this.imageLoader = new ImageLoaderHelper(fragment.activity, null, 5);
        this.imageLoader.setCacheMode(AppHelper.getProfileValueOne(), 2);
	}

    @Override
    public ItemRenderer getViewHolder() {
        return new FansViewFactory(fragment, this.imageLoader);
    }

    @Override
    public ArrayList loadAll(Object config) {
        // Returns the live list object held by the session profile.
        return fragment.userData.beAttentionList;
    }

	@Override
	public ArrayList loadPage(int page, Object config) {
		Logger.d(FansFragment.TAG, "loadData, page = " + page);
		return IndexMineApi.getBeAttentionList(page);
	}
}
