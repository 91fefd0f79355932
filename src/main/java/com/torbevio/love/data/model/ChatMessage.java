/*
 * Serializable chat message record whose toString also writes its summary to the debug log.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.common.util.Logger;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    private static final String TAG = ChatMessage.class.getSimpleName();

    public int id;

    public int fromUserId;

    public int toUserId;

    public String content;

    public int contentTime;

    public int contentType;

    public int readStatus;

    public long sortTime;

    public int voiceId;

    @Override
    public String toString() {
        String string = "";
        string += "from_user_id=" + fromUserId;
        string += ";to_user_id=" + toUserId;
        string += ";content=" + content;
        string += ";content_time=" + contentTime;
        string += ";voice_id=" + voiceId;
        // Every toString call logs, so string concatenation with a message also emits a debug
        // line. id, contentType, readStatus and sortTime are left out of the text.
        Logger.d(TAG, string);
        return string;
    }
}
