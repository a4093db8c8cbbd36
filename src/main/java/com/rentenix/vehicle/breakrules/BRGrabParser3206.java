/*
 * Queries violation records for 苏F plates: a verification image is fetched first through
 * getCodeImage, then innerGrabBreakRulesData posts the typed code under the same Site session tag.
 * The request sends the plate type code and the full plate unchanged, plus the last four engine
 * characters and fixed values for id, zjhm and dabh, and reads the response as UTF-8.
 * parseBreakRulesData reads the first table in the page, one record per row after the header. It
 * sets mStrResCode to 3 or 2 for known error texts, 4 for an empty response, and otherwise 1 or 0
 * depending on whether any row was read.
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

/**
 * 南通
 * 
 */
public class BRGrabParser3206 extends BRGrabParser {
	@Override
	public boolean needCodeImage() {
		return true;
	}
	@Override
	public Bitmap getCodeImage() {
		return auxGetCodeImage (Site.mSecureCodeUrl, Site.SESSION_TAG_NET);
	}
	@Override
	public boolean isMyDist(String strDistShortCut) {
		return (strDistShortCut.compareTo ("苏F")==0);
	}
	/**
	 * 获取违章信息并设置mStrResCode
	 * @param strSecCode
	 * @param currentCar
	 */
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String strSecCode,DataCarDetail currentCar){
		Log.e("hphm",String.valueOf(currentCar.getStrHphm()));
		List<DataBreakRules> vehicleBreakRulesList=null;

		List <BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		/*
		 * 表单字段：
		 * id	2
		 * zjhm	证件号码
		 * dabh	档案编号
		 * hpzl	号牌种类
		 * hphm	号牌号码
		 * sbdm	发动机号（后四位）
		 * yzm	验证码
		 */
		params.add(new BasicNameValuePair("id",Site.id));	
		params.add(new BasicNameValuePair("zjhm",Site.zjhm));
		params.add(new BasicNameValuePair("dabh",Site.dabh));

		// Both values are sent as they are, province character included, with no length check.
		params.add(new BasicNameValuePair("hpzl",currentCar.getStrHpzl()));	
		params.add(new BasicNameValuePair("hphm",currentCar.getStrHphm()));
		// Only the last four characters are sent, e.g. 12345678 gives "5678"; a null or shorter
		// engine number leaves sbdm out.
		if (currentCar.getStrEngine()!=null && currentCar.getStrEngine().length()>=4){	
			String sbdm = currentCar.getStrEngine();
			int len = sbdm.length();
			params.add(new BasicNameValuePair("sbdm",sbdm.substring(len-4, len)));	
		}
		params.add(new BasicNameValuePair("yzm",strSecCode));

		// This site's response is decoded as UTF-8, not GBK.
		String content = auxSendRequestByPost (params, Site.mHosturl, Site.SESSION_TAG_NET, "UTF-8");	//htm
		
		vehicleBreakRulesList = parseBreakRulesData(content);
		return vehicleBreakRulesList;
	}

	/**
	 * 处理htm内容
	 * @param content
	 * @return
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		// The two error texts are kept in locals and checked before parsing, with the verification
		// error first, so it wins when both appear.
		String code_wrong_html = "验证码不正确";
		String no_such_car_html = "录入错误或不存在此车号";
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content == null || "".equals(content)) {
			mStrResCode=4;
			return vehicleBreakRulesList;
		}
		if (content.contains(code_wrong_html)) {
			mStrResCode=3;
			return vehicleBreakRulesList;
		} else if (content.contains("车牌号位数不正确，请检查是否含有全角字符")||
				content.contains(no_such_car_html)) {
			mStrResCode=2;
			return vehicleBreakRulesList;
		}	else {
			org.jsoup.nodes.Document document = Jsoup.parse (content);
			Elements elems = document.getElementsByTag ("table");
			// A page without any table is reported as no records (code 0), not as an unrecognised
			// page.
			if (elems==null || elems.size()<=0){
				mStrResCode=0;
				return vehicleBreakRulesList;
			}
			
			// Only the first table is read; if it holds just a header row, the result is code 0.
			Elements trs = elems.get (0).getElementsByTag ("tr");	//取第一个table
			if (trs==null || trs.size()<=1){
				mStrResCode=0;
				return vehicleBreakRulesList;
			}
			// Row 0 is the header, and rows with fewer than 5 cells are skipped. Cell 0 is never
			// read; cells 1 to 4 feed the date (StringToDate5), setStrWfdz, setStrWfnr and
			// setStrcjjg.
			for (int i=1; i<trs.size(); i++){
				Elements tds = trs.get(i).getElementsByTag ("td");
				if (tds==null || tds.size()<5)
					continue;
				DataBreakRules vehicleBreakRulesData = new DataBreakRules();
				/*
				 * 违法时间
				 */
				String break_date = tds.get(1).text();
				if (break_date!=null && !break_date.equals(""))
					vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate5(break_date));
				/*
				 * 违法地点,违法内容
				 */
				vehicleBreakRulesData.setStrWfdz(tds.get(2).text());
				vehicleBreakRulesData.setStrWfnr(tds.get(3).text());
				/*
				 * 采集机关
				 */
				vehicleBreakRulesData.setStrcjjg(tds.get(4).text());

				// Creation and update times are both set to the moment of parsing.
				vehicleBreakRulesData.setDate_create( new Date(System.currentTimeMillis()) );
				vehicleBreakRulesData.setDate_update( new Date(System.currentTimeMillis()) );

				vehicleBreakRulesList.add(vehicleBreakRulesData);
			}
			// Code 1 drops to 0 when every row was skipped for having too few cells.
			mStrResCode=1;	
			if (vehicleBreakRulesList.size()<=0) //无违章信息
				mStrResCode=0;
		}
		return vehicleBreakRulesList;
	
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement(){
		BRDistrict brDistrict = new BRDistrict();
		return brDistrict.new BRRequirement(false, true, false, false);
	}
	
	static class Site {
		/**
		 * Site holds the image and query addresses, the session tag passed to both aux helpers,
		 * and the fixed form values: id is "2", and zjhm and dabh are empty.
		 */
		static final String mSecureCodeUrl="http://www.ntjxj.com/InternetWeb/GetValidateImg";
		static final String SESSION_TAG_NET="JSESSIONID";
		static final String mHosturl="http://www.ntjxj.com/InternetWeb/QueryDzjkSevlet";
		static final String id="2";
		static final String zjhm="";
		static final String dabh="";

	}
}
