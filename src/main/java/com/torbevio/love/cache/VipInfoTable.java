/*
 * Stores priced VIP items in tbl_vip_info through the SqlTable base. It inserts one row per item,
 * wipes the whole table, and reads every row sorted by server time. Reads go through
 * VipInfoListReader, which fills the list that getAllVips returns.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.PricedItem;

import java.util.ArrayList;

/**
 * 会员信息表
 * 
 * 
 */

public class VipInfoTable extends SqlTable {
	protected static final String TAG = VipInfoTable.class.getSimpleName();

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_PRICE = "price";
	public static final String COLUMN_SERVER_TIME = "server_time";

	public VipInfoTable() {
		super("tbl_vip_info");
	}

	public int insertVip(PricedItem vip) {
		Logger.debug(TAG, "addVipSet, indexVipSet = " + vip.toString());
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, vip.id);
		values.put(COLUMN_NAME, vip.name);
		values.put(COLUMN_PRICE, vip.price);
		values.put(COLUMN_SERVER_TIME, vip.serverTime);
		return insert(values);
	}

	public void clearVips() {
		// The clause "1" is true for every row, so the whole table is emptied.
		this.delete("1");
	}

	public ArrayList getAllVips() {
		ArrayList allVipSet = new ArrayList();
		VipInfoListReader vipTableReader = new VipInfoListReader(this,
				allVipSet);
		// A null selection reads all rows, and the list is sorted by server time after the reader
		// fills it.
		this.query(vipTableReader, null);
		PricedItem.sortByServerTime(allVipSet);
		return allVipSet;
	}

}
