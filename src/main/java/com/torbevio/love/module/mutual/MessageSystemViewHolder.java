/*
 * Holds the child views of one system-message row. Every view field starts as null and is filled
 * by MessageSystemListAdapter.bindViews, and bindItem then reads these fields when a message is
 * written into the row.
 */
package com.torbevio.love.module.mutual;

import android.widget.ImageView;
import android.widget.TextView;

public class MessageSystemViewHolder {

	final ActivityMessageSystemPage page;
	public ImageView iconView;
	public TextView textView;
	public TextView titleView;
	public ImageView vipFlagView;
	public ImageView rightSystemView; /* 系统消息标识 */

	protected MessageSystemViewHolder(ActivityMessageSystemPage page) {
		this.page = page;
		rightSystemView = null;
		iconView = null;
		titleView = null;
		textView = null;
		vipFlagView = null;
	}

}
