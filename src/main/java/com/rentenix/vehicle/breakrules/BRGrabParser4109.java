/*
 * Looks up traffic violation records for plates with the district shortcut "豫J". It posts one form
 * to a fixed page, with no captcha step, and scrapes the rows of the GridView1 table in the reply.
 * innerGrabBreakRulesData builds the form fields and sends them with the inherited
 * auxSendRequestByPost, then hands the reply text to parseBreakRulesData. parseBreakRulesData
 * returns a list, which may be empty, and sets the inherited mStrResCode. The code is 4 for a
 * network error, 2 for an input error, 0 for no violations and 1 for success.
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

public class BRGrabParser4109 extends BRGrabParser {

    private static final String mHosturl = "http://125.46.53.194:88/Lyzjj/hphm.aspx";
    private static final String SESSION_TAG_NET = "";
    /**
     * Fixed value for the ASP.NET WebForms hidden state field, posted with __EVENTVALIDATION so
     * the server accepts the postback. The same constant is sent on every query and is never
     * refreshed from a fetched page.
     */
    private static final String __VIEWSTATE = "/wEPDwUKMTU3NTMyODE0NQ9kFgICAw9kFgQCAw8QDxYCHgtfIURhdGFCb3VuZGdkEBUYDOWkp+Wei+axvei9pgzlsI/lnovmsb3ovaYM5L2/6aaG5rG96L2mDOmihummhuaxvei9pgzlooPlpJbmsb3ovaYM5aSW57GN5rG96L2mD+aZrumAmuaRqeaJmOi9pg/ovbvkvr/mkanmiZjovaYP5L2/6aaG5pGp5omY6L2mD+mihummhuaRqeaJmOi9pg/looPlpJbmkanmiZjovaYP5aSW57GN5pGp5omY6L2mCeS9jumAn+i9pgnmi5bmi4nmnLoG5oyC6L2mDOaVmee7g+axvei9pg/mlZnnu4PmkanmiZjovaYM6K+V6aqM5rG96L2mEuS4tOaXtuWFpeWig+axvei9phXkuLTml7blhaXlooPmkanmiZjovaYP5Li05pe26KGM6am26L2mDOitpueUqOaxvei9pgzorabnlKjmkanmiZgG5YW25a6DFRgCMDECMDICMDMCMDQCMDUCMDYCMDcCMDgCMDkCMTACMTECMTICMTMCMTQCMTUCMTYCMTcCMTgCMjACMjECMjICMjMCMjQCOTkUKwMYZ2dnZ2dnZ2dnZ2dnZ2dnZ2dnZ2dnZ2dnZGQCBw88KwANAQAPFgYfAGceC18hSXRlbUNvdW50AgMeCVBhZ2VDb3VudAIBZBYCZg9kFggCAQ9kFhJmDw8WAh4EVGV4dAUM5bCP5Z6L5rG96L2mZGQCAQ8PFgIfAwUJ6LGrSkI2NjY4ZGQCAg8PFgIfAwUSMjAxMy02LTI4IDE2OjIxOjAwZGQCAw8PFgIfAwUo5YyF6IyC6auY6YCfMTA3OeWFrOmHjDkwMOexs++8iOS4iuihjO+8iWRkAgQPDxYCHwMFBDE2MzZkZAIFDw8WAh8DBRXpq5jkuqTmlK/pmJ/kuozlpKfpmJ9kZAIGDw8WAh8DBQMyMDBkZAIHDw8WAh8DBQnmnKrlpITnkIZkZAIIDw8WAh8DBQnmnKrkuqTmrL5kZAICD2QWEmYPDxYCHwMFDOWwj+Wei+axvei9pmRkAgEPDxYCHwMFCeixq0pCNjY2OGRkAgIPDxYCHwMFETIwMTMtNy01IDE2OjM1OjAwZGQCAw8PFgIfAwUX6IuN5pe66LevMzjlhazph4w1MDDnsbNkZAIEDw8WAh8DBQQxNjM2ZGQCBQ8PFgIfAwUe6IuN5rqq5Lqk6K2m5aSn6Zif6Zm15rGf5Lit6ZifZGQCBg8PFgIfAwUDMjAwZGQCBw8PFgIfAwUJ5pyq5aSE55CGZGQCCA8PFgIfAwUJ5pyq5Lqk5qy+ZGQCAw9kFhJmDw8WAh8DBQzlsI/lnovmsb3ovaZkZAIBDw8WAh8DBQnosatKQjY2NjhkZAICDw8WAh8DBRIyMDEzLTgtMjUgMTY6Mzk6MDBkZAIDDw8WAh8DBRgyMTLlm73pgZM5NDLlhazph4w3NTDnsbNkZAIEDw8WAh8DBQQxMzUyZGQCBQ8PFgIfAwUe6IuN5rqq5Lqk6K2m5aSn6Zif6Zm15rGf5Lit6ZifZGQCBg8PFgIfAwUDMjAwZGQCBw8PFgIfAwUJ5pyq5aSE55CGZGQCCA8PFgIfAwUJ5pyq5Lqk5qy+ZGQCBA8PFgIeB1Zpc2libGVoZGQYAQUJR3JpZFZpZXcxD2dk7amgo2Nhp5kLu2Pps+p/vXbVsXQ=";
    private static final String __EVENTVALIDATION = "/wEWGwLE867GBQLs0bLrBgKNi+mIBgKNi+2IBgKNi9GIBgKNi9WIBgKNi9mIBgKNi92IBgKNi8GIBgKNi4WLBgKNi4mLBgKSi+WIBgKSi+mIBgKSi+2IBgKSi9GIBgKSi9WIBgKSi9mIBgKSi92IBgKSi8GIBgKSi4WLBgKTi+WIBgKTi+mIBgKTi+2IBgKTi9GIBgKTi9WIBgKKi4mLBgKM54rGBjIf2/rd7ESPN/3fJkNmI55DOu07";
    /**
     * Sent as the value of Button1 so the post is treated as a press of that submit button.
     */
    private static final String Button1 = "查询";

    @Override
    public boolean needCodeImage() {
        // No captcha is needed here, so getCodeImage returns null and innerGrabBreakRulesData
        // ignores its code argument.
        return false;
    }

    @Override
    public Bitmap getCodeImage() {
        return null;
    }

    @Override
    public boolean isMyDist(String strDistShortCut) {
        // Needs an exact match: "豫J" is accepted and "豫JA" is not. A null argument throws
        // NullPointerException.
        return (strDistShortCut.compareTo("豫J") == 0);
    }

    @Override
    public BRDistrict.BRRequirement getBRRequirement() {
        BRDistrict district = new BRDistrict();
        // BRRequirement is an inner class, so an enclosing BRDistrict instance is created first.
        // All four flags are false.
        return district.new BRRequirement(false, false, false, false);
    }

    @Override
    protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {

        Log.e("hphm",String.valueOf(currentCar.getStrHphm()));

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The dropdown gets the car's getStrHpzl value and the text box gets getStrHphm. These are
        // the only per-car inputs.
        params.add(new BasicNameValuePair("DropDownList1", currentCar.getStrHpzl()));
        params.add(new BasicNameValuePair("TextBox1", currentCar.getStrHphm()));
        params.add(new BasicNameValuePair("Button1", Button1));
        params.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
        params.add(new BasicNameValuePair("__EVENTVALIDATION", __EVENTVALIDATION));

        String strResult = auxSendRequestByPost(params, mHosturl, "", "UTF-8");
        return parseBreakRulesData(strResult);
    }

    /**
     * The order of checks matters. Plain-text markers are tested before any HTML parsing, and the
     * first match decides the code. For example, a reply containing "无违章信息" returns an empty list
     * with code 0 and the table is never read.
     */
    private List<DataBreakRules> parseBreakRulesData(String strResult) {
        List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
        if(strResult == null || "".equals(strResult.toString())) {
            mStrResCode = 4;//网络错误
            return vehicleBreakRulesList;
        }
        // Either marker means the server rejected the input, so the code is 2 rather than 4.
        if(strResult.contains("请求失败") || strResult.contains("号牌号码不能为空")) {
            mStrResCode = 2;//输入错误
            return vehicleBreakRulesList;
        }
        if(strResult.contains("无违章信息")) {
            mStrResCode = 0;//无违章信息
            return vehicleBreakRulesList;
        }

        Document document = Jsoup.parse(strResult);
        if(document == null || "".equals(document.toString())) {
            mStrResCode = 4;//网络错误
            return vehicleBreakRulesList;
        }

        // A reply without a GridView1 table counts as having no records (code 0), not as a network
        // error.
        Element GridView1 = document.getElementById("GridView1");
        if(GridView1 == null || GridView1.toString().equals(""))  {
            mStrResCode = 0;//无违章信息
            return vehicleBreakRulesList;
        }

        Element table;
        if (GridView1 != null && !GridView1.toString().equals("")) {
            table = GridView1;
        } else {
            mStrResCode = 4;//网络错误
            return vehicleBreakRulesList;
        }

        // The first row is the header, so one row or fewer means there are no data rows.
        Elements trs = table.getElementsByTag("tr");
        if(trs == null || trs.size() <= 1) {
            mStrResCode = 0;//无违章信息
            return vehicleBreakRulesList;
        }
        // Starts at 1 to skip the header row.
        for(int m = 1; m < trs.size(); m++) {
            Element tr = trs.get(m);
            Elements tds = tr.getElementsByTag("td");
            // Cells up to index 8 are read, so any row with fewer than 9 cells is skipped. Index 7
            // is never read.
            if(tds == null || tds.size() < 9) {
                continue;
            }

            String str_data = null;
            DataBreakRules vehicleBreakRulesData = new DataBreakRules();
            //车辆类型
            str_data = tds.get(0).text();
            vehicleBreakRulesData.setStrHpzl(str_data);
            //车牌号码
            str_data = tds.get(1).text();
            vehicleBreakRulesData.setStrHphm(str_data);
            //违章时间
            str_data = tds.get(2).text();
            // An empty time cell leaves the violation date unset instead of passing "" to the
            // parser.
            if(str_data != null && !str_data.equals("")) {
                vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(str_data));
            }
            //违章地点
            str_data = tds.get(3).text();
            vehicleBreakRulesData.setStrWfdz(str_data);
            //违章内容
            str_data = tds.get(4).text();
            // Text made only of digits goes to the code field and anything else goes to the
            // content field. For example, "1636" calls setStrWfdm. An empty cell also matches this
            // pattern, so it calls setStrWfdm with "".
            if(str_data != null && str_data.matches("^[0-9]*$")) {
                vehicleBreakRulesData.setStrWfdm(str_data);
            } else {
                vehicleBreakRulesData.setStrWfnr(str_data);
            }
            //采集机关
            str_data = tds.get(5).text();
            vehicleBreakRulesData.setStrcjjg(str_data);
            //罚款金额
            str_data = tds.get(6).text();
            // The fine is set only when the cell is all digits. For example, "200" gives 200,
            // while "200元" or an empty cell leaves it unset. A digit string too large for an int
            // would make parseInt throw NumberFormatException, and nothing here catches it.
            if(str_data != null && !str_data.equals("") && str_data.matches("^[0-9]*$")) {
                vehicleBreakRulesData.setnFkje(Integer.parseInt(str_data));
            }
            //是否已交款
            str_data = tds.get(8).text();
            // Only text containing "未交款" marks the record as unpaid. Any other text, including an
            // empty cell, sets fined to true.
            if( str_data != null && str_data.contains("未交款")) {
                vehicleBreakRulesData.setFined(false);
            } else {
                vehicleBreakRulesData.setFined(true);
            }
            //注册时间
            vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
            //更新时间
            vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
            //添加到list里头
            vehicleBreakRulesList.add(vehicleBreakRulesData);
        }
        // Code 1 is set even if every row was skipped and the list is empty.
        mStrResCode = 1;//成功获取信息
        return vehicleBreakRulesList;
    }
}
