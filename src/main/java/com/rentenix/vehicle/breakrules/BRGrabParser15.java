/*
 * Looks up violation records for plates with the listed prefixes through a GET query that needs no
 * code image, so getCodeImage returns null and the session tag is empty. innerGrabBreakRulesData
 * checks the plate and VIN before it builds the URL, and parseBreakRulesData reads the reply. In
 * that reply, every table after the first holds one record in labelled cells. The results go into
 * DataBreakRules objects, and mStrResCode records the outcome.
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

public class BRGrabParser15 extends BRGrabParser {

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
        // Exact match against twelve prefixes; anything else returns false.
        return strDistShortCut.compareTo("蒙A") == 0 || strDistShortCut.compareTo("蒙B") == 0 ||
                strDistShortCut.compareTo("蒙C") == 0 || strDistShortCut.compareTo("蒙D") == 0 ||
                strDistShortCut.compareTo("蒙E") == 0 || strDistShortCut.compareTo("蒙F") == 0 ||
                strDistShortCut.compareTo("蒙G") == 0 || strDistShortCut.compareTo("蒙H") == 0 ||
                strDistShortCut.compareTo("蒙J") == 0 || strDistShortCut.compareTo("蒙K") == 0 ||
                strDistShortCut.compareTo("蒙L") == 0 || strDistShortCut.compareTo("蒙M") == 0;
    }

    @Override
    protected List<DataBreakRules> innerGrabBreakRulesData(final String code, final DataCarDetail currentCar)
    {
        Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
        List<DataBreakRules> mRet = new ArrayList<DataBreakRules>();
        String hphm = null;

        hphm = currentCar.getStrHphm();
        // A missing or short plate ends the query here with code 2, and no request is sent. A
        // valid plate keeps characters 1 to 6, so "蒙A12345" becomes "A12345".
        if (hphm == null || hphm.length() < 7) {
            mStrResCode = 2;
            return mRet;
        }
        else {
            hphm = hphm.substring(1, 7);
        }


        String vin = currentCar.getStrVIN();
        // The last six VIN characters are required; a null or shorter VIN also returns code 2
        // without a request.
        if (vin != null && vin.length() >= 6) {
            int last_index = vin.length();
            vin = vin.substring(last_index - 6, last_index);
        } else {
            mStrResCode = 2;
            return mRet;
        }

        // The plate part and the VIN suffix each appear twice: once inside the searchword
        // expression and once as separate parameters. The plate part follows the same fixed
        // percent-encoded prefix both times, and both values are concatenated without further
        // encoding.
        String url = mHosturl + "?" + "searchword=" + "hphm%3D%E8%92%99" + hphm + "+and+clsbdh%3D%25" + vin
                + "&perpage=&templet=&token=&channelid=260940&hphm=" + "%E8%92%99" + hphm
                + "&clsbdh=" + vin;

        // The empty tag is passed for both session arguments.
        String content = auxSendRequestByGet(url, SESSION_TAG_NET, SESSION_TAG_NET, "UTF-8");

        mRet = parseBreakRulesData(content);

        return mRet;
    }

    /**
     * 解析违章信息内容
     */
    private List<DataBreakRules> parseBreakRulesData(final String content) {
        List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
        DataBreakRules vehicleBreakRulesData = null;

        if (content == null || "".equals(content)) {
            mStrResCode = 4;
            return vehicleBreakRulesList;
        }
        else if (content.contains("没有找到和您的查询相匹配的结果")) {
            mStrResCode = 2;
            return vehicleBreakRulesList;
        }
        else {
            Document doc = Jsoup.parse(content);
            Elements tables = doc.getElementsByTag("table");

            // Table 0 is skipped, so at least two tables are needed; otherwise the code is 0.
            if (tables != null && tables.size() > 1)
            {
                for (int i = 1; i < tables.size(); i++)
                {
                    Element table = tables.get(i);
                    Elements trs = table.getElementsByTag("tr");

                    // Each record table needs at least seven rows and is read by fixed row and
                    // cell positions: plate, address, behaviour, date, agency and fine on row 4,
                    // and payment date on row 5. Labels are removed with replace, so a label
                    // written differently stays in the stored text.
                    if (trs != null && trs.size() >= 7)
                    {
                        vehicleBreakRulesData = new DataBreakRules();

                        vehicleBreakRulesData.setStrHphm(trs.get(0).getElementsByTag("td").get(1).text().replace("车牌号：", ""));
                        vehicleBreakRulesData.setStrWfdz(trs.get(1).getElementsByTag("td").get(0).text().replace("违法地址：", ""));
                        vehicleBreakRulesData.setStrWfnr(trs.get(2).getElementsByTag("td").get(0).text().replace("违法行为：", ""));

                        String break_date = trs.get(3).getElementsByTag("td").get(1).text().replace("违法时间：", "");
                        if (break_date != null && !break_date.equals("")) {
                            vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate6(break_date));
                        }

                        vehicleBreakRulesData.setStrcjjg(trs.get(4).getElementsByTag("td").get(0).text().replace("采集机关：", ""));

                        // The fine cell loses its label along with the fullwidth yen sign; if
                        // anything else remains, such as a decimal point, the digit check fails
                        // and no amount is set.
                        String fkje = trs.get(4).getElementsByTag("td").get(1).text().replace("罚款金额：\uffe5", "");
                        if (fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
                            vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
                        }

                        String isFined = trs.get(5).getElementsByTag("td").get(1).text().replace("交款日期：", "");
                        // An empty payment date after the label is removed means unpaid; any
                        // remaining text counts as paid.
                        if (isFined != null && isFined.equals("")) {
                            vehicleBreakRulesData.setFined(false);
                        }
                        else {
                            vehicleBreakRulesData.setFined(true);
                        }

                        vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
                        vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));

                        vehicleBreakRulesList.add(vehicleBreakRulesData);
                    }
                }
                // 1 only if at least one table qualified, otherwise 0.
                mStrResCode = 1;
                if (vehicleBreakRulesList.size() <= 0) {
                    mStrResCode = 0;
                }
                return vehicleBreakRulesList;
            }
            else {
                mStrResCode = 0;
            }
        }

        return vehicleBreakRulesList;
    }

    @Override
    public BRDistrict.BRRequirement getBRRequirement()
    {
        BRDistrict brDistrict = new BRDistrict();

        return brDistrict.new BRRequirement(true, false, false, false);
    }
}
