/*
 * Queries a traffic-violation web form for plates whose district shortcut is 苏G and turns the
 * returned HTML into DataBreakRules records. getCodeImage passes SESSION_TAG_NET to
 * auxGetCodeImage, and auxSendRequestByPost later sends mSessionId under that same cookie name, so
 * the code the user types is posted within that session. innerGrabBreakRulesData checks the plate
 * and engine number, builds the form and hands the reply to parseBreakRulesData. The outcome goes
 * into the inherited mStrResCode rather than the return value: 0 no records, 1 records found, 2
 * bad input or rejection, 3 wrong verification code, 4 empty or unparseable page.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.util.Log;

import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class BRGrabParser3207 extends BRGrabParser {

	// 参数变量
	private static final String SESSION_TAG_NET = "CheckCode";
	private static final String mHosturl = "http://www.lygjg.net/traffic_1.aspx";
	private static final String mSecureCodeUrl = "http://www.lygjg.net/codeImg.aspx";
	/**
	 * __EVENTVALIDATION and __VIEWSTATE are fixed ASP.NET form tokens posted with every query
	 * instead of being read from a freshly loaded page, so queries only work while the server
	 * still accepts these exact values.
	 */
	private static final String __EVENTVALIDATION = "/wEWHwKKkqbDAwLL9P6yCwLVjrTHDgLEw53oDALEw5HoDALEw5XoDALEw6noDALEw63oDALEw6HoDALEw6XoDALEw7noDALEw/3rDALEw/HrDALbw53oDALbw5HoDALbw5XoDALbw6noDALbw63oDALbw6HoDALbw6XoDALbw7noDALbw/3rDALbw/HrDALaw53oDALaw5HoDALaw5XoDALaw6noDALaw63oDALDw/HrDALdxLb/CQLR1viaCSZUyuTZvjgT20WMXaTyvWssL69I";
	private static final String __VIEWSTATE = "/wEPDwUIOTgxMTM2NjFkZP+yo5k9hL5OAcmUbjb+TdYs8EyJ";
	/**
	 * Posted as the SearchButton field so the ASP.NET form handles the postback as a press of that
	 * button.
	 */
	private static final String SearchButton = "查询";

	@Override
	public boolean needCodeImage() {
		
		return true;
	}

	@Override
	public Bitmap getCodeImage() {
		
		return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
	}

	@Override
	public boolean isMyDist(String strDistShortCut) {

		// Only an exact match counts, so any other 苏 district is refused; a null argument throws
		// NullPointerException from compareTo.
		return strDistShortCut.compareTo("苏G") == 0;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
		parameters.add(new BasicNameValuePair("__EVENTVALIDATION",
				__EVENTVALIDATION));
		parameters.add(new BasicNameValuePair("SearchButton", SearchButton));

		parameters.add(new BasicNameValuePair("TypeDropDownList", currentCar
				.getStrHpzl()));

		List<DataBreakRules> vehicleBreakRulesList;

		// A null plate or one shorter than 7 characters never reaches the network; the result is
		// an empty list with code 2.
		if (currentCar.getStrHphm() == null
				|| currentCar.getStrHphm().length() < 7) {
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			mStrResCode = 2;
		} else {
			parameters.add(new BasicNameValuePair("NumTextBox", currentCar
					.getStrHphm()));

			if (currentCar.getStrEngine() == null
					|| currentCar.getStrEngine().length() < 6) {
				vehicleBreakRulesList = new ArrayList<DataBreakRules>();
				mStrResCode = 2;
			} else {
				// Only the last six engine-number characters are sent, e.g. "AB12345678" (length
				// 10) gives substring(4, 10) = "345678"; the length check above keeps last_index -
				// 6 from going negative.
				String fdjh = currentCar.getStrEngine();
				int last_index = fdjh.length();
				parameters.add(new BasicNameValuePair("OwnerTextBox", fdjh
						.substring(last_index - 6, last_index)));
				parameters.add(new BasicNameValuePair("ValidCodePage", code));

				// A null reply from a non-200 status or a caught exception becomes code 4 in
				// parseBreakRulesData.
				String content = auxSendRequestByPost(parameters, mHosturl,
						SESSION_TAG_NET, "UTF-8");
				vehicleBreakRulesList = parseBreakRulesData(content);
			}
		}
		return vehicleBreakRulesList;
	}

	/**
	 * The message checks run before any HTML parsing and return early, so a page holding both a
	 * wrong-code message and a table still gives code 3 and no records.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();

		if (content == null || "".equals(content)) {
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}

		if (content.contains("验证码不正确")) {
			mStrResCode = 3;
			return vehicleBreakRulesList;
		}

		if (content.contains("车主姓名和发动机号不匹配")
				|| content.contains("请求失败")
				|| content.contains("填写内容有错误")) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}

		if (content.contains("没有查到违章信息")) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		// The first element with border="1" is taken as the results table, and its first row is
		// skipped as the header.
		Elements tables = Jsoup.parse(content).getElementsByAttributeValue(
				"border", "1");
		if (tables == null || tables.size() <= 0) {
			// 解析不出来内容
			mStrResCode = 4;

		} else {
			Elements trs = tables.get(0).getElementsByTag("tr");
			if (trs == null || trs.size() < 2) {
				mStrResCode = 0;
			} else {
				for (int i = 1; i < trs.size(); i++) {
					Elements tds = trs.get(i).getElementsByTag("td");
					// Rows with fewer than 5 cells are dropped without notice; cell 1 is never
					// read.
					if (tds == null || tds.size() < 5) {
					} else {
						DataBreakRules vehicleBreakRulesData = new DataBreakRules();
						// 号牌号码
						vehicleBreakRulesData.setStrHphm(tds.get(0).text());

						// 违章时间
						String break_date = tds.get(2).text();
						// An empty time cell leaves the violation date unset instead of passing it
						// to StringToDate3.
						if (break_date != null && !break_date.equals("")) {
							vehicleBreakRulesData.setDateBreakRules(DionUtilTime
									.StringToDate3(break_date));
						}

						// 违章地址
						vehicleBreakRulesData.setStrWfdz(tds.get(3).text());

						// 违章内容
						vehicleBreakRulesData.setStrWfnr(tds.get(4).text());

						// 最后更新时间
						vehicleBreakRulesData.setDate_create(new Date(
								System.currentTimeMillis()));
						vehicleBreakRulesData.setDate_update(new Date(
								System.currentTimeMillis()));
						vehicleBreakRulesList.add(vehicleBreakRulesData);
					}
				}

				// Code 1 needs at least one built record; a table whose data rows are all too
				// short ends as 0.
				mStrResCode = 1;
				if (vehicleBreakRulesList.size() <= 0) {
					mStrResCode = 0;
				}
			}
		}

		return vehicleBreakRulesList;
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {

		BRDistrict brDistrict = new BRDistrict();
		// BRRequirement is an inner class, so a new BRDistrict instance is created only to
		// construct it.
		return brDistrict.new BRRequirement(false, true, false, false);
	}

	/**
	 * Returns the body decoded with encoding only on HTTP 200; any other status or any caught
	 * exception returns null. The session cookie header is built by hand from mSessionId, and the
	 * Referer is the query page itself.
	 */
	@Override
	protected String auxSendRequestByPost(final List<BasicNameValuePair> list,
			final String hostUrl, final String sessionIdName,
			final String encoding) {
		String content = null;

		HttpClient httpClient = newHttpClient();

		HttpPost httpPost = new HttpPost(hostUrl);
		try {
			UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(list, encoding);
			httpPost.setEntity(encodedFormEntity);
			httpPost.setHeader("Referer", mHosturl);
			httpPost.setHeader("Cookie", sessionIdName + "=" + mSessionId);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				content = EntityUtils.toString(httpEntity, encoding);

			} else {
				Log.e("请求失败", "失败");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return content;
	}

}
