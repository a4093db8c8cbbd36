/*
 * Queries a traffic-violation form for the eleven Zhejiang prefixes 浙A to 浙L (浙I is not among
 * them) and turns the returned HTML into DataBreakRules records. The verification image is loaded
 * with the cookie name JSESSIONID, and the later POST sends mSessionId under that same name, so
 * the typed code is checked within that session. innerGrabBreakRulesData builds the form from
 * fixed fields, plate type and number, the last six VIN characters and the code.
 * parseBreakRulesData then sorts the GBK-decoded reply into the inherited mStrResCode: 0 no
 * records, 1 records found, 2 short VIN, 3 server-reported query failure, 4 empty reply.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.util.Log;

import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class BRGrabParser33 extends BRGrabParser {

	// 参数变量
	private static final String SESSION_TAG_NET = "JSESSIONID";
	private static final String mHosturl = "http://www.zjsgat.gov.cn:8080/was/common.do";
	private static final String mSecureCodeUrl = "http://www.zjsgat.gov.cn:8080/was/Kaptcha.jpg";
	/**
	 * tblname, flag and laozishiniyeye are constant form fields sent unchanged with every query.
	 */
	private static final String tblname = "carlllegalquery";
	private static final String flag = "gatwsbsdt";
	private static final String laozishiniyeye = "laozishiniyeye";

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

		// Exact matches only; a null argument throws NullPointerException from compareTo.
		return strDistShortCut.compareTo("浙A") == 0
				|| strDistShortCut.compareTo("浙B") == 0
				|| strDistShortCut.compareTo("浙C") == 0
				|| strDistShortCut.compareTo("浙D") == 0
				|| strDistShortCut.compareTo("浙E") == 0
				|| strDistShortCut.compareTo("浙F") == 0
				|| strDistShortCut.compareTo("浙G") == 0
				|| strDistShortCut.compareTo("浙H") == 0
				|| strDistShortCut.compareTo("浙J") == 0
				|| strDistShortCut.compareTo("浙K") == 0
				|| strDistShortCut.compareTo("浙L") == 0;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		// 固定的参数
		parameters.add(new BasicNameValuePair("tblname", tblname));
		parameters.add(new BasicNameValuePair("flag", flag));
		parameters.add(new BasicNameValuePair("laozishiniyeye", laozishiniyeye));
		// Plate type and number are added before the VIN check, and unlike the 苏G query the plate
		// itself is not length-checked.
		parameters.add(new BasicNameValuePair("cartype", currentCar.getStrHpzl()));
		parameters.add(new BasicNameValuePair("carid", currentCar.getStrHphm()));

		List<DataBreakRules> vehicleBreakRulesList;

		// The VIN needs at least 6 characters and only its tail is sent, e.g. a 17-character VIN
		// gives substring(11, 17).
		if (currentCar.getStrVIN() == null
				|| currentCar.getStrVIN().length() < 6) {
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			mStrResCode = 2;
		} else {

			String vin = currentCar.getStrVIN();
			int last_index = vin.length();
			parameters.add(new BasicNameValuePair("carno", vin.substring(
					last_index - 6, last_index)));

			parameters.add(new BasicNameValuePair("yzm", code));
			String content = auxSendRequestByPost(parameters, mHosturl,
					SESSION_TAG_NET, "GBK");
			vehicleBreakRulesList = parseBreakRulesData(content);
		}
		return vehicleBreakRulesList;
	}

	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();

		if (content == null || "".equals(content)) {
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}
		// The server's generic query-failure message is reported as code 3, not 2 or 4.
		if (content.contains("对不起，由于未知原因，查询出现异常，请重新查询")) {
			mStrResCode = 3;
			return vehicleBreakRulesList;
		}

		if (content.contains("没有查询到非现场违法记录")) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		// A page without a bgcolor="ffffff" element gives code 0 rather than 4, so an unrecognised
		// page reads as having no violations.
		Elements tables = Jsoup.parse(content).getElementsByAttributeValue(
				"bgcolor", "ffffff");
		if (tables == null || tables.size() <= 0) {
			// 解析不出来内容
			mStrResCode = 0;

		} else {
			// Each width="95%" element inside the first matching table holds one violation as a
			// block of label/value rows, with values read from cells 1 and 3.
			Elements tbodys = tables.get(0).getElementsByAttributeValue(
					"width", "95%");
			if (tbodys == null || tbodys.size() <= 0) {
				mStrResCode = 0;
			} else {
				for (int i = 0; i < tbodys.size(); i++) {

					Elements trs = tbodys.get(i).getElementsByTag("tr");
					// Blocks with fewer than 4 rows are skipped; the cell count of each row is not
					// checked before get(1) and get(3).
					if (trs == null || trs.size() < 4) {
					} else {
						DataBreakRules vehicleBreakRulesData = new DataBreakRules();
						// 号牌号码
						vehicleBreakRulesData.setStrHphm(trs.get(0)
								.getElementsByTag("td").get(1).text());

						//车牌类型
						String hpzl_String = trs.get(0)
								.getElementsByTag("td").get(3).text();
						// Type text containing 小型汽车 maps to "02" and 大型汽车 to "01"; any other text
						// leaves the plate type unset.
						if(hpzl_String != null && hpzl_String.contains("小型汽车")){
							vehicleBreakRulesData.setStrHpzl("02");
						}else if(hpzl_String != null && hpzl_String.contains("大型汽车")){
							vehicleBreakRulesData.setStrHpzl("01");
						}
						
						
						// 违章地址
						vehicleBreakRulesData.setStrWfdz(trs.get(1)
								.getElementsByTag("td").get(1).text());
						// 违章内容
						vehicleBreakRulesData.setStrWfnr(trs.get(1)
								.getElementsByTag("td").get(3).text());

						// 违章时间
						String break_date = trs.get(2)
								.getElementsByTag("td").get(1).text();
						if (break_date != null && !break_date.equals("")) {
							vehicleBreakRulesData.setDateBreakRules(DionUtilTime
									.StringToDate3(break_date));
						}

						//是否已经交款
						String isFined = trs.get(3)
								.getElementsByTag("td").get(1).text();
						// Only text containing 未交款 marks the record unpaid; any other text, empty
						// included, counts as paid.
						if (isFined != null && isFined.contains("未交款")) {
							vehicleBreakRulesData.setFined(false);
						} else {
							vehicleBreakRulesData.setFined(true);
						}
						vehicleBreakRulesData.setStrcjjg(trs.get(3)
								.getElementsByTag("td").get(3).text());

						// 最后更新时间
						vehicleBreakRulesData.setDate_create(new Date(
								System.currentTimeMillis()));
						vehicleBreakRulesData.setDate_update(new Date(
								System.currentTimeMillis()));
						vehicleBreakRulesList.add(vehicleBreakRulesData);
					}
				}

				// Code 1 needs at least one built record; blocks that were all skipped end as 0.
				mStrResCode = 1;
				if (vehicleBreakRulesList.size() <= 0) {
					mStrResCode = 0;
				}
			}
		}

		return vehicleBreakRulesList;
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {

		BRDistrict brDistrict = new BRDistrict();
		// BRRequirement is an inner class, so a new BRDistrict instance is created only to
		// construct it.
		return brDistrict.new BRRequirement(true, false, false, false);
	}

	/**
	 * Returns the body decoded with encoding only on HTTP 200, and null on any other status or
	 * caught exception. Besides the hand-built session cookie, it sets a fixed Host and a Referer
	 * naming the portal's query page.
	 */
	@Override
	protected String auxSendRequestByPost(final List<BasicNameValuePair> list,
			final String hostUrl, final String sessionIdName,
			final String encoding) {
		String content = null;

		HttpClient httpClient = newHttpClient();

		HttpPost httpPost = new HttpPost(hostUrl);
		try {
			UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(list, encoding);
			httpPost.setEntity(encodedFormEntity);

			httpPost.setHeader("Cookie", sessionIdName + "=" + mSessionId);
			httpPost.setHeader("Referer",
					"http://www.zjsgat.gov.cn:8080/was/portals/car_lllegal_query.jsp");
			httpPost.setHeader("Host", "www.zjsgat.gov.cn:8080");

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				content = EntityUtils.toString(httpEntity, encoding);

			} else {
				Log.e("请求失败", "失败");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return content;
	}

}
