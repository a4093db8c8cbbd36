/*
 * Queries one district's violation records with a form post and no code image.
 * innerGrabBreakRulesData sends the fixed symbol, plate type, plate number and, when available,
 * the last six characters of the VIN, then parses the UTF-8 response. parseBreakRulesData reads
 * the first table, skips its first row, and builds a DataBreakRules from each row with at least
 * five cells. mStrResCode ends as 0 for the fixed no-record text or a table with at most one row,
 * 4 for an empty response or no table, and 1 after the row loop.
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

/**
 * 平顶山市
 */
public class BRGrabParser4104 extends BRGrabParser {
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
		return (strDistShortCut.compareTo("\u8c6bD")==0);
	}
	//---------------------protected函数---------------------
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		// 输出当前车牌号码
    	Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
    	parameters.add(new BasicNameValuePair("symbol", symbol));
		parameters.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl()));    		
		parameters.add(new BasicNameValuePair("hphm", currentCar.getStrHphm()));
		// A 17-character VIN gives substring(11, 17), its last six characters; a null VIN or one
		// shorter than six leaves out clsbm entirely.
		if(currentCar.getStrVIN() != null && currentCar.getStrVIN().length() >= 6){
			// 车架号取后六位
			String str = currentCar.getStrVIN();
			int i = str.length();
			parameters.add(new BasicNameValuePair("clsbm", str.substring(i-6, i)));
		}
        String content= auxSendRequestByPost(parameters, mHosturl, SESSION_TAG_NET, "UTF-8");    	
        //---分析Content  
		return parseBreakRulesData(content);
	}
	
	//---------------------private函数---------------------
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
		if (content!=null && "".equals(content)==false) {
			// The marker text is checked before parsing, so a page containing it gives code 0 even
			// if it also has tables.
			if (content.contains("\u65e0\u8fdd\u6cd5\u4fe1\u606f")) {			
				// 没有违法记录				
				mStrResCode= 0;				
			} else {
				// 开始爬取其中table的内容
				Document doc= Jsoup.parse(content);	
				if(doc!=null && "".equals(doc.toString())==false){
					Elements tables = doc.getElementsByTag("table");				
					// A page with no table at all counts as a failure, code 4.
					if (tables != null && tables.size()>0) {					
						// 第一个table为记录
						Element tbody = tables.get(0);
						Elements trs= tbody.getElementsByTag("tr");
						// 此次循环处理首次序号为可能为<tr><td>车号</td>，过滤掉这样的
						int i=1;
						int m_len= trs.size();
						// A lone header row means no records, code 0.
						if (trs!=null && m_len>1) {							
							//过滤首行
							for (; i<m_len; i++) {
								Element row = trs.get(i);
								Elements items = row.getElementsByTag("td");
								// Cell 1 is never read, and the plate type is not set on these
								// records.
								if (items!=null && items.size()>=5) {
									// 输出一行记录
									DataBreakRules vehicleBreakRulesData= new DataBreakRules();
									vehicleBreakRulesData.setStrHphm(items.get(0).text());
																		
									String break_date = items.get(2).text();	
									if (break_date!=null && !break_date.equals("")) {
										vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
									}																
									vehicleBreakRulesData.setStrWfdz(items.get(3).text());
									
									String str = items.get(4).text();	
									// Digits-only text, or an empty cell, goes to setStrWfdm; any
									// other text goes to setStrWfnr.
									if (str != null && str.matches("^[0-9]*$")) {
										vehicleBreakRulesData.setStrWfdm(str);
									}
									else {
										vehicleBreakRulesData.setStrWfnr(str);	
									}
									
									vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
									vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));										
								
									vehicleBreakRulesList.add(vehicleBreakRulesData);		
								}
							}
							// Stays 1 even if no row reached five cells and the list is empty.
							mStrResCode = 1;	
						} else {
							// 没有记录行
							mStrResCode = 0;
						}					
					} else {
						// 表格没有
						mStrResCode = 4;
					}
				}else{
					mStrResCode = 4;
				}		
			}
		} else {
			mStrResCode = 4;
		}
		return vehicleBreakRulesList;
	}
	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict= new BRDistrict();
		return brDistrict. new BRRequirement( true, false, false, false );
	}
	//---------------------private变量---------------------	
	private static final String mHosturl= "http://www.pdsjj.gov.cn/searchInfoController.do?list";
	private static final String SESSION_TAG_NET= "";
	/**
	 * Posted as the symbol parameter on every query.
	 */
	private static final String symbol = "jdc";
}
