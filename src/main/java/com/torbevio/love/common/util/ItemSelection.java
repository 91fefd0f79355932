package com.torbevio.love.common.util;

import java.util.ArrayList;

/**
 * Batch work over list items (e.g. delete). addItems may veto the batch; addItem accepts one item,
 * which then leaves the list and is passed to removeItem; removeItems closes the batch.
 */
public interface ItemSelection {
	public boolean addItems(ArrayList items);

	public boolean addItem(Object item);

	public void removeItem(Object item);

	public void removeItems(ArrayList items);
}
