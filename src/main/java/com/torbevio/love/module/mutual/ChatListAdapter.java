/*
 * Turns the chat activity's message list into ListView rows. Count and items are read live from
 * activity.messages, so code that changes that list must call notifyDataSetChanged, as
 * ClearChatTask and SendMessageTask do. getView picks the self or other layout by comparing the
 * sender with the current user. inflateItem then fills in the avatar, text, time and send state,
 * and attaches AvatarClickListener and, for locked messages, VipClickListener.
 */
package com.torbevio.love.module.mutual;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.ExpressionSpanner;
import com.torbevio.love.data.model.ProfileOptions;

/**
 * 聊天界面的信息列表的adapter
 */
public class ChatListAdapter extends BaseAdapter {

    /**
     * Owning chat screen; it supplies the message list, both users, the image loader and the
     * layout inflater.
     */
    final ActivityChat activity;

    public ChatListAdapter(ActivityChat activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply the position.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage2 msg = (ChatMessage2) getItem(position);
        // Each call inflates a new row view; convertView is not consulted.
        View retView = null;
        if (retView == null) {
            // Messages whose sender id equals the current user's id get the self layout with
            // isLeft true; all others get the other layout.
            if (msg.fromUserId == activity.currentUser.userId) {
                // 如果是自己的id, 那么使用自己的布局
                retView = inflateItem(R.layout.view_chat_list_item_self, msg, true);
            } else {
                retView = inflateItem(R.layout.view_chat_list_item_other,
                        msg, false);
            }
        }
        return retView;
    }

    private View inflateItem(int layout, ChatMessage2 msg, boolean isLeft) {
        View itemView = activity.getLayoutInflater().inflate(layout, null);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.chat_icon);
        TextView contentView = (TextView) itemView
                .findViewById(R.id.message_content);
        TextView timeView = (TextView) itemView.findViewById(R.id.message_time);
        ImageView statusView = (ImageView) itemView
                .findViewById(R.id.message_status);
        iconView.setOnClickListener(new AvatarClickListener(this, msg));
        // isLeft true uses the current user's default avatar, false the friend's, and
        // getAvatarUrl gets the same flag.
        String url = null;
        // 将头像准备好
        if (isLeft) {
            url = activity.getAvatarUrl(isLeft);
            activity.imageLoader.displayByUrlStub(url, iconView, activity.currentUser.getDefaultIcon());
        } else {
            url = activity.getAvatarUrl(isLeft);
            activity.imageLoader.displayByUrlStub(url, iconView, activity.friend.getDefaultIcon());
        }
        Logger.debug(ActivityChat.TAG, "mIndexMine is " + activity.currentUser.toString());
        Logger.debug(ActivityChat.TAG, "msg is " + msg.toString());
        // 对方发来的未付费消息, 在双方都不满足条件时锁定显示
        if (!activity.currentUser.isVipActive() && msg.payed == 0
                && activity.currentUser.vip != ProfileOptions.VALUE_ONE.intValue()
                && activity.friend.vip != ProfileOptions.VALUE_ONE.intValue() && layout == R.layout.view_chat_list_item_other) {
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.chat_message_lock);
            ImageSpan span = new ImageSpan(activity, b);
            SpannableString spannableString = new SpannableString("锁，消息已锁定，每条信息都代表对方的诚意，" +
                    "不要错过寻爱机会，别让对方久等哦~~\n点击开通VIP，从此畅聊无阻");
            // The span over characters 0 to 2 replaces the first two characters of the notice with
            // the lock bitmap, so the row opens with the icon instead of that text.
            spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
            // While the message is locked, the whole row, not just the avatar, opens the VIP page.
            itemView.setOnClickListener(new VipClickListener(this));
        } else {
            // 展现表情内容
            SpannableString spanString = parseEmoji(msg.content);
            contentView.setText(spanString);
        }
        timeView.setText(DateUtil.formatDateTime(msg.createTime));
        // displayState 2 shows the send-failure icon. Any other value, including the 1 set after a
        // successful send, hides it with INVISIBLE, so the row keeps its layout space.
        switch (msg.displayState) {
            case 2:
                statusView
                        .setImageResource(R.drawable.message_send_false);
                statusView.setVisibility(View.VISIBLE);
                break;
            default:
                statusView.setVisibility(View.INVISIBLE);
                break;
        }
        return itemView;
    }

    /**
     * 展现表情
     */
    private SpannableString parseEmoji(String content) {
        SpannableString sp = null;
        try {
            // The pattern matches f000 to f071, the codes that have a DrawableRes image; a code
            // without one would end the pass and leave later codes undrawn.
            sp = ExpressionSpanner.buildExpression(activity, content,
                    "f0[0-6][0-9]|f07[01]");
        } catch (Exception e) {
            // On failure sp stays null and is returned as is, so the row's text is set from null.
            Logger.error(e);
        }
        return sp;
    }
}
