/*
 * Stores products in tbl_gold_info and reads them back. addBeansSet inserts one row, clear removes
 * all rows, and queryBeansSets collects the rows through GoldInfoReader and then orders them with
 * Product.sortList.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.Product;

import java.util.ArrayList;

public class GoldInfoTable extends SqlTable {

    protected static final String LOG_TAG = GoldInfoTable.class.getSimpleName();
    
    public GoldInfoTable() {
        super("tbl_gold_info");
    }
    
    /**
     * 保存播呗产品项
     */
    public int addBeansSet(Product product) {
        Logger.d(LOG_TAG, "addBeansSet, indexBeansSet = " + product.toString());
        int id = product.id;
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", product.name);
        values.put("price", product.price);
        values.put("sort", product.position);
        values.put("icon", product.icon);
        // The id column is copied from the product rather than generated here, and the value that
        // insert reports is returned.
        return insert(values);
    }

    public void clear() {
        // The where clause "1" is always true, so every row in the table is deleted.
        delete("1");
    }
    
    public ArrayList queryBeansSets() {
        ArrayList beans = new ArrayList();
        query(new GoldInfoReader(this, beans), null);
        Product.sortList(beans);
        return beans;
    }
}
