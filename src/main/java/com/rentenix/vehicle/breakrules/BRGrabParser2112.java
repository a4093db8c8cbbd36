/*
 * Fetches violation entries for one plate prefix by posting the full plate and the plate type,
 * with no code image and no VIN. Each qualifying row of the reply's first table yields a
 * DataBreakRules holding only a time and an address. mStrResCode is 4 for an empty reply or a
 * missing table, 1 when entries are found and 0 otherwise. Its requirement flags are all false,
 * unlike those of the other parsers in this package.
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

public class BRGrabParser2112 extends BRGrabParser {

    private static final String mHosturl = "http://www.tlga.gov.cn/list_xxcx_jdcxxcx.jsp";

    private static final String SESSION_TAG_NET = "";
    private static final String cxlb = "wfjl";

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
        return strDistShortCut.compareTo("辽M") == 0;
    }

    @Override
    protected List<DataBreakRules> innerGrabBreakRulesData(final String code, final DataCarDetail currentCar)
    {
        Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        List<DataBreakRules> mRet = new ArrayList<DataBreakRules>();

        nvps.add(new BasicNameValuePair("cxlb", cxlb));

        // The plate type is sent under the field name code, not hpzl.
        nvps.add(new BasicNameValuePair("code", currentCar.getStrHpzl()));

        String hphm = currentCar.getStrHphm();
        // At least seven characters are needed, and the whole plate is sent unchanged, e.g.
        // "辽M12345" as is.
        if (hphm == null || hphm.length() < 7) {
            mStrResCode = 2;
            return mRet;
        }
        nvps.add(new BasicNameValuePair("hphm", hphm));

        String content = auxSendRequestByPost(nvps, mHosturl, SESSION_TAG_NET, "UTF-8");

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
            Document doc = Jsoup.parse(content);
            Elements tables = doc.getElementsByTag("table");

            if (tables != null && tables.size() > 0)
            {
                Element table = tables.get(0);
                Elements trs = table.getElementsByTag("tr");

                if (trs != null && trs.size() >= 1)
                {
                    // Starts at row 0, so no row is skipped as a header; rows with fewer than two
                    // cells are ignored.
                    for (int i = 0; i < trs.size(); i++)
                    {
                        // 每行只取违法时间和违法地址两项
                        Element tr = trs.get(i);
                        Elements tds = tr.getElementsByTag("td");

                        if (tds != null && tds.size() >= 2)
                        {
                            vehicleBreakRulesData = new DataBreakRules();

                            // Strips a label that begins with two non-breaking spaces; if the
                            // cell's label differs from this exact text, it stays and is passed to
                            // the date conversion.
                            String break_date = tds.get(0).text().replace("\u00a0\u00a0违法时间:\u00a0", "");
                            if (break_date != null && !break_date.equals("")) {
                                vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate8(break_date));
                            }

                            // The address label, with its trailing non-breaking space, is removed
                            // the same way.
                            vehicleBreakRulesData.setStrWfdz(tds.get(1).text().replace("违法地址:\u00a0", ""));

                            vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
                            vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));

                            vehicleBreakRulesList.add(vehicleBreakRulesData);
                        }
                    }

                    // 1 only when at least one row had two cells, otherwise 0.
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
                // A reply with no table at all gives 4, not 0.
                mStrResCode = 4;
            }
        }

        return vehicleBreakRulesList;
    }

    @Override
    public BRDistrict.BRRequirement getBRRequirement()
    {
        BRDistrict brDistrict = new BRDistrict();

        // All four flags are false here, while the other parsers in this package pass true first.
        return brDistrict.new BRRequirement(false, false, false, false);
    }
}
