/*
 * Queries one province's violation records for plates whose two-character prefix is in a fixed
 * list, and it needs a verification-code image that the user reads. getCodeImage fetches that
 * image, and innerGrabBreakRulesData posts the typed code together with the car's fields; both
 * calls use the JSESSIONID tag. The reply is classified by its message text or parsed as an HTML
 * table into DataBreakRules objects. mStrResCode, inherited from BRGrabParser, records which
 * outcome was reached.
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

public class BRGrabParser14 extends BRGrabParser {

    private static final String mSecureCodeUrl = "http://59.49.18.116:8008/sxwwpt_wai/randinquire?metod=vehillegal";
    private static final String mHosturl = "http://59.49.18.116:8008/sxwwpt_wai/inquire/illegalAction!carInquire.action?type=1";

    /**
     * Session tag shared by the code-image fetch and the query post.
     */
    private static final String SESSION_TAG_NET = "JSESSIONID";
    /**
     * Fixed value sent as the csjcKey form field on every query.
     */
    private static final String csjcKey = "140000";

    /**
     * Always true here, while the other parsers in this package return false.
     */
    @Override
    public boolean needCodeImage() {
        return true;
    }

    @Override
    public Bitmap getCodeImage() {
        return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
    }

    /**
     * Exact match against eleven prefixes; any other string, including a bare province character,
     * returns false.
     */
    @Override
    public boolean isMyDist(String strDistShortCut) {
        // "晋"
        return strDistShortCut.compareTo("晋A") == 0 || strDistShortCut.compareTo("晋B") == 0 ||
                strDistShortCut.compareTo("晋C") == 0 || strDistShortCut.compareTo("晋D") == 0 ||
                strDistShortCut.compareTo("晋E") == 0 || strDistShortCut.compareTo("晋F") == 0 ||
                strDistShortCut.compareTo("晋H") == 0 || strDistShortCut.compareTo("晋J") == 0 ||
                strDistShortCut.compareTo("晋K") == 0 || strDistShortCut.compareTo("晋L") == 0 ||
                strDistShortCut.compareTo("晋M") == 0;
    }

    @Override
    protected List<DataBreakRules> innerGrabBreakRulesData(final String code, final DataCarDetail currentCar)
    {
        Log.e("hphm", String.valueOf(currentCar.getStrHphm()));

        List<DataBreakRules> mRet;

        // Form fields are posted in this order: csjcKey, hpzl, optional clsbdm, optional
        // vioViolation.hphm, then authCode.
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        String hphm = null;

        nvps.add(new BasicNameValuePair("csjcKey", csjcKey));
        nvps.add(new BasicNameValuePair("hpzl", currentCar.getStrHpzl()));

        String vin = currentCar.getStrVIN();
        // Only the last six VIN characters are sent, so a 17-character VIN gives substring(11,
        // 17); a null or shorter VIN just leaves the field out.
        if (vin != null && vin.length() >= 6) {
            int last_index = vin.length();
            String mVin = vin.substring(last_index - 6, last_index);
            nvps.add(new BasicNameValuePair("clsbdm", mVin));
        }

        hphm = currentCar.getStrHphm();
        // Drops the first character and sends the next six, e.g. "晋A12345" becomes "A12345"; a
        // plate shorter than seven characters omits this field.
        if (hphm != null && hphm.length() >= 7) {
            nvps.add(new BasicNameValuePair("vioViolation.hphm", hphm.substring(1, 7)));
        }

        nvps.add(new BasicNameValuePair("authCode", code));

        // The request is posted even when the VIN or plate field was left out.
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

        // The checks run in a fixed order, each returning an empty list: an empty body gives 4,
        // text saying the verification code is wrong gives 3, text saying the plate or
        // identification code is wrong gives 2, and text saying no data was found gives 0. Only
        // other pages reach the HTML parse.
        if (content == null || "".equals(content)) {
            mStrResCode = 4;
            return vehicleBreakRulesList;
        }
        else if (content.contains("验证码错误")) {
            mStrResCode = 3;
            return vehicleBreakRulesList;
        }
        else if (content.contains("机动车号牌或者车辆识别代号输入错误")) {
            mStrResCode = 2;
            return vehicleBreakRulesList;
        }
        else {
            if (content.contains("没有查询到相关数据")) {
                mStrResCode = 0;
                return vehicleBreakRulesList;
            }
            else {
                Document doc = Jsoup.parse(content);

                if (doc == null || "".equals(doc.toString())) {
                    mStrResCode = 4;
                    return vehicleBreakRulesList;
                }
                // Only the first table is read; if the page has no table the code is 4.
                Elements tables = doc.getElementsByTag("table");

                if (tables != null && tables.size() > 0)
                {
                    Element table = tables.get(0);
                    Elements trs = table.getElementsByTag("tr");

                    if (trs != null && trs.size() > 1)
                    {
                        // Row 0 is skipped; rows with fewer than nine cells are ignored, and cells
                        // 6 and 7 are never read.
                        for (int i=1; i<trs.size(); i++)
                        {
                            Element tr = trs.get(i);
                            Elements tds = tr.getElementsByTag("td");

                            if (tds != null && tds.size() >= 9)
                            {
                                vehicleBreakRulesData = new DataBreakRules();

                                String break_date = tds.get(0).text();
                                if (break_date != null && !break_date.equals("")) {
                                    vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(break_date));
                                }

                                vehicleBreakRulesData.setStrWfdz(tds.get(1).text());

                                String wfxw = tds.get(2).text();
                                // A cell made only of digits is stored as the code field, and
                                // anything else as the text field; an empty cell also matches the
                                // pattern and goes to the code field.
                                if (wfxw != null && wfxw.matches("^[0-9]*$")) {
                                    vehicleBreakRulesData.setStrWfdm(wfxw);
                                }
                                else {
                                    vehicleBreakRulesData.setStrWfnr(wfxw);
                                }

                                String score = tds.get(3).text();
                                // The non-empty test is needed because the pattern accepts an
                                // empty string, which parseInt would reject.
                                if (score != null && !score.equals("") && score.matches("^[0-9]*$")) {
                                    vehicleBreakRulesData.setnWfjfs(Integer.parseInt(score));
                                }

                                String fkje = tds.get(4).text();
                                if (fkje != null && !fkje.equals("") && fkje.matches("^[0-9]*$")) {
                                    vehicleBreakRulesData.setnFkje(Integer.parseInt(fkje));
                                }

                                vehicleBreakRulesData.setStrcjjg(tds.get(5).text());

                                String isFined = tds.get(8).text();
                                // Only text containing the not-paid marker makes the record
                                // unfined; any other text, including an empty cell, counts as
                                // fined.
                                if (isFined != null && isFined.contains("未交款")) {
                                    vehicleBreakRulesData.setFined(false);
                                }
                                else {
                                    vehicleBreakRulesData.setFined(true);
                                }

                                // Two separate clock reads, so the create and update times can
                                // differ by a millisecond.
                                vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
                                vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));

                                vehicleBreakRulesList.add(vehicleBreakRulesData);
                            }
                        }
                        // Set to 1 whenever the table has a row after row 0, even if every such
                        // row was skipped for having too few cells; a table with a single row
                        // leaves 0.
                        mStrResCode = 1;
                        return vehicleBreakRulesList;
                    }
                    else {
                        mStrResCode = 0;
                    }
                }
                else {
                    mStrResCode = 4;
                }
            }
        }

        return vehicleBreakRulesList;
    }

    @Override
    public BRDistrict.BRRequirement getBRRequirement()
    {
        BRDistrict brDistrict = new BRDistrict();

        // BRRequirement is an inner class, so it needs an enclosing BRDistrict instance, which is
        // created here only for that purpose; the flags are passed by position as true, false,
        // false, false.
        return brDistrict.new BRRequirement(true, false, false, false);
    }
}
