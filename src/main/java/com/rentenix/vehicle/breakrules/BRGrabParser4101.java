/*
 * Queries one district's violation records through a form that needs a code image. needCodeImage
 * reports that an image is required and getCodeImage fetches it; innerGrabBreakRulesData then
 * posts the typed code with the car's plate type, VIN and plate number and hands the returned HTML
 * to parseBreakRulesData. The image fetch and the form post pass the same session tag,
 * SESSION_TAG_NET. The parser builds a list of DataBreakRules and records the outcome in the
 * inherited mStrResCode.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.util.Log;

import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.datamanage.DMCarList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BRGrabParser4101 extends BRGrabParser {
	//---------------------public函数---------------------
	@Override
	public boolean needCodeImage() {
		return true;
	}
	@Override
	public Bitmap getCodeImage() {
        // The same session tag is passed to the POST in innerGrabBreakRulesData.
        return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
	}
	@Override
	public boolean isMyDist(String strDistShortCut) {
		// Exact, case-sensitive match on the district shortcut; compareTo throws
		// NullPointerException on a null argument.
		return (strDistShortCut.compareTo("\u8c6bA")==0);
	}
	//---------------------protected函数---------------------
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		// 输出当前车牌号码
    	Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		// The view state is a fixed constant posted as it stands, not read from a freshly loaded
		// page.
		parameters.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
		parameters.add(new BasicNameValuePair("ddlHpzl", currentCar.getStrHpzl()));
		parameters.add(new BasicNameValuePair("txtClsbdh", currentCar.getStrVIN()));
		parameters.add(new BasicNameValuePair("Button1", button1));
		parameters.add(new BasicNameValuePair("txtHphm", currentCar.getStrHphm()));
		parameters.add(new BasicNameValuePair("txtYzm", code));
        String content= auxSendRequestByPost(parameters, mHosturl, SESSION_TAG_NET, "UTF-8");    	
        //---分析Content
		return parseBreakRulesData(content);
    }
	//---------------------private函数---------------------
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
		// A null or empty response yields an empty list and result code 4.
		if (content!=null && "".equals(content)==false) {			
			Document doc= Jsoup.parse(content);
			Element nodeElement= doc.getElementById("Panel1");
			Element nodeElement2= doc.getElementById("Panel2");
			// Panel2 is checked before Panel1, so if both panels exist the Panel2 branch runs and
			// no rows are read.
			if (nodeElement==null && nodeElement2==null) {				
				// 没有结果面板，根据验证码输入框判断错误类型
				Element codeInput= doc.getElementById("txtYzm");
				// With neither panel present, the result is code 3 when the code input's value
				// equals the fixed text and 2 for any other value.
				if("\u9a8c\u8bc1\u7801\u586b\u5199\u6709\u8bef".equals(codeInput.attr("value"))){					
					mStrResCode= 3;  // 错误
				}else
				{
					mStrResCode= 2;  // 错误
				}				
			} else if (nodeElement2!=null) {
				//没有违章信息
				String str=doc.getElementById("lblInfo").text();
				// Only an exact match of lblInfo's text sets code 0; any other text leaves
				// mStrResCode as it was and returns an empty list.
				if("\u606d\u559c\u60a8\uff0c\u6ca1\u6709\u60a8\u7684\u8fdd\u6cd5\u4fe1\u606f\uff01".equals(str)){
					mStrResCode= 0;
				}
				
			}else if (nodeElement!=null) {
			
				// 开始爬取其中table的内容
				Elements tables = nodeElement .getElementsByTag("table");				
				if (tables != null) {
					// The first table supplies the owner row and the last table the records; with
					// a single table, both refer to it.
					Element maintable = tables.first();
					Element minitable = tables.last();
					// 输出明细, 没有行,即为空数据
					Elements head = maintable.select("tr");
					Element head2 = head.last();			
					Elements tds = head2.select("td");
					List<String> strlist = new ArrayList<String>();
					for (Element td:tds) {
					   String str= td.text();
					   strlist.add(str);						  
					}
					// The first cell of the first table's last row is copied into every record.
					String strJdcsyr = strlist.get(0);
					
					Elements tbody = minitable.select("tr");
					// Index 0 is the header row, so a table of three rows gives two records.
					for (int i = 1; i < tbody.size(); i++) {
						DataBreakRules vehicleBreakRulesData = new DataBreakRules();
						Element row = tbody.get(i); // 第一行是标题
						Elements items = row.select("td"); 
						String str_breakdate = items.get(0).text();	
						vehicleBreakRulesData.setStrJdcsyr(strJdcsyr);
						// Plate number and type come from DMCarList.getCurrentCar(), not from the
						// currentCar argument passed to innerGrabBreakRulesData.
						vehicleBreakRulesData.setStrHphm(DMCarList.getCurrentCar().getStrHphm());	
						vehicleBreakRulesData.setStrHpzl(DMCarList.getCurrentCar().getStrHpzl());	
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(str_breakdate));
						vehicleBreakRulesData.setStrWfdz(items.get(1).text());
						vehicleBreakRulesData.setStrWfnr(items.get(2).text());
						vehicleBreakRulesData.setStrcjfs(items.get(3).text());
						// Cell 4 must be a plain integer; any other text throws
						// NumberFormatException.
						vehicleBreakRulesData.setnFkje(Integer.parseInt(items.get(4).text()));
						vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
						vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
						// Only an exact match of cell 5 with the fixed text marks the record
						// unpaid; every other value counts as fined.
						if("\u672a\u4ea4\u6b3e".equals((items.get(5)).text()))
						{vehicleBreakRulesData.setFined(false);}
						else
						{vehicleBreakRulesData.setFined(true);}					
						vehicleBreakRulesList.add(vehicleBreakRulesData);				
					}	
					// Set to 1 even when the records table has only its header row and the list
					// stays empty.
					mStrResCode = 1;
				} else {
					mStrResCode = 4;
				}
			} else {
				mStrResCode = 4;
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
	private static final String mHosturl= "http://bespeak.zzjtgl.cn/zxywbl/jdc_cx.aspx?ywdm=A_1";
	private static final String SESSION_TAG_NET= "ASP.NET_SessionId";
	private static final String mSecureCodeUrl= "http://bespeak.zzjtgl.cn/zxywbl/GetYzmCode.aspx";
	
	private static final String button1 =" \u67e5\u3000\u8be2 ";	
	private static final String __VIEWSTATE="/wEPDwUKLTc0OTgwNzU5M2RkIT3uvQtItfsX18EUOLY3cKQRa88=";
}
