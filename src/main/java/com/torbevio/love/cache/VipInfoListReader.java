/*
 * Turns each row of a VIP query cursor into a PricedItem and appends it to the list given at
 * construction.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.PricedItem;

import java.util.ArrayList;

class VipInfoListReader implements CursorReader {
	VipInfoListReader(VipInfoTable vipInfoTable, ArrayList allVipSet) {
		vipTable = vipInfoTable;
		result = allVipSet;
	}

	@Override
	public void readCursor(Cursor cursor) {
		// Loops getCount times and advances after each row, so the cursor must already sit on the
		// first row. With zero rows nothing is added.
		int count = cursor.getCount();
		Logger.debug(VipInfoTable.TAG, "onQueryResult, count = " + count);
		while (count > 0) {
			PricedItem vip = new PricedItem();
			vip.id = cursor.getInt(cursor
					.getColumnIndex(VipInfoTable.COLUMN_ID));
			vip.name = cursor.getString(cursor
					.getColumnIndex(VipInfoTable.COLUMN_NAME));
			vip.price = cursor.getInt(cursor
					.getColumnIndex(VipInfoTable.COLUMN_PRICE));
			vip.serverTime = cursor.getInt(cursor
					.getColumnIndex(VipInfoTable.COLUMN_SERVER_TIME));
			result.add(vip);
			count--;
			cursor.moveToNext();
		}
	}

	/**
	 * Stored at construction but not read here.
	 */
	final VipInfoTable vipTable;
	final ArrayList result;
}
