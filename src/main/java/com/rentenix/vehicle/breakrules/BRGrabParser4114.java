/*
 * Handles the 豫N prefix, whose site requires a code image. getCodeImage fetches that image under
 * SESSION_TAG_NET. innerGrabBreakRulesData builds a GET query from the plate type, six plate
 * characters, the last six VIN characters and the code it is given, using the same tag.
 * parseBreakRulesData matches known messages first, then reads the first table on the page.
 * Outcomes are left in mStrResCode.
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BRGrabParser4114 extends BRGrabParser {
	/**
	 * This tag is passed to both auxGetCodeImage and auxSendRequestByGet, so the image fetch and
	 * the query use the same name.
	 */
	private static final String SESSION_TAG_NET = "6b1ada_secode_key";
	private static final String mHosturl = "http://www.hnsqga.gov.cn/mod/grade/oracle.php?type=9";
	private static final String mSecureCodeUrl = "http://www.hnsqga.gov.cn/secode.php";

	public boolean needCodeImage() {
		return true;
	}

	public Bitmap getCodeImage() {
		return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
	}

	public boolean isMyDist(String strDistShortCut) {
		// Matches only the exact string 豫N; a null argument throws.
		return (strDistShortCut.compareTo("豫N") == 0);
	}

	// the hphm's length is 7
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		List<DataBreakRules> vehicleBreakRulesList;
		String strResponse;

		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

		// These defaults are sent whenever the car lacks a usable value, so the query always goes
		// out. For example, a car with no plate sends hphm 012345.
		String hpzl = "02";
		String hphm = "012345";
		String clsbdh = "123456";

		if ((currentCar.getStrHpzl() != null)
				&& (!currentCar.getStrHpzl().equals(""))) {
			hpzl =  currentCar.getStrHpzl();
		}

		// hphm is the number after 1st char
		if ((currentCar.getStrHphm() != null)
				&& (currentCar.getStrHphm().length() >= 7)) { 
			// For example, 豫N12345 gives substring(1, 7) = N12345. Characters after the seventh
			// are dropped.
			hphm = currentCar.getStrHphm().substring(1, 7);	
		}

		if ((currentCar.getStrVIN() != null) && (currentCar.getStrVIN().length() >= 6)) {
			clsbdh = currentCar.getStrVIN();
			int last_index = clsbdh.length();
			// For a 17-character VIN this is substring(11, 17).
			clsbdh = clsbdh.substring(last_index-6,last_index);
		}
		
		// The code argument goes into the query unchanged as oho_secode.
		String oho_secode = code;

		// The values are concatenated into the query string without escaping. The base URL already
		// carries a parameter, so each new one starts with &.
		String strUrl = mHosturl + "&hpzl=" + hpzl + "&hphm=" + hphm
				+ "&clsbdh=" + clsbdh + "&oho_secode=" + oho_secode;

		strResponse = auxSendRequestByGet(strUrl, SESSION_TAG_NET, "http://www.hnsqga.gov.cn/default.php?mod=c&s=ss6886367",
				"UTF-8");
		vehicleBreakRulesList = parseBreakRulesData(strResponse);

		return vehicleBreakRulesList;
	}

	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> pVehicleBreakRulesList = new ArrayList<DataBreakRules>();

		if ((content == null) || "".equals(content)) {
			mStrResCode = 4;
			return pVehicleBreakRulesList;
		}
		// The message checks run in order before parsing: code-entry errors give 3, vehicle
		// mismatches give 2 and the no-record message gives 0.
		if (content.contains("没有输入验证码") || (content.contains("验证码过期"))) {
			mStrResCode = 3;
			return pVehicleBreakRulesList;
		}
		if (content.contains("车辆识别代号错误") || (content.contains("没有匹配的车辆"))) {
			mStrResCode = 2;
			return pVehicleBreakRulesList;
		}
		if (content.contains("违法记录未找到")) {
			mStrResCode = 0;
			return pVehicleBreakRulesList;
		}

		Document doc = Jsoup.parse(content);

		// The first table of any kind is used. A page with no table at all gets code 4.
		Elements tables = doc.getElementsByTag("table");
		if ((tables == null) || (tables.size() <= 0)) {
			mStrResCode = 4;
			return pVehicleBreakRulesList;
		}

		Elements trs = tables.get(0).getElementsByTag("tr");
		if ((trs == null) || (trs.size() <= 1)) {
			mStrResCode = 0;
			return pVehicleBreakRulesList;
		}

		for (int i = 1; i < trs.size(); i++) {
			Elements tds = trs.get(i).getElementsByTag("td");
			if ((tds != null) && (tds.size() >= 6)) {
				DataBreakRules vehicleBreakRulesData = new DataBreakRules();

				// Unlike the other parsers, each record also stores the plate type and plate from
				// cells 0 and 1. Cell 2 is not read, and no fined flag is set.
				vehicleBreakRulesData.setStrHpzl(tds.get(0).text());

				vehicleBreakRulesData.setStrHphm(tds.get(1).text());

				String break_date = tds.get(3).text();
				if ((break_date != null) && (!break_date.equals(""))) {
					vehicleBreakRulesData.setDateBreakRules(DionUtilTime
							.StringToDate3(break_date));
				}

				vehicleBreakRulesData.setStrWfdz(tds.get(4).text());

				String wfxw = tds.get(5).text();
				if ((wfxw != null) && (wfxw.matches("^[0-9]*$"))) {
					vehicleBreakRulesData.setStrWfdm(wfxw);
				} else {
					vehicleBreakRulesData.setStrWfnr(wfxw);
				}

				vehicleBreakRulesData.setDate_create(new Date(System
						.currentTimeMillis()));
				vehicleBreakRulesData.setDate_update(new Date(System
						.currentTimeMillis()));

				pVehicleBreakRulesList.add(vehicleBreakRulesData);
			}
		}
		// Code 1 is set even if every row had fewer than six cells and the list is empty.
		mStrResCode = 1;
		return pVehicleBreakRulesList;
	}

	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict mBRDistrict = new BRDistrict();
		return mBRDistrict.new BRRequirement(true, false, false, false);
	}

}
