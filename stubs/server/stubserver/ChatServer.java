package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the chat push server that the app's chat client (com.torvaren.chat) connects to: UTF-8 JSON text
 * lines over TCP. A client logs in with {"msgID":1,"userID":id}; then each message for that user is sent as one
 * line {"msg":"<json text with content and extra>"}. Messages for a user who is not connected are kept and sent at
 * the next login as {"msgID":103,"data":[...]}. Heartbeats and blank lines are ignored.
 */
public class ChatServer {

	private final int wanted;
	private ServerSocket socket;
	private final Map<Integer, Socket> online = new HashMap<>();
	private final Map<Integer, List<JSONObject>> offline = new HashMap<>();

	public ChatServer(int port) {
		this.wanted = port;
	}

	public void start() throws IOException {
		socket = new ServerSocket(wanted, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Socket s = socket.accept();
					new Thread(() -> serve(s)).start();
				} catch (IOException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException e) {
			// closing anyway
		}
	}

	public synchronized boolean isOnline(int user) {
		return online.containsKey(user);
	}

	private void serve(Socket s) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().isEmpty()) {
					continue;
				}
				JSONObject m = new JSONObject(line);
				if (m.optInt("msgID") == 1) {
					login(m.optInt("userID"), s);
				}
			}
		} catch (Exception e) {
			// the client went away
		}
		synchronized (this) {
			online.values().removeIf(x -> x == s);
		}
	}

	private synchronized void login(int user, Socket s) throws Exception {
		online.put(user, s);
		List<JSONObject> kept = offline.remove(user);
		if (kept != null) {
			write(s, new JSONObject().put("msgID", 103).put("data", new JSONArray(kept)).toString());
		}
	}

	/** Sends one message line to a connected user, or keeps it for the next login; true when it was sent. */
	public synchronized boolean deliver(int user, String line) {
		Socket s = online.get(user);
		try {
			if (s != null) {
				write(s, line);
				return true;
			}
			offline.computeIfAbsent(user, k -> new ArrayList<>()).add(new JSONObject(line));
		} catch (Exception e) {
			online.remove(user);
		}
		return false;
	}

	private static void write(Socket s, String line) throws IOException {
		OutputStream o = s.getOutputStream();
		o.write((line + "\n").getBytes(StandardCharsets.UTF_8));
		o.flush();
	}
}
