package com.torbevio.love.module.mutual;

import com.torbevio.love.data.model.BaseComparator;
import com.torbevio.love.data.model.ChatMessage2;

/**
 * Orders system messages newest first by createTime.
 */
class MessageSystemTimeComparator extends BaseComparator {

	final ActivityMessageSystemPage page;

	MessageSystemTimeComparator(ActivityMessageSystemPage page) {
		this.page = page;
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		return compareByTime((ChatMessage2) paramObject1,
				(ChatMessage2) paramObject2);
	}

	/**
	 * Returns 1 when the first message is older, so it sorts after the second, and 0 when equally old.
	 */
	public int compareByTime(ChatMessage2 paramFriendSummary1,
			ChatMessage2 paramFriendSummary2) {
		if (paramFriendSummary1.createTime < paramFriendSummary2.createTime)
			return 1;
		if (paramFriendSummary1.createTime == paramFriendSummary2.createTime)
			return 0;
		return -1;
	}

}
