/*
 * Handles one district without sending any query: no code image is needed, getCodeImage returns
 * null, and innerGrabBreakRulesData always returns an empty list with mStrResCode set to 4.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.util.Log;

import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.ArrayList;
import java.util.List;

public class BRGrabParser4102 extends BRGrabParser {
	//---------------------public函数---------------------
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
		// Matches only an exact district shortcut; a null argument throws NullPointerException.
		return (strDistShortCut.compareTo("\u8c6bB")==0);
	}
	//---------------------protected函数---------------------
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		// 输出当前车牌号码
    	Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
        List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
        // 该地区暂不支持查询，直接返回失败
        mStrResCode= 4;
		// The code and car arguments are used only for the log line, so the result is the same for
		// every car.
		return vehicleBreakRulesList;
	}
	//---------------------private函数---------------------
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		// Reads nothing from content and gives the same empty result as innerGrabBreakRulesData.
		mStrResCode = 4;
		return vehicleBreakRulesList;
	}
	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict= new BRDistrict();
		return brDistrict. new BRRequirement( false, true, false, false );
	}
	  
	//---------------------private变量---------------------
	private static final String mHosturl= "http://www.aycgs.com/Jdc_cx.aspx?WinCount=0&amp;_=0.2025401026370487";
	private static final String SESSION_TAG_NET= "ASP.NET_SessionId";
	private static final String mSecureCodeUrl= "http://www.aycgs.com/GetYzmCode.ashx";

}
