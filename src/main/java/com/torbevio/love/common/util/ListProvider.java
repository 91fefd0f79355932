package com.torbevio.love.common.util;

import android.view.View;

import java.util.ArrayList;

/**
 * Data source of a PullListController. loadAll gives the list kept locally, loadPage fetches one
 * page from the server (run off the main thread), addItems stores a fetched page. A provider gives
 * either its own adapter (getDrawer) or a row renderer (getViewHolder).
 */
public abstract class ListProvider {
	/**
	 * Time of the last refresh, in millis.
	 */
	private long itemId;

	public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
		return null;
	}

	public ItemRenderer getViewHolder() {
		return null;
	}

	public abstract ArrayList loadAll(Object key);

	public abstract ArrayList loadPage(int page, Object key);

	public void addItems(int page, ArrayList items) {
	}

	/**
	 * Returning true means the provider answers the refresh itself through callback.
	 */
	public boolean setCallback(ResultCallback callback) {
		return false;
	}

	/**
	 * Returning true means the provider answers the page load itself through callback.
	 */
	public boolean setCallback(int page, ResultCallback callback) {
		return false;
	}

	public void setView(View view) {
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}
}
