/*
 * Declares one district that needs a code image but sends no query. needCodeImage is true and
 * getCodeImage fetches the image under SESSION_TAG_NET, yet innerGrabBreakRulesData ignores the
 * typed code and the car and always returns an empty list with mStrResCode set to 4.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.util.Log;

import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.ArrayList;
import java.util.List;

public class BRGrabParser4105 extends BRGrabParser {
	//---------------------public函数---------------------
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
		// Exact match on the district shortcut; a null argument throws NullPointerException.
		return (strDistShortCut.compareTo("\u8c6bE")==0);
	}
	//---------------------protected函数---------------------
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		// 输出当前车牌号码
    	Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
    	List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
    	mStrResCode= 4; // 失败
		return vehicleBreakRulesList;
	}
	//---------------------private函数---------------------
	private List<DataBreakRules> parseBreakRulesData(String content) {
		// Returns an empty list without setting mStrResCode, so the code keeps whatever value it
		// already held.
		List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
		return vehicleBreakRulesList;
	}
	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict= new BRDistrict();
		// Same requirement flags as BRGrabParser4102 and BRGrabParser4103.
		return brDistrict. new BRRequirement( false, true, false, false );
	}	
	//---------------------private变量---------------------
	private static final String mHosturl= "http://www.aycgs.com/Jdc_cx.aspx?WinCount=0&amp;_=0.2025401026370487";
	private static final String SESSION_TAG_NET= "ASP.NET_SessionId";
	private static final String mSecureCodeUrl= "http://www.aycgs.com/GetYzmCode.ashx";	
	private static final String __VIEWSTATE="/wEPDwUKMTYzNzg0MzcxOQ9kFgICAw9kFgICDQ8PFgIeB1Zpc2libGVnZGRkaM6IgGzXBPmmqNEgnHeHR8Katv4=";
	private static final String __VIEWSTATEGENERATOR="75F5D360";	
	private static final String __EVENTVALIDATION="/wEWBwK65NjrCgLaoqb9BALaoqL9BAKtzvavCQLyibDtDgKS++qbCwKM54rGBm8T0cBubV1Y4Z4F/hM+ubjWovPC";		
	private static final String Button1 ="\u67e5\u3000\u8be2";
}
