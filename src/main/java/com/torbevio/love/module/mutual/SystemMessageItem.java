/*
 * Describes one system message category for a list row, identified by an int type code. Unread
 * count and preview text are fetched from IndexMineApi.getMessageSection on every call rather than
 * stored, while icon and title are fixed per type. SystemMessageLoader creates items only for
 * types whose section has messages.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.UserInfo;

import java.util.ArrayList;

public class SystemMessageItem {

    final SystemMessageFragment fragment;
    /**
     * The constructor replaces this default. -1000 is also one of the codes, and the only one
     * whose preview shows the message content itself.
     */
    int type = -1000;

    public SystemMessageItem(SystemMessageFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public int getUnreadCount() {
        // Each call queries the section anew.
        return IndexMineApi.getMessageSection(type, 0, null).unreadCount;
    }

    public int getIcon() {
        switch (this.type) {
            case 2:
                return R.drawable.system_icon_voice;
            case 1:
                return R.drawable.system_icon_gift;
            case 3:
                return R.drawable.system_icon_attention;
            case 8:
                return R.drawable.system_icon_visit;
            case 6:
                return R.drawable.system_icon_photo;
            case 7:
                return R.drawable.system_icon_woo;
            case 4:
                return R.drawable.system_icon_heart;
            case 13:
                return R.drawable.system_icon_comment;
            case 14:
                return R.drawable.system_icon_good;
        }
        // Types without a case, including -1000, get the default icon.
        return R.drawable.system_icon_default;
    }

    public String getContent() {
        ArrayList<ChatMessage2> datas = IndexMineApi.getMessageSection(type, 0,
                null).messages;
        // An empty section yields an empty preview before any user lookup happens.
        if (datas.size() < 1) {
            return "";
        }
        // The preview is based on the last message in the section.
        ChatMessage2 message = datas.get(datas.size() - 1);
        // The sender is looked up for every type, but only types 3 and 8 use the nickname. For
        // example, type 3 with a sender nicknamed Ann gives Ann followed by the fixed suffix.
        UserInfo user = PersonCache.getInstance().getIndexPerson(
                message.fromUserId);

        switch (this.type) {
            case -1000:
                return message.content;
            case 2:
                return "爱情需要表达，听听看~~";
            case 6:
                return "快来几张靓照闪瞎TA们吧~~";
            case 3:
                return user.nickname + "粉了你~~";
            case 8:
                return user.nickname + "查看了你的资料~~";
            case 7:
                return "你的声音那么动听，展示一下，不要吝啬呦~~";
            case 4:
                return "TA们在等待你的回复呦~~";
            case 1:
                return "礼轻情意重，给爱一个机会吧~";
            case 13:
                return "快听听大家都在说什么呢~~";
            case 14:
                return "你的魅力地球人已经阻挡不了了~~";
        }
        // Unknown types get an empty preview.
        return "";
    }

    public String getTitle() {
        switch (this.type) {
            case -1000:
                return "系统通知";
            case 2:
                return "收到深情告白";
            case 6:
                return "求靓照";
            case 3:
                return "有人粉了我";
            case 8:
                return "有人来访";
            case 7:
                return "求爱情宣言";
            case 4:
                return "心动";
            case 1:
                return "收到礼物";
            case 13:
                return "获得评论";
            case 14:
                return "获得赞";
        }
        // Unknown types share the -1000 title.
        return "系统通知";
    }

}
