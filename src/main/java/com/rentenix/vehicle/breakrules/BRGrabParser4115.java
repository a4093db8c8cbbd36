/*
 * Queries one traffic-violation site for the district shortcut "豫S" and turns the HTML reply into
 * DataBreakRules records, with no verification image involved. innerGrabBreakRulesData posts the
 * plate type and plate number, then parseBreakRulesData reads the page and sets the inherited
 * mStrResCode: 0 for no violations, 1 for success, 4 for an unreadable page. The reply is read as
 * a flat run of table rows, nine per record, with each value in the second cell of its row.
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

public class BRGrabParser4115 extends BRGrabParser {

	// 本地常量
	private static final String SESSION_TAG_NET = ""; // 可能为空
	private static final String type = "car";

	private static final String mHosturl = "http://120.194.166.100:81/search"; // 4115


	@Override
	public boolean needCodeImage() {
		return false;
	}

	@Override
	public Bitmap getCodeImage() {

		return null; // 仅仅适用于需要验证码图片的情况
	}

	@Override
	public boolean isMyDist(String strDistShortCut) {
		// True only when the whole shortcut string matches exactly.
		return strDistShortCut.compareTo("豫S") == 0; // 4115
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code,
			DataCarDetail currentCar) {

		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("type", type)); // 这个其实是固定值。
		parameters.add(new BasicNameValuePair("HPZL", currentCar.getStrHpzl()));
		parameters.add(new BasicNameValuePair("HPHM", currentCar.getStrHphm()));
		// The code argument is not sent; only the three fields go into the POST, and the reply is
		// decoded as UTF-8.
		String content = auxSendRequestByPost(parameters, mHosturl,
					SESSION_TAG_NET, "UTF-8");
		return parseBreakRulesData(content);
	}

	// 将返回的string转化为List<BreakRules>
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		if (content == null || "".equals(content.toString())) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		// This marker is checked on the raw text before any HTML parsing, so such a page returns
		// an empty list with code 0 even if it also holds rows.
		if (content.contains("无违章行为")) {
			mStrResCode = 0;
			return vehicleBreakRulesList;
		}

		Document doc = Jsoup.parse(content);
		if (doc == null || "".equals(doc.toString())) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		Elements trs = doc.getElementsByTag("tr");

		// Fewer than ten rows is treated as a parse error rather than as no violations.
		if (trs == null || trs.size() < 10) {
			mStrResCode = 4; // 网页解析出错。
			return vehicleBreakRulesList;
		}

		int nRecordRows = 9; // 每条记录占9行，每行第2列为值
		// The record count comes from the row count: 10 rows gives (10-10)/9+1 = 1, 19 rows gives
		// 2, and 18 rows still gives 1 because integer division drops a partial block.
		int nParseNumber = (trs.size() - 10) / nRecordRows + 1;

		for (int i = 1; i <= nParseNumber; i++) {
			DataBreakRules vehicleBreakRulesData = new DataBreakRules();

			// Record i reads rows (i-1)*9+1 through (i-1)*9+8, so the first row of each nine-row
			// block is never read; for example, record 2 reads rows 10 to 17.
			vehicleBreakRulesData.setStrHpzl(trs.get((i - 1) * nRecordRows + 1)
					.getElementsByTag("td").get(1).text());
			vehicleBreakRulesData.setStrHphm(trs.get((i - 1) * nRecordRows + 2)
					.getElementsByTag("td").get(1).text());
			String break_date = trs.get((i - 1) * nRecordRows + 3).getElementsByTag("td").get(1).text();
			if (break_date != null && !break_date.equals("")) {
				vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
			}
			vehicleBreakRulesData.setStrWfdz(trs.get((i - 1) * nRecordRows + 4)
					.getElementsByTag("td").get(1).text());
			String wfxw = trs.get((i - 1) * nRecordRows + 5)
					.getElementsByTag("td").get(1).text();
			// An all-digit value is stored as a violation code and anything else as text; an empty
			// cell also matches the pattern and lands in the code field.
			if (wfxw != null && wfxw.matches("^[0-9]*$")) {
				vehicleBreakRulesData.setStrWfdm(wfxw);
			} else {
				vehicleBreakRulesData.setStrWfnr(wfxw);
			}
			vehicleBreakRulesData.setStrJdcsyr(trs.get((i - 1) * nRecordRows + 6)
					.getElementsByTag("td").get(1).text());

			String score = trs.get((i - 1) * nRecordRows + 7)
					.getElementsByTag("td").get(1).text();
			// Penalty points are set only for a non-empty all-digit cell; otherwise the field
			// keeps its default.
			if (score != null && !score.equals("") && score.matches("^[0-9]*$")) {
				vehicleBreakRulesData.setnWfjfs(Integer.parseInt(score));
			}

			 String fkje = trs.get((i-1)*nRecordRows +
			 8).getElementsByTag("td").get(1).text();
			 if (fkje != null && !fkje.equals("")&& fkje.matches("^[0-9]*$")) {
			 vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
			 }
			 
			 
			 // The creation and update stamps both take the current time at parse.
			 vehicleBreakRulesData.setDate_create(new
					Date(System.currentTimeMillis()));
			 vehicleBreakRulesData.setDate_update(new
					Date(System.currentTimeMillis()));

			vehicleBreakRulesList.add(vehicleBreakRulesData);
		}

		// Any page that passes the checks above ends here with code 1.
		mStrResCode = 1; // 成功返回。
		return vehicleBreakRulesList;

	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict = new BRDistrict();
		// All four requirement flags are false here, while the parsers whose needCodeImage returns
		// true set the first flag.
		return brDistrict.new BRRequirement(false, false,false, false);
	}

}
