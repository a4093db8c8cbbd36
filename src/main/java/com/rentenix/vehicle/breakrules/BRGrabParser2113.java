/*
 * Fetches one vehicle's traffic-violation records with a single GET request and scrapes them out
 * of the returned HTML. innerGrabBreakRulesData checks and trims the stored plate, builds the
 * query URL and hands the response body to parseBreakRulesData. The parser fills a list of
 * DataBreakRules and sets the inherited mStrResCode as it goes. No captcha step exists, so the
 * code argument is never read. The GET helper here overrides the inherited one and returns null on
 * any failure, which the parser turns into code 4.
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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BRGrabParser2113 extends BRGrabParser {

	private static final String SESSION_TAG_NET = "";
	private static final String mHosturl = "http://www.zgcy.gov.cn/car_seek/index.asp";

	/**
	 * No captcha is used: needCodeImage is false and getCodeImage returns null.
	 */
	@Override
	public boolean needCodeImage() {
		return false;
	}

	@Override
	public Bitmap getCodeImage() {
		return null;
	}

	/**
	 * Matches only when the shortcut equals the single literal exactly, since compareTo returns 0
	 * only for identical strings.
	 */
	@Override
	public boolean isMyDist(String strDistShortCut) {
		if (strDistShortCut.compareTo("辽N") == 0) {
			return true;
		}
		return false;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		List<DataBreakRules> vehicleBreakRulesList;

		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		// A null plate, or one shorter than seven characters, skips the network call and returns
		// an empty list with code 2.
		if (currentCar.getStrHphm() == null
				|| currentCar.getStrHphm().length() < 7) {
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			mStrResCode = 2;
		} else {
			// Keeps characters 1 to 6 and drops the first one, so "辽N12345" sends "N12345" after
			// the fixed percent-encoded prefix in the query; anything past the seventh character
			// is cut off.
			String hphm = currentCar.getStrHphm().substring(1, 7);
			// The body is decoded as GBK, and the referer is set to the search directory.
			String strRes = auxSendRequestByGet(
					"http://www.zgcy.gov.cn/car_seek/index.asp?car=%C1%C9"
							+ hphm + "&car_type=0&Submit=%B2%E9%D1%AF",
					SESSION_TAG_NET, "http://www.zgcy.gov.cn/car_seek/",
					"GBK");
			vehicleBreakRulesList = parseBreakRulesData(strRes);
		}

		return vehicleBreakRulesList;
	}

	private List<DataBreakRules> parseBreakRulesData(String strRes) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();

		// A null or empty body, which is what a failed request returns, becomes code 4 with an
		// empty list.
		if (strRes == null || "".equals(strRes)) {
			mStrResCode = 4;
		} else {
			// A page that contains this image path counts as having no records: code 0, an empty
			// list, and no HTML parsing.
			if (strRes.contains("images/wzcl_18.gif")) {
				// 车辆违章为：无
				mStrResCode = 0;
			} else {
				Document doc = Jsoup.parse(strRes);

				// The records table is found by its width attribute of "96%". Only the first match
				// is read, and no match at all gives code 4.
				Elements divs = doc.getElementsByAttributeValue("width", "96%");

				if (divs == null || divs.size() < 1) {
					// 未知错误
					mStrResCode = 4;
				} else {
					Elements trsList = divs.get(0).getElementsByTag("tr");
					// 第一行是 表头
					if (trsList == null || trsList.size() < 2) {
						mStrResCode = 0;
					} else {
						// 处理违章详情数据
						for (int i = 1; i < trsList.size(); i++) {
							Elements tdsList = trsList.get(i).getElementsByTag(
									"td");
							// Rows with fewer than four cells are skipped. Cell 0 is the plate,
							// cell 2 the date and cell 3 goes to setStrWfdz; cell 1 is ignored.
							if (tdsList == null || tdsList.size() < 4) {
								continue;
							}

							DataBreakRules vehicleBreakRulesData = new DataBreakRules();

							vehicleBreakRulesData.setStrHphm(tdsList.get(0)
									.text());

							String break_date = tdsList.get(2).text();
							// A blank date cell leaves the record's date unset instead of passing
							// an empty string to StringToDate.
							if (break_date != null
									&& !break_date.equals("")) {
								vehicleBreakRulesData.setDateBreakRules(DionUtilTime
										.StringToDate(break_date));
							}
							
							vehicleBreakRulesData.setStrWfdz(tdsList.get(3)
									.text());

							// Both timestamps are set to the moment of this parse.
							vehicleBreakRulesData.setDate_create(new Date(
									System.currentTimeMillis()));
							vehicleBreakRulesData.setDate_update(new Date(
									System.currentTimeMillis()));

							vehicleBreakRulesList.add(vehicleBreakRulesData);
						}

						// Code 1 holds only if at least one row produced a record; if every row
						// was skipped, the code falls back to 0.
						mStrResCode = 1;
						if (vehicleBreakRulesList.size() < 1) {
							mStrResCode = 0;
						}
					}
				}
			}
		}

		return vehicleBreakRulesList;
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict instance = new BRDistrict();
		// BRRequirement is an inner class, so an outer BRDistrict is created only to construct it.
		// All four flags are false here.
		return instance.new BRRequirement(false,false, false, false);
	}

	/**
	 * Sends a plain GET with only a Referer header, using a new client from newHttpClient. The
	 * body is decoded with the given charset only on HTTP 200. Any other status, and any encoding,
	 * protocol or I/O exception, is logged and returns null.
	 */
	@Override
	protected String auxSendRequestByGet(String url, String sessionTag,
			String referer, String charset) {
		String strResStr = null;

		HttpClient client = newHttpClient();
		HttpGet request;

		request = new HttpGet(url);

		try {
			request.setHeader("Referer", referer);

			HttpResponse response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = response.getEntity();
				strResStr = EntityUtils.toString(httpEntity, charset);
			} else {
				Log.e("请求失败", "失败");
			}
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return strResStr;
	}
}
