/*
 * Turns each row of the gold info table into a Product and appends it to the list it was given, so
 * that GoldInfoTable.queryBeansSets can fill that list and then sort it.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.Product;

import java.util.ArrayList;

class GoldInfoReader implements CursorReader {

    final GoldInfoTable owner;
    final ArrayList beans;

    GoldInfoReader(GoldInfoTable owner, ArrayList beans) {
        this.owner = owner;
        this.beans = beans;
    }

    @Override
    public void readCursor(Cursor cursor) {
        // 遍历所有数据，并放入
        int count = cursor.getCount();
        Logger.d(GoldInfoTable.LOG_TAG, "onQueryResult, count = " + count);
        // The loop counts down getCount() rows instead of testing what moveToNext returns, so it
        // depends on SqlTable.query having already moved the cursor to the first row.
        while (count > 0) {
            Product product = new Product();
            product.id = cursor.getInt(cursor.getColumnIndex("id"));
            product.name = cursor.getString(cursor.getColumnIndex("name"));
            product.price = cursor.getInt(cursor.getColumnIndex("price"));
            product.position = cursor.getInt(cursor.getColumnIndex("sort"));
            product.icon = cursor.getString(cursor.getColumnIndex("icon"));
            beans.add(product);
            --count;
            cursor.moveToNext();
        }
    }
}
