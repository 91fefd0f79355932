package com.torbevio.love.module.mutual;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.common.PageFragment;

/**
 * Row views of view_item_message_system: icon, title, summary and the unread count box. The
 * chat list reuses it for its rows.
 */
class SystemViewHolder {
    final PageFragment fragment;
    public ImageView userIcon;
    public TextView nickname;
    public TextView basicInfo;
    public TextView goChatView;
    public RelativeLayout middleLayout;

    SystemViewHolder(PageFragment fragment) {
        this.fragment = fragment;
    }
}
