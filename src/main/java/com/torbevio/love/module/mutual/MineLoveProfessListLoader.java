/*
 * Supplies the data and the renderer for the received love-confession list. loadAll returns the
 * current user's cached received list, which it reaches through page.otherItems. loadPage fetches
 * one page from IndexMineApi and keeps it in page.pendingItems. Each adapter from getViewHolder
 * shares one image loader.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

public class MineLoveProfessListLoader extends LongPreference {

	final ActivityMineLoveProfess page;
	private ImageLoaderHelper dataSource;

	public MineLoveProfessListLoader(ActivityMineLoveProfess page, int type) {
		// The key passed to super is the confession URL, then "_", then the type, so each type
		// gets its own key.
		super(ApiUrls.getLoveProfessUrl+"_" + type);
		this.page = page;
		// Requires page.currentUser to be set before construction; loadAll returns this same
		// list object.
		page.otherItems = page.currentUser.professReceivedList;
		dataSource = new ImageLoaderHelper(page, null, 1);
		dataSource.setCacheMode(AppHelper.getProfileValueOne(), 2);
	}

	@Override
	public ItemRenderer getViewHolder() {
		return new MineLoveProfessListAdapter(page, page, dataSource);
	}

	@Override
	public ArrayList loadAll(Object args) {
		// An empty cached list logs 0 and is returned as it is.
		Logger.debug(ActivityMineLoveProfess.TAG, "dataListCache "+ page.otherItems.size());
		return page.otherItems;
	}

	@Override
	public ArrayList loadPage(int page, Object args) {
		Logger.debug(ActivityMineLoveProfess.TAG, "loadData, page = " + page);
		this.page.pendingItems = IndexMineApi.getReceivedList(page);
		return this.page.pendingItems;
	}

	/**
	 * Gives callers the same image loader that the adapters use.
	 */
	public ImageLoaderHelper getLoader() {
		return dataSource;
	}
}
