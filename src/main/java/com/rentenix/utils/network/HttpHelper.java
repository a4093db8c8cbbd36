package com.rentenix.utils.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP请求工具类（HttpURLConnection，遵从http.proxyHost/http.proxyPort设置）
 */
public class HttpHelper {
	private static final int TIMEOUT = 15000;

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	/**
	 * GET请求，返回响应内容，失败时抛出异常
	 */
	public static String getContent(String url) throws Exception {
		return read(open(url));
	}

	/**
	 * GET请求，参数可为null，失败时返回""
	 */
	public static String doGet(String url, Map<String, String> params) {
		try {
			return getContent(params == null ? url : jointURL(url, params));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * GET请求，json作为参数data发送，失败时返回""
	 */
	public static String doGetStr(String url, String json) {
		try {
			return doGet(url + "?data=" + URLEncoder.encode(json, "UTF-8"), null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 将参数拼接到url后，值按UTF-8编码
	 */
	public static String jointURL(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				String v = e.getValue() == null ? "" : e.getValue();
				sb.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(v, "UTF-8"));
				sep = '&';
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 以multipart/form-data方式POST上传JPEG文件，失败时返回""
	 */
	public static String updateFileByHttpURLConne(String url, File file) {
		String boundary = "----DionBoundary" + System.currentTimeMillis();
		try {
			HttpURLConnection conn = open(url);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"faceImg\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(file);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
