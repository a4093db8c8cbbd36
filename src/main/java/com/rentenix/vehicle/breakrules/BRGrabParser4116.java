/*
 * Queries a violation site for the district shortcut "豫P", using a verification image fetched
 * under the same "ASP.NET_SessionId" session tag as the query. innerGrabBreakRulesData checks the
 * car's VIN and plate, then posts them with the lowercased code. It hands the reply to
 * parseBreakRulesData, which maps known messages to result codes and otherwise reads one record
 * per row of the first table. Results go to the inherited mStrResCode: 0 none, 1 success, 2 bad
 * vehicle data, 3 input rejected by the site, 4 unreadable page.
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
import org.jsoup.select.Elements;

public class BRGrabParser4116 extends BRGrabParser {

	// 本地常量
	private static final String SESSION_TAG_NET = "ASP.NET_SessionId";

	private static final String mHosturl = "http://www.zkgajj.com/query/DataService/QueryCar.ashx"; // 4116
	private static final String mSecureCodeUrl = "http://www.zkgajj.com/query/Pic.aspx"; // 4116

	@Override
	public boolean needCodeImage() {
		return true;
	}

	@Override
	public Bitmap getCodeImage() {
		// The image comes from its own URL but is fetched with the same session tag that the query
		// post uses.
		return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
	}

	@Override
	public boolean isMyDist(String strDistShortCut) {
		return strDistShortCut.compareTo("豫P") == 0; // 4116
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {

		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		List<DataBreakRules> vehicleBreakRulesList;
		String strTemp;
		strTemp = currentCar.getStrVIN();
		// A missing VIN, or one shorter than 17 characters, stops the query before any request and
		// returns an empty list with code 2.
		if (strTemp == null || strTemp.length() < 17) {
			mStrResCode = 2;
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			return vehicleBreakRulesList;
		}
		parameters.add(new BasicNameValuePair("carframeNO", strTemp));

		strTemp = currentCar.getStrHphm();
		// The plate needs at least seven characters because characters 2 to 6 are sent; for
		// example, "豫P12345" becomes "12345".
		if (strTemp == null || strTemp.length() < 7) {
			mStrResCode = 2;
			vehicleBreakRulesList = new ArrayList<DataBreakRules>();
			return vehicleBreakRulesList;
		}
		// 号牌去掉前两位，取第3到第7位
		parameters.add(new BasicNameValuePair("cp2", strTemp.substring(2, 7)));
		code.toLowerCase();
		// The verification code is sent lowercased in the checkNO field.
		parameters.add(new BasicNameValuePair("checkNO", code.toLowerCase()));
		String content = auxSendRequestByPost(parameters, mHosturl,
				SESSION_TAG_NET, "UTF-8");
		vehicleBreakRulesList = parseBreakRulesData(content);

		return vehicleBreakRulesList;
	}

	// 将返回的string转化为List<BreakRules>
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content == null || "".equals(content)) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		// The message checks run on the raw text in order, so an input-error page gives code 3
		// even if it also says there are no records.
		if (content.contains("您输入的信息有误")) {
			mStrResCode = 3;
			return vehicleBreakRulesList;
		}

		if (content.contains("暂无记录")) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		Document doc = Jsoup.parse(content);
		if (doc == null || "".equals(doc.toString())) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		Elements tables = doc.getElementsByTag("table");

		if (tables == null || tables.size() <= 0) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		// Only the first table is read; a table holding just its first row counts as no violations
		// (code 0).
		Elements trs = tables.get(0).getElementsByTag("tr");
		if (trs == null || trs.size() <= 1) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		// Row 0 is skipped, and rows with fewer than seven cells are skipped silently, so a page
		// whose rows are all skipped still ends with code 1 and an empty list.
		for (int i = 1; i < trs.size(); i++) {
			Elements tds = trs.get(i).getElementsByTag("td");
			if (tds == null || tds.size() < 7)
				continue;
			DataBreakRules vehicleBreakRulesData = new DataBreakRules();
			String break_date = tds.get(0).text();
			if (break_date != null && !break_date.equals("")) {
				vehicleBreakRulesData.setDateBreakRules(DionUtilTime
						.StringToDate3(break_date));
			}

			// Cell 5 holds the handling date and is parsed with the same date helper as cell 0.
			String date_deal = tds.get(5).text();
			if (date_deal != null && !date_deal.equals("")) {
				vehicleBreakRulesData.setDate_deal(DionUtilTime
						.StringToDate3(date_deal));
			}

			vehicleBreakRulesData.setStrWfdz(tds.get(1).text());

			String fkje = tds.get(2).text();
			// The fine is set only for a non-empty all-digit cell.
			if (fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
				vehicleBreakRulesData.setnFkje(Integer.parseInt(tds.get(2)
						.text()));
			}

			String wfxw = tds.get(3).text();
			// An all-digit cell, including an empty one, is stored as a violation code; other text
			// goes to the description field.
			if (wfxw != null && wfxw.matches("^[0-9]*$")) {
				vehicleBreakRulesData.setStrWfdm(wfxw);
			} else {
				vehicleBreakRulesData.setStrWfnr(wfxw);
			}

			String isFined = tds.get(6).text();
			// Only text containing "未交款" marks the record unpaid; any other text, including an
			// empty cell, marks it paid.
			if (isFined != null && isFined.contains("未交款")) {
				vehicleBreakRulesData.setFined(false);
			} else {
				vehicleBreakRulesData.setFined(true);
			}

			vehicleBreakRulesData.setDate_create(new Date(System
					.currentTimeMillis()));
			vehicleBreakRulesData.setDate_update(new Date(System
					.currentTimeMillis()));

			vehicleBreakRulesList.add(vehicleBreakRulesData);
		}

		mStrResCode = 1; // 成功返回。
		return vehicleBreakRulesList;

	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict = new BRDistrict();
		// The first requirement flag is true here, as in the other parsers whose needCodeImage
		// returns true.
		return brDistrict.new BRRequirement(true, false,false, false);
	}

}
