/*
 * Sorts Product objects by descending position.
 */
package com.torbevio.love.data.model;

public class CountDescComparator extends BaseComparator {
    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((Product) object1, (Product) object2);
    }

    public int compareItems(Product product1, Product product2) {
        // position 3 against 7 gives 4, so 7 comes first. Positions must stay in a range whose
        // difference fits in an int.
        return product2.position - product1.position;
    }
}
