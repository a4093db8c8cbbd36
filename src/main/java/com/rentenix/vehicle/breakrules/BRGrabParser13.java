/*
 * Queries violations for twelve Hebei plate prefixes in two steps on the same instance.
 * getCodeImage first fetches a token by GET, stores it in sslcode and loads the captcha image with
 * it. innerGrabBreakRulesData then sends the plate, the last four VIN characters, that stored
 * token and the user's captcha answer, and parses the returned page. The order matters: querying
 * before getCodeImage sends an empty token. The parser reports outcomes through mStrResCode: 3
 * captcha wrong, 2 vehicle not found, 0 no violations, 4 no data, 1 records found.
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
 * 河北省
 */
public class BRGrabParser13 extends BRGrabParser {

	private final static String SESSION_TAG_NET = "";

	private final static String mHosturl = "http://www.hbgajg.com/service/show-12-42.html";
	
	/**
	 * The timestamp is taken once, when the object is built. Since BRDistrict shares instances,
	 * later calls reuse the same nocache value.
	 */
	private String getCodeUrl = "http://www.hbgajg.com/index.php?m=service&c=index&a=getcheckcode&nocache=" + new Date().getTime();
	/**
	 * Token from the latest getCodeImage call; it stays empty until that call.
	 */
	private String sslcode = "";
	private String mSecureCodeUrl = "http://www.hbgajg.com/api.php?op=checkcode&code_len=2&sslcode=";

	@Override 
	public boolean needCodeImage() {
		return true;
	}

	@Override
	public Bitmap getCodeImage() {
		// The whole response body becomes the token and is appended to the image URL as is.
		sslcode = auxSendRequestByGet(getCodeUrl, "", "", "UTF-8");
		return auxGetCodeImage(mSecureCodeUrl + sslcode, SESSION_TAG_NET);
	}

	@Override
	public boolean isMyDist(String strDistShortCut) {
		if (strDistShortCut.compareTo("冀A") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀B") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀C") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀D") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀E") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀F") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀G") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀H") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀J") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀R") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀S") == 0) {
			return true;
		} else if (strDistShortCut.compareTo("冀T") == 0) {
			return true;
		}

		return false;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
	
		// Percent-encoded prefix, used unchanged in place of the plate's own first character.
		String _hphm = "%BC%BD";
		String sbdm = "";
		String inputcode = "";
		
		// For a plate like "冀A12345", substring(1, 7) gives "A12345", so the prefix is followed by
		// "A12345-" and then the plate type. Characters past index 6 are dropped, and a null or
		// shorter plate sends only the prefix.
		if (currentCar.getStrHphm()!=null && currentCar.getStrHphm().length()>=7) {
			_hphm += currentCar.getStrHphm().substring(1, 7) + "-" + currentCar.getStrHpzl();
		}
		
		// Takes the last four VIN characters; for a 17-character VIN that is indices 13 to 16. A
		// null or shorter VIN leaves sbdm empty.
		if (currentCar.getStrVIN()!=null && currentCar.getStrVIN().length()>=4) {
			String vin = currentCar.getStrVIN();
			char[] vinchars = vin.toCharArray();
			int last_index = vinchars.length;
			sbdm = vin.substring(last_index-4,last_index);
		}
		
		inputcode = code;
		
		// Parameter values are concatenated without URL encoding. The query string starts with "?"
		// because mHosturl has none.
		String content = auxSendRequestByGet(mHosturl + "?_hphm=" + _hphm + "&sbdm=" + sbdm + "&sslcode=" + sslcode + "&inputcode=" + inputcode + "&fdjh=default_sg&pAutoID=0", "", "", "UTF-8");
		
		return parseBreakRulesData(content);

	}

	
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content == null || "".equals(content)) {
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}
		// Checked in order: captcha error (3), vehicle info not found (2), the "no unprocessed or
		// unpaid violations" message (0). Only a page matching none of these is parsed as HTML.
		if (content.contains("验证码错误")) {
			mStrResCode = 3; //判断验证码错误
		} else if (content.contains("信息有误，无法查询到此车基本信息")) {
			mStrResCode = 2; //输入的车牌号错误或车辆信息错误
		} else if (content.contains("没有未处理或未缴纳罚款的违法行为")) {
			mStrResCode = 0; //无违法数据
		}else {
			//解析返回结果
			Document doc = Jsoup.parse(content);
			// The first tb_sr table is skipped as a non-record table, so at least two are needed.
			// Otherwise the result is code 4.
			Elements es = doc.getElementsByClass("tb_sr");
			if (es == null || es.size() <= 1) { //判断是否获取到数据
				mStrResCode = 4;
				return vehicleBreakRulesList;
			}
			for (int i = 1; i < es.size(); i++) {
				Element e = es.get(i);
				Elements trs = e.getElementsByTag("tr");
				if (trs == null || trs.size() < 5) {
					continue;
				}
				
				DataBreakRules vehicleBreakRulesData = new DataBreakRules();
				// Two layouts. With 6 or more rows, row 3 is not read, so location moves to row 4
				// and the violation to row 5. With exactly 5 rows, they are rows 3 and 4.
				if (trs.size() >= 6) {
					String wfjfs = trs.get(1).getElementsByTag("td").get(1).text();
					// Points and fine are set only when the cell is all digits: "200" becomes 200,
					// and "200元" is left unset. A digit string beyond int range would make
					// parseInt throw.
					if (wfjfs!=null && !wfjfs.equals("") && wfjfs.matches("^[0-9]*$")) {
						vehicleBreakRulesData.setnWfjfs(Integer.parseInt(wfjfs));
					}
					
					String fkje = trs.get(1).getElementsByTag("td").get(2).text();
					if (fkje!=null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
						vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
					}
					
					vehicleBreakRulesData.setStrcjjg(trs.get(2).getElementsByTag("td").get(0).text());
					String break_date = trs.get(2).getElementsByTag("td").get(1).text();
					if (break_date!=null && !break_date.equals("")) {
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
					}
					
					vehicleBreakRulesData.setStrWfdz(trs.get(4).getElementsByTag("td").get(0).text());
					
					String wfxw = trs.get(5).getElementsByTag("td").get(0).text();
					// An all-digit violation cell, or an empty one since "*" allows zero digits,
					// is stored as the violation code. Any other text is stored as the violation
					// description.
					if (wfxw!=null && wfxw.matches("^[0-9]*$")) {
						vehicleBreakRulesData.setStrWfdm(wfxw);
					} else {
						vehicleBreakRulesData.setStrWfnr(wfxw);
					}
					
					vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
					vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
					vehicleBreakRulesList.add(vehicleBreakRulesData);
				} else {
					String wfjfs = trs.get(1).getElementsByTag("td").get(1).text();
					if (wfjfs!=null && !wfjfs.equals("") && wfjfs.matches("^[0-9]*$")) {
						vehicleBreakRulesData.setnWfjfs(Integer.parseInt(wfjfs));
					}
					
					String fkje = trs.get(1).getElementsByTag("td").get(2).text();
					if (fkje!=null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
						vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
					}
					
					vehicleBreakRulesData.setStrcjjg(trs.get(2).getElementsByTag("td").get(0).text());
					String break_date = trs.get(2).getElementsByTag("td").get(1).text();
					if (break_date!=null && !break_date.equals("")) {
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
					}
					
					vehicleBreakRulesData.setStrWfdz(trs.get(3).getElementsByTag("td").get(0).text());
					
					String wfxw = trs.get(4).getElementsByTag("td").get(0).text();
					if (wfxw!=null && wfxw.matches("^[0-9]*$")) {
						vehicleBreakRulesData.setStrWfdm(wfxw);
					} else {
						vehicleBreakRulesData.setStrWfnr(wfxw);
					}
					
					vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
					vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
					vehicleBreakRulesList.add(vehicleBreakRulesData);
				}
			}
			// Code 1 when at least one record was built. It falls to 0 if every table after the
			// first had fewer than 5 rows.
			mStrResCode = 1;
			if (vehicleBreakRulesList.size() < 1) {
				mStrResCode = 0;
			}
		}

		return vehicleBreakRulesList;
	}

	/**
	 * Only the VIN flag is set, matching the four VIN characters sent in the query.
	 */
	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict = new BRDistrict();
		return brDistrict.new BRRequirement(true, false, false, false);
	}
}
