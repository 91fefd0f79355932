/*
 * Holds one chat message as public fields and puts lists of messages in chronological order.
 * sortList sorts a list in place with CreateTimeComparator and, when AppConfig.pushEnabled is set,
 * logs every message through toString, which renders createTime with DateUtil.formatDateTime.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.AppConfig;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ChatMessage2 extends ProfileOptions implements Cloneable {

    private final static String TAG = ChatMessage2.class.getSimpleName();

    public int id = -1;
    public int fromUserId;
    public int toUserId;
    public int type = -1;
    
    public int readState = 0;
    public String content;
    public String extra;
    public String remark;
    public int msgId;
    public int status;
    public long createTime;
    public int payed;
    
    public int displayState = 1;
    
    @Override
    public String toString() {
		String strText = "";

		strText += "id:" + id;
		strText += "from_user_id:" + fromUserId;
		strText += "to_user_id:" + toUserId;
		strText += ";type=" + type;
		strText += ";msg_id=" + msgId;
		strText += ";msg=" + content;
		strText += ";extra=" + extra;
		strText += ";payed=" + payed;
		strText += ";create_time=" + DateUtil.formatDateTime(createTime);
		
		
		return strText;

	}

    public static void sortList(ArrayList msgs) {
        // Empty and single-element lists are returned untouched, with nothing logged.
        if(msgs.size() <= 1) {
            return;
        }
        // Collections.sort is stable, so messages with equal createTime keep their input order;
        // every element must be a ChatMessage2 or the comparator's cast throws ClassCastException.
        Collections.sort(msgs, new CreateTimeComparator());
        if(AppConfig.pushEnabled) {
            Iterator iterator = msgs.iterator();
            while(iterator.hasNext()) {
                ChatMessage2 msg = (ChatMessage2)iterator.next();
                Logger.debug(TAG, msg.toString());
            }
        }
    }
}
