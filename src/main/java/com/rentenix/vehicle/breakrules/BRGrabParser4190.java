/*
 * Queries a violation site for the district shortcut "豫U" through a form post. The post replays
 * fixed view-state fields together with the plate type, full plate, full VIN and verification
 * code, and the reply is decoded as GBK. The verification image and the query share the
 * "ASP.NET_SessionId" session tag. parseBreakRulesData maps known messages to result codes and
 * otherwise reads one record per row of the third table, storing the outcome in the inherited
 * mStrResCode.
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

public class BRGrabParser4190 extends BRGrabParser {

	// 本地常量
	private static final String SESSION_TAG_NET = "ASP.NET_SessionId";
	/**
	 * A fixed form-state value posted unchanged with every query; it is never refreshed from a
	 * fetched page.
	 */
	private static final String __VIEWSTATE = "/wEPDwUKLTc0OTgwNzU5Mw9kFgICAw9kFgICCw8PFgIeB1Zpc2libGVnZGRk9P1mY+d50t3Ne2kAV/UEC3Q3AIQFkoiaifsK9Ql3k84=";
	private static final String __VIEWSTATEGENERATOR = "A3269857";
	/**
	 * Posted as the Button1 field value.
	 */
	private static final String Button1 = "查询";
	

	private static final String mHosturl = "http://www.jycgs.com/wfcx/jdc_cx.aspx";
	private static final String mSecureCodeUrl = "http://www.jycgs.com/wfcx/GetYzmCode.ashx";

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
		return strDistShortCut.compareTo("豫U") == 0;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {

		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
		parameters.add(new BasicNameValuePair("__VIEWSTATEGENERATOR",
				__VIEWSTATEGENERATOR));
		parameters.add(new BasicNameValuePair("Button1", Button1));
		// Unlike the other district parsers, this one sends the plate and VIN whole, with no
		// length check or trimming.
		parameters.add(new BasicNameValuePair("ddlHpzl", currentCar.getStrHpzl()));
		parameters.add(new BasicNameValuePair("txtHphm", currentCar.getStrHphm()) );
		parameters.add(new BasicNameValuePair("txtClsbdh", currentCar.getStrVIN()));
		parameters.add(new BasicNameValuePair("txtYzm", code));
		
		// The reply is decoded as GBK rather than UTF-8.
		String content = auxSendRequestByPost(parameters, mHosturl,	SESSION_TAG_NET, "GBK");

		return parseBreakRulesData(content);
	}

	// 将返回的string转化为List<BreakRules>
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content == null || "".equals(content)) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}
		
		// The verification-code message is checked first and gives code 3; any of the three
		// vehicle-data messages below gives code 2.
		if (content.contains("验证码填写有误")){
			mStrResCode = 3;
			return vehicleBreakRulesList;
		}

		if(content.contains("没有找到相关的车辆信息") || content.contains("车辆识别代号填写有误") || content.contains("号牌号码填写有误")){
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		// The no-violation text is tested only after the error messages, so an error page that
		// also contains it still returns 3 or 2.
		if (content.contains("没有您的违法信息")) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		Document doc = Jsoup.parse(content);
		if (doc == null || "".equals(doc.toString())) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		Elements tables = doc.getElementsByTag("table");
		// The records sit in the third table; with fewer than three tables the result is 0, not
		// the 4 used for other parse failures.
		if (tables == null || tables.size() < 3) { 
			mStrResCode = 0; // 没有违章行为，然而对于非结构化是不确定的。
			return vehicleBreakRulesList;
		}

		Elements trs = tables.get(2).getElementsByTag("tr");
		if (trs == null || trs.size() <= 1) { // 第一行是表头，剩下的才是违法行为
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}
		
		// Rows with fewer than six cells are skipped; if every row is skipped, the list is empty
		// yet code 1 is still set.
		for (int i = 1; i < trs.size(); i++) {
			Elements tds = trs.get(i).getElementsByTag("td");
			if (tds == null || tds.size() < 6) 
				continue;
			DataBreakRules vehicleBreakRulesData = new DataBreakRules();
			String break_date = tds.get(0).text();
			if (break_date != null && !break_date.equals("")) {
				vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
			}

			vehicleBreakRulesData.setStrWfdz(tds.get(1).text());

			 String wfxw = tds.get(2).text();
			 // An all-digit cell, empty included, goes to the violation code, and other text to
			 // the description.
			 if (wfxw != null && wfxw.matches("^[0-9]*$")) {
			 vehicleBreakRulesData.setStrWfdm(wfxw);
			 }else{
			 vehicleBreakRulesData.setStrWfnr(wfxw);
			 }

			 // Cell 3 goes to the cjfs field.
			 vehicleBreakRulesData.setStrcjfs(tds.get(3).text());
			
			String fkje = tds.get(4).text();
			// The fine is set only for a non-empty all-digit cell.
			if (fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
				vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
			}
			
			String isFined = tds.get(5).text();
			// Only text containing "未交款" marks the record unpaid; any other value, empty included,
			// marks it paid.
			if (isFined != null && isFined.contains("未交款")) {
				vehicleBreakRulesData.setFined(false);
			} else {
				vehicleBreakRulesData.setFined(true);
			}

			vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
			vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));

			vehicleBreakRulesList.add(vehicleBreakRulesData);
		}

		mStrResCode = 1; // 成功返回。
		return vehicleBreakRulesList;

	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict = new BRDistrict();
		// The first requirement flag is true, as for the other parsers whose needCodeImage returns
		// true.
		return brDistrict.new BRRequirement(true, false,false, false);
	}

}
