/*
 * Generic reader for any table with id and name columns, where the caller supplies the table name.
 * Each list method funnels into listWhere, which runs queryAll with a NamedItemReader and returns
 * a freshly created list.
 */
package com.torbevio.love.cache;

import java.util.ArrayList;
import java.util.List;

public class NamedItemTable extends SqlTable {

    protected static final String LOG_TAG = NamedItemTable.class.getSimpleName();

    public NamedItemTable(String tableName) {
        super(tableName);
    }

    /**
     * 查询所有的数据
     *
     * @return 查询结果
     */
    public List listAll() {
        return listAllWith(null);
    }

    /**
     * 查询所有数据
     *
     * @param rowCallback 回调函数传入
     * @return 查询结果
     */
    public List listAllWith(RowCallback rowCallback) {
        return listWhere(null, rowCallback);
    }

    public List listWhere(String where) {
        // The cast selects the two-argument overload, so this method does not call itself.
        return listWhere(where, (RowCallback) null);
    }

    /**
     * 按照条件构造列表
     *
     * @param where       查询条件
     * @param rowCallback 回调函数
     * @return 查询结果
     */
    public List listWhere(String where, RowCallback rowCallback) {
        final List result = new ArrayList();
        CursorReader reader = new NamedItemReader(this, rowCallback, result);
        queryAll(where, reader);
        // An empty table, or a query whose error queryAll logs and swallows, yields a possibly
        // empty list rather than null.
        return result;
    }
}
