/*
 * Answers for a set of 闽 plate prefixes without needing a verification code.
 * innerGrabBreakRulesData returns an empty list with result code 4 and sends no request. The class
 * also holds a parser for a table-based result page; that parser reads one violation from each
 * table after the first.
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
import org.jsoup.select.Elements;

public class BRGrabParser35 extends BRGrabParser {
	private static final String 	mHosturl = "http://www.nmgat.gov.cn/search";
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
		if(strDistShortCut.compareTo("闽A")==0
			||strDistShortCut.compareTo("闽B")==0
			||strDistShortCut.compareTo("闽C")==0
			||strDistShortCut.compareTo("闽D")==0
			||strDistShortCut.compareTo("闽E")==0
			||strDistShortCut.compareTo("闽F")==0
			||strDistShortCut.compareTo("闽G")==0
			||strDistShortCut.compareTo("闽H")==0
			||strDistShortCut.compareTo("闽J")==0
			||strDistShortCut.compareTo("闽K")==0
				)
			return true;
		else
			return false;
	}
	
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar){
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		
		// No request is made: the list is always empty and mStrResCode is set to 4, whatever the
		// code or car.
		List<DataBreakRules>	vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		mStrResCode = 4;
		return vehicleBreakRulesList;
	}

	private List<DataBreakRules> parseBreakRulesData(String strRetHtml){ 
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		// An empty reply gives 4, and the no-matching-result message gives 2.
		if(strRetHtml==null || "".equals(strRetHtml)){
			mStrResCode = 4;
			return vehicleBreakRulesList;			
		}
		
		//没有匹配的查询结果
		if(strRetHtml.contains("没有找到和您的查询相匹配的结果")  ){
			mStrResCode = 2;
			return vehicleBreakRulesList;	
		}
		
		//解除网页部分，table
		Elements divcontent = Jsoup.parse(strRetHtml).getElementsByTag("table");
		
		// The first table is skipped; each later table with at least seven rows becomes one
		// record, and smaller tables are ignored.
		if(divcontent!=null && divcontent.size()>1) {
			for(int n=1;n<divcontent.size();n++){
				Elements tableitems = divcontent.get(n).getElementsByTag("tr");
				if(tableitems!=null && tableitems.size()>=7){
					DataBreakRules vehicleBreakRulesData = new DataBreakRules();
					String strHphm = "";
					//hphm
					strHphm = tableitems.get(0).getElementsByTag("td").get(1).text();
					strHphm = strHphm.replace("车牌号：", "");
					vehicleBreakRulesData.setStrHphm(strHphm);
					//wfdz
					vehicleBreakRulesData.setStrWfdz(tableitems.get(1).getElementsByTag("td").get(0).text().replace("违法地址：", ""));
					//wfnr
					vehicleBreakRulesData.setStrWfnr(tableitems.get(2).getElementsByTag("td").get(0).text().replace("违法行为：", ""));
					//wfsj
					String strTime = tableitems.get(3).getElementsByTag("td").get(1).text().replace("违法时间：", "");
					if(strTime!=null && !strTime.equals(""))
					{
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate6(strTime));
					}
					//cjjg
					vehicleBreakRulesData.setStrcjjg(tableitems.get(4).getElementsByTag("td").get(0).text().replace("采集机关：", ""));
					//fkje
					String sfkje = tableitems.get(4).getElementsByTag("td").get(1).text().replace("罚款金额：￥", "");
					// The fine is stored only if the text is all digits once the yen-labelled
					// prefix is removed. For example, 罚款金额：￥200 gives 200, while 200.50 is
					// skipped. An empty string would match the pattern, but it is excluded first.
					if(sfkje != null && !sfkje.equals("")){
						if(sfkje.matches("^[0-9]*$")){
							vehicleBreakRulesData.setnFkje(Integer.parseInt(sfkje));
						}
					}
					//isFined
					String sisFined = tableitems.get(5).getElementsByTag("td").get(1).text().replace("交款日期：", "");
					// An empty payment-date cell marks the record as not fined; any text there
					// marks it as fined.
					if(sisFined != null && sisFined.equals("")){
						vehicleBreakRulesData.setFined(false);
					}else{
						vehicleBreakRulesData.setFined(true);
					}
					
					
					vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis())); 
					vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis())); 
					vehicleBreakRulesList.add(vehicleBreakRulesData);
				}
			}
			// Code 1 when any record was built, otherwise 0; the same 0 results when the page has
			// only one table.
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
