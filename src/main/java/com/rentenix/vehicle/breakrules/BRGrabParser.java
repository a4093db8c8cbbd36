/*
 * Base class for break-rule query parsers, with shared HTTP helpers for subclasses.
 * grabBreakRulesData presets the result code and wraps the subclass's innerGrabBreakRulesData.
 * Helpers send GET or form POST requests and return the body text. auxGetCodeImage fetches a code
 * image and saves the session cookie in mSessionId. auxExecute then sends that value as a Cookie
 * header, so the image must be fetched before any request that needs the same session.
 */
package com.rentenix.vehicle.breakrules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 违章查询解析器基类
 * mStrResCode: 0 无违章, 1 有违章, 2 车辆信息有误, 3 验证码错误, 4 网络或网站错误
 */
public abstract class BRGrabParser {
	/**
	 * Result code of the last query; the class comment lists its values.
	 */
	protected int mStrResCode = 0;
	/**
	 * Shared across calls: auxGetCodeImage writes it and auxExecute sends it.
	 */
	protected String mSessionId = "";
	protected Context mContext;

	public void setContext(Context context) {
		mContext = context;
	}

	public int getResCode() {
		return mStrResCode;
	}

	public abstract boolean needCodeImage();

	public abstract Bitmap getCodeImage();

	public abstract boolean isMyDist(String strDistShortCut);

	public abstract BRDistrict.BRRequirement getBRRequirement();

	/**
	 * Implementations set mStrResCode themselves; if they don't, the preset failure code stays.
	 */
	protected abstract List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar);

	/** 查询违章，结果码见getResCode() */
	public List<DataBreakRules> grabBreakRulesData(String code, DataCarDetail currentCar) {
		// Preset to failure so a subclass that returns without setting a code reports 4.
		mStrResCode = 4;
		try {
			return innerGrabBreakRulesData(code, currentCar);
		} catch (RuntimeException e) {
			e.printStackTrace();
			mStrResCode = 4;
			return new ArrayList<DataBreakRules>();
		}
	}

	/** 按JVM的http.proxyHost/http.proxyPort设置代理 */
	protected static DefaultHttpClient newHttpClient() {
		// A new client per call keeps no cookies between requests, so the session travels only
		// through mSessionId.
		DefaultHttpClient client = new DefaultHttpClient();
		String host = System.getProperty("http.proxyHost");
		// The proxy applies only when http.proxyHost is non-empty; the port is read as decimal and
		// defaults to 80.
		if (host != null && host.length() > 0) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(host, Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
		}
		return client;
	}

	protected String auxSendRequestByPost(List<BasicNameValuePair> list, String hostUrl, String sessionIdName, String encoding) {
		HttpPost post = new HttpPost(hostUrl);
		try {
			// If the form entity cannot be built, for example with an unsupported encoding, null
			// is returned and no request is sent.
			post.setEntity(new UrlEncodedFormEntity(list, encoding));
		} catch (Exception e) {
			return null;
		}
		return auxExecute(post, sessionIdName, "", encoding);
	}

	protected String auxSendRequestByGet(String url, String sessionTag, String referer, String charset) {
		return auxExecute(new HttpGet(url), sessionTag, referer, charset);
	}

	private String auxExecute(HttpRequestBase request, String sessionTag, String referer, String charset) {
		// Headers are added only for non-empty tags and referers; the cookie uses the stored
		// session value as it stands.
		if (sessionTag != null && sessionTag.length() > 0)
			request.setHeader("Cookie", sessionTag + "=" + mSessionId);
		if (referer != null && referer.length() > 0)
			request.setHeader("Referer", referer);
		try {
			HttpResponse response = newHttpClient().execute(request);
			// Only status 200 yields a body, decoded with the given charset; any other status or
			// an exception gives null.
			if (response.getStatusLine().getStatusCode() == 200)
				return EntityUtils.toString(response.getEntity(), charset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 取验证码图片，并记下同时下发的会话cookie */
	protected Bitmap auxGetCodeImage(String strUrl, String strSessionTag) {
		DefaultHttpClient client = newHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(strUrl));
			if (response.getStatusLine().getStatusCode() != 200)
				return null;
			// The body is read in full before the cookies are scanned; the first cookie with the
			// given name wins, and mSessionId stays unchanged when none matches.
			byte[] data = EntityUtils.toByteArray(response.getEntity());
			for (Cookie cookie : client.getCookieStore().getCookies()) {
				if (cookie.getName().equals(strSessionTag)) {
					mSessionId = cookie.getValue();
					break;
				}
			}
			// Returns null on a non-200 status or an exception; decodeByteArray also returns null
			// when the bytes are not an image.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
