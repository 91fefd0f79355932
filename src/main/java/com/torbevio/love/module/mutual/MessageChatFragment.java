package com.torbevio.love.module.mutual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.common.util.PullListController;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserInfoComparator;

/**
 * "聊天" page of the message tab: one row per friend with a stored conversation, sorted by
 * UserInfoComparator. In delete mode a tapped row deletes that conversation instead of opening it.
 */
public class MessageChatFragment extends MessagePageFragment {
    /**
     * Static so that PushMessageReceiver can refresh the open page; null while no view exists.
     */
    static PullListController listView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new PullListController(activity, new MessageChatLoader(this));
        listView.setEmptyText("还没有聊天记录哦~~");
        listView.setSortComparator(new UserInfoComparator());
        return listView.getView();
    }

    @Override
    protected void onFirstLanded() {
        listView.onDisplay();
    }

    @Override
    void refreshPage() {
        refreshList();
    }

    @Override
    public void onTaskCleanup() {
        listView = null;
        super.onTaskCleanup();
    }

    /**
     * Local only, as in the chat screen: both directions of the conversation are deleted.
     */
    final void deleteItem(UserInfo friend) {
        Conversation conversation = IndexMineApi.getMessageSection(0, friend.userId, null);
        conversation.messages.clear();
        conversation.unreadCount = 0;
        new MutualInfoTable().deleteChatInfo(friend.userId,
                LoveApplication.getInstance().getSession().userId, 0);
        refreshList();
        ActivityMain.updateMessageBadge();
    }

    public static void refreshList() {
        if (listView != null)
            listView.refresh(true, false, null);
    }
}
