/*
 * Grab parser claiming the sixteen district shortcuts 新A to 新R, without 新I or 新O. It asks for no
 * code image, and its grab step returns an empty list after setting the inherited mStrResCode to
 * 4. parseBreakRulesData converts an HTML result page into DataBreakRules records and signals its
 * outcome through mStrResCode, so the returned list and that code have to be read together.
 * getBRRequirement reports a fixed BRRequirement with flags (true, false, false, false).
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

public class BRGrabParser65 extends BRGrabParser{
	
	
	private	static final	String	mHosturl		= "http://www.nmgat.gov.cn/search";
	private final static String SESSION_TAG_NET = "";		
    @Override
    public boolean	needCodeImage(){
    	// No code image is needed, which is why getCodeImage returns null.
    	return	false;
    }
    
    @Override
    public Bitmap getCodeImage(){
    	return null;
    }

	@Override
	public	boolean	isMyDist (String	strDistShortCut){
				
			// Matches only these sixteen exact strings: compareTo equals 0 only for identical
			// text, so lowercase or padded input fails, and a null argument throws
			// NullPointerException.
			if ((strDistShortCut.compareTo("新A")==0)
					||(strDistShortCut.compareTo("新B")==0)
					||(strDistShortCut.compareTo("新C")==0)
					||(strDistShortCut.compareTo("新D")==0)
					||(strDistShortCut.compareTo("新E")==0)
					||(strDistShortCut.compareTo("新F")==0)
					||(strDistShortCut.compareTo("新G")==0)
					||(strDistShortCut.compareTo("新H")==0)
					||(strDistShortCut.compareTo("新J")==0)
					||(strDistShortCut.compareTo("新K")==0)
					||(strDistShortCut.compareTo("新L")==0)
					||(strDistShortCut.compareTo("新M")==0)
					||(strDistShortCut.compareTo("新N")==0)
					||(strDistShortCut.compareTo("新P")==0)
					||(strDistShortCut.compareTo("新Q")==0)
					||(strDistShortCut.compareTo("新R")==0)
					){
					
				return true;
			}
		        return false;
	}
	
	@Override
	protected 	List<DataBreakRules>	innerGrabBreakRulesData (String code, DataCarDetail currentCar){
		
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		//默认结果
		mStrResCode = 4;
		return vehicleBreakRulesList;
	
	}
	
	/**
	 * Sets mStrResCode on every path: 4 for null or empty input, 2 when the page contains the
	 * no-match sentence, 1 when records were built, and 0 when the page has fewer than two tables
	 * or no table block qualifies.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();

		if (content == null || "".equals(content)) {
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}

		if (content.contains("没有找到和您的查询相匹配的结果")) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}

		Elements tables = Jsoup.parse(content).getElementsByTag("table");
		// The loop starts at index 1 and so skips the first table; a single-table page falls to
		// code 0.
		if (tables != null && tables.size() > 1) {

			//do not distinguish the fined or not
			for (int i = 1; i < tables.size(); i++) {

				Elements trs = tables.get(i).getElementsByTag("tr");

				// Seven rows are required although only rows 0 to 5 are read; a row with too few
				// td cells makes get throw IndexOutOfBoundsException and aborts the whole parse.
				if (trs != null && trs.size() >= 7) {
					DataBreakRules vehicleBreakRulesData = 	new DataBreakRules();
					vehicleBreakRulesData.setStrHphm( trs.get(0).getElementsByTag("td").get(1).text().replace("车牌号：", "") ) ;
					vehicleBreakRulesData.setStrWfdz(trs.get(1).getElementsByTag("td").get(0).text().replace("违法地址：", "")); 
					vehicleBreakRulesData.setStrWfnr(trs.get(2).getElementsByTag("td").get(0).text().replace("违法行为：", "")); 

					String break_date = trs.get(3).getElementsByTag("td").get(1).text().replace("违法时间：", ""); 
					// An empty date cell leaves dateBreakRules null rather than passing empty text
					// to the date helper.
					if(break_date != null && !break_date.equals("")){
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate6(break_date));
					}    				
					vehicleBreakRulesData.setStrcjjg(trs.get(4).getElementsByTag("td").get(0).text().replace("采集机关：", "")); 

					// Example: after the label strip, '150' is stored as 150, while '150.00' fails
					// the digit-only pattern and the amount stays 0; more digits than int can hold
					// make parseInt throw NumberFormatException.
					String fkje = trs.get(4).getElementsByTag("td").get(1).text().replace("罚款金额：￥", ""); 
					if(fkje != null && !fkje.equals("") ){

						if(fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")){
							vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje)); 
						}
					}

					// A filled payment-date cell means fined; an empty one means not fined.
					String	isFined = 	trs.get(5).getElementsByTag("td").get(1).text().replace("交款日期：", "");
					if (isFined != null && isFined.equals("")){
						vehicleBreakRulesData.setFined(false);
					}else{
						vehicleBreakRulesData.setFined(true);
					}

					// Create and update times come from two clock reads and may differ slightly.
					vehicleBreakRulesData.setDate_create(	new	Date(System.currentTimeMillis())	);
					vehicleBreakRulesData.setDate_update(	new	Date(System.currentTimeMillis())	);
					vehicleBreakRulesList.add(vehicleBreakRulesData);

				}
			}

			mStrResCode = 1;
			if (vehicleBreakRulesList.size()<=0){
				mStrResCode = 0;
			}

		} else {

			mStrResCode = 0;
		}

		return vehicleBreakRulesList;

	}
	
	@Override
	public	BRDistrict.BRRequirement   getBRRequirement(){
		// The enclosing BRDistrict exists only because BRRequirement is an inner class needing an
		// outer instance.
		BRDistrict	tempDist = 	new	BRDistrict();
		return  tempDist.new BRRequirement(true, false, false, false);
	}
}
