/*
 * Queries a violation site for the district shortcut "豫Q". It posts a fixed button value, the
 * plate type, the last five VIN characters, five plate characters and the verification code, and
 * reads the reply as UTF-8. The verification image and the query share the "Code" session tag.
 * parseBreakRulesData first maps known messages to result codes: 3 for a wrong verification code,
 * 2 for bad vehicle data, 0 for no violations, 4 for an unreadable page. Otherwise it reads one
 * record per row from the second table whose width attribute ends in "980" and sets code 1.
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
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BRGrabParser4117 extends BRGrabParser {

	// 本地常量
	private static final String SESSION_TAG_NET = "Code";
	/**
	 * Posted unchanged as the Submit3 field on every query.
	 */
	private static final String Submit3 = "查 询";

	private static final String mHosturl = "http://218.29.234.5:8081/result2.aspx"; // 4117
	private static final String mSecureCodeUrl = "http://218.29.234.5:8081/inc/verify.aspx"; // 4117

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
		return strDistShortCut.compareTo("豫Q") == 0; // 4117
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {

		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("Submit3", Submit3));
		parameters.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl()));
		
		// 车架号取后5位
		if (currentCar.getStrVIN() != null
				&& currentCar.getStrVIN().length() >= 5) {
			String vin = currentCar.getStrVIN();
			int last_index = vin.length();
			// For a 17-character VIN, last_index is 17 and the substring covers characters 12 to
			// 16.
			parameters.add(new BasicNameValuePair("clsbdh", vin.substring(last_index - 5, last_index)));
		}
		// A plate shorter than seven characters is likewise left out; otherwise characters 2 to 6
		// are sent, so "豫Q12345" gives "12345".
		if (currentCar.getStrHphm() != null
				&& currentCar.getStrHphm().length() >=7) {
			parameters.add(new BasicNameValuePair("hphm", currentCar.getStrHphm()
					.substring(2, 7)));
		}
		// The code is sent as given, with no case change.
		parameters.add(new BasicNameValuePair("yzm", code));
		
		String content = auxSendRequestByPost(parameters, mHosturl,
				SESSION_TAG_NET, "UTF-8");

		return parseBreakRulesData(content);
	}

	// 将返回的string转化为List<BreakRules>
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content == null || "".equals(content)) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		// The checks run on the raw text before parsing, in order: verification-code message
		// first, then the vehicle-data message, then the no-violation message.
		if (content.contains("验证码输入错误")) {
			mStrResCode = 3;
			return vehicleBreakRulesList;
		}

		if (content.contains("车辆类型或车牌号或车辆识别代号输入错误")) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		if (content.contains("没有找到相关的车辆违法信息")) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		Document doc = Jsoup.parse(content);
		if (doc == null || "".equals(doc.toString())) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		// Tables are chosen by a width attribute ending in "980", and at least two are needed
		// because the records are in the second one.
		Elements tables = doc.getElementsByAttributeValueEnding("width", "980");
		if (tables == null || tables.size() <= 1) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		Elements trs = tables.get(1).getElementsByTag("tr");
		// A table holding only that row is treated as no violations, not as an error.
		if (trs == null || trs.size() <= 1) { // 第一行是表头
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		for (int i = 1; i < trs.size(); i++) {
			Elements tds = trs.get(i).getElementsByTag("td");
			// Rows with fewer than 13 cells are skipped, so a page can still end with code 1 and
			// an empty list.
			if (tds == null || tds.size() < 13)
				continue;

			DataBreakRules vehicleBreakRulesData = new DataBreakRules();
			String break_date = tds.get(1).text();
			if (break_date != null && !break_date.equals("")) {
				// Dates here go through StringToDate2, unlike the other district parsers, which
				// use StringToDate3.
				vehicleBreakRulesData.setDateBreakRules(DionUtilTime
						.StringToDate2(break_date));
			}

			String date_deal = tds.get(8).text();
			if (date_deal != null && !date_deal.equals("")) {
				vehicleBreakRulesData.setDate_deal(DionUtilTime
						.StringToDate2(date_deal));
			}

			vehicleBreakRulesData.setStrWfdz(tds.get(2).text());
			// Cell 0 goes to the cjjg field, while cell 2 holds the place.
			vehicleBreakRulesData.setStrcjjg(tds.get(0).text());


			String wfxw = tds.get(3).text();
			// All-digit text, including an empty cell, is stored as a violation code, and other
			// text as its description.
			if (wfxw != null && wfxw.matches("^[0-9]*$")) {
				vehicleBreakRulesData.setStrWfdm(wfxw);
			} else {
				vehicleBreakRulesData.setStrWfnr(wfxw);
			}
			String fkje = tds.get(4).text();
			if (fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
				vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
			}
			
			String isFined = tds.get(10).text();
			// Cell 10 marks the record unpaid only when it contains "未交款"; anything else counts as
			// paid.
			if (isFined != null && isFined.contains("未交款")) {
				vehicleBreakRulesData.setFined(false);
			} else {
				vehicleBreakRulesData.setFined(true);
			}

			vehicleBreakRulesData.setDate_create(new Date(System
					.currentTimeMillis()));
			vehicleBreakRulesData.setDate_update(new Date(System
					.currentTimeMillis()));

			vehicleBreakRulesList.add(vehicleBreakRulesData);
		}

		mStrResCode = 1; // 成功返回。
		return vehicleBreakRulesList;

	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict = new BRDistrict();
		// The first requirement flag is true, as in the other parsers whose needCodeImage returns
		// true.
		return brDistrict.new BRRequirement(true, false,false, false);
	}

}
