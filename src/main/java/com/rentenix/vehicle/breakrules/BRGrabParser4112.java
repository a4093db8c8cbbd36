/*
 * Handles the 豫M prefix. The class builds a form post from fixed form-state constants, the plate
 * type, the plate number and the VIN. It refuses to send when the plate or VIN is too short. It
 * posts with gb2312 encoding and hands the reply to parseBreakRulesData, which reads the dgGg
 * table into records. Each method leaves its outcome in mStrResCode.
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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BRGrabParser4112 extends BRGrabParser{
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
	
	public boolean isMyDist(String strDistShortCut){
		// Matches only the exact string 豫M; a null argument throws.
		return (strDistShortCut.compareTo("豫M")==0);
	}
	
	//the hphm's length is 7
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		List<DataBreakRules> vehicleBreakRulesList;
		String strResponse;
		
		List<BasicNameValuePair> pair = new ArrayList<BasicNameValuePair>();  
		
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		
		// The fixed form fields come from the constants above. DropDownList1 carries getStrHpzl
		// unchanged, with no check for null or empty.
		pair.add(new BasicNameValuePair("__EVENTTARGET", __EVENTTARGET));
		pair.add(new BasicNameValuePair("__EVENTARGUMENT", __EVENTARGUMENT));
		pair.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
		pair.add(new BasicNameValuePair("btnSearch", btnSearch));
		pair.add(new BasicNameValuePair("DropDownList1", currentCar.getStrHpzl()));
		
		// Validation runs before any network call. A missing plate, or one shorter than 7
		// characters, sets code 2 and returns an empty list; longer plates are sent whole as
		// txtHao.
		if((currentCar.getStrHphm() == null) || (currentCar.getStrHphm().length() < 7)){
			mStrResCode = 2;
			vehicleBreakRulesList = new ArrayList<DataBreakRules>(); 
			return vehicleBreakRulesList;
		}else{
			pair.add(new BasicNameValuePair("txtHao", currentCar.getStrHphm()));
		}
		
		// The VIN needs at least 17 characters. For example, a 16-character VIN returns code 2 and
		// no request is sent. A valid VIN is sent whole as txtDai.
		if((currentCar.getStrVIN() == null) || (currentCar.getStrVIN().length() < 17)){
			mStrResCode = 2;
			vehicleBreakRulesList = new ArrayList<DataBreakRules>(); 
			return vehicleBreakRulesList;
		}else{
			pair.add(new BasicNameValuePair("txtDai", currentCar.getStrVIN()));
		}
		
		// The cookie name argument is empty. parseBreakRulesData decides the final mStrResCode
		// from the reply text.
		strResponse = auxSendRequestByPost(pair, mHosturl, "", "gb2312");
		vehicleBreakRulesList = parseBreakRulesData(strResponse);		
		
		return vehicleBreakRulesList;
	}	


	/**
	 * Early exits: code 4 for null or empty content or a missing dgGg table, code 2 for the 不能为空
	 * message, and code 0 for a table with only one row.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> pVehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		if((content == null) || ("".equals(content))){
			mStrResCode = 4;
			return pVehicleBreakRulesList;
		}
		if(content.contains("不能为空")){
			mStrResCode = 2;
			return pVehicleBreakRulesList;
		}
		
		Document doc = Jsoup.parse(content);  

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
		
		// Row 0 is the header. A row needs at least six cells to become a record, though only
		// cells 0 to 4 are read.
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
				// All-digit text, or an empty string, is stored as Wfdm; other text is stored as
				// Wfnr.
				if((wfxw!=null)&&(wfxw.matches("^[0-9]*$"))){
					vehicleBreakRulesData.setStrWfdm(wfxw);
				}else{
					vehicleBreakRulesData.setStrWfnr(wfxw);
				}
				
				vehicleBreakRulesData.setStrcjjg(tds.get(3).text());
				
				String isFined = tds.get(4).text();
				// Only text containing 未交款 sets fined to false; every other value counts as paid.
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
		mStrResCode = 1;
		// Data rows that were all skipped for having too few cells leave the list empty. This
		// check then turns the 1 back into 0, so code 1 means at least one record was parsed.
		if(pVehicleBreakRulesList.size() <= 0){
			mStrResCode = 0;
		}
		return pVehicleBreakRulesList;		
	}

	public BRDistrict.BRRequirement getBRRequirement(){
		BRDistrict mBRDistrict = new BRDistrict();
		return mBRDistrict.new BRRequirement(true, false, false, false);
	}

}
