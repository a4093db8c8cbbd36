/*
 * Queries one regional traffic-violation site for a vehicle and turns the HTML it returns into
 * DataBreakRules records. The caller first fetches a verification image through getCodeImage,
 * which opens a session under the ASP.NET_SessionId tag. innerGrabBreakRulesData then posts the
 * form with the code the user typed, under the same session tag, and hands the returned page to
 * parseBreakRulesData. Results come back as a list. The outcome is reported through the inherited
 * mStrResCode field, which every path through the query and the parsing sets.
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

//http://www.ahjtxx.com/query/CarIllegalLookup.aspx?txtValidatCode$codeText=c186163
public class BRGrabParser34 extends BRGrabParser {
	private static final String 	mHosturl = "http://www.ahjtxx.com/query/CarIllegalLookup.aspx";
	/**
	 * Verification image address; it shares SESSION_TAG_NET with the post in
	 * innerGrabBreakRulesData, so the image request and the form post go through the same session
	 * tag.
	 */
	private static final String 	mSecureCodeUrl = "http://www.ahjtxx.com/query/CarIllegalLookup.aspx?txtValidatCode$codeText=c186163";
	private static final String 	SESSION_TAG_NET  = "ASP.NET_SessionId";
	
	/**
	 * Hidden postback fields of the page's form, sent unchanged with every query; if the page's
	 * form changes, these values must be kept in step with it.
	 */
	private static final String 	__EVENTTARGET = "";
	private static final String 	__EVENTARGUMENT = "";
	private static final String 	__VIEWSTATE = "/wEPDwUKMTg3Njc2MjQwMw9kFgJmD2QWAgIDD2QWAmYPZBYCAgEPDxYCHgdWaXNpYmxlZ2RkGAEFHl9fQ29udHJvbHNSZXF1aXJlUG9zdEJhY2tLZXlfXxYCBTBjdGwwMCRDUEhRdWVyeUZvcm0kQ2FySWxsZWdhbFJlY29yZHMxJGlidG5TZWFyY2gFL2N0bDAwJENQSFF1ZXJ5Rm9ybSRDYXJJbGxlZ2FsUmVjb3JkczEkaWJ0blJlc2V0XgaTL6vzWMCMiy0g/wlUUCbOsy4=";
	private static final String 	__EVENTVALIDATION = "/wEWIAKguePxBALg0bKFDAKurYeWBQKz5/zDCAKz5/jDCAKz58TDCAKz58DDCAKz58zDCAKz58jDCAKz59TDCAKz55DACAKz55zACAKs5/DDCAKs5/zDCAKs5/jDCAKs58TDCAKs58DDCAKs58zDCAKs58jDCAKs59TDCAKs55DACAKs55zACAKt5/DDCAKt5/zDCAKt5/jDCAKt58TDCAKt58DDCAKt58zDCAKt58jDCALNnvR2ArjTsLAJAtqwr9ELGQdbZ4dYDAmlLPlBVKCGyOkhoyU=";
	private static final String 	input = "";
	private static final String 	input2 = "";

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
		// Accepts only exact matches of the listed 皖 prefixes; the argument must be non-null,
		// because compareTo is called on it.
		if(strDistShortCut.compareTo("皖A")==0
			||strDistShortCut.compareTo("皖B")==0
			||strDistShortCut.compareTo("皖C")==0
			||strDistShortCut.compareTo("皖D")==0
			||strDistShortCut.compareTo("皖E")==0
			||strDistShortCut.compareTo("皖F")==0
			||strDistShortCut.compareTo("皖G")==0
			||strDistShortCut.compareTo("皖H")==0
			||strDistShortCut.compareTo("皖J")==0
			||strDistShortCut.compareTo("皖K")==0
			||strDistShortCut.compareTo("皖L")==0
			||strDistShortCut.compareTo("皖M")==0
			||strDistShortCut.compareTo("皖N")==0
			||strDistShortCut.compareTo("皖P")==0
			||strDistShortCut.compareTo("皖Q")==0
			||strDistShortCut.compareTo("皖R")==0
			||strDistShortCut.compareTo("皖S")==0
				)
			return true;
		else
			return false;
	}
	
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar){
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> paramsPost = new ArrayList<BasicNameValuePair>();
		paramsPost.add(new BasicNameValuePair("__EVENTTARGET", __EVENTTARGET));
		paramsPost.add(new BasicNameValuePair("__EVENTARGUMENT", __EVENTARGUMENT));
		paramsPost.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
		paramsPost.add(new BasicNameValuePair("__EVENTVALIDATION", __EVENTVALIDATION));
		paramsPost.add(new BasicNameValuePair("input", input));
		paramsPost.add(new BasicNameValuePair("input2", input2));
		// Click coordinates of the search image button, posted as the .x/.y pair that an ASP.NET
		// image button submits when clicked.
		paramsPost.add(new BasicNameValuePair("ctl00$CPHQueryForm$CarIllegalRecords1$ibtnSearch.x",	"58"));
		paramsPost.add(new BasicNameValuePair("ctl00$CPHQueryForm$CarIllegalRecords1$ibtnSearch.y",	"12"));
		paramsPost.add(new BasicNameValuePair("ctl00$CPHQueryForm$CarIllegalRecords1$ddlCategory",	currentCar.getStrHpzl()));
		paramsPost.add(new BasicNameValuePair("ctl00$CPHQueryForm$CarIllegalRecords1$txtNumber",	currentCar.getStrHphm()));
		
		List<DataBreakRules>	vehicleBreakRulesList = null;
		// The txtCode field takes the last six VIN characters, so a missing or shorter VIN skips
		// the network call and returns an empty list with code 2. For example, a 17-character VIN
		// is cut with substring(11, 17).
		if(currentCar.getStrVIN()!=null && currentCar.getStrVIN().length()>=6)
		{
			String vin = currentCar.getStrVIN(); 
			int nLen = vin.length();
			paramsPost.add(new BasicNameValuePair("ctl00$CPHQueryForm$CarIllegalRecords1$txtCode", vin.substring(nLen-6, nLen)));
			paramsPost.add(new BasicNameValuePair("txtValidatCode$codeText",	code));
			
			// Posts in UTF-8 under the same session tag as the image request; the raw HTML, which
			// may be null or empty, goes straight to the parser.
			String strRetHtml = auxSendRequestByPost(paramsPost, mHosturl, SESSION_TAG_NET, "UTF-8");
			vehicleBreakRulesList = parseBreakRulesData(strRetHtml);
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
		
		// These checks run in order on the raw text before any HTML parsing: an empty reply gives
		// 4, an input-error or .NET null-reference message gives 2, the no-unprocessed-violations
		// message gives 0, and the contact-administrator message gives 4.
		if(strRetHtml==null || "".equals(strRetHtml)){
			mStrResCode = 4;
			return vehicleBreakRulesList;			
		}
	     
		//登记证书输入错误
		if(strRetHtml.contains("登记证书或车辆识别代号输入错误") || strRetHtml.contains("未将对象引用设置到对象的实例")){
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		if(strRetHtml.contains("目前没有未处理违法信息")){
			mStrResCode = 0;
			return vehicleBreakRulesList;	
		}
		if(strRetHtml.contains("请联系管理员")){
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}
		
		// Only the first element with class SearchResult is read; if there is none, the page is
		// treated as unrecognised and gets code 4.
		Elements divcontent = Jsoup.parse(strRetHtml).getElementsByClass("SearchResult");
		
		if(divcontent!=null && divcontent.size()>0){
			Elements tableitems = divcontent.get(0).getElementsByTag("tr");
			// Each violation takes three consecutive table rows, so fewer than three rows means no
			// record and code 0. Integer division drops a trailing partial group; for example, 7
			// rows give 2 records, built from rows 0 to 5.
			if(tableitems!=null && tableitems.size()>=3){
				//3是每条违法信息在html表格中占用的数目~
				int nTableUnit = 3;
				int nNum = tableitems.size()/nTableUnit;
				for(int i=0; i<nNum; i++){
					Elements td1 = tableitems.get(i*nTableUnit).getElementsByTag("td");
					Elements td2 = tableitems.get(i*nTableUnit+1).getElementsByTag("td");
					Elements td3 = tableitems.get(i*nTableUnit+2).getElementsByTag("td");
					
					// A group is skipped unless its three rows have at least 6, 2 and 2 cells,
					// which covers every cell index read below.
					if(td1!=null && td1!=null && td1!=null && td1.size()>=6 && td2.size()>=2 && td3.size()>=2){
						DataBreakRules vehicleBreakRulesData = new DataBreakRules();
						
						String strTimeBreakRules = "";
						
						//wfsj
						strTimeBreakRules = td1.get(3).text();
						if(strTimeBreakRules!=null && !strTimeBreakRules.equals(""))
						{
							// The date is parsed only when the cell text is non-empty; otherwise
							// no date is set on the record.
							vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(strTimeBreakRules));
						}
						
						//wfdz
						vehicleBreakRulesData.setStrWfdz(td1.get(5).text());
						//wfnr
						vehicleBreakRulesData.setStrWfnr(td2.get(1).text());
						//cjjg
						vehicleBreakRulesData.setStrcjjg(td3.get(1).text());
						
						// Creation and update times are both set to the moment of parsing.
						vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis())); 
						vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis())); 
						vehicleBreakRulesList.add(vehicleBreakRulesData);
					}	
				}
				
				// Code 1 only when at least one group passed the cell-count check; if every group
				// was skipped, the code is 0.
				mStrResCode = 1;
				if(vehicleBreakRulesList.size()<=0)
					mStrResCode = 0;
				
				return vehicleBreakRulesList;

			}else{
				mStrResCode = 0;
				return vehicleBreakRulesList;
			}
		}
		else{
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {		
		// Builds the requirement through an inner-class instance of a fresh BRDistrict, passing
		// true followed by three false flags.
		BRDistrict brDistrict = new BRDistrict();
		return brDistrict.new BRRequirement(true, false, false, false);
	}
}
