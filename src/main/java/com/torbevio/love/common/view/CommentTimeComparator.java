/*
 * Comparator that orders comments newest first by comparing their iconUrl timestamp strings in
 * reverse.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.data.model.BaseComparator;
import com.torbevio.love.data.model.ItemSummary;

class CommentTimeComparator extends BaseComparator {

	final ActivityPhotoComment commentActivity;

	CommentTimeComparator(ActivityPhotoComment commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		ItemSummary pub1 = (ItemSummary) obj1;
		ItemSummary pub2 = (ItemSummary) obj2;
		return compareComments(pub1, pub2);
	}

	// 按时间倒序排列
	public int compareComments(ItemSummary first, ItemSummary second) {
		// This is a string comparison, so for example "999" ranks ahead of "1000"; equal-length
		// millisecond strings sort by time.
		return second.iconUrl.compareTo(first.iconUrl);
	}
}
