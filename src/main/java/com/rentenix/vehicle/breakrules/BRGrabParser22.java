/*
 * Queries a violation service through a captcha-protected form POST and scrapes the first result
 * table into DataBreakRules. getCodeImage fetches the captcha with the same JSESSIONID session tag
 * that the POST later uses. The code argument is posted as the yzm field. parseBreakRulesData
 * first maps short numeric replies straight to mStrResCode values and parses HTML only for other
 * bodies.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.util.Log;

import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BRGrabParser22 extends BRGrabParser {

	private static final String SESSION_TAG_NET = "JSESSIONID";
	private static final String mHosturl = "http://219.153.5.16/cxxt/jdccxjg.html";
	private static final String mSecureCodeUrl = "http://219.153.5.16/cxxt/captcha-image.html";

	/**
	 * A captcha is required here, which matches the first flag in getBRRequirement being true.
	 */
	@Override
	public boolean needCodeImage() {
		return true;
	}

	@Override
	public Bitmap getCodeImage() {
		return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
	}

	/**
	 * Accepts nine exact shortcuts that share one prefix character; any other string returns
	 * false.
	 */
	@Override
	public boolean isMyDist(String strDistShortCut) {
		if (strDistShortCut.compareTo("吉A") == 0
				|| strDistShortCut.compareTo("吉B") == 0
				|| strDistShortCut.compareTo("吉C") == 0
				|| strDistShortCut.compareTo("吉D") == 0
				|| strDistShortCut.compareTo("吉E") == 0
				|| strDistShortCut.compareTo("吉F") == 0
				|| strDistShortCut.compareTo("吉G") == 0
				|| strDistShortCut.compareTo("吉H") == 0
				|| strDistShortCut.compareTo("吉J") == 0) {
			return true;
		}
		return false;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {

		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

		// The form carries the plate type and plate number as stored, an optional vin, and the
		// code argument as yzm.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl()));
		params.add(new BasicNameValuePair("hphm", currentCar.getStrHphm()));
		// Only the last six VIN characters are sent; a 17-character VIN gives substring(11, 17). A
		// null or shorter VIN leaves the field out entirely.
		if (currentCar.getStrVIN() != null && currentCar.getStrVIN().length() >= 6)
		{
			String strVin6Should = currentCar.getStrVIN();
			int nVin6ShouldIndex = strVin6Should.length();
			params.add(new BasicNameValuePair("vin", strVin6Should.substring(
					nVin6ShouldIndex - 6, nVin6ShouldIndex)));
		}
		params.add(new BasicNameValuePair("yzm", code));

		// The POST shares the JSESSIONID tag with the captcha fetch and is sent as UTF-8.
		String strRes = auxSendRequestByPost(params, mHosturl, SESSION_TAG_NET,
				HTTP.UTF_8);

		return parseBreakRulesData(strRes);
	}

	private List<DataBreakRules> parseBreakRulesData(String strRes) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();

		// One-character replies are status codes, not pages. "1" gives 3; "2", "3", "4", "6" and
		// "9" give 2; "7" and "8" give 4, as does an empty or null reply; "5" gives 0. Every other
		// body is treated as HTML.
		if (strRes == null || "".equals(strRes)) {
			mStrResCode = 4;
		} else if (strRes.equals("1")) {
			mStrResCode = 3;
		} else if (strRes.equals("2") || strRes.equals("3")
				|| strRes.equals("4") || strRes.equals("6")
				|| strRes.equals("9")) {
			mStrResCode = 2;
		} else if (strRes.equals("7") || strRes.equals("8")) {
			mStrResCode = 4;
		} else if (strRes.equals("5")) {
			mStrResCode = 0;
		} else {
			Document doc = Jsoup.parse(strRes);

			// Only the first table in the page is read; a page with no tables gives code 4.
			Elements tablesList = doc.getElementsByTag("table");

			if (tablesList == null || tablesList.size() < 1) {
				// 未知错误
				mStrResCode = 4;
			} else {
				Elements trsList = tablesList.get(0).getElementsByTag("tr");

				// 第一行是 表头
				if (trsList == null || trsList.size() <= 1) {
					mStrResCode = 0;
				} else {
					// 处理违章详情数据
					for (int i = 1; i < trsList.size(); i++) {
						Elements tdsList = trsList.get(i).getElementsByTag(
								"td");

						// A row needs at least seven cells even though only the first five are
						// read; shorter rows are skipped silently.
						if (tdsList == null || tdsList.size() < 7) {
							continue;
						}

						DataBreakRules vehicleBreakRulesData = new DataBreakRules();

						// The plate-type text maps to a code: text containing "小型汽车" gives "02",
						// text containing "大型汽车" gives "01", and any other type leaves the field
						// unset.
						String hpzl_String = tdsList.get(0).text();
						if (hpzl_String.contains("小型汽车")) {
							vehicleBreakRulesData.setStrHpzl("02");
						} else if (hpzl_String.contains("大型汽车")) {
							vehicleBreakRulesData.setStrHpzl("01");
						}

						String break_date = tdsList.get(1).text();
						if (break_date != null && !break_date.equals("")) {
							vehicleBreakRulesData.setDateBreakRules(DionUtilTime
									.StringToDate2(break_date));
						}

						vehicleBreakRulesData
								.setStrWfdz(tdsList.get(2).text());

						// The fine cell has its "(元)" suffix removed before it is checked, so
						// "200(元)" becomes 200. A value with other characters, such as a decimal
						// point, leaves the fine unset.
						String fkje = tdsList.get(3).text();
						if (fkje != null && !fkje.equals("")) {
							fkje = fkje.replace("(元)", "");
							if (fkje.matches("^[0-9]*$")) {
								vehicleBreakRulesData.setnFkje(Integer
										.parseInt(fkje));
							}
						}

						// Points are set only when the cell is one or more digits, so "3" gives 3
						// and a dash is ignored.
						String jfs = tdsList.get(4).text();
						if (jfs != null && jfs.matches("^[0-9]+$")) {
							vehicleBreakRulesData.setnWfjfs(Integer
									.parseInt(jfs));
						}
						vehicleBreakRulesData.setDate_create(new Date(
								System.currentTimeMillis()));
						vehicleBreakRulesData.setDate_update(new Date(
								System.currentTimeMillis()));

						vehicleBreakRulesList.add(vehicleBreakRulesData);
					}

					// Code 1 is set whenever data rows exist, even if every row was skipped and
					// the list comes back empty.
					mStrResCode = 1;
				}
			}
		}

		return vehicleBreakRulesList;
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		// Of the four requirement flags, only the first is true.
		BRDistrict instance = new BRDistrict();
		return instance.new BRRequirement(true, false, false, false);
	}
}
