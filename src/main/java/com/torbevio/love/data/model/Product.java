/*
 * Serializable shop item record with a debugging toString and a sortList that orders a product
 * list in place with CountDescComparator. When AppConfig.pushEnabled is set, each sorted product
 * is logged.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.AppConfig;
import com.torbevio.love.common.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class Product implements Serializable {
	private final static String TAG = Product.class.getSimpleName();
	
	public int id;
	//商品价格
	public int price;
	//商品名称
	public String name;
	//图片
	public int imageUrl;
	public int position;
	public String icon;
	
	@Override
	public String toString() {
		String strText = "";

		strText += String.format("id = %d", id);
		strText += String.format("price = %d", price);
		strText += String.format("name = %s", name);
		strText += String.format("image_url = %s", imageUrl);
		strText += String.format("icon = %s", icon);

		return strText;

	}

    public static void sortList(ArrayList products) {
        // Empty and single-item lists return early without sorting or logging.
        if (products.size() <= 1) {
            return;
        }
        Collections.sort(products, new CountDescComparator());
        if (AppConfig.pushEnabled) {
            Iterator iterator = products.iterator();
            while(iterator.hasNext()) {
                // Every element must be a Product or this cast throws ClassCastException.
                Product product = (Product)iterator.next();
                Logger.debug(TAG, product.toString());
            }
        }
    }
}
