// Stand-in server for every host the app calls: one HTTP server on 127.0.0.1 (a free port) that takes
// requests in proxy form and answers by host. start() sets http.proxyHost/http.proxyPort to it; hosts
// under ".example" go to AppServer (the app's own server); mount() adds a handler for other hosts.
// Run by itself: `java -cp <classpath> com.rentenix.stubs.StubServer [port]`.
package com.rentenix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
	private static final Map<String, HttpHandler> mounts = new LinkedHashMap<String, HttpHandler>();
	private static HttpServer server;

	static {
		mounts.put(".example", new AppServer());
	}

	public static synchronized int start() throws IOException {
		return start(0);
	}

	public static synchronized int start(int port) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", StubServer::route);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			// started from a daemon thread, so its dispatcher thread is a daemon too and no run waits for it
			Thread t = new Thread(server::start);
			t.setDaemon(true);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server.getAddress().getPort();
	}

	/** Requests for hosts ending in hostSuffix (e.g. ".gov.cn" or "www.site.cn") go to handler. */
	public static synchronized void mount(String hostSuffix, HttpHandler handler) {
		mounts.put(hostSuffix, handler);
	}

	public static String host(HttpExchange ex) {
		String host = ex.getRequestURI().getHost();
		if (host == null)
			host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		return host.toLowerCase();
	}

	private static void route(HttpExchange ex) throws IOException {
		try {
			String host = host(ex);
			HttpHandler h = null;
			int best = -1;
			synchronized (StubServer.class) {
				for (Map.Entry<String, HttpHandler> e : mounts.entrySet())
					if ((host.endsWith(e.getKey()) || host.equals(e.getKey().replaceFirst("^\\.", ""))) && e.getKey().length() > best) {
						h = e.getValue();
						best = e.getKey().length();
					}
			}
			if (h == null)
				send(ex, 404, "text/plain", ("no stand-in for " + host).getBytes(StandardCharsets.UTF_8));
			else
				h.handle(ex);
		} catch (Throwable t) {
			t.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	public static byte[] body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** The query parameters, and for a form POST the body's too (UTF-8). */
	public static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded"))
			parse(new String(body(ex), StandardCharsets.UTF_8), p);
		return p;
	}

	private static void parse(String q, Map<String, String> p) {
		if (q == null || q.isEmpty())
			return;
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		System.out.println("stand-in server on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
		Thread.currentThread().join();
	}
}
