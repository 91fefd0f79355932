/*
 * Implements ItemRenderer for the chat list in four steps. getItem makes an empty holder,
 * createView inflates the system-message row layout, bindItem looks up the child views, and
 * bindView fills them for one friend. The unread count and the newest message come from the
 * conversation section that IndexMineApi.getMessageSection returns for section 0 and the friend's
 * user id. A click reads the fragment's deleteMode at tap time, so switching modes needs no
 * rebind.
 */
package com.torbevio.love.module.mutual;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.UserInfo;

/**
 * Renders one chat list row: the friend's avatar and nickname, the newest message and the unread
 * count.
 */
public class MessageChatViewBinder implements ItemRenderer {

    /**
     * Shared by every holder and click listener; it supplies the activity for inflation and
     * intents, and the delete-mode flag.
     */
    final MessageChatFragment fragment;
    private ImageLoaderHelper imageLoader;

    public MessageChatViewBinder(MessageChatFragment fragment, ImageLoaderHelper imageLoader) {
        this.fragment = fragment;
        this.imageLoader = imageLoader;
    }

    @Override
    public Object getItem() {
        // The holder starts with null views, so bindItem must fill it before bindView uses it.
        return new SystemViewHolder(fragment);
    }

    @Override
    public View createView() {
        // Inflated with a null parent, so the row's root layout params are not resolved against
        // the list.
        return fragment.activity.getLayoutInflater()
                .inflate(R.layout.view_item_message_system, null);
    }

    @Override
    public void bindItem(View view, Object holder) {
        SystemViewHolder item = (SystemViewHolder) holder;
        item.userIcon = (ImageView) view.findViewById(R.id.icon);
        item.nickname = (TextView) view.findViewById(R.id.title);
        item.basicInfo = (TextView) view.findViewById(R.id.text);
        item.goChatView = (TextView) view.findViewById(R.id.num);
        item.middleLayout = (RelativeLayout) view.findViewById(R.id.layout_num);
    }

    @Override
    public void bindView(int position, View view, Object holder, Object data) {
        SystemViewHolder item = (SystemViewHolder) holder;
        final UserInfo friend = (UserInfo) data;
        // Looked up again on every bind, so the count and summary show the section as it is now.
        Conversation conversation = IndexMineApi.getMessageSection(0, friend.userId, null);
        // Appending "" turns the int into text; setText(int) would treat the number as a resource
        // id.
        item.goChatView.setText(conversation.unreadCount + "");
        // A count of 0 hides the whole count box instead of showing "0".
        item.middleLayout.setVisibility(conversation.unreadCount > 0 ? View.VISIBLE : View.GONE);
        imageLoader.displayByUrlStub(friend.getHeadUrl(), item.userIcon, friend.getDefaultIcon());
        item.nickname.setText(friend.nickname);
        // An empty list gives a blank summary; otherwise the last element is cast to ChatMessage2,
        // so elements must be of that type.
        item.basicInfo.setText(conversation.messages.isEmpty() ? ""
                : ((ChatMessage2) conversation.messages.get(conversation.messages.size() - 1)).content);
        // Each bind replaces the listener, so a reused row acts on the friend it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment.deleteMode) {
                    fragment.deleteItem(friend);
                } else {
                    Intent intent = new Intent(fragment.activity, ActivityChat.class);
                    // ActivityChat receives the friend through the "user_id" extra.
                    intent.putExtra("user_id", friend.userId);
                    fragment.startActivity(intent);
                }
            }
        });
    }
}
