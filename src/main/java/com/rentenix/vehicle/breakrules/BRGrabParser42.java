/*
 * Queries one online traffic-violation service for plates whose two-character prefix isMyDist
 * accepts, using a captcha that the user types by hand. getCodeImage fetches the captcha image.
 * innerGrabBreakRulesData then posts the plate, vehicle type, last five VIN characters and the
 * typed captcha. Both calls pass the same SESSION_TAG_NET. The returned HTML goes to
 * parseBreakRulesData, which checks for known message texts first, then builds one DataBreakRules
 * per result table, and sets the inherited mStrResCode on every path it returns by.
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

public class BRGrabParser42 extends BRGrabParser  {
	
	private final static String SESSION_TAG_NET="RANDOMVALIDATECODEKEY1";		//表示当前GrabParser需要做Session的象征。
	private final static String mHosturl="http://xxcx.hbsjg.gov.cn:8087/hbjj/querydzjc.do"; 	
	private final static String mSecureCodeUrl="http://xxcx.hbsjg.gov.cn:8087/hbjj/imageServlet1"; 
	/**
	 * Sent unchanged with every query; areaForShort supplies the first plate character that the
	 * carNum value below leaves out.
	 */
	private static final String queryType = "1";
	private static final String areaForShort = "鄂";

	public BRGrabParser42(){
		super();
	}
	@Override 
	public boolean needCodeImage(){
		return true;
	}
	
	/**
	 * Fetches the captcha with SESSION_TAG_NET, the same tag the query POST passes, so the image
	 * and the typed answer go out under one tag.
	 */
	@Override 
	public Bitmap getCodeImage(){
		return auxGetCodeImage(mSecureCodeUrl,SESSION_TAG_NET);
	}
	
	@Override	
	public boolean isMyDist(String strDistShortCut){
		return((strDistShortCut.compareTo("鄂A")==0)||
				(strDistShortCut.compareTo("鄂B")==0)||
				(strDistShortCut.compareTo("鄂C")==0)||
				(strDistShortCut.compareTo("鄂D")==0)||
				(strDistShortCut.compareTo("鄂E")==0)||
				(strDistShortCut.compareTo("鄂F")==0)||
				(strDistShortCut.compareTo("鄂G")==0)||
				(strDistShortCut.compareTo("鄂H")==0)||
				(strDistShortCut.compareTo("鄂J")==0)||
				(strDistShortCut.compareTo("鄂K")==0)||
				(strDistShortCut.compareTo("鄂L")==0)||
				(strDistShortCut.compareTo("鄂M")==0)||
				(strDistShortCut.compareTo("鄂N")==0)||
				(strDistShortCut.compareTo("鄂P")==0)||
				(strDistShortCut.compareTo("鄂Q")==0)||
				(strDistShortCut.compareTo("鄂R")==0)||
				(strDistShortCut.compareTo("鄂S")==0));
	}
	
	@Override 
	protected List<DataBreakRules> innerGrabBreakRulesData(String strCodeByHand,DataCarDetail currentCar){
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("queryType", queryType));
		parameters.add(new BasicNameValuePair("areaForShort", areaForShort));
		parameters.add(new BasicNameValuePair("brandType", currentCar.getStrHpzl()));
		
		// carNum keeps characters 1 to 6 of the plate, so "鄂A12345" gives "A12345"; a longer plate
		// is cut to those six, and a null or shorter plate sends no carNum field at all.
		if(currentCar.getStrHphm() != null && currentCar.getStrHphm().length() >= 7)
		{
			parameters.add(new BasicNameValuePair("carNum", currentCar.getStrHphm().substring(1, 7)));
		}
		// For a 17-character VIN, last_index is 17 and substring(12, 17) gives the last five
		// characters.
		if(currentCar.getStrVIN() != null && currentCar.getStrVIN().length() >= 5)
		{
			String vin = currentCar.getStrVIN();
			int last_index = vin.length();
			parameters.add(new BasicNameValuePair("carAuthCode", vin.substring(last_index - 5, last_index)));
		}
		parameters.add(new BasicNameValuePair("captcha", strCodeByHand));
		
		String content=auxSendRequestByPost(parameters,mHosturl,SESSION_TAG_NET,"UTF-8");
		return parseBreakRulesData(content);
	}
	
	/**
	 * The first matching check decides mStrResCode and returns an empty list: empty reply 4, wrong
	 * captcha 3, wrong plate or VIN text or either empty-field message 2, zero-violations text 0.
	 * Only after all of these does Jsoup parse the page, so a page carrying one of these messages
	 * never reaches the table code.
	 */
	private List<DataBreakRules> parseBreakRulesData(String htmlCodeText){		
		List<DataBreakRules> vehicleBreakRulesList= new ArrayList<DataBreakRules>();
		if ((htmlCodeText==null)||(htmlCodeText.equals(""))){
			//表示网络有问题。
			mStrResCode=4;
			return vehicleBreakRulesList;
		}
		// 判断是否为无效的号牌号码或验证码不正确
		if (htmlCodeText.contains("验证码不正确")) {
			// 可能是由于验证码不正确导致
			mStrResCode = 3;
			return vehicleBreakRulesList;
		}
		String strTemp;
		strTemp = "您输入的车牌号码或车辆识别码后五位不正确，请核对后再输入";
		if (htmlCodeText.contains(strTemp)) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		strTemp = "车牌号码为空";
		if (htmlCodeText.contains(strTemp)) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		strTemp = "车辆识别码为空";
		if (htmlCodeText.contains(strTemp)) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		
		strTemp = "最近违章次数:0次";
		if (htmlCodeText.contains(strTemp)) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}
		

		// Only the first element with class listtyle is read; no such element gives code 4, while
		// a listtyle div with no table gives code 0.
		Document doc = Jsoup.parse(htmlCodeText);
		//<div class="listtyle">
		Elements elements = doc.getElementsByClass("listtyle");
		if ((elements==null)||(elements.size()<=0)){			
			//表示解析结果中，找不到相关的内容。
			mStrResCode=4;
			return vehicleBreakRulesList;
		}
		Element elementDiv=elements.get(0);
		//<table
		Elements elementsTable=elementDiv.getElementsByTag("table");
		if ((elementsTable==null)||(elementsTable.size()<1)){			
			//表示解析结果中，找不到相关的内容。
			mStrResCode=0;
			return vehicleBreakRulesList;
		}
		
		
		// Each table with at least nine rows becomes one record, read by fixed position: row 1
		// holds the type in cell 1 and the plate in cell 3, row 2 the date in cell 1 and strWfdm
		// in cell 3, and rows 3 to 8 one value each in cell 1. A row with too few td cells makes
		// get() throw IndexOutOfBoundsException.
		for(int i=0;i<elementsTable.size();i++){
			Elements elementsTR=elementsTable.get(i).getElementsByTag("tr");
			if ((elementsTR==null)||(elementsTR.size()<9)){			
				//表示解析结果中，找不到相关的内容。
				continue;
			}
				//0具体信息：2
				//1号牌种类：小型汽车	号牌号码：
				//2违法时间：2010-04-30 17:50:00
				//3违法地址：沙洋县华舟广场红灯口
				//4违法内容：[]一次记分
				//5采集机关：仙桃市公安交通警察大队
				//6罚款金额：50
				//7违法记分数：1
				//8是否缴费：未缴费
				DataBreakRules vehicleBreakRulesData =new DataBreakRules();
				
				String hpzl_String = null;
				hpzl_String = elementsTR.get(1).getElementsByTag("td").get(1).text();
				// Only these two type texts map to codes; any other text leaves strHpzl unset.
				if(hpzl_String != null && hpzl_String.contains("小型汽车"))
				{
					vehicleBreakRulesData.setStrHpzl("02");
				}
				else if(hpzl_String != null && hpzl_String.contains("大型汽车"))
				{
					vehicleBreakRulesData.setStrHpzl("01");
				}
				vehicleBreakRulesData.setStrHphm(elementsTR.get(1).getElementsByTag("td").get(3).text());
				String break_date = elementsTR.get(2).getElementsByTag("td").get(1).text();
				if(break_date != null && !break_date.equals(""))
				{
					//2014-02-09 19:44:00
					vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
				}
				vehicleBreakRulesData.setStrWfdm(elementsTR.get(2).getElementsByTag("td").get(3).text());
				vehicleBreakRulesData.setStrWfdz(elementsTR.get(3).getElementsByTag("td").get(1).text());
				vehicleBreakRulesData.setStrWfnr(elementsTR.get(4).getElementsByTag("td").get(1).text());
				vehicleBreakRulesData.setStrcjjg(elementsTR.get(5).getElementsByTag("td").get(1).text());
				String fkje = elementsTR.get(6).getElementsByTag("td").get(1).text();
				// The digits-only check guards parseInt: "50" becomes 50, while "50元" leaves the
				// amount unset; a digit string beyond int range would still throw
				// NumberFormatException.
				if(fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$"))
				{
					vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
				}
				String score = elementsTR.get(7).getElementsByTag("td").get(1).text();
				if(score != null && !score.equals("") && score.matches("^[0-9]*$"))
				{
					vehicleBreakRulesData.setnWfjfs(Integer.parseInt(score));
				}

				String isFined = elementsTR.get(8).getElementsByTag("td").get(1).text();
				// Only text containing 未缴费 gives setFined(false); any other text, including an
				// empty cell, gives true.
				if(isFined != null && isFined.contains("未缴费"))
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
		// Code 1 needs at least one record; if every table was skipped, the result is 0 with an
		// empty list.
		mStrResCode=1;
		if (vehicleBreakRulesList.size()<=0){
			mStrResCode=0;
		}
		return vehicleBreakRulesList;
	}
	
	@Override
	public BRDistrict.BRRequirement getBRRequirement(){
		BRDistrict brDistrict = new BRDistrict();
		return brDistrict.new BRRequirement(true,false,false,false);
	}
}
