package com.torbevio.love.module.mutual;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.data.model.Conversation;

import java.util.ArrayList;
import java.util.Map;

/**
 * Builds the chat list from the session's private conversations (section 0, keyed by friend id).
 * Paging is not used: loadPage always returns null.
 */
public class MessageChatLoader extends LocalListLoader {

    final MessageChatFragment fragment;
    private ImageLoaderHelper imageLoader;

    public MessageChatLoader(MessageChatFragment fragment) {
        super(" MessageChat");
        this.fragment = fragment;
        // One helper per loader, so every row binder from getViewHolder shares the same image
        // loader and its settings.
        imageLoader = new ImageLoaderHelper(fragment.activity, null, 5);
        imageLoader.setCacheMode(AppHelper.getProfileValueOne(), 2);
    }

    @Override
    public ArrayList loadAll(Object parameters) {
        ArrayList friends = new ArrayList();
        // Section 0 of the session's messages must already be a Map from friend id to
        // Conversation.
        Map conversations = (Map) LoveApplication.getInstance().getSession().allMessages.get(0);
        for (Object friendId : conversations.keySet()) {
            // Conversations with no messages are skipped. A chat that
            // MessageChatFragment.deleteItem has emptied therefore drops out of the list on the
            // next refresh.
            if (((Conversation) conversations.get(friendId)).messages.size() > 0) {
                // Rows come in the map's iteration order; the fragment sorts them afterwards with
                // its comparator.
                friends.add(PersonCache.getInstance().getIndexPerson((Integer) friendId));
            }
        }
        return friends;
    }

    @Override
    public ItemRenderer getViewHolder() {
        // Each call builds a new binder, but all of them share this loader's image helper.
        return new MessageChatViewBinder(fragment, imageLoader);
    }
}
