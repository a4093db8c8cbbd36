/*
 * Handles the 豫L prefix. innerGrabBreakRulesData sends no request: it logs the plate, sets
 * mStrResCode to 4 and returns an empty list. parseBreakRulesData turns an HTML result page into
 * DataBreakRules records by reading the rows of the element with id dgGg. Each check the page
 * fails leaves its own value in mStrResCode.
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

public class BRGrabParser4111 extends BRGrabParser{
	private static final String mHosturl = "http://www.smxcgs.cn/YW/Query/ForceQuery_Vehicle.aspx";
	private static final String SESSION_TAG_NET = "";
	private static final String __EVENTTARGET = "";
	private static final String __EVENTARGUMENT = "";
	private static final String __VIEWSTATE = "/wEPDwUKLTc3OTEwMjk5OQ9kFgICAw9kFgICDw88KwALAGRk";
	private static final String btnSearch = "查 询";

	public boolean needCodeImage() {
		return false;
	}
	
	public Bitmap getCodeImage() {
		return null;
	}
	
	/**
	 * Matches only the exact string 豫L, since compareTo returns 0 only for equal strings; a null
	 * argument throws.
	 */
	public boolean isMyDist(String strDistShortCut){
		return (strDistShortCut.compareTo("豫L")==0);
	}
	
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		List<DataBreakRules> vehicleBreakRulesList;
		
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
					
		vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		// Every call ends here, so callers always see code 4 together with an empty list.
		mStrResCode = 4;
		return vehicleBreakRulesList;		
	}	


	/**
	 * Every exit returns a non-null list. Code 4 is set for null or empty input, an empty parse or
	 * a missing dgGg table. Code 2 is set when the page contains 不能为空, and code 0 when the table
	 * has no row after the first.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> pVehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		if((content == null) || ("".equals(content))){
			mStrResCode = 4;
			return pVehicleBreakRulesList;
		}
		// This text check runs on the raw string before parsing, so the message is caught wherever
		// it appears on the page.
		if(content.contains("不能为空")){
			mStrResCode = 2;
			return pVehicleBreakRulesList;
		}
		
		Document doc = Jsoup.parse(content);  
		if((doc == null) || ("".equals(doc.toString()))){
			mStrResCode = 4;
			return pVehicleBreakRulesList;
		}
		Element table = doc.getElementById("dgGg");
		if((table == null) || (table.toString().equals(""))){
			mStrResCode = 4;
			return pVehicleBreakRulesList;
		}
		
		Elements trs = table.getElementsByTag("tr");
		if((trs==null) || (trs.size()<=1)){
			mStrResCode = 0;
			return pVehicleBreakRulesList;
        }
		
		// Row 0 is skipped as the header. Rows with fewer than six cells are dropped silently,
		// though only cells 0 to 4 are read.
		for(int i=1;i<trs.size();i++){                    
			Elements tds = trs.get(i).getElementsByTag("td");  	        
			if((tds != null) && (tds.size() >= 6)){
				DataBreakRules vehicleBreakRulesData = new DataBreakRules();
				
				String break_date = tds.get(0).text();
				if((break_date!=null)&&(!break_date.equals(""))){
					vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
				}
				
				vehicleBreakRulesData.setStrWfdz(tds.get(1).text());
				
				String wfxw = tds.get(2).text();
				// An all-digit cell goes to Wfdm and anything else to Wfnr. The pattern also
				// matches an empty string, so an empty cell lands in Wfdm.
				if((wfxw!=null)&&(wfxw.matches("^[0-9]*$"))){
					vehicleBreakRulesData.setStrWfdm(wfxw);
				}else{
					vehicleBreakRulesData.setStrWfnr(wfxw);
				}
				
				vehicleBreakRulesData.setStrcjjg(tds.get(3).text());
				
				String isFined = tds.get(4).text();
				// Only text containing 未交款 marks a record unpaid; any other text, including an
				// empty cell, sets fined to true.
				if((isFined!=null)&&(isFined.contains("未交款"))){
					vehicleBreakRulesData.setFined(false);
				}else{
					vehicleBreakRulesData.setFined(true);
				}
				
				vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
				vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
				
				pVehicleBreakRulesList.add(vehicleBreakRulesData);
			}
		}
		// Code 1 is set even if every row was dropped for having too few cells.
		mStrResCode = 1;
		return pVehicleBreakRulesList;		
	}
	
	public BRDistrict.BRRequirement getBRRequirement(){
		BRDistrict mBRDistrict = new BRDistrict();
		return mBRDistrict.new BRRequirement(true, false, false, false);
	}

}
