package com.torbevio.love.common.thirdparty;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.torvaren.chat.message.IMInterface;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push entry: receives the chat library's message broadcast and passes it on to the app as the
 * ordered broadcast MESSAGE_RECEIVED_ACTION; the static helpers parse, store and notify.
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = JPushReceiver.class.getSimpleName();

	public static final String MESSAGE_RECEIVED_ACTION = "com.torbevio.love.common.thirdparty.MESSAGE_RECEIVED_ACTION";

	/** Held only by apps signed like this one; guards the receivers that are registered before Android 13. */
	private static final String MESSAGE_PERMISSION = "com.torbevio.love.permission.MESSAGE_RECEIVED";

	private static final String MESSAGE_CHANNEL_ID = "chat_message";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (IMInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Intent message = new Intent(MESSAGE_RECEIVED_ACTION);
			message.setPackage(context.getPackageName());
			message.putExtras(intent);
			context.sendOrderedBroadcast(message, null);
		}
	}

	/**
	 * Starts the message connection for the user named by alias (the user id).
	 */
	public static void init(Context context, String alias) {
		Logger.debug(TAG, "init, alias = " + alias);
		if (!StringUtil.isEmpty(alias)) {
			IMInterface.setUserId(Integer.parseInt(alias));
		}
		IMInterface.startIMService(context);
	}

	public static void registerReceiver(Context context, BroadcastReceiver receiver, int priority) {
		IntentFilter filter = new IntentFilter(MESSAGE_RECEIVED_ACTION);
		filter.setPriority(priority);
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter, MESSAGE_PERMISSION, null);
		}
	}

	/**
	 * Reads the message text and the JSON extra (see the push format); null when the extra is
	 * not readable.
	 */
	public static ChatMessage2 parseIntent(Intent intent) {
		String content = intent.getStringExtra(IMInterface.KEY_MESSAGE);
		String extra = intent.getStringExtra(IMInterface.EXTRA_EXTRA);
		Logger.debug(TAG, "parseIntent, content = " + content + ", extra = " + extra);
		if (StringUtil.isEmpty(extra)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(extra);
			ChatMessage2 msg = new ChatMessage2();
			msg.content = content;
			msg.type = json.getInt("type");
			msg.fromUserId = json.optInt("from_user_id");
			msg.toUserId = json.optInt("to_user_id");
			msg.msgId = json.optInt("msg_id");
			msg.createTime = json.optLong("create_time", System.currentTimeMillis());
			msg.payed = json.optInt("payed");
			msg.extra = json.optString("extra");
			// The sender's card travels with the message, so lists can name a sender not yet cached.
			if (json.has("nickname")) {
				UserInfo sender = PersonCache.getInstance().getIndexPerson(msg.fromUserId);
				sender.nickname = json.optString("nickname");
				sender.headUrl = json.optString("head_url");
				sender.sex = json.optInt("sex");
				sender.vip = json.optInt("vip");
			}
			return msg;
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return null;
	}

	/**
	 * A paid chat message unlocks the earlier messages of the same sender.
	 */
	public static void markPayedMessages(ChatMessage2 msg) {
		if (msg.type != 0 || msg.payed != 1) {
			return;
		}
		Conversation conversation = IndexMineApi.getMessageSection(0, msg.fromUserId, null);
		MutualInfoTable table = new MutualInfoTable();
		for (Object item : conversation.messages) {
			ChatMessage2 message = (ChatMessage2) item;
			if (message.payed == 0) {
				message.payed = 1;
				table.saveMutualInfoById(message);
			}
		}
	}

	/**
	 * Stores the message with the given read state (1 unread) and adds it to its conversation.
	 */
	public static boolean saveMessage(ChatMessage2 msg, int readState) {
		msg.readState = readState;
		Conversation conversation = IndexMineApi.getMessageSection(msg.type, msg.fromUserId, null);
		if (new MutualInfoTable().saveMutualInfoById(msg) == -1) {
			Logger.error(TAG, "saveMessage failed, " + msg);
			return false;
		}
		conversation.addMessage(msg);
		if (readState == 1) {
			conversation.unreadCount++;
		}
		return true;
	}

	/**
	 * One notification per message type; tapping it opens the main screen with that type.
	 */
	public static void showMessageNotification(ChatMessage2 msg) {
		Context context = LoveApplication.getInstance();
		Intent intent = new Intent(context, ActivityMain.class);
		intent.putExtra("type", msg.type);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pending = PendingIntent.getActivity(context, msg.type, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		UserProfile me = IndexMineApi.getIndexMine();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(MESSAGE_CHANNEL_ID,
					context.getApplicationInfo().loadLabel(context.getPackageManager()),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, MESSAGE_CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification notification = builder
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(msg.content)
				.setContentIntent(pending)
				.setAutoCancel(true)
				.setDefaults((me.voiceRemind ? Notification.DEFAULT_SOUND : 0) | (me.shockRemind ? Notification.DEFAULT_VIBRATE : 0))
				.build();
		manager.notify(msg.type, notification);
	}

	public static void cancelNotification(int type) {
		Context context = LoveApplication.getInstance();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(type);
	}

	/**
	 * Delivers a system notice (type -1000) from the app itself to userId after delay ms.
	 */
	public static void sendTestMessage(Context context, String content, long delay, int userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("type", -1000);
			json.put("from_user_id", 0);
			json.put("to_user_id", userId);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		Intent message = new Intent(MESSAGE_RECEIVED_ACTION);
		message.setPackage(context.getPackageName());
		message.putExtra(IMInterface.KEY_MESSAGE, content);
		message.putExtra(IMInterface.EXTRA_EXTRA, json.toString());
		new Handler(Looper.getMainLooper()).postDelayed(
				new TestMessageRunnable(context.getApplicationContext(), message), delay);
	}
}
