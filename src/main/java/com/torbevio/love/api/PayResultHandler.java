/*
 * Handler owned by one UnionPayTask: a message whose what is 4 sets the task's status to 0 and
 * records a paySuccess analytics event, and every other message is ignored.
 */
package com.torbevio.love.api;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;

class PayResultHandler extends Handler {
	final UnionPayTask task;
	
	PayResultHandler(UnionPayTask task) {
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	        case 4: //MSG_PAY_SUCCESS
	        	task.status = 0;
	            MobclickAgent.onEvent(task.activity, "paySuccess");
	            break;
	        default:
	            break;
	    }
	}
}
