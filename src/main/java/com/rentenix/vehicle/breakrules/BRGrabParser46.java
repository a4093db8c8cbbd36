/*
 * Serves break-rule lookups for Hainan (琼) plate prefixes without a captcha. Its query step sends
 * no request and returns an empty list with mStrResCode set to 4. A private parser reads an HTML
 * result page into DataBreakRules records, one record for each qualifying table after the first,
 * and records the outcome in mStrResCode.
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

public class BRGrabParser46 extends BRGrabParser {

	private static final String mHosturl       = "http://www.nmgat.gov.cn/search";
	private static final String SESSION_TAG_NET = "";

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
		// Exact equality against five prefixes only; any other string, including one with
		// surrounding spaces, returns false, and null throws.
		if ((0 == strDistShortCut.compareTo("琼A"))
		 || (0 == strDistShortCut.compareTo("琼B"))
		 || (0 == strDistShortCut.compareTo("琼C"))
		 || (0 == strDistShortCut.compareTo("琼D"))
		 || (0 == strDistShortCut.compareTo("琼E")))
			return true;
		return false;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		Log.e("hphm",String.valueOf(currentCar.getStrHphm()));
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		// The result is always an empty list with code 4, the same code the parser gives for null
		// or empty content.
		mStrResCode = 4;
		
		return vehicleBreakRulesList;
	}
	
	/**
	 * mStrResCode is written on every path: 4 for missing content, 2 for the no-match message, and
	 * 1 or 0 after the tables are scanned.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content){
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content != null && !"".equals(content)) {
			if(content.contains("没有找到和您的查询相匹配的结果")){
				mStrResCode = 2;
			}else{
				Document doc = Jsoup.parse(content);
				Elements tables = doc.getElementsByTag("table");
				if (tables != null && tables.size() > 1) {
					// Table 0 is skipped, and each later table needs at least seven rows; cells
					// are read from rows 0 to 5 with their label prefixes stripped.
					for (int i = 1; i < tables.size(); i++) {
						Elements trs = tables.get(i).getElementsByTag("tr");
						if (trs != null && trs.size() >= 7) {
							DataBreakRules vehicleBreakRulesData = new DataBreakRules();
							String strHphm = trs.get(0).getElementsByTag("td").get(1).text().replace("车牌号：", "");
							vehicleBreakRulesData.setStrHphm(strHphm);
							String strWfdz = trs.get(1).getElementsByTag("td").get(0).text().replace("违法地址：", "");
							vehicleBreakRulesData.setStrWfdz(strWfdz);
							String strWfnr = trs.get(2).getElementsByTag("td").get(0).text().replace("违法行为：", "");
							vehicleBreakRulesData.setStrWfnr(strWfnr);
							String break_date = trs.get(3).getElementsByTag("td").get(1).text().replace("违法时间：", "");
							if(break_date != null && !break_date.equals("")){
								Date date = DionUtilTime.StringToDate6(break_date);
								vehicleBreakRulesData.setDateBreakRules(date);
							}
							String strcjjg = trs.get(4).getElementsByTag("td").get(0).text().replace("采集机关：", "");
							vehicleBreakRulesData.setStrcjjg(strcjjg);
							// "罚款金额：￥150" becomes "150" and is stored as 150; a value with a
							// decimal point fails the digit-only pattern and the fine stays unset.
							String fkje = trs.get(4).getElementsByTag("td").get(1).text().replace("罚款金额：￥", "");
							if(fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")){
								vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
							}
							String isFined = trs.get(5).getElementsByTag("td").get(1).text().replace("交款日期：", "");
							// An empty payment-date cell means unpaid; any remaining text counts
							// as paid.
							if(isFined != null && isFined.equals("")){
								vehicleBreakRulesData.setFined(false);
							}else{
								vehicleBreakRulesData.setFined(true);
							}
							vehicleBreakRulesData.setDate_create(new Date(System
									.currentTimeMillis()));
							vehicleBreakRulesData.setDate_update(new Date(System
									.currentTimeMillis()));
							vehicleBreakRulesList.add(vehicleBreakRulesData);
						}
					}
					// If tables exist but none has seven rows, the code drops from 1 to 0 and an
					// empty list comes back.
					mStrResCode = 1;// 解析成功
					if (vehicleBreakRulesList.size() <= 0) {
						mStrResCode = 0;// 无违章
					}
					return vehicleBreakRulesList;
				}else{
					mStrResCode = 0;//无违章
				}
			}
			
		}else{
			mStrResCode = 4;
		}
		return vehicleBreakRulesList;
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict = new BRDistrict();
		// A BRDistrict instance is needed because BRRequirement is its inner class; a fresh object
		// is returned on every call.
		return brDistrict.new BRRequirement(true, false, false,false);
	}

}
