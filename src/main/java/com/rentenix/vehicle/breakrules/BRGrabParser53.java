/*
 * Handles vehicles whose plate district starts with 云 and needs no code image.
 * innerGrabBreakRulesData only logs the plate and returns an empty list. parseBreakRulesData reads
 * an HTML page in which every table after the first may hold one violation, six labelled rows
 * deep. Both methods pass their result status back through the inherited mStrResCode.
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BRGrabParser53 extends BRGrabParser {

	private static final String mHosturl = "http://www.nmgat.gov.cn/search";
	private static final String SESSION_TAG_NET = "";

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
		// Seventeen codes match exactly: 云A to 云H, 云J to 云N and 云P to 云S. 云I and 云O are not among
		// them. A null argument throws NullPointerException.
		if (strDistShortCut.compareTo("云A") == 0
				|| strDistShortCut.compareTo("云B") == 0
				|| strDistShortCut.compareTo("云C") == 0
				|| strDistShortCut.compareTo("云D") == 0
				|| strDistShortCut.compareTo("云E") == 0
				|| strDistShortCut.compareTo("云F") == 0
				|| strDistShortCut.compareTo("云G") == 0
				|| strDistShortCut.compareTo("云H") == 0
				|| strDistShortCut.compareTo("云J") == 0
				|| strDistShortCut.compareTo("云K") == 0
				|| strDistShortCut.compareTo("云L") == 0
				|| strDistShortCut.compareTo("云M") == 0
				|| strDistShortCut.compareTo("云N") == 0
				|| strDistShortCut.compareTo("云P") == 0
				|| strDistShortCut.compareTo("云Q") == 0
				|| strDistShortCut.compareTo("云R") == 0
				|| strDistShortCut.compareTo("云S") == 0
		) {
			return true;
		}
		return false;
	}

	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {
		// String.valueOf lets a null plate be logged as null instead of throwing.
		Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		// No query is sent; always reported as a network error
		mStrResCode = 4;
		return vehicleBreakRulesList;
	}

	/**
	 * Returns an empty list, not null, on every early exit. Status codes: 4 for null or empty
	 * content, 2 for the no-match page, 1 if records were built, 0 if none.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
		
		if (content == null || "".equals(content)) {
			mStrResCode = 4;
			return vehicleBreakRulesList;
		}
		
		// The no-match text is matched anywhere in the raw content, before Jsoup runs.
		if (content.contains("没有找到和您的查询相匹配的结果")) {
			mStrResCode = 2;
			return vehicleBreakRulesList;
		}
		
		Document doc = Jsoup.parse(content);
		Elements tableElements = doc.getElementsByTag("table");
		// Table 0 is not a record, so a page needs at least two tables to yield anything.
		// Otherwise the code is 0.
		if (tableElements != null && tableElements.size() > 1) {
			for (int i = 1; i < tableElements.size(); i++) {
				Element onetable = tableElements.get(i);
				Elements trElements = onetable.getElementsByTag("tr");
				// Fewer than seven rows means the table is skipped. A row with too few td cells
				// makes get throw.
				if (trElements != null && trElements.size() >= 7) {
					DataBreakRules vehicleBreakRulesData = new DataBreakRules();
					// Labels are removed with replace, so a cell without the label keeps its full
					// text.
					vehicleBreakRulesData.setStrHphm(trElements.get(0).getElementsByTag("td").get(1).text()
							.replace("车牌号：", ""));
					vehicleBreakRulesData.setStrWfdz(trElements.get(1).getElementsByTag("td").get(0).text()
							.replace("违法地址：", ""));
					vehicleBreakRulesData.setStrWfnr(trElements.get(2).getElementsByTag("td").get(0).text()
							.replace("违法行为：", ""));
					
					String break_date = trElements.get(3).getElementsByTag("td").get(1).text()
							.replace("违法时间：", "");
					// The date is parsed by StringToDate6 only when text remains after the label
					// is stripped.
					if (break_date != null && !break_date.equals(""))
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate6(break_date));
					vehicleBreakRulesData.setStrcjjg(trElements.get(4).getElementsByTag("td").get(0).text()
							.replace("采集机关：", ""));
					
					// Row 4 holds two fields: cell 0 is the authority and cell 1 the fine, whose
					// label ends in ￥.
					String fkje = trElements.get(4).getElementsByTag("td").get(1).text()
							.replace("罚款金额：￥", "");
					if (fkje != null && !fkje.equals("")) {
						// The regex also accepts an empty string, but the check above already
						// excludes that. Values like 100元 leave the fine unset.
						if (fkje.matches("^[0-9]*$")) {
							vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
						}
					}
					
					String isFined = trElements.get(5).getElementsByTag("td").get(1).text()
							.replace("交款日期：", "");
					// Unpaid only when the payment-date text is empty after stripping. Anything
					// else counts as fined.
					if (isFined != null && isFined.equals(""))
						vehicleBreakRulesData.setFined(false);
					else
						vehicleBreakRulesData.setFined(true);
					// Both timestamps record the moment of parsing.
					vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
					vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));

					vehicleBreakRulesList.add(vehicleBreakRulesData);
				} else
					continue;
			}

			// 0 replaces 1 when every table was skipped, so code 1 always means a non-empty list.
			mStrResCode = 1;
			if (vehicleBreakRulesList.size() <= 0) {
				mStrResCode = 0;
			}
		} else {
			mStrResCode = 0;
		}
		
		return vehicleBreakRulesList;
	}

	@Override
	public BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict tmp = new BRDistrict();
		// A throwaway BRDistrict is needed to instantiate the inner BRRequirement. Its flags are
		// true, false, false, false.
		return tmp.new BRRequirement(true, false, false, false);
	}
	
}
