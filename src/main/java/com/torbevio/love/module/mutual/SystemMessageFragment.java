package com.torbevio.love.module.mutual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.data.model.Conversation;

import java.util.ArrayList;

/**
 * "通知" page of the message tab: one summary row per notice type that holds messages. In delete
 * mode a tapped row deletes every notice of its type instead of opening them.
 */
public class SystemMessageFragment extends MessagePageFragment {
    static final String TAG = SystemMessageFragment.class.getSimpleName();
    ArrayList dataList;
    /**
     * Static so that PushMessageReceiver can refresh the open page; null while no view exists.
     */
    static SystemMessageAdapter listView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new SystemMessageAdapter(this, activity, new SystemMessageLoader(this));
        listView.setEmptyText("没有相应消息~~");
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
     * Local only, like the per-type page: the section is emptied and its rows are deleted.
     */
    final void deleteItem(SystemMessageItem item) {
        Conversation section = IndexMineApi.getMessageSection(item.type, 0, null);
        section.messages.clear();
        section.unreadCount = 0;
        new MutualInfoTable().deleteMutualInfoByReceiveIdAndType(
                LoveApplication.getInstance().getSession().userId, item.type);
        refreshList();
        ActivityMain.updateMessageBadge();
    }

    public static void refreshList() {
        if (listView != null)
            listView.refresh(true, false, null);
    }
}
