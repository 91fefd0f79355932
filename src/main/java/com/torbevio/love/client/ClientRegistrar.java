/*
 * Gets a client id, first from the "clientID" property store and otherwise by asking PersonApi
 * once a minute on a Timer until an id comes back. A stored id posts message 1 to the handler
 * straight away. A freshly registered id is saved with a timestamp, then the timer is cancelled
 * and message 2 is posted. notifyListener marks the registrar as registered and passes the current
 * id and a flag to the ClientIdListener.
 */
package com.torbevio.love.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.torbevio.love.api.PersonApi;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.PropertyStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ClientRegistrar {
	private static final String TAG = ClientRegistrar.class.getSimpleName();
	private boolean registered = false;
	@SuppressLint("HandlerLeak")
	private Handler handler = new RegistrationHandler(this);
	private Timer timer;
	private Context context;
	private String clientId;
	private ClientIdListener listener;
	private PropertyStore preferences;

	public ClientRegistrar(Context context, ClientIdListener listener) {
		this.context = context;
		this.listener = listener;
		preferences = new PropertyStore(context, "clientID");
	}

	public void start() {

		clientId = loadClientId();
		if (TextUtils.isEmpty(clientId)) {
			scheduleRegistration();
		} else {
			handler.sendEmptyMessage(1);
		}

	}

	// retries the registration every minute until a client id is obtained
	private void scheduleRegistration() {
		timer = new Timer();
		// The first attempt runs at once (delay 0), then every 60000 ms on the Timer's own
		// background thread, which keeps the network call in registerClient off the thread that
		// called start.
		timer.schedule(new RegisterTimerTask(this), 0, 60000);
	}

	/**
	 * Runs on every timer tick. A null reply from PersonApi is only logged and the next tick tries
	 * again; a returned id goes to onRegisterSucceeded, which stops the timer.
	 */
	final void registerClient() {
		if (clientId != null) {
			timer.cancel();
		} else {
			Logger.verbose(TAG, "registerClient");
			String id = PersonApi.getInstance(context).registerClient(context);

			if (id == null) {
				Logger.debug(TAG, "register failed");
			} else {
				Logger.info(TAG, "clientID=" + id);
				onRegisterSucceeded(id);
			}
		}
	}

	/**
	 * The order matters: clientId is set before saveClientId writes it, and the timer is cancelled
	 * before the handler is told, so no further attempts follow.
	 */
	public void onRegisterSucceeded(String newClientId) {
		Logger.verbose(TAG, "registerClient onRequestSucceeded");
		clientId = newClientId;
		saveClientId();
		// timer is set only by scheduleRegistration, so this method expects to be reached through
		// a scheduled registration.
		timer.cancel();
		handler.sendEmptyMessage(2);
	}

	

	void notifyListener(boolean newClientId) {
		registered = true;
		listener.onClientIdReceived(clientId, newClientId);
	}

	private void saveClientId() {
		Date now = new Date();
		Map values = new HashMap();
		values.put("client_id", clientId);
		values.put("create_time",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ").format(now));
		preferences.putMap(values);
	}

	private String loadClientId() {
		// Prefers the in-memory id and reads the store only while clientId is null; a missing key
		// returns null, which start treats as empty.
		return clientId != null ? clientId : preferences.getString("client_id",
				null);
	}

}
