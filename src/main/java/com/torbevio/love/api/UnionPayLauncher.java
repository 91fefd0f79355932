/*
 * Thread that, when started, makes one call with the task's activity, the PayActivity class, the
 * transaction number payTn and the string "00".
 */
package com.torbevio.love.api;

import com.unionpay.a_2;
import com.unionpay.uppay.PayActivity;

class UnionPayLauncher extends Thread {
	
	final UnionPayTask task;
	
	UnionPayLauncher(UnionPayTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		 // The plugin answers through ActivityPay.onActivityResult (extra "pay_result").
		 a_2.a(task.activity, PayActivity.class, null, null, task.payTn, "00");
	}
}
