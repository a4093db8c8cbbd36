/*
 * Queries the "豫H" district's violation site, which needs no captcha but requires the plate
 * together with the last six VIN characters. innerGrabBreakRulesData posts fixed ASP.NET form
 * fields plus TBHM and DJH, and passes the GBK reply to parseBreakRulesData. That method fills
 * DataBreakRules items from the GridView2 table and sets the inherited mStrResCode. isMyDist ties
 * this parser to the plate prefix "豫H".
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

public class BRGrabParser4108 extends BRGrabParser {
	private static final String mHosturl = "http://www.jzga.gov.cn/wzcx/lookup.aspx" ;
	private static final String SESSION_TAG_NET = "" ;
	//以下字段是改网站的相关字段
	private static final String __EVENTTARGET = "" ;
	private static final String __EVENTARGUMENT = "" ;
	/**
	 * These state values, like __EVENTVALIDATION, are posted verbatim with every query, so they
	 * must match what the server accepts.
	 */
	private static final String __VIEWSTATE = "/wEPDwULLTE5MzQ3MzkzNzUPZBYCAgMPZBYEAg0PPCsADQBkAg8PPCsADQBkGAIFCUdyaWRWaWV3Mg9nZAUJR3JpZFZpZXcxD2dkRm+FntLUq+e+GzANYOsgqhh2Lco=" ;
	private static final String __EVENTVALIDATION = "/wEWBAKcjLBOAr6EwcsEAq6EpfAMAtm3h+gIteeOKqvqRsPXAQ5eC+MdaBOAokE=" ;
	private static final String BSearch = "查询" ;
	//要查询的车牌号码在网页属性中叫TBHM
	//要查询的车架号后6位叫 DJH


	@Override
	public boolean needCodeImage() {
		return false ;
	}

	@Override
	public Bitmap getCodeImage() {
		return null ;
	}

	@Override
	public boolean isMyDist(String strDistShortCut) {
		return ( strDistShortCut.compareTo( "豫H" ) == 0 ) ;
	}
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(
			String code, DataCarDetail currentCar ) {

		Log.e( "hphm", String.valueOf(currentCar.getStrHphm()) ) ;


		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair> () ;
		parameters.add( new BasicNameValuePair( "__EVENTTARGET", __EVENTTARGET )) ;
		parameters.add( new BasicNameValuePair( "__EVENTARGUMENT", __EVENTARGUMENT )) ;
		parameters.add( new BasicNameValuePair( "__VIEWSTATE", __VIEWSTATE ) ) ;

		parameters.add( new BasicNameValuePair( "__EVENTVALIDATION", __EVENTVALIDATION )) ;
		parameters.add( new BasicNameValuePair( "BSearch", BSearch )) ;
		//车牌号码
		parameters.add( new BasicNameValuePair( "TBHM", currentCar.getStrHphm() )) ;
		//车架后6位
		String vin = currentCar.getStrVIN() ;
		// A missing or short VIN sets code 2 and returns an empty list without sending any
		// request. For example, "LSVAB12345" sends DJH = substring(4, 10) = "B12345".
		if ( vin == null || vin.length() < 6 ) {
			mStrResCode = 2 ;	//放弃
			return new ArrayList<DataBreakRules> () ;
		} else {
			int last_index = vin.length() ;
			parameters.add( new BasicNameValuePair( "DJH", vin.substring( last_index - 6, last_index ) )) ;
		}

		String content = auxSendRequestByPost( parameters ,mHosturl  ,SESSION_TAG_NET , "GBK") ;


		return parseBreakRulesData( content ) ;

	}

	/**
	 * Checks run in order. An empty reply gives 4, and the plate/frame mismatch message gives 2. A
	 * GridView2 table containing the no-records text gives 0, and a missing table gives 4. A table
	 * holding only its header row gives 0. Otherwise rows are read and the code is set to 1.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content)  {

		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules>() ;

		if ( content == null || "".equals( content ) ) {
			mStrResCode = 4 ;
		} else if ( content.contains("您输入的大架号和车牌号不匹配") ) {
			mStrResCode = 2 ;
		} else {


			Document doc = Jsoup.parse( content ) ;
			if ( doc == null || "".equals( doc.toString() ) ) {
				mStrResCode = 4 ;
			} else {

				Element table = doc.getElementById( "GridView2" ) ;

				// This no-records test runs first and guards against null on its own. The next
				// branch therefore only sees a table without that text, or no table at all.
				if ( table != null && table.toString().contains( "您的车没有违章记录" ) ) {
					mStrResCode = 0 ;
				} else if ( table == null || table.toString().equals( "" ) ) {
					mStrResCode = 4 ;
				} else {
					Elements trs = table.getElementsByTag( "tr" ) ;

					if ( trs == null || trs.size() <= 1 )  {
						mStrResCode = 0 ;
					} else {

						// Row 0 is the header. Each data row needs at least four cells (plate,
						// plate type, time and place), and shorter rows are skipped.
						for ( int i = 1 ; i < trs.size() ; i++ ) {
							Elements tds = trs.get( i ).getElementsByTag( "td" ) ;


							if ( tds == null || tds.size() < 4) {
								continue ;
							} else {
								DataBreakRules vehicleBreakRulesData = new DataBreakRules() ;
								vehicleBreakRulesData.setStrHphm( tds.get( 0 ).text() ) ;
								vehicleBreakRulesData.setStrHpzl( tds.get( 1 ).text() ) ;
								String break_date = tds.get( 2 ).text() ;

								// An empty time cell leaves the break date unset rather than
								// passing an empty string to StringToDate3.
								if ( break_date != null && !break_date.equals( "" ) ) {
									vehicleBreakRulesData.setDateBreakRules(
											DionUtilTime.StringToDate3( break_date ) );
								}
								vehicleBreakRulesData.setStrWfdz( tds.get( 3 ).text() ) ;


								vehicleBreakRulesData.setDate_create( new Date( System.currentTimeMillis() ) ) ;
								vehicleBreakRulesData.setDate_update( new Date( System.currentTimeMillis() ) ) ;
								vehicleBreakRulesList.add( vehicleBreakRulesData ) ;
							}
						}
						mStrResCode = 1 ;

					}
				}
			}

		}

		return vehicleBreakRulesList ;
	}

	@Override
	public  BRDistrict.BRRequirement getBRRequirement() {
		// BRRequirement is an inner class of BRDistrict, so a throwaway BRDistrict instance is
		// needed to construct it.
		BRDistrict brDistrict  = new BRDistrict() ;
		return brDistrict.new BRRequirement( true	, false, false, false ) ;
	}
}
