/*
 * Queries a violation site for 鲁M plates without a verification image and parses each result table
 * into a DataBreakRules record. innerGrabBreakRulesData builds the form from fixed fields, the
 * plate type, part of the plate number and the last six VIN characters. It posts the form and
 * passes the HTML to parseBreakRulesData. Every path leaves its outcome in the inherited
 * mStrResCode: 2 for unusable input or an input-error page, 4 for an empty reply, 0 for no
 * records, and 1 when records were read.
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
import org.jsoup.select.Elements;

public class BRGrabParser3716 extends BRGrabParser {
	private static final String 	mHosturl = "http://222.134.43.251:9080/wscgsxxcx/jdcwfcx.do";
	private static final String 	fzjg = "M";
	private static final String 	type = "wfcx";
	private static final String 	state = "";
	private static final String 	SESSION_TAG_NET  = "";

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
		// Only the single prefix 鲁M is accepted, and the argument must be non-null.
		if(strDistShortCut.compareTo("鲁M")==0)
			return true;
		else
			return false;
	}
	
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar){
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> paramsPost = new ArrayList<BasicNameValuePair>();
		paramsPost.add(new BasicNameValuePair("fzjg", fzjg));
		paramsPost.add(new BasicNameValuePair("type", type));
		paramsPost.add(new BasicNameValuePair("state", state));
		paramsPost.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl()));
		
		List<DataBreakRules>	vehicleBreakRulesList = null;
		// The plate must have at least seven characters, and substring(2, 7) sends the five
		// characters after the first two. For example, 鲁M12345 gives 12345; an eighth character,
		// if present, is not sent.
		if(currentCar.getStrHphm()!=null && currentCar.getStrHphm().length()>=7)
		{
			String hphm = currentCar.getStrHphm(); 
			paramsPost.add(new BasicNameValuePair("hphm", hphm.substring(2, 7)));
			// Without a VIN of six or more characters, no request is made and code 2 is set, just
			// as for a short plate.
			if(currentCar.getStrVIN()!=null && currentCar.getStrVIN().length()>=6)
			{
				String vin = currentCar.getStrVIN(); 
				int nLen = vin.length();
				paramsPost.add(new BasicNameValuePair("clsbdh", vin.substring(nLen-6, nLen)));
				String strRetHtml = auxSendRequestByPost(paramsPost, mHosturl, SESSION_TAG_NET, "UTF-8");
				vehicleBreakRulesList = parseBreakRulesData(strRetHtml);
			}
			else
			{
				vehicleBreakRulesList = new ArrayList<DataBreakRules>();
				mStrResCode = 2;			
			}
		}
		else
		{
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			mStrResCode = 2;			
		}
		
		return vehicleBreakRulesList;
	}

	private List<DataBreakRules> parseBreakRulesData(String strRetHtml){ 
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		if(strRetHtml==null || "".equals(strRetHtml)){
			mStrResCode = 4;
			return vehicleBreakRulesList;			
		}
	     
		//登记证书输入错误
		if(strRetHtml.contains("输入的车辆识别代号不正确，请重新输入") || strRetHtml.contains("没有查询该车登记信息，请检查后重新输入")){
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		
		//每条违法信息是一个class为wfresult的表格
		Elements divcontent = Jsoup.parse(strRetHtml).getElementsByClass("wfresult");
		
		if(divcontent!=null && divcontent.size()>0){
			for(int i=0;i<divcontent.size();i++){
				Elements tableitems = divcontent.get(i).getElementsByTag("tr");
				// Tables with fewer than five rows are skipped. Rows 1 and 2 are read at cell
				// indexes up to 5 without checking their cell counts.
				if(tableitems!=null && tableitems.size()>=5){
					DataBreakRules vehicleBreakRulesData = new DataBreakRules();
					//hpzl
					String sCarType =  tableitems.get(1).getElementsByTag("td").get(1).text();
					// Plate type is set only for the two recognised vehicle classes: 01 for 大型汽车
					// and 02 for 小型汽车. Any other text leaves it unset.
					if(sCarType.contains("大型汽车")){
						vehicleBreakRulesData.setStrHpzl("01");
					}else if(sCarType.contains("小型汽车")){
						vehicleBreakRulesData.setStrHpzl("02");
					}
					
					//hphm
					String sHphm = tableitems.get(1).getElementsByTag("td").get(3).text();
					vehicleBreakRulesData.setStrHphm(sHphm);
					
					//wfsj
					String wfsj_1 =  tableitems.get(1).getElementsByTag("td").get(5).text(); 
					String wfsj_2 =  tableitems.get(2).getElementsByTag("td").get(1).text();
					// Date and time sit in separate cells and are joined with a space before
					// parsing; if either cell is empty, no date is set.
					if(wfsj_1!=null && wfsj_2!=null && !wfsj_1.equals("") && !wfsj_2.equals("")){
						wfsj_2 = wfsj_1+" "+wfsj_2;
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate7(wfsj_2));
					}
					
					//wfdz
					String swfdz = tableitems.get(4).getElementsByTag("td").get(1).text();
					vehicleBreakRulesData.setStrWfdz(swfdz);
					//wfnr
					String swfnr = tableitems.get(3).getElementsByTag("td").get(1).text();
					vehicleBreakRulesData.setStrWfnr(swfnr);
					//fkje
					String sfkje = tableitems.get(2).getElementsByTag("td").get(5).text();
					if(sfkje != null && !sfkje.equals("")){
						// The 元 unit is removed, and only an all-digit remainder is stored; for
						// example, 100元 gives 100.
						sfkje = sfkje.replace("元", "");
						if(sfkje.matches("^[0-9]*$")){
							vehicleBreakRulesData.setnFkje(Integer.parseInt(sfkje));
						}
					}
					//isFined
					String sisFined = tableitems.get(2).getElementsByTag("td").get(3).text();
					// Fined is false only when the status cell contains 未处罚; any other text,
					// including an empty cell, counts as fined.
					if(sisFined != null &&  sisFined.contains("未处罚")){
						vehicleBreakRulesData.setFined(false);
					}else{
						vehicleBreakRulesData.setFined(true);
					}
					//nwfjfs
					String snwfjfs = tableitems.get(4).getElementsByTag("td").get(3).text();
					if(snwfjfs != null && !snwfjfs.equals("")){
						// Points are handled like the fine: 分 is stripped and only digits are
						// stored, so 3分 gives 3.
						snwfjfs = snwfjfs.replace("分", "");
						if(snwfjfs.matches("^[0-9]*$")){
							vehicleBreakRulesData.setnWfjfs(Integer.parseInt(snwfjfs));
						}
					}
					
					vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis())); 
					vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis())); 
					vehicleBreakRulesList.add(vehicleBreakRulesData);
				}
			}
			
			// Code 1 if any table yielded a record, otherwise 0.
			mStrResCode = 1;
			if(vehicleBreakRulesList.size()<=0)
				mStrResCode = 0;
				return vehicleBreakRulesList;
			
		}else{
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {		
		BRDistrict brDistrict = new BRDistrict();
		return brDistrict.new BRRequirement(true, false, false, false);
	}
}
