/*
 * Serves plates whose prefix is one of 14 湘 codes, without a captcha: needCodeImage is false and
 * getCodeImage returns null. innerGrabBreakRulesData sends no request; it logs the plate and
 * returns an empty list with mStrResCode set to 4. parseBreakRulesData turns a result page into
 * DataBreakRules records, one per table after the first. It reads label-prefixed cells by fixed
 * row and column position.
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

public class BRGrabParser43 extends BRGrabParser  {

	private final static String SESSION_TAG_NET="";		//表示当前GrabParser需要做Session的象征。
	private final static String mHosturl="http://www.nmgat.gov.cn/search";
	
	
	public BRGrabParser43(){
		super();
	}
	@Override 
	public boolean needCodeImage(){
		return false;
	}
	
	@Override 
	public Bitmap getCodeImage(){
		return null;
	}
	
	/**
	 * Exact match against 湘A to 湘H, 湘J to 湘N and 湘P; "湘Q" or a one-character input returns false,
	 * and null throws NullPointerException.
	 */
	@Override	
	public boolean isMyDist(String strDistShortCut){
		return((strDistShortCut.compareTo("湘A")==0)||
				(strDistShortCut.compareTo("湘B")==0)||
				(strDistShortCut.compareTo("湘C")==0)||
				(strDistShortCut.compareTo("湘D")==0)||
				(strDistShortCut.compareTo("湘E")==0)||
				(strDistShortCut.compareTo("湘F")==0)||
				(strDistShortCut.compareTo("湘G")==0)||
				(strDistShortCut.compareTo("湘H")==0)||
				(strDistShortCut.compareTo("湘J")==0)||
				(strDistShortCut.compareTo("湘K")==0)||
				(strDistShortCut.compareTo("湘L")==0)||
				(strDistShortCut.compareTo("湘M")==0)||
				(strDistShortCut.compareTo("湘N")==0)||
				(strDistShortCut.compareTo("湘P")==0));
	}
	
	@Override 
	protected List<DataBreakRules> innerGrabBreakRulesData(String strCodeByHand,DataCarDetail currentCar){
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
		mStrResCode=4;
		return vehicleBreakRulesList;
	}
	
	/**
	 * Codes set here: empty reply 4, the no-match message 2, fewer than two tables 0, then 1 if
	 * any record was built and 0 otherwise.
	 */
	private List<DataBreakRules> parseBreakRulesData(String htmlCodeText){		
		List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
		if ((htmlCodeText==null)||(htmlCodeText.equals(""))){
			//表示网络有问题。
			mStrResCode=4;
			return vehicleBreakRulesList;
		}
		String strTemp;
		strTemp = "没有找到和您的查询相匹配的结果";
		if (htmlCodeText.contains(strTemp)) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		
		Document doc = Jsoup.parse(htmlCodeText);
		//<table   width="650" align="center">
		Elements elementsTable=doc.getElementsByTag("table");
		if ((elementsTable==null)||(elementsTable.size()<=1)){			
			//表示解析结果中，找不到相关的内容。
			mStrResCode=0;
			return vehicleBreakRulesList;
		}
		
		// Starts at index 1, so the first table in the page is never read; each later table needs
		// at least seven rows or it is skipped.
		for(int i=1;i<elementsTable.size();i++){
			Elements elementsTR=elementsTable.get(i).getElementsByTag("tr");
			if ((elementsTR==null)||(elementsTR.size()<7)){			
				//表示解析结果中，找不到相关的内容。
				continue;
			}
			
			DataBreakRules vehicleBreakRulesData =new DataBreakRules();
			// Each value is the cell text with its label removed by replace: "车牌号：湘A12345" leaves
			// "湘A12345", and a cell without the label is kept whole.
			vehicleBreakRulesData.setStrHphm(elementsTR.get(0).getElementsByTag("td").get(1).text().replace("车牌号：", ""));
			vehicleBreakRulesData.setStrWfdz(elementsTR.get(1).getElementsByTag("td").get(0).text().replace("违法地址：", ""));
			vehicleBreakRulesData.setStrWfnr(elementsTR.get(2).getElementsByTag("td").get(0).text().replace("违法行为：", ""));
			String break_date = elementsTR.get(3).getElementsByTag("td").get(1).text().replace("违法时间：", "");
			if(break_date != null && !break_date.equals(""))
			{
				vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate6(break_date));
			}
			vehicleBreakRulesData.setStrcjjg(elementsTR.get(4).getElementsByTag("td").get(0).text().replace("采集机关：", ""));
			// Once "罚款金额：￥" is removed, "200" passes the digits-only check and becomes 200; a
			// different label or currency sign leaves the amount unset.
			String fkje = elementsTR.get(4).getElementsByTag("td").get(1).text().replace("罚款金额：￥", "");
			if(fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$"))
			{
				vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
			}
			// The payment-date cell sets the flag: empty after the label is removed gives
			// setFined(false), and any remaining text gives true.
			String isFined = elementsTR.get(5).getElementsByTag("td").get(1).text().replace("交款日期：", "");
			if(isFined != null && isFined.equals(""))
			{
				vehicleBreakRulesData.setFined(false);
			}
			else
			{
				vehicleBreakRulesData.setFined(true);
			}
			
			vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
			vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
			
			vehicleBreakRulesList.add(vehicleBreakRulesData);
		}
		mStrResCode=1;
		if (vehicleBreakRulesList.size()<=0){
			mStrResCode=0;
		}
		return vehicleBreakRulesList;
	}
	
	/**
	 * Same fixed flags as the other parsers here, built through an inner-class instance of a new
	 * BRDistrict.
	 */
	@Override
	public BRDistrict.BRRequirement getBRRequirement(){
		BRDistrict brDistrict = new BRDistrict();
		return brDistrict.new BRRequirement(true,false,false,false);
	}
}
