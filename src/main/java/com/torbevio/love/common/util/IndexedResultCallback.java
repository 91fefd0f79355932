package com.torbevio.love.common.util;

/**
 * Told of each selection change in a SelectableListAdapter: the item, whether it is now selected,
 * and how many items are selected.
 */
public interface IndexedResultCallback {
	public void onResult(Object item, boolean selected, int count);
}
