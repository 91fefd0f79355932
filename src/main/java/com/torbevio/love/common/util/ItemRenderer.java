package com.torbevio.love.common.util;

import android.view.View;

/**
 * Builds and fills the rows of a SelectableListAdapter. getItem makes the holder kept in the row's
 * tag, bindItem binds a new row's views into it, bindView fills a row for one list item.
 */
public interface ItemRenderer {
	public View createView();

	public Object getItem();

	public void bindItem(View view, Object holder);

	public void bindView(int position, View view, Object holder, Object item);
}
