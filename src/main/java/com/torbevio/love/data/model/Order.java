/*
 * Serializable payment order record whose toString lists every field as name = value pairs, e.g.
 * "id = 7, user_id = 3, ...". sortList sorts an order list in place with CountAscComparator and
 * logs each order when AppConfig.pushEnabled is set.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.AppConfig;
import com.torbevio.love.common.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class Order implements Serializable{

	private final static String TAG = Order.class.getSimpleName();
	public int id;
	public int userId;
	public String subject;
	public String outTradeNo;
	public long createTime;
	public int status;
	public int type;
	
	@Override
	public String toString() {
		String strText = "";

		strText += String.format("id = %d", id);
		strText += String.format(", user_id = %d", userId);
		strText += String.format(", subject = %s", subject);
		strText += String.format(", out_trade_no = %s", outTradeNo);
		strText += String.format(", create_time = %d", createTime);
		strText += String.format(", status = %d", status);
		strText += String.format(", type = %d", type);

		return strText;

	}
	
	public static void sortList(ArrayList orders) {
        // Lists of zero or one element are left as they are and nothing is logged.
        if(orders.size() <= 1) {
            return;
        }
        // Every element must be an Order, since the logging loop casts each one.
        Collections.sort(orders, new CountAscComparator());
        if(AppConfig.pushEnabled) {
            Iterator iterator = orders.iterator();
            while(iterator.hasNext()) {
                Order order = (Order)iterator.next();
                Logger.debug(TAG, order.toString());
            }
        }
    }
}
