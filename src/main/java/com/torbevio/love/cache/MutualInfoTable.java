/*
 * Persists chat messages in tbl_mutual_info and reads them back as Conversation objects. Every
 * save passes through saveMutualInfo, which upserts on a where clause built from SqlTable's
 * column-clause prefixes with int values appended. Every query passes through queryMutualInfo,
 * which reads rows via MutualInfoReader and sorts them. queryAllChatInfo additionally splits one
 * user's messages into a map keyed by the other party's id.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MutualInfoTable extends SqlTable {

    protected static final String LOG_TAG = MutualInfoTable.class.getSimpleName();

    public MutualInfoTable() {
        super("tbl_mutual_info");
    }

    /**
     * 保存会话消息
     *
     * @param info   会话消息
     * @param select 代入查询条件
     */
    public int saveMutualInfo(ChatMessage2 info, String select) {
        Logger.d(LOG_TAG, "addMutualInfo, indexMutual = " + info.toString());
        ContentValues values = new ContentValues();
        values.put("from_user_id", info.fromUserId);
        values.put("to_user_id", info.toUserId);
        values.put("type", info.type);
        values.put("msg_id", info.msgId);
        values.put("msg", info.content);
        values.put("extra", info.extra);
        values.put("read_status", info.readState);
        values.put("create_time", info.createTime);
        values.put("payed", info.payed);
        // upsert returns the new row id only when it inserts; after an update, or when the lookup
        // cursor is null, it returns -1.
        int id = upsert(values, select);
        // As a result, info.id is set only after a fresh insert and keeps its old value after an
        // update.
        if (id != -1) {
            info.id = id;
        }
        return id;
    }

    /**
     * 保存会话消息
     *
     * @param info 会话消息
     */
    public int saveMutualInfoById(ChatMessage2 info) {
        Logger.d(LOG_TAG, "addMutualInfo, indexMutual = " + info.toString());
        // Example: id 42 gives the where clause "id = 42".
        return saveMutualInfo(info, ID_CLAUSE + info.id);
    }

    /**
     * 按照from和to进行保存
     *
     * @param info 消息
     */
    public int saveMutualInfoByFromAndTo(ChatMessage2 info) {
        Logger.d(LOG_TAG, "addMutualInfoByFromAndTo, indexMutual = " + info.toString());
        // Example: type 0, from 5, to 9 gives "type = 0 AND from_user_id = 5 AND to_user_id = 9",
        // so every row for that type and direction is updated together, or one row is inserted
        // when none exists.
        return saveMutualInfo(info, String.format("%s AND %s AND %s", TYPE_CLAUSE + info.type, FROM_USER_ID_CLAUSE + info.fromUserId, TO_USER_ID_CLAUSE + info.toUserId));
    }

    /**
     * 根据id删除一条消息
     *
     * @param id 消息id
     */
    public void deleteMutualInfo(int id) {
        Logger.d(LOG_TAG, "deleteMutualInfo, id = " + id);
        delete(String.format("%s", ID_CLAUSE + id));
    }

    /**
     * 根据发送和接收者的id来删除消息
     *
     * @param friendId 接收者id
     * @param userId   发送者id
     */
    public void deleteChatInfo(int friendId, int userId, int type) {
        Logger.d(LOG_TAG, "deleteChatInfo, friend_id = " + friendId + ", user_id" + userId);
        // Matches both directions between the pair, that is, messages the user sent to the friend
        // and messages received from the friend, limited to the given type.
        delete(String.format("%s AND ((%s AND %s) OR (%s AND %s))", TYPE_CLAUSE + type, FROM_USER_ID_CLAUSE + userId, TO_USER_ID_CLAUSE + friendId, TO_USER_ID_CLAUSE + userId, FROM_USER_ID_CLAUSE + friendId));
    }

    /**
     * 根据接收id和类型删除消息
     *
     * @param receiveId 接收Id
     * @param type      类型
     */
    public void deleteMutualInfoByReceiveIdAndType(int receiveId, int type) {
        Logger.d(LOG_TAG, "deleteMutualInfoByReceiveIdAndType, receive_id = " + receiveId + ", type" + type);
        delete(String.format("%s AND %s", TYPE_CLAUSE + type, TO_USER_ID_CLAUSE + receiveId));
    }

    /**
     * 查询会话消息
     *
     * @param select 查询条件
     */
    public Conversation queryMutualInfo(String select) {
        Conversation result = new Conversation();
        query(new MutualInfoReader(this, result), select);
        // Sorting happens here after reading, so every caller of queryMutualInfo gets the messages
        // in ChatMessage2.sortList order.
        ChatMessage2.sortList(result.messages);
        return result;
    }

    /**
     * 根据接收id和类型查询会话消息
     *
     * @param receiveId 接收id
     * @param type      类型
     */
    public Conversation queryByReceiveAndType(int receiveId, int type) {
        return queryMutualInfo(String.format("%s AND %s", TO_USER_ID_CLAUSE + receiveId, TYPE_CLAUSE + type));
    }

    /**
     * 查询与某好友的会话
     *
     * @param userId   我的id
     * @param friendId 好友id
     */
    public Conversation queryChatInfo(int userId, int friendId) {
        Logger.d(LOG_TAG, "queryChatInfo, user_id = " + userId + ";friend_id = " + friendId);
        // Restricted to type 0, in both directions between the two users.
        return queryMutualInfo(String.format("%s AND ((%s AND %s) OR (%s AND %s))", TYPE_CLAUSE + "0", FROM_USER_ID_CLAUSE + userId, TO_USER_ID_CLAUSE + friendId, TO_USER_ID_CLAUSE + userId, FROM_USER_ID_CLAUSE + friendId));
    }

    /**
     * 查询所有的会话（已经是按时间排序）
     *
     * @param userId 我的id
     */
    public Map queryAllChatInfo(int userId) {
        // 从表里查询所有的内容
        Conversation result = queryMutualInfo(String.format("%s AND (%s OR %s)", TYPE_CLAUSE + "0", FROM_USER_ID_CLAUSE + userId, TO_USER_ID_CLAUSE + userId));
        // Maps the other party's id, autoboxed to Integer, to that party's own Conversation.
        Map m = new HashMap();
        for (ChatMessage2 info : (ArrayList<ChatMessage2>) result.messages) {
            // The other party is whichever side is not userId; for example, a message from 5 to 9,
            // queried for user 9, is filed under 5.
            int user_id = (info.fromUserId == userId) ? info.toUserId : info.fromUserId;
            if (!m.containsKey(user_id)) {
                m.put(user_id, new Conversation());
            }
            Conversation r2 = (Conversation) m.get(user_id);
            r2.messages.add(info);
            // Unread counts are recomputed for each party here, because the combined result's
            // unreadCount is not split by party.
            if (info.readState == 1) {
                r2.unreadCount += 1;
            }
        }

        // 按照时间排序
        Logger.d(LOG_TAG, "queryAllChatInfo, result.size()" + m.size());

        Iterator it = m.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Conversation sub_result = (Conversation) entry.getValue();
            ChatMessage2.sortList(sub_result.messages);
            int count = sub_result.messages.size();
            // An entry is created only when a message is added to it, so count - 1 is never
            // negative. lastTime takes the create time of the final element after sorting.
            sub_result.lastTime = ((ChatMessage2) sub_result.messages.get(count - 1)).createTime;
            Logger.d(LOG_TAG, "queryAllChatInfo, user_id = " + entry.getKey() + ", size = " + count);
        }

        return m;
    }

    public ChatMessage2 queryOrCreateMutualInfo(int fromUserId, int toUserId) {
        // Matches rows of type -1001 sent from fromUserId to toUserId.
        String sql = String.format("%s AND %s AND %s ", TYPE_CLAUSE + "-1001", FROM_USER_ID_CLAUSE + fromUserId, TO_USER_ID_CLAUSE + toUserId);
        ChatMessage2 result = null;
        // When a matching row exists, the first message in sorted order is returned.
        if (queryMutualInfo(sql).messages != null && queryMutualInfo(sql).messages.size() > 0) {
            result = (ChatMessage2) queryMutualInfo(sql).messages.get(0);
        } else {
            // Otherwise a new message is built with the same user pair, type -1001 and an empty
            // extra, and nothing is written to the table.
            result = new ChatMessage2();
            result.fromUserId = fromUserId;
            result.toUserId = toUserId;
            result.type = -1001;
            result.extra = "";
        }
        return result;
    }
}
