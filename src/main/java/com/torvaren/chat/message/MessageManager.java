/*
 * Singleton that connects the socket layer to the UI. Incoming JSON text is unpacked and passed to
 * IMInterface as broadcasts. Outgoing ChatMsg objects go to the shared MessageMinaServer. UI
 * updates are posted to the Handler set through setMessageHandler. The refresh methods do nothing
 * until a handler is set.
 */
package com.torvaren.chat.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torvaren.chat.model.ChatMsg;
import com.torvaren.chat.model.LogUtil;
import com.torvaren.chat.model.LogUtil.LOG_ENUM;
import com.torvaren.chat.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {

	private MessageManager() {
	}

	private static MessageManager msgManager;

	private String userid = "";

	private Handler handler;

	private String currentToUserID = "5";

	private ThreadPoolManager threadPoolManager = ThreadPoolManager
			.newInstance();

	/**
	 * Creates the single instance on the first call and returns the same object after that.
	 */
	public static MessageManager getInstance() {
		if (msgManager == null) {
			msgManager = new MessageManager();
		}
		return msgManager;
	}

	/*
	 * 新消息接收通知
	 */
	public void addToOnLineMsg(String message) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(message);
			// The "msg" field holds JSON as a string, so it is parsed again. For example,
			// {"msg":"{\"content\":\"hi\",\"extra\":\"x\"}"} broadcasts "hi" with the extra "x". A
			// missing key or bad JSON throws JSONException, and then nothing is broadcast.
			JSONObject msg = new JSONObject(jsonObject.getString("msg"));
			IMInterface.sendBoradCase(msg.getString("content"),msg.getString("extra"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 接收离线消息
	 */
	public void addToOfflineMsg(String message) {

		try {
			JSONObject jsonObject = new JSONObject(message);
			String data = jsonObject.getString("data");
			if (data != null) {
				// "data" holds a JSON array as a string, and each of its elements carries its own
				// "msg" string.
				JSONArray msg = new JSONArray(data);
				if (msg.length() > 0) {
					for (int i = 0; i < msg.length(); i++) {
						// Each element's "msg" is also a JSON string; a bad element is
						// skipped and the later ones are still delivered.
						try {
						JSONObject msgObj = new JSONObject(msg
								.getJSONObject(i).getString("msg"));
							IMInterface.sendBoradCase(msgObj.getString("content"),msgObj.getString("extra"));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendOnlineMsg(ChatMsg message) {
		if (message != null) {
			try {
				// The Context comes from IMInterface, so startIMService must have run first. Send
				// failures are logged here and not passed to the caller.
				MessageMinaServer msgServer = MessageMinaServer.getInstance(IMInterface.getApplicationContext());
				msgServer.sendMessage(message);
			} catch (Exception e) {
				LogUtil.log(LOG_ENUM.ERROR, e.getMessage());
			}
		}
	}

	public void refreshMsgUi( List msg) {
		if (handler != null) {
			Message message = new Message();
			if (msg != null) {
				Bundle bundle = new Bundle();
				// The cast requires the list to be an ArrayList of Parcelables. The handler gets
				// what 7 with the list, or what 3 with no data when the list is null.
				bundle.putParcelableArrayList("message", (ArrayList) msg);
				message.setData(bundle);
				message.what = 7;

			} else
				message.what = 3;
			handler.sendMessage(message);
		}
	}

	public void refreshListMsgUi(ArrayList msg) {
		if (handler != null) {
			Message message = new Message();
			// An empty or null list leaves what at Message's default of 0, so only a non-empty
			// list sends 12.
			if (msg != null && msg.size() > 0)
				message.what = 12;
			handler.sendMessage(message);
		}
	}

	public void refreshMsgState(MessageInfo msg) {
		Message message = new Message();
		if (handler != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("message", msg);
			message.setData(bundle);
			// what 11 tells the handler that one message's state changed, and the MessageInfo is
			// stored under "message".
			message.what = 11;
			handler.sendMessage(message);
		}
	}

	/**
	 * Replaces any earlier handler, so only the last registered one gets updates.
	 */
	public void setMessageHandler(Handler msgHandler, String UserId) {
		this.handler = null;
		this.handler = msgHandler;
		this.currentToUserID = UserId;
	}
}
