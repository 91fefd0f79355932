/*
 * A single shared instance whose running flag controls everything. startServer builds the
 * connector and starts the first connect on the thread pool. A failed connect or sessionClosed
 * queues another attempt after RECONNECT_DELAY while running holds, and stopServer clears running,
 * closes the session and disposes the connector. MINA callbacks set and clear session and
 * ProtoIds.isSocketConn, sessionOpened sends the login, and messageReceived routes each line by
 * its msgID.
 */
package com.torvaren.chat.message;

import android.content.Context;

import com.torvaren.chat.model.ChatMsg;
import com.torvaren.chat.model.ChatUtil;
import com.torvaren.chat.model.LogUtil;
import com.torvaren.chat.model.LogUtil.LOG_ENUM;
import com.torvaren.chat.model.Param;
import com.torvaren.chat.model.ProtoIds;
import com.torvaren.chat.model.ProtoIds.CTS;
import com.torvaren.chat.model.ProtoIds.STS;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.json.JSONObject;

/**
 * The chat connection: one TCP socket to IMInterface.SERVER_URL:SERVER_PORT carrying UTF-8 JSON
 * text lines. It logs in as IMInterface.userId, sends a heartbeat when idle for a minute, hands
 * received messages to MessageManager and reconnects after a drop until stopServer is called.
 */
public class MessageMinaServer extends IoHandlerAdapter implements IMessageServer {
	/**
	 * Writer idle time in seconds; MINA then calls sessionIdle, which sends CTS.LIVE.
	 */
	private static final int HEARTBEAT_SECONDS = 60;
	/**
	 * Milliseconds waited before each retry.
	 */
	private static final long RECONNECT_DELAY = 10000;

	private static MessageMinaServer instance;

	private final ThreadPoolManager threadPool = ThreadPoolManager.newInstance();
	private NioSocketConnector connector;
	private IoSession session;
	private boolean running;

	private MessageMinaServer() {
	}

	/**
	 * The context is unused; the lock ensures only one instance is made.
	 */
	public static synchronized MessageMinaServer getInstance(Context context) {
		if (instance == null) {
			instance = new MessageMinaServer();
		}
		return instance;
	}

	@Override
	public boolean isConnected() {
		// session is read once into a local because other threads can null it between the check
		// and the call.
		IoSession s = session;
		return s != null && s.isConnected();
	}

	/** Connects; when already connected it logs in again, so a changed IMInterface.userId takes effect. */
	@Override
	public synchronized void startServer() {
		// A second call while running builds no new connector.
		if (running) {
			if (isConnected()) {
				send(CTS.LOGIN);
			}
			return;
		}
		running = true;
		connector = new NioSocketConnector();
		connector.setConnectTimeoutMillis(15000);
		// Outgoing lines end with a UNIX line feed, and incoming text is split on any line ending.
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new TextLineCodecFactory(
				Charset.forName(Param.SYS.CHARENCODER), LineDelimiter.UNIX, LineDelimiter.AUTO)));
		connector.getSessionConfig().setIdleTime(IdleStatus.WRITER_IDLE, HEARTBEAT_SECONDS);
		connector.setHandler(this);
		// The connect blocks until it resolves, so it runs on the pool instead of the caller's
		// thread.
		threadPool.execute(new Runnable() {
			public void run() {
				connect(0);
			}
		});
	}

	/**
	 * Sleeps first; an interrupt abandons the attempt without scheduling another.
	 */
	private void connect(long delay) {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			return;
		}
		NioSocketConnector c;
		// running and the connector are read together under the lock that stopServer also holds.
		synchronized (this) {
			if (!running) {
				return;
			}
			c = connector;
		}
		try {
			ConnectFuture future = c.connect(new InetSocketAddress(IMInterface.SERVER_URL,
					IMInterface.SERVER_PORT));
			// In MINA a failed connect makes getSession throw a RuntimeException, which leads to
			// the retry below.
			future.awaitUninterruptibly();
			session = future.getSession();
		} catch (RuntimeException e) {
			LogUtil.log(LOG_ENUM.ERROR, "connect failed: " + e);
			scheduleReconnect();
		}
	}

	/**
	 * Nothing is queued after stopServer, and connect checks running again after its sleep.
	 */
	private void scheduleReconnect() {
		if (running) {
			threadPool.execute(new Runnable() {
				public void run() {
					connect(RECONNECT_DELAY);
				}
			});
		}
	}

	@Override
	public synchronized void stopServer() {
		running = false;
		// Cleared here as well as in sessionClosed.
		ProtoIds.isSocketConn = false;
		if (session != null) {
			session.closeNow();
			session = null;
		}
		if (connector != null) {
			connector.dispose();
			connector = null;
		}
	}

	/** A ChatMsg goes out as an ONLINE_MSG line; anything else as its text. */
	@Override
	public void sendMessage(Object data) {
		String line;
		if (data instanceof ChatMsg) {
			ChatMsg msg = (ChatMsg) data;
			// Trimmed of surrounding whitespace before the codec adds its own line end.
			line = ChatUtil.returnSendMsg(msg.toUserID, msg.msgType, msg.msg).trim();
		} else {
			line = String.valueOf(data);
		}
		session.write(line);
	}

	private void send(int msgID) {
		// With userId 42 the line reads {"msgID":<id>,"userID":42}.
		session.write("{\"msgID\":" + msgID + ",\"userID\":" + IMInterface.userId + "}");
	}

	@Override
	public void sessionOpened(IoSession s) {
		// Set here from the callback so the login goes out on this new session.
		session = s;
		ProtoIds.isSocketConn = true;
		send(CTS.LOGIN);
	}

	@Override
	public void sessionIdle(IoSession s, IdleStatus status) {
		send(CTS.LIVE);
	}

	@Override
	public void messageReceived(IoSession s, Object message) {
		// Blank lines are dropped, and a line that is not JSON is logged and skipped; a missing
		// msgID becomes -1 and goes the online path.
		String line = message.toString().trim();
		if (line.length() == 0) {
			return;
		}
		try {
			int msgID = new JSONObject(line).optInt("msgID", -1);
			if (msgID == STS.OFFLINE_MSG) {
				MessageManager.getInstance().addToOfflineMsg(line);
			} else if (msgID == STS.RELOGIN) {
				// A relogin request is answered with a fresh login on the same session.
				send(CTS.LOGIN);
			} else {
				MessageManager.getInstance().addToOnLineMsg(line);
			}
		} catch (Exception e) {
			LogUtil.log(LOG_ENUM.ERROR, "bad line: " + line);
		}
	}

	@Override
	public void sessionClosed(IoSession s) {
		ProtoIds.isSocketConn = false;
		// Cleared only while the field still holds the closed session, so a newer session is kept.
		if (session == s) {
			session = null;
		}
		scheduleReconnect();
	}

	@Override
	public void exceptionCaught(IoSession s, Throwable cause) {
		LogUtil.log(LOG_ENUM.ERROR, "chat connection: " + cause);
		// Closing leads MINA to call sessionClosed, which schedules the reconnect.
		s.closeNow();
	}
}
