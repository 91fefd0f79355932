/*
 * Message tab container with two pages, chat and system notices, plus a delete button and a task
 * button in its layout. createView wires them after the base view is built: the delete button
 * starts with a handler that toggles every chat page, and the page change listener then swaps that
 * handler and its label for each selected page. The edit controller created here is shared with
 * the pages' toggle calls.
 */
package com.torbevio.love.container.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevio.common.AutoSelectTabFragment;
import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.module.mutual.MessageChatFragment;
import com.torbevio.love.module.mutual.SystemMessageFragment;

public class MessageTabFragment extends AutoSelectTabFragment {

    TextView deleteButton;
    public EditModeController editController;

    @Override
    public String[] getTitles() {
        return new String[] {"聊天", "通知"};
    }

    @Override
    public int[] getIconIds() {
        return new int[] {R.drawable.header_chat_message, R.drawable.header_system_message};
    }

    @Override
    public PageFragment[] getFragments() {
        return new PageFragment[] {new MessageChatFragment(), new SystemMessageFragment()};
    }

    @Override
    public int getLayoutId() {
        return R.layout.container_main_fragment_message;
    }

    @Override
    public int getTabLayoutId() {
        return R.layout.container_main_tabview_header;
    }

    @Override
    public int getTabDrawableId() {
        return 0;
    }

    @Override
    public Bundle[] getFragmentArgs() {
        return null;
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle b) {
        // Runs first so the layout exists before findViewById looks up the two buttons.
        View v = super.createView(layoutInflater, rootView, b);

        deleteButton = (TextView) v.findViewById(R.id.enable_delete);
        // Created before any click handler can run, since each handler reads this field when
        // clicked.
        editController = new EditModeController(this);

        deleteButton.setOnClickListener(new ChatBatchClickListener(this));

        View taskView = v.findViewById(R.id.enable_task);

        taskView.setOnClickListener(new TaskOpenClickListener(this));
        setOnPageChangeListener(new MessagePageChangeListener(this));

        return v;
    }

}
