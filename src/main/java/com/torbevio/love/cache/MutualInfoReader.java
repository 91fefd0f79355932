/*
 * Builds a ChatMessage2 for each row of the mutual info table and adds it to the Conversation it
 * was given, counting unread rows into that same object as it goes.
 * MutualInfoTable.queryMutualInfo creates the Conversation, runs the query through this reader and
 * then sorts the collected messages.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;

class MutualInfoReader implements CursorReader {

    final MutualInfoTable owner;
    final Conversation result;

    MutualInfoReader(MutualInfoTable owner, Conversation result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void readCursor(Cursor cursor) {
        int count = cursor.getCount();
        Logger.d(MutualInfoTable.LOG_TAG, "onQueryResult, count = " + count);
        // Counts down getCount() rows, starting from the first row, which SqlTable.query has
        // already selected before calling.
        while (count > 0) {
            ChatMessage2 info = new ChatMessage2();
            info.id = cursor.getInt(cursor.getColumnIndex("id"));
            info.fromUserId = cursor.getInt(cursor.getColumnIndex("from_user_id"));
            info.toUserId = cursor.getInt(cursor.getColumnIndex("to_user_id"));
            info.type = cursor.getInt(cursor.getColumnIndex("type"));
            info.msgId = cursor.getInt(cursor.getColumnIndex("msg_id"));
            info.content = cursor.getString(cursor.getColumnIndex("msg"));
            info.extra = cursor.getString(cursor.getColumnIndex("extra"));
            info.readState = cursor.getInt(cursor.getColumnIndex("read_status"));
            info.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
            info.payed = cursor.getInt(cursor.getColumnIndex("payed"));

            // 统计未读消息
            if (info.readState == 1) {
                // unreadCount is incremented rather than assigned, so a Conversation that is read
                // into twice keeps adding to its earlier total.
                result.unreadCount++;
            }

            result.messages.add(info);
            --count;
            cursor.moveToNext();
        }
    }
}
