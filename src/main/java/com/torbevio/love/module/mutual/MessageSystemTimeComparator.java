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
	public int compare(Object first, Object second) {
		return compareByTime((ChatMessage2) first,
				(ChatMessage2) second);
	}

	/**
	 * Returns 1 when the first message is older, so it sorts after the second, and 0 when equally old.
	 */
	public int compareByTime(ChatMessage2 first,
			ChatMessage2 second) {
		if (first.createTime < second.createTime)
			return 1;
		if (first.createTime == second.createTime)
			return 0;
		return -1;
	}

}
