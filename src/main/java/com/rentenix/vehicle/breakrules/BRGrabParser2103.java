/*
 * Posts a violation query for a single plate prefix, with no code image. It sends a fixed prefix
 * field, the five plate characters after the prefix and the last four VIN characters, and passes
 * GBK as the charset argument. Bad input and two known error messages map to code 2, an empty
 * reply to 4, a table with kept rows to 1, and anything else to 0. Kept rows become DataBreakRules
 * objects.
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

public class BRGrabParser2103 extends BRGrabParser {

    private static final String mHosturl = "http://www.asgajj.com/chaxun_1.asp";

    private static final String SESSION_TAG_NET = "";
    /**
     * Sent as haoma on every query; it equals the only prefix isMyDist accepts.
     */
    private static final String haoma = "辽C";
    private static final String button = "查询";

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
        return strDistShortCut.compareTo("辽C") == 0;
    }


    @Override
    protected List<DataBreakRules> innerGrabBreakRulesData(final String code, final DataCarDetail currentCar)
    {
        Log.e("hphm", String.valueOf(currentCar.getStrHphm()));
        List<DataBreakRules> mRet = new ArrayList<DataBreakRules>();
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        String hphm = null;

        // Fields are posted as haoma, button, hpzl, haoma1 and xnh, in that order.
        nvps.add(new BasicNameValuePair("haoma", haoma));
        nvps.add(new BasicNameValuePair("button", button));
        nvps.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl()));

        hphm = currentCar.getStrHphm();
        // A missing or short plate returns code 2, and no request is sent.
        if (hphm == null || hphm.length() < 7) {
            mStrResCode = 2;
            return mRet;
        }
        // Characters 2 to 6 come after the fixed prefix, e.g. "辽C12345" sends "12345".
        nvps.add(new BasicNameValuePair("haoma1", hphm.substring(2, 7)));

        String vin = currentCar.getStrVIN();
        // Only the last four VIN characters are sent; a null or shorter VIN returns code 2 without
        // a request.
        if (vin != null && vin.length() >= 4) {
            int last_index = vin.length();
            String mVin = vin.substring(last_index - 4, last_index);
            nvps.add(new BasicNameValuePair("xnh", mVin));
        } else {
            mStrResCode = 2;
            return mRet;
        }

        String content = auxSendRequestByPost(nvps, mHosturl, SESSION_TAG_NET, "GBK");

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
        else {
            // Both error texts give code 2: the one saying the vehicle is not found, and the one
            // saying the last four characters of the identification code are wrong.
            if (content.contains("无此机动车信息，请重新输入")) {
                mStrResCode = 2;
                return vehicleBreakRulesList;
            }
            else if (content.contains("识别码后四位错误，请重新输入")) {
                mStrResCode = 2;
                return vehicleBreakRulesList;
            }
            else {
                Document doc = Jsoup.parse(content);
                // The result table is found by its width attribute of 900 rather than by position;
                // if there is none, the code is 0, not 4.
                Elements tables = doc.getElementsByAttributeValue("width", "900");

                if (tables != null && tables.size() > 0)
                {
                    Element table = tables.get(0);
                    Elements trs = table.getElementsByTag("tr");

                    if (trs != null && trs.size() >= 2)
                    {
                        // Row 0 is skipped. Rows with at least seven cells are read by position,
                        // cell 6 is ignored and no payment status is set.
                        for (int i = 1; i < trs.size(); i++)
                        {
                            Element tr = trs.get(i);
                            Elements tds = tr.getElementsByTag("td");

                            if (tds != null && tds.size() >= 7)
                            {
                                vehicleBreakRulesData = new DataBreakRules();

                                String break_date = tds.get(0).text();
                                if (break_date != null && !break_date.equals("")) {
                                    vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
                                }

                                vehicleBreakRulesData.setStrWfdz(tds.get(1).text());
                                // Cells 2 and 3 are stored without checks as the code and text
                                // fields, with no digit test.
                                vehicleBreakRulesData.setStrWfdm(tds.get(2).text());
                                vehicleBreakRulesData.setStrWfnr(tds.get(3).text());

                                String fkje = tds.get(4).text();
                                // Empty text is excluded because the pattern alone accepts it and
                                // parseInt would throw.
                                if (fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
                                    vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
                                }

                                vehicleBreakRulesData.setStrcjjg(tds.get(5).text());

                                vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
                                vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));

                                vehicleBreakRulesList.add(vehicleBreakRulesData);
                            }
                        }

                        // 1 only when at least one row was kept, otherwise 0.
                        mStrResCode = 1;
                        if (vehicleBreakRulesList.size() < 1) {
                            mStrResCode = 0;
                        }

                        return vehicleBreakRulesList;
                    }
                    else {
                        mStrResCode = 0;
                    }
                }
                else {
                    mStrResCode = 0;
                }
            }
        }

        return vehicleBreakRulesList;
    }

    @Override
    public BRDistrict.BRRequirement getBRRequirement()
    {
        BRDistrict brDistrict = new BRDistrict();

        // Needs an enclosing BRDistrict because BRRequirement is an inner class; the flags are
        // true, false, false, false.
        return brDistrict.new BRRequirement(true, false, false, false);
    }
}
