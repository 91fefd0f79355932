/*
 * Sorts Order objects by ascending createTime.
 */
package com.torbevio.love.data.model;

public class CountAscComparator extends BaseComparator {
    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((Order) object1, (Order) object2);
    }

    public int compareItems(Order order1, Order order2) {
        int result = 0;
        // createTime 5 against 9 gives -1, so the earlier order comes first. Equal times return 0
        // and keep their relative order under Collections.sort.
        if (order1.createTime > order2.createTime) {
            result = 1;
        } else if (order1.createTime < order2.createTime) {
            result = -1;
        }
        return result;
    }
}
