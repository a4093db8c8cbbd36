/*
 * Queries Chongqing (渝) break-rule records through a captcha-protected form. getCodeImage fetches
 * the captcha image, and innerGrabBreakRulesData posts plate type, plate number, the last six VIN
 * characters when present and the supplied code; both steps pass the same session tag. The reply
 * goes to parseBreakRulesData, which maps single-digit status replies to result codes and
 * otherwise reads rows of the first HTML table into DataBreakRules records, leaving the outcome in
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

public class BRGrabParser50 extends BRGrabParser {
	
	private static final String mHosturl       = "http://219.153.5.16/cxxt/jdccxjg.html";
	private static final String mSecureCodeUrl = "http://219.153.5.16/cxxt/captcha-image.html";
	/**
	 * Session cookie name passed to both helper calls, which ties the captcha image to the later
	 * query.
	 */
	private static final String SESSION_TAG_NET = "JSESSIONID";

	@Override
	public boolean needCodeImage() {
		return true;
	}

	@Override
	public Bitmap getCodeImage() {
		// Uses the same session tag as the POST, so the code read from this image matches the
		// session the query runs in.
		return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
	}
	
	@Override
	public boolean isMyDist(String strDistShortCut) {
		// Exact equality against six prefixes; anything else returns false, and null throws.
		if ((0 == strDistShortCut.compareTo("渝A"))
		 || (0 == strDistShortCut.compareTo("渝B"))
		 || (0 == strDistShortCut.compareTo("渝C"))
		 || (0 == strDistShortCut.compareTo("渝F"))
		 || (0 == strDistShortCut.compareTo("渝G"))
		 || (0 == strDistShortCut.compareTo("渝H")))
			return true;
		return false;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		Log.e("hphm",String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl()));
		params.add(new BasicNameValuePair("hphm", currentCar.getStrHphm()));
		// 车架号后六位，只有在可用时才提交
		if(currentCar.getStrVIN() != null && currentCar.getStrVIN().length() >= 6){
			String vin = currentCar.getStrVIN();
			int last_index = vin.length();
			params.add(new BasicNameValuePair("vin", vin.substring(last_index-6,last_index)));
		}
		// The code goes in unchanged as yzm; this method does not check it.
		params.add(new BasicNameValuePair("yzm", code));
		// The reply is decoded as UTF-8 and passed straight to the parser, which treats a null or
		// empty reply as code 4.
		String result = auxSendRequestByPost(params, mHosturl, SESSION_TAG_NET, "UTF-8");
		return parseBreakRulesData(result);
	}

	private List<DataBreakRules> parseBreakRulesData(String content){
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content != null && !"".equals(content)) {
			// 服务器以单个数字返回查询状态，否则返回结果页面
			if(content.equals("1")){
				mStrResCode = 3;
			}else if(content.equals("2")
				  || content.equals("3")
				  || content.equals("4")
				  || content.equals("6")
				  || content.equals("9")
					){
				mStrResCode = 2;
			}else if(content.equals("7")
				  || content.equals("8")
					){
				mStrResCode = 4;
			}else if(content.equals("5")){
				mStrResCode = 0;
			}else{
				Document doc = Jsoup.parse(content);
				Elements tables = doc.getElementsByTag("table");
				// Only the first table is read; row 0 is skipped as the header, and each later row
				// with at least seven cells becomes a record built from cells 0 to 4.
				if (tables != null && tables.size() >= 1) {
					Elements trs = tables.get(0).getElementsByTag("tr");
					if (trs != null && trs.size() > 1) {
						for (int i = 1; i < trs.size(); i++) {
							Elements tds = trs.get(i).getElementsByTag("td");
							if (tds != null && tds.size() >= 7) {
								DataBreakRules vehicleBreakRulesData = new DataBreakRules();
								String hpzl_String = tds.get(0).text();
								// Plate-type text maps to "02" or "01"; any other vehicle type
								// leaves the record's type unset.
								if(hpzl_String.contains("小型汽车")){
									vehicleBreakRulesData.setStrHpzl("02");
								}else if(hpzl_String.contains("大型汽车")){
									vehicleBreakRulesData.setStrHpzl("01");
								}
								String break_date = tds.get(1).text();
								if(break_date != null && !break_date.equals("")){
									Date date = DionUtilTime.StringToDate2(break_date);
									vehicleBreakRulesData.setDateBreakRules(date);
								}
								String strWfdz = tds.get(2).text();
								vehicleBreakRulesData.setStrWfdz(strWfdz);
								String fkje = tds.get(3).text();
								if(fkje != null && !fkje.equals("")){
									// "150(元)" becomes "150" and is stored as 150; "150.5(元)"
									// fails the digit-only check and the fine stays unset.
									fkje = fkje.replace("(元)", "");
									if(fkje.matches("^[0-9]*$")){
										vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
									}
								}
								String jfs = tds.get(4).text();
								// Points are stored only when the cell is all digits, so "3" gives
								// 3 and an empty or dashed cell leaves them unset.
								if(jfs != null && !jfs.equals("") && jfs.matches("^[0-9]*$")){
									vehicleBreakRulesData.setnWfjfs(Integer.parseInt(jfs));
								}
								vehicleBreakRulesData.setDate_create(new Date(System
										.currentTimeMillis()));
								vehicleBreakRulesData.setDate_update(new Date(System
										.currentTimeMillis()));
								vehicleBreakRulesList.add(vehicleBreakRulesData);
							}
						}
						// Code 1 is set whenever the table has any row after the header, even if
						// no row had seven cells, so an empty list can come back with code 1; a
						// table with only a header row gives 0.
						mStrResCode = 1;// 解析成功
					}else{
						mStrResCode = 0;//无违章
					}
				}else{
					// A reply that is not a listed digit and has no table at all gives code 4, the
					// same as an empty reply.
					mStrResCode = 4;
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
		// BRRequirement is an inner class, so a BRDistrict instance is built first; each call
		// returns a new object.
		return brDistrict.new BRRequirement(true, false, false,false);
	}

}
