/*
 * Handles plates with the district shortcut "豫K", a district that needs a captcha. getCodeImage
 * calls the overridden auxGetCodeImage. That method downloads the captcha picture and stores the
 * value of the cookie named SESSION_TAG_NET in the inherited mSessionId. innerGrabBreakRulesData
 * sends no request: it sets code 4 and returns an empty list. parseBreakRulesData reads the rows
 * of a results table nested inside an outer table and sets codes 4, 0 or 1 in the same way as the
 * other district parsers.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BRGrabParser4110 extends BRGrabParser {

    private static final String mSecureCodeUrl = "http://www.xcjjw.gov.cn/inc/checkcode.asp";
    private static final String mHosturl = "http://www.xcjjw.gov.cn/caxun.asp";
    /**
     * Name of the cookie whose value becomes mSessionId after the captcha is fetched.
     */
    private static final String SESSION_TAG_NET = "ASPSESSIONIDCQDSSBCQ";

    private static final String search_type = "ill";
    private static final String Submit = "ok";

    @Override
    public boolean needCodeImage() {
        return true;
    }

    @Override
    public Bitmap getCodeImage() {
        // Passes the captcha address and the cookie name to the override below, so the session id
        // is captured along with the image.
        return auxGetCodeImage(mSecureCodeUrl, SESSION_TAG_NET);
    }

    @Override
    public boolean isMyDist(String strDistShortCut) {
        // Needs an exact match: "豫K" is accepted and "豫KA" is not. A null argument throws
        // NullPointerException.
        return (strDistShortCut.compareTo("豫K") == 0);
    }

    @Override
    public BRDistrict.BRRequirement getBRRequirement() {
        BRDistrict district = new BRDistrict();
        return district.new BRRequirement(false, false, false, false);
    }

    @Override
    protected List<DataBreakRules> innerGrabBreakRulesData(String code, DataCarDetail currentCar) {

        Log.e("hphm",String.valueOf(currentCar.getStrHphm()));

        List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();

        mStrResCode = 4;//网络错误
        return vehicleBreakRulesList;
    }

    private List<DataBreakRules> parseBreakRulesData(String strResult) {
        List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>();
        if(strResult == null || "".equals(strResult.toString())) {
            mStrResCode = 4;//网络错误
            return vehicleBreakRulesList;
        }
        // This marker in the raw text short-circuits to code 0 before any HTML parsing.
        if(strResult.contains("没有违法信息")) {
            mStrResCode = 0;//无违章信息
            return vehicleBreakRulesList;
        }

        Document document = Jsoup.parse(strResult);
        if(document != null && "".equals(document.toString())) {
            mStrResCode = 4;//网络错误
            return vehicleBreakRulesList;
        }

        Element table;
        // 获得结果表
        Elements table_temp = document.getElementsByAttributeValue(
                "cellpadding", "10");
        if (table_temp != null && table_temp.size() > 0) {
            Element tr = table_temp.get(0);
            Elements table2 = tr.getElementsByAttributeValue("cellpadding", "2");
            if(table2 == null || table2.size() < 1) {
                mStrResCode = 0;//无违章信息
                return vehicleBreakRulesList;
            }
            table = table2.get(0);
        } else {
            mStrResCode = 4;//网络错误
            return vehicleBreakRulesList;
        }

        // select includes nested rows. Row 0 is the header, so one row or fewer means there is no
        // data.
        Elements trs = table.select("tr");
        if(trs == null || trs.size() <= 1) {
            mStrResCode = 0;//无违章信息
            return vehicleBreakRulesList;
        }
        for(int m = 1; m < trs.size(); m++) {
            Element tr = trs.get(m);
            Elements tds = tr.getElementsByTag("td");
            // Only cells 0 to 4 are read, so rows with fewer than 5 cells are skipped. No fine
            // amount or paid flag is set for this district.
            if(tds == null || tds.size() < 5) {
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
            if(str_data != null && !str_data.equals("")) {
                vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3(str_data));
            }
            //违章地点
            str_data = tds.get(3).text();
            vehicleBreakRulesData.setStrWfdz(str_data);
            //违章内容
            str_data = tds.get(4).text();
            // Same rule as for other districts: an all-digit cell, including an empty one, goes to
            // the code field, and any other text goes to the content field.
            if(str_data != null && str_data.matches("^[0-9]*$")) {
                vehicleBreakRulesData.setStrWfdm(str_data);
            } else {
                vehicleBreakRulesData.setStrWfnr(str_data);
            }
            //注册时间
            vehicleBreakRulesData.setDate_create(new Date(System.currentTimeMillis()));
            //更新时间
            vehicleBreakRulesData.setDate_update(new Date(System.currentTimeMillis()));
            //添加到list里头
            vehicleBreakRulesList.add(vehicleBreakRulesData);
        }
        // Code 1 is set even when every row was skipped.
        mStrResCode = 1;//成功获取信息
        return vehicleBreakRulesList;
    }

    @Override
    protected Bitmap auxGetCodeImage(String strUrl, String strSessionTag) {
        InputStream in = null;
        DefaultHttpClient httpClient = newHttpClient();
        HttpGet httpGet = new HttpGet(strUrl);
        try {
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                in = entity.getContent();
                if (in == null) {
                    Log.d("InputStream", "空");
                }
                CookieStore mCookieStore = httpClient.getCookieStore();
                List<Cookie> cookies = mCookieStore.getCookies();

                // Takes the first cookie whose name equals strSessionTag. If none matches,
                // mSessionId keeps its earlier value.
                for (int i = 0; i < cookies.size(); i++) {
                    if (strSessionTag.equals(cookies.get(i).getName())) {
                        mSessionId = cookies.get(i).getValue();

                        break;
                    }
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes the captcha bitmap from the stream read above.
        return BitmapFactory.decodeStream(in);
    }
}
