/*
 * Queries traffic violation records for plates starting with 沪 from a remote form that needs a
 * verification image. The caller first fetches the image through getCodeImage, then passes the
 * typed code to innerGrabBreakRulesData; both pass the same Site session tag to the inherited
 * helpers. innerGrabBreakRulesData builds the form from the car, posts it as GBK and hands the
 * HTML to parseBreakRulesData. The result is a list plus the inherited mStrResCode: 0 no records,
 * 1 records found, 2 input rejected, 3 verification code rejected, 4 empty or unrecognised page.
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
 * 上海（沪）
 *
 */
public class BRGrabParser31 extends BRGrabParser {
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
		// Only the exact short codes 沪A, 沪B, 沪C, 沪D and 沪R match, since compareTo returns 0 only
		// for equal strings; a null argument throws.
		return (strDistShortCut.compareTo ("沪A")==0 ||
				strDistShortCut.compareTo ("沪B")==0 ||
				strDistShortCut.compareTo ("沪C")==0 ||
				strDistShortCut.compareTo ("沪D")==0 ||
				strDistShortCut.compareTo ("沪R")==0);
	}
	/**
	 * 获取违章信息并设置mStrResCode
	 * @param strSecCode
	 * @param currentCar
	 */
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String strSecCode,DataCarDetail currentCar){
		Log.e("hphm",String.valueOf(currentCar.getStrHphm()));
		List<DataBreakRules> vehicleBreakRulesList = null;

		List <BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		/*
		 * 表单字段：
		 * cardqz		号牌前字
		 * type1		号牌种类代码/号牌种类名称
		 * carnumber	去掉前字的号牌号码（6位）
		 * fdjh			发动机号
		 * verify		验证码
		 */
		params.add(new BasicNameValuePair("cardqz",Site.cardqz));	//号牌前字
		// These fixed Site values go out with every query; search is sent as an empty value.
		params.add(new BasicNameValuePair("submit",Site.submit));
		params.add(new BasicNameValuePair("search",Site.search));
		params.add(new BasicNameValuePair("act",Site.act));

		// Four known codes get a label appended after a slash, e.g. "02" becomes "02/小型汽车号牌"; any
		// other code is sent unchanged, and a null code throws here.
		String hpzl = currentCar.getStrHpzl();
		if (hpzl.equals("02")) {
			hpzl += "/" + "小型汽车号牌";
			params.add(new BasicNameValuePair("type1",hpzl));
		} else if (hpzl.equals("01")){
			hpzl += "/" + "大型汽车号牌";
			params.add(new BasicNameValuePair("type1",hpzl));
		} else if (hpzl.equals("15")) {
			hpzl += "/" + "挂车号牌";
			params.add(new BasicNameValuePair("type1",hpzl));
		} else if (hpzl.equals("16")) {
			hpzl += "/" + "教练汽车号牌";
			params.add(new BasicNameValuePair("type1",hpzl));
		} else {
			params.add(new BasicNameValuePair("type1",hpzl));
		}
		// A plate shorter than 7 characters ends the query before any request, with code 2 and an
		// empty list. For 沪A12345, substring(1, 7) gives "A12345", dropping only the first
		// character; characters past the seventh are never sent.
		if (currentCar.getStrHphm()==null || currentCar.getStrHphm().length()<7){
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			mStrResCode = 2;
			return vehicleBreakRulesList;
		} else
			params.add(new BasicNameValuePair("carnumber",currentCar.getStrHphm().substring(1, 7)));	//去掉第一个汉字

		// A missing or empty engine number also returns code 2 without contacting the server.
		if (currentCar.getStrEngine()==null || currentCar.getStrEngine().length()<=0) {
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			mStrResCode = 2;
			return vehicleBreakRulesList;
		} else
			params.add(new BasicNameValuePair("fdjh",currentCar.getStrEngine()));	//发动机号
		params.add(new BasicNameValuePair("verify",strSecCode));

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
		// Error texts are checked before any HTML parsing, with the verification error first, so a
		// page carrying both kinds of message yields code 3.
		if (content.contains("验证码错误")) {
			mStrResCode=3;
			return vehicleBreakRulesList;
		} else if (content.contains("您输入的发动机编号有错误，请重新输入")||
				content.contains("请输入发动机编号")||
				content.contains("请输入正确的车牌号")||
				content.contains("正在更新数据，请稍后访问")) {
			mStrResCode=2;
			return vehicleBreakRulesList;
		}	else {
			org.jsoup.nodes.Document document = Jsoup.parse(content);
			// Record tables are found by border="1"; if there are none, the page counts as
			// unrecognised (code 4), not as having no records.
			Elements elems = document.getElementsByAttributeValue("border", "1");
			if (elems==null || elems.size()<=0){
				mStrResCode=4;
				return vehicleBreakRulesList;
			}
			for (int i=0; i<elems.size(); i++){
				Element elm = elems.get(i);
				Elements trs = elm.getElementsByTag("tr");
				// A complete record needs 3 header rows plus 5 rows of its own, so tables with
				// fewer than 8 rows are skipped.
				if (trs==null || trs.size()<8)
					continue;

				/*
				 * 从第4行开始，每条违章记录占5行：
				 * 序号/违法时间、违法地点/采集机关、违法内容、罚款、状态
				 */
				int size = (trs.size()-3)/5;
				// Integer division drops a trailing partial record: with 14 rows, (14-3)/5 = 2
				// records start at rows 3 and 8, and row 13 is ignored.
				for (int j=0; j<size; j++){
					int index = j*5+3;
					DataBreakRules vehicleBreakRulesData = new DataBreakRules();
					/*
					 * 违法时间
					 */
					String break_date = trs.get(index).getElementsByTag("td").get(2).text();
					// The date is taken from the third cell of the record's first row and parsed
					// with StringToDate4; an empty cell leaves the date unset.
					if (break_date!=null && !break_date.equals(""))
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate4(break_date));
					/*
					 * 违法地点
					 */
					vehicleBreakRulesData.setStrWfdz(trs.get(index+1).getElementsByTag("td").get(1).text());
					/*
					 * 采集机关
					 */
					vehicleBreakRulesData.setStrcjjg(trs.get(index+1).getElementsByTag("td").get(3).text());
					/*
					 * 违法内容
					 */
					vehicleBreakRulesData.setStrWfnr(trs.get(index+2).getElementsByTag("td").get(1).text());
					/*
					 * 状态
					 */
					String isFined = trs.get(index+4).getElementsByTag("td").get(1).text();
					// Only a status cell containing 未缴款 sets fined to false; any other text,
					// including an empty cell, sets it to true.
					if (isFined!=null && isFined.contains("未缴款"))
						vehicleBreakRulesData.setFined(false);
					else
						vehicleBreakRulesData.setFined(true);

					// Creation and update times are both set to the moment of parsing.
					vehicleBreakRulesData.setDate_create( new Date(System.currentTimeMillis()) );
					vehicleBreakRulesData.setDate_update( new Date(System.currentTimeMillis()) );

					vehicleBreakRulesList.add(vehicleBreakRulesData);
				}
			}
			// Code 1 is set only after every table has been read. It drops to 0 when none of them
			// yielded a record, e.g. when all had fewer than 8 rows.
			mStrResCode=1;
			if (vehicleBreakRulesList.size()<=0) //无违章信息
				mStrResCode=0;
		}
		return vehicleBreakRulesList;
	}
	
	@Override
	public BRDistrict.BRRequirement getBRRequirement(){
		BRDistrict brDistrict = new BRDistrict();
		// The requirement is built as an inner instance of a new BRDistrict, with the flags
		// (false, true, false, false).
		return brDistrict.new BRRequirement(false, true, false, false);
	}
	
	static class Site {
		/**
		 * This tag is passed both to auxGetCodeImage and to auxSendRequestByPost.
		 */
		static final String SESSION_TAG_NET="ASPSESSIONIDQSTQSBSB";
		static final String cardqz="沪";
		static final String submit="提 交";
		static final String search="";
		static final String act="search";
		static final String mSecureCodeUrl="http://www.shjtaq.com/Server1/validatecode.asp?Action=RELOAD";
		static final String mHosturl="http://www.shjtaq.com/Server1/dzjc_new.asp?";
	}
}
