/*
 * Accepts four Tianjin plate prefixes and says a captcha image is required, which it loads through
 * the base class helper with a session cookie name. Its query method performs no request: it logs
 * the plate, sets result code 4 and returns an empty list. The page parser sorts a response by
 * known message text into codes 2, 3 or 4. Otherwise it walks bordered tables in five-row blocks
 * to build records and ends with code 1, or 0 when nothing was read.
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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 天津市
 */
public class BRGrabParser12 extends BRGrabParser {

	private final static String SESSION_TAG_NET = "ASPSESSIONIDQSTQSBSB";
	private final static String mHosturl = "http://www.shjtaq.com/Server1/dzjc_new.asp?";
	private final static String mSecureCodeUrl = "http://www.shjtaq.com/Server1/validatecode.asp?Action=RELOAD";

	private final static String act = "search";
	private final static String search = "";
	private final static String cardqz = "沪";
	private final static String submit = "提 交";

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
		// Compared as whole strings, so only 津A, 津B, 津C and 津E match. A null prefix throws a
		// NullPointerException.
		if (strDistShortCut.compareTo("津A") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("津B") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("津C") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("津E") == 0) {
			return true;
		} 

		return false;
	}

	/**
	 * Always empty with code 4, whatever captcha code or car is passed. The plate number is only
	 * written to the log.
	 */
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		mStrResCode = 4;
		return vehicleBreakRulesList;

	}

	
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		// Empty input gives code 4 before any text check runs.
		if (content == null || "".equals(content)) {
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}
		if (content.contains("验证码错误")) {
			mStrResCode = 3; //判断验证码错误
		} else if (content.contains("您输入的发动机编号有错误，请重新输入") ||
				content.contains("请输入发动机编号") ||
				content.contains("请输入正确的车牌号") ||
				content.contains("正在更新数据，请稍后访问")) {
			// Wrong engine number, missing engine number, bad plate and "data being updated" all
			// share code 2.
			mStrResCode = 2; //输入的车牌号错误或车辆信息错误
		} else {
			//解析返回结果
			Document doc = Jsoup.parse(content);
			// A page without any table whose border attribute is "1" counts as no data (code 4),
			// not as zero violations.
			Elements es = doc.getElementsByAttributeValue("border", "1");
			if (es == null || es.size() <= 0) { //判断是否获取到数据
				mStrResCode = 4;
				return vehicleBreakRulesList;
			}
			for (int i = 0; i < es.size(); i++) {
				Element e = es.get(i);
				Elements trs = e.getElementsByTag("tr");
				if (trs == null || trs.size() < 8) {
					continue;
				}
				// Three header rows, then five rows per record. For example, 18 rows give (18-3)/5
				// = 3 records at rows 3, 8 and 13. Tables with under 8 rows, which cannot hold one
				// block, are skipped earlier.
				int counts = (trs.size() - 3) / 5;
				for (int j = 0; j < counts; j++) {
					int index = j * 5 + 3;
					DataBreakRules vehicleBreakRulesData = new DataBreakRules();
					String break_date = trs.get(index).getElementsByTag("td").get(2).text();
					if (break_date!=null && !break_date.equals("")) {
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate4(break_date));
					}
					vehicleBreakRulesData.setStrWfdz(trs.get(index+1).getElementsByTag("td").get(1).text());
					vehicleBreakRulesData.setStrcjjg(trs.get(index+1).getElementsByTag("td").get(3).text());
					vehicleBreakRulesData.setStrWfnr(trs.get(index+2).getElementsByTag("td").get(1).text());
					String isFined = trs.get(index+4).getElementsByTag("td").get(1).text();
					// Marked unpaid only when the status cell contains the unpaid marker. Anything
					// else, including blank text, is marked fined (paid).
					if (isFined!=null && isFined.contains("未缴款")) {
						vehicleBreakRulesData.setFined(false);
					} else {
						vehicleBreakRulesData.setFined(true);
					}
					vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
					vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
					
					vehicleBreakRulesList.add(vehicleBreakRulesData);
				}
			}
			// Code 1 is provisional and is downgraded to 0 when no block produced a record.
			mStrResCode = 1;
			if (vehicleBreakRulesList.size() <= 0) {
				mStrResCode = 0;
			}
		}

		return vehicleBreakRulesList;
	}

	/**
	 * Requests the engine code only. The throwaway BRDistrict exists just to construct the inner
	 * BRRequirement.
	 */
	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict = new BRDistrict();
		return brDistrict.new BRRequirement(false, true, false, false);
	}
}
