package com.torbevio.love.api;

import android.os.Message;

import com.unionpay.a_2;
import com.unionpay.uppay.PayActivity;

class UnionPayLauncher extends Thread {
	
	final UnionPayTask task;
	
	UnionPayLauncher(UnionPayTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		 // Message 4 is sent once this call returns, whatever the payment outcome.
		 a_2.a(task.activity, PayActivity.class, null, null, task.payTn, "00");
		 Message msg = new Message();
		 msg.what = 4; //MSG_PAY_SUCCESS;
		 task.handler.sendMessage(msg);
	}
}
