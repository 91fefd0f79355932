/*
 * Feeds the hot-search list. The pull list passes the selected tag id as data, and the loader asks
 * PersonApi for that tag's default list or a given page. Results are shown with
 * SearchPersonItemAdapter. A null tag id returns null without making any request.
 */
package com.torbevio.love.module.match;

import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.view.SearchPersonItemAdapter;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.network.constants.ApiUrls;

import java.util.ArrayList;

public class HotSearchDataLoader extends LongPreference {
	final HotSearchFragment owner; 
	public HotSearchDataLoader(HotSearchFragment owner) {
		// Unlike the glamour loader, the key is the bare endpoint, so every tag shares one key.
		super(ApiUrls.searchHotUrl);
		this.owner = owner;
	}

	@Override
	public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
		return new SearchPersonItemAdapter(owner.activity, listener);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ArrayList loadAll(Object data) {
		// data must be an Integer or null; anything else throws ClassCastException here.
		Integer hotId = (Integer) data;
		if (hotId == null)
			return null;
		return PersonApi.getInstance(owner.activity).getDefaultHotPersonList(hotId.intValue());
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ArrayList loadPage(int page, Object data) {
		Integer hotId = (Integer) data;
		if (hotId == null)
			return null;
		return PersonApi.getInstance(owner.activity).getHotPersonList(hotId.intValue(), page);
	}

}
