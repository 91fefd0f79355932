package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.ItemSelection;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

/**
 * Delete hooks for the system message list: the per-item hooks run for each item, and the batch
 * hooks run before and after the whole delete.
 */
class MessageSystemDeleteCallback implements ItemSelection {

	final ActivityMessageSystemPage page;

	MessageSystemDeleteCallback(ActivityMessageSystemPage page) {
		this.page = page;
	}

	@Override
	public boolean addItem(Object item) {
		return preDeleteItem((ChatMessage2) item);
	}

	@Override
	public void removeItem(Object item) {
		postDeleteItem((ChatMessage2) item);
	}

	@Override
	public boolean addItems(ArrayList items) {
		Logger.info(ActivityMessageSystemPage.TAG, "onPreDeleteItems");
		return true;
	}

	@Override
	public void removeItems(ArrayList items) {
		Logger.info(ActivityMessageSystemPage.TAG, "onPostDeleteItems");
		page.toggleDeleteMode();
		// The deleted rows were the selection, so the count starts again from zero.
		page.pendingCount = 0;
		page.deleteSelectedButton.setText("删除选中（0）");
		ActivityMessageSystemPage.initViews();
		ActivityMain.updateMessageBadge();
	}

	/**
	 * The message is dropped from the in-memory section first, then its row is deleted by id,
	 * so the list and the table stay in step.
	 */
	public boolean preDeleteItem(ChatMessage2 message) {
		Logger.info(ActivityMessageSystemPage.TAG, "onPreDeleteItem");
		MutualInfoTable mutualInfoTable = new MutualInfoTable();
		IndexMineApi.getMessageSection(page.mutualType, 0, null).messages
				.remove(message);
		mutualInfoTable.deleteMutualInfo(message.id);
		return true;
	}

	public void postDeleteItem(ChatMessage2 message) {
		Logger.info(ActivityMessageSystemPage.TAG, "onPostDeleteItem");
	}

}
