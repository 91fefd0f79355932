/*
 * Groups chat messages; addMessage appends and sets lastTime from the added message, so lastTime
 * follows insertion order rather than the largest createTime.
 */
package com.torbevio.love.data.model;

import java.util.ArrayList;

public class Conversation extends ProfileOptions {

    public int unreadCount = 0;
    public long lastTime;
    public ArrayList messages = new ArrayList();

    public void addMessage(ChatMessage2 message) {
        messages.add(message);
        lastTime = message.createTime;
    }
}
