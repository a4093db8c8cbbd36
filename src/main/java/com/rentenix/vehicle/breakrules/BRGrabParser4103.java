/*
 * Queries one district's violation records with a plain form post that needs no code image.
 * innerGrabBreakRulesData sends plate type, plate number, engine number and the search button
 * text, encoded as GBK and with an empty session tag, and passes the HTML to parseBreakRulesData.
 * The parser reads the second table and turns each data row of at least ten cells into a
 * DataBreakRules. It sets mStrResCode to 4 for an empty response, 2 when the page contains the
 * fixed marker text, 0 when no record is kept, and 1 otherwise.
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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BRGrabParser4103 extends BRGrabParser {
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
		return strDistShortCut.compareTo("\u8c6bC")==0;
	}
	//---------------------protected函数---------------------
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		// 输出当前车牌号码
    	Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("Slt_cllx", currentCar.getStrHpzl()));
		parameters.add(new BasicNameValuePair("Tbx_HPHM", currentCar.getStrHphm()));
		parameters.add(new BasicNameValuePair("Tbx_FDJH", currentCar.getStrEngine()));
		parameters.add(new BasicNameValuePair("Search2", Search2));
        // The request and response use GBK here, while the other districts that post a form use
        // UTF-8.
        String content= auxSendRequestByPost(parameters, mHosturl, SESSION_TAG_NET, "GBK");    	
        //---分析Content  
		return parseBreakRulesData(content);
	}	
	//---------------------private函数---------------------
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
		if (content!=null && "".equals(content.toString())==false) {
			// When the marker text appears anywhere in the page, no table is parsed and the list
			// stays empty.
			if (content.contains("\u672a\u627e\u5230\u76f8\u5173\u7684\u8f66\u8f86\u4fe1\u606f")) {			
				// 未找到车辆信息
					mStrResCode= 2;  // 错误			
			} else {
				// 开始爬取其中table的内容
				Elements tables = Jsoup.parse(content).getElementsByTag(
						"table");				
				// Fewer than two tables, including none, gives code 0 rather than a failure code.
				if (tables != null && tables.size()>1) {
					// 一般有两个table，第二个table为记录
					Element tbody = tables.get(1);
					Elements trs= tbody.getElementsByTag("tr");
					// 循环处理首次为可能为<tr><td class='ViewTable_head'>序号</td>，过滤掉这样的
					if (trs!=null && trs.toString().equals("")==false && trs.size()>2) {
						//过滤前两行
						for (int i=2; i<trs.size(); i++) {
							Element row = trs.get(i);
							Elements items = row.getElementsByTag("td");
							// Rows with fewer than ten cells are skipped silently; cells 6 and 9
							// are never read.
							if (items!=null && items.size()>=10) {
								// 输出一行记录
								DataBreakRules vehicleBreakRulesData= new DataBreakRules();
								vehicleBreakRulesData.setStrHpzl(items.get(0).text());
								vehicleBreakRulesData.setStrHphm(items.get(1).text());
								
								String break_date = items.get(2).text();	
								if (break_date!=null && !break_date.equals("")) {
									vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
								}																
								vehicleBreakRulesData.setStrWfdz(items.get(3).text());
								
								String wfxw = items.get(4).text();
								// The pattern accepts digits only and also the empty string, so
								// "10390" or "" goes to setStrWfdm and any other text goes to
								// setStrWfnr.
								if (wfxw != null && wfxw.matches("^[0-9]*$")) {
									vehicleBreakRulesData.setStrWfdm(wfxw);
								}
								else {
									vehicleBreakRulesData.setStrWfnr(wfxw);	
								}
								
								vehicleBreakRulesData.setStrcjjg(items.get(5).text());	
								
								String date_deal = items.get(7).text();
								if (date_deal!=null && !date_deal.equals("")) {
								vehicleBreakRulesData.setDate_deal(DionUtilTime.StringToDate3(date_deal));
								}
								String isFined = items.get(8).text();
								// The check uses contains, so any cell that merely includes the
								// fixed text is also marked unpaid.
								if (isFined != null&&isFined.contains("\u672a\u4ea4\u6b3e")) {
									vehicleBreakRulesData.setFined(false);
								}
								else {
									vehicleBreakRulesData.setFined(true);
								}
								
								vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
								vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));							
								vehicleBreakRulesList.add(vehicleBreakRulesData);		
							}
						}
						mStrResCode = 1;	
						// Lowered to 0 when every row was too short, for example three rows whose
						// third row has nine cells.
						if (vehicleBreakRulesList.size()<=0)
						{mStrResCode = 0;}
					} else {
						// 没有记录行
						mStrResCode = 0;
					}					
				} else {
					// 表格没有或没有数据
					mStrResCode = 0;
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
		return brDistrict. new BRRequirement( false, true, false, false );
	}
	//---------------------private变量---------------------	
	private static final String mHosturl= "http://www.lyjjzd.com/GetCar.php";
	/**
	 * Empty for this district, unlike the districts that fetch a code image.
	 */
	private static final String SESSION_TAG_NET= "";
	private static final String Search2 ="\u67e5\u8be2";	
}
