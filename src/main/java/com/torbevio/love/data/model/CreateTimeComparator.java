/*
 * Raw comparator that orders ChatMessage2 objects by createTime, oldest first; compare casts both
 * arguments, so only ChatMessage2 lists can be sorted with it.
 */
package com.torbevio.love.data.model;

import java.util.Comparator;

public class CreateTimeComparator implements Comparator {

    // 按创建时间升序比较
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareCreateTime((ChatMessage2)obj1, (ChatMessage2)obj2);
    }

    public int compareCreateTime(ChatMessage2 msg1, ChatMessage2 msg2) {
        int result;
        // Explicit comparisons avoid narrowing a long difference to int, which could overflow and
        // flip the sign; e.g. 100 against 200 gives -1.
        if(msg1.createTime > msg2.createTime) {
            result = 1;
        } else if(msg1.createTime < msg2.createTime) {
            result = -1;
        } else {
            result = 0;
        }
        return result;
    }
}
