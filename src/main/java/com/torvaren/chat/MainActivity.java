/*
 * Chat demo screen that, on creation, toggles the soft keyboard, starts the IM service and
 * registers a receiver that logs incoming message broadcasts. The send button unregisters that
 * receiver and stops the Mina server. Back unregisters it, stops the IM service and finishes.
 * Because unregisterMessageReceiver is null-guarded, these paths and onDestroy can each call it in
 * any order.
 */
package com.torvaren.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvaren.chat.message.IMInterface;
import com.torvaren.chat.message.MessageMinaServer;
import com.torbevio.love.R;

public class MainActivity extends Activity {
	static final String TAG = MainActivity.class.getSimpleName();

	private MessageReceiver messageReceiver;

    private Button sendMsgBtn;
    private EditText sessionMsgEdit;


	 @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.chat_demo);

            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            // The service is started with the application object as context rather than this
            // activity.
            IMInterface.startIMService(ChatApplication.getInstance());



            sessionMsgEdit = (EditText) findViewById(R.id.session_msg);

            sendMsgBtn = (Button) findViewById(R.id.send_msg);
            sendMsgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unregistering first sets messageReceiver to null, so a later Back press or
                    // onDestroy skips the unregister call.
                    unregisterMessageReceiver();
		            MessageMinaServer.getInstance(ChatApplication.getInstance()).stopServer();
                }
            });

	        // Registered last, after the views and the click listener are set up. The send
	        // click, Back and onDestroy unregister it.
	        registerMessageReceiver();
        }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chat_demo, menu);
		return true;
	}

	public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver(this);
        // Priority 1000 asks for early delivery among receivers of the same ordered broadcast.
        Imreceive.registerMessageReceiver(this, messageReceiver, 1000);
	}

	public  void unregisterMessageReceiver() {
		// The send click, Back and onDestroy unregister; only the first call has a receiver to drop.
		if (messageReceiver != null) {
			// Clearing the field right after unregistering is what makes later calls do nothing,
			// instead of unregistering twice.
			unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

			// Returning true consumes Back so the default handling does not run. finish then leads
			// to onDestroy, whose unregister call finds the field already null.
			case KeyEvent.KEYCODE_BACK:
				unregisterMessageReceiver();
				IMInterface.stopIMService(ChatApplication.getInstance());
				finish();
				return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		unregisterMessageReceiver();
		super.onDestroy();
	}

	static class MessageReceiver extends BroadcastReceiver {

		final MainActivity activity;

		MessageReceiver(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "onReceive - " + intent.getAction());
			// A broadcast without extras makes getExtras return null, and the next line then
			// throws NullPointerException.
			Bundle bundle = intent.getExtras();
			String extras = bundle.getString(IMInterface.EXTRA_EXTRA);
			Log.d(TAG, "extras: " + extras);
			String msg = bundle.getString(IMInterface.KEY_MESSAGE);
			Log.d(TAG, "msg: " + msg);
		}
	}
}
