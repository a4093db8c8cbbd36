/*
 * Queries violation records for 苏D plates from a form that needs a verification image:
 * getCodeImage comes first, then innerGrabBreakRulesData with the typed code, and both pass the
 * Site session tag. The form is built from the car's plate type, plate and the last six engine
 * characters, then posted as GBK. The HTML result table is read row by row into DataBreakRules.
 * Missing inputs do not stop the request; they are left out of the form, and only the response
 * sets the result code.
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

/**
 * 常州
 *
 */
public class BRGrabParser3205 extends BRGrabParser {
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
		return (strDistShortCut.compareTo ("苏D")==0);
	}
	/**
	 * 获取违章信息,返回一个违章信息列表，如果有的话。
	 * mStrResCode用于向外传递返回码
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
		 * shengfen	号牌前缀
		 * Submit	查  询
		 * LCNNM	车辆类型
		 * chepai	号牌号码
		 * fadongji	发动机号后6位
		 * vcode	验证码
		 */
		params.add(new BasicNameValuePair("shengfen",Site.shengfen));	//苏D
		params.add(new BasicNameValuePair("Submit",Site.Submit));
		String hpzl = currentCar.getStrHpzl();
		// Matching uses contains, so any code holding "02" or "01" maps to a label; other codes
		// send no LCNNM field, and a null code throws.
		if (hpzl.contains("02"))	//小型汽车
			params.add(new BasicNameValuePair("LCNNM","小型汽车"));
		else if (hpzl.contains("01"))	//大型汽车
			params.add(new BasicNameValuePair("LCNNM","大型汽车"));

		// substring(2, 7) drops the first two characters, which Site already sends as shengfen;
		// 苏D12345 yields "12345". A null or shorter plate leaves chepai out.
		if (currentCar.getStrHphm()!=null && currentCar.getStrHphm().length()>=7)
			params.add(new BasicNameValuePair("chepai",currentCar.getStrHphm().substring(2, 7)));	//去掉两个汉字
		// Only the last six characters are sent: AB1234567 gives "234567". Fewer than six
		// characters leaves fadongji out.
		if (currentCar.getStrEngine()!=null && currentCar.getStrEngine().length()>=6){	//取后6位
			String sbdm = currentCar.getStrEngine();
			int len = sbdm.length();
			params.add(new BasicNameValuePair("fadongji",sbdm.substring(len-6, len)));	//发动机号
		}
		params.add(new BasicNameValuePair("vcode",strSecCode));

		// The response is decoded as GBK; a null or empty result becomes code 4 in the parser.
		String content = auxSendRequestByPost (params, Site.mHosturl, Site.SESSION_TAG_NET, "GBK");	//htm

		vehicleBreakRulesList = parseBreakRulesData(content);
		return vehicleBreakRulesList;
	}

	/**
	 * 处理htm内容
	 * @param content
	 * @return
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content == null || "".equals(content)) {
			mStrResCode=4;
			return vehicleBreakRulesList;
		}
		// Error texts are checked in a fixed order before any parsing: the verification error
		// (code 3), then mismatched or malformed input (code 2), then the explicit no-records text
		// (code 0).
		if (content.contains("请输入正确的验证码")) {
			mStrResCode=3;
			return vehicleBreakRulesList;
		} else if (content.contains("不匹配，请仔细核对")||
				content.contains("车牌号码格式不正确，请重新输入")) {
			mStrResCode=2;
			return vehicleBreakRulesList;
		} else if (content.contains("没有未处理电子警察违法记录")) {
			mStrResCode=0;
			return vehicleBreakRulesList;
		}	else {
			org.jsoup.nodes.Document document = Jsoup.parse (content);
			// The results are read from the second width="90%" element, so fewer than two such
			// elements counts as an unrecognised page (code 4).
			Elements elems = document.getElementsByAttributeValue ("width", "90%");
			if (elems==null || elems.size()<=1){
				mStrResCode=4;
				return vehicleBreakRulesList;
			}
			Elements trs = elems.get(1).getElementsByTag("tr");	//第2个元素是table
			// A table with only its header row means no records.
			if (trs==null || trs.size()<=1){
				mStrResCode=0;
				return vehicleBreakRulesList;
			}

			// Row 0 is the header. Data rows need at least 7 cells; cells 1 to 6 feed the plate,
			// the type label, the date, setStrWfdz, setStrWfnr and setStrcjjg.
			for (int i=1; i<trs.size(); i++){	//从1逐条记录
				Element elm = trs.get(i);
				Elements tds = elm.getElementsByTag("td");
				if (tds==null || tds.size()<7)
					continue;

				DataBreakRules vehicleBreakRulesData = new DataBreakRules();
				/*
				 * 号牌号码
				 */
				vehicleBreakRulesData.setStrHphm(tds.get(1).text());
				/**
				 * 号牌种类 
				 */
				String hpzl_String = tds.get(2).text();
				// The label is mapped back to the codes the request used: text with 小型汽车 becomes
				// "02", text with 大型汽车 becomes "01", and anything else leaves the type unset.
				if (hpzl_String!=null && hpzl_String.contains("小型汽车"))
					vehicleBreakRulesData .setStrHpzl("02");
				else if (hpzl_String!=null && hpzl_String.contains("大型汽车"))
					vehicleBreakRulesData .setStrHpzl("01");
				/*
				 * 违法时间
				 */
				String break_date = tds.get(3).text();
				// StringToDate3 parses the time cell; an empty cell leaves the date unset.
				if (break_date!=null && !break_date.equals(""))
					vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
				/*
				 * 违法地点
				 */
				vehicleBreakRulesData.setStrWfdz(tds.get(4).text());
				/*
				 * 违法内容
				 */
				vehicleBreakRulesData.setStrWfnr(tds.get(5).text());
				/*
				 * 采集机关
				 */
				vehicleBreakRulesData.setStrcjjg(tds.get(6).text());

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
		 * This tag is passed both to auxGetCodeImage and to auxSendRequestByPost.
		 */
		static final String SESSION_TAG_NET="ASPSESSIONIDQQCRSSAR";
		static final String mSecureCodeUrl="http://czjxj.czinfo.net/psn.asp";
		static final String mHosturl="http://czjxj.czinfo.net/dzjc_result_free.asp";
		static final String Submit="查  询";
		static final String shengfen="苏D";

	}
}
