/*
 * Looks up violations for 甘-prefixed plates by POSTing the plate, vehicle class and VIN as a
 * GBK-encoded form through the inherited auxSendRequestByPost, then scrapes the result table.
 * innerGrabBreakRulesData validates plate and VIN lengths before any network call, and passes the
 * response to parseBreakRulesData. Both report through the inherited mStrResCode: 2 for rejected
 * input, 4 for empty content or a missing result table, 1 when records were found, and 0 when the
 * table held none.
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

public class BRGrabParser62 extends BRGrabParser {

	private static final String mHosturl = "http://wg.gsgajt.gov.cn:9080/GajtQuery/queryWfxw.queryInfo?method=getVehicleVioList";
	private static final String SESSION_TAG_NET = "";
	/**
	 * Sent as the button form field, including the space between the two characters.
	 */
	private static final String button = "查 询";

	@Override
	public boolean needCodeImage() {
		return false;
	}

	@Override
	public Bitmap getCodeImage() {
		return null;
	}

	@Override
	public boolean isMyDist(String strDistShortCut) {
		// Matches 甘A to 甘H, 甘J to 甘N and 甘P exactly. 甘I and 甘O are not accepted.
		if (strDistShortCut.compareTo("甘A") == 0
				|| strDistShortCut.compareTo("甘B") == 0
				|| strDistShortCut.compareTo("甘C") == 0
				|| strDistShortCut.compareTo("甘D") == 0
				|| strDistShortCut.compareTo("甘E") == 0
				|| strDistShortCut.compareTo("甘F") == 0
				|| strDistShortCut.compareTo("甘G") == 0
				|| strDistShortCut.compareTo("甘H") == 0
				|| strDistShortCut.compareTo("甘J") == 0
				|| strDistShortCut.compareTo("甘K") == 0
				|| strDistShortCut.compareTo("甘L") == 0
				|| strDistShortCut.compareTo("甘M") == 0
				|| strDistShortCut.compareTo("甘N") == 0
				|| strDistShortCut.compareTo("甘P") == 0
		) {
			return true;
		}
		return false;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		/* Prepare the request parameters */
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("button", button));
		// The vehicle class code is sent as stored on the car, without checking.
		parameters.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl())); // use the class of vehicle
		
		// Carnum
		String carNum = currentCar.getStrHphm();
		// At least seven characters are needed. The first two go to fzjg and characters 2 to 6 to
		// ohphm, so 甘A12345 gives 甘A and 12345. An eighth character appears only in the full hphm.
		if (carNum == null || carNum.length() < 7) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		parameters.add(new BasicNameValuePair("fzjg", carNum.substring(0, 2)));
		parameters.add(new BasicNameValuePair("ohphm", carNum.substring(2, 7)));
		parameters.add(new BasicNameValuePair("hphm", carNum)); // Car Num
		
		// VIN
		String VIN = currentCar.getStrVIN();
		// A missing VIN or one shorter than 17 characters ends the query with code 2 before any
		// request. Longer values are sent unchanged.
		if (currentCar.getStrVIN() == null
				|| currentCar.getStrVIN().length() < 17) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		parameters.add(new BasicNameValuePair("clsbdh", VIN));
		
		// Send the request and Convert the string to data list
		String postContent = auxSendRequestByPost(parameters, mHosturl, SESSION_TAG_NET, "GBK");
		
		/* Parse the result */
		vehicleBreakRulesList = parseBreakRulesData(postContent);
			
		return vehicleBreakRulesList;
	}

	/**
	 * Every branch returns a list, never null.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		if (content == null || "".equals(content)) {
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}
		// Either error message means the form input was refused, so code 2 is set and no HTML is
		// parsed.
		if (content.contains("您输入的车辆信息有误，请检查输入")
				|| content.contains("请输入完整信息")) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		
		Document doc = Jsoup.parse(content);
		// The result table is the first element with cellspacing 1. Without one the page gets code
		// 4, while a found table with no data rows gets 0.
		Elements tableElements = doc.getElementsByAttributeValue("cellspacing", "1");
		if (tableElements != null && tableElements.size() > 0) {
			Elements trElements = tableElements.get(0).getElementsByTag("tr");
			// Row 0 is skipped as the header, so a header-only table gives code 0.
			if (trElements != null && trElements.size() > 1) {
				for (int i = 1; i < trElements.size(); i++) {
					Elements tdElements = trElements.get(i).getElementsByTag("td");
					// A row needs at least ten cells and a non-empty first cell. Other rows are
					// skipped.
					if (tdElements != null && tdElements.size() >= 10
							&& !tdElements.get(0).text().equals("")) { // skip rows with an empty first cell
						DataBreakRules vehicleBreakRulesData = new DataBreakRules();
						String hpzl_String = tdElements.get(0).text(); // hpzl
						// Class text containing 小型汽车 maps to 02 and 大型汽车 to 01. Any other class
						// leaves hpzl unset.
						if (hpzl_String.contains("小型汽车"))
							vehicleBreakRulesData.setStrHpzl("02");
						else if (hpzl_String.contains("大型汽车"))
							vehicleBreakRulesData.setStrHpzl("01");
						
						vehicleBreakRulesData.setStrHphm(tdElements.get(1).text()); // hm
						vehicleBreakRulesData.setStrWfdm(tdElements.get(2).text()); // Rule No.
						
						// Date
						String break_date = tdElements.get(3).text();
						// This page's dates go through StringToDate3, not the StringToDate6 used
						// by the other parsers. Empty text leaves the date unset.
						if (break_date != null && !break_date.equals(""))
							vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
						
						vehicleBreakRulesData.setStrWfdz(tdElements.get(4).text()); // location
						
						// Money
						if (tdElements.get(5).text() != null
								&& tdElements.get(5).text().matches("^[0-9]+$"))
							 vehicleBreakRulesData.setnFkje(Integer.parseInt(tdElements.get(5).text()));
						
						// is fined
						if (tdElements.get(7).text() != null
								&& tdElements.get(7).text().contains("已交款"))
							vehicleBreakRulesData.setFined(true);
						else
							vehicleBreakRulesData.setFined(false);
						
						// Cell 8 holds the authority. Cell 6 and any cells past 8 are not read.
						vehicleBreakRulesData.setStrcjjg(tdElements.get(8).text()); // organization
						vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
						vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
						vehicleBreakRulesList.add(vehicleBreakRulesData);
					} else
						continue;
				}

				// Code 1 needs at least one accepted row. A table whose rows were all skipped
				// gives 0.
				mStrResCode = 1;
				if (vehicleBreakRulesList.size() <= 0) {
					mStrResCode = 0;
				}
			} else {
				mStrResCode = 0;
			}
		} else {
			mStrResCode = 4;
		}
		
		return vehicleBreakRulesList;
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict tmp = new BRDistrict();
		// The inner BRRequirement is built on a fresh BRDistrict with only its first flag true.
		return tmp.new BRRequirement(true, false, false, false);
	}
	
}
