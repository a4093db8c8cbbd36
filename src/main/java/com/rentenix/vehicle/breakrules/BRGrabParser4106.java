/*
 * Queries one district's traffic-violation page for a car and turns the HTML reply into
 * DataBreakRules records. isMyDist selects this parser for the plate prefix "豫F", and
 * needCodeImage and getCodeImage report that no captcha is used. innerGrabBreakRulesData builds
 * the POST form and sends it as GBK through the inherited auxSendRequestByPost, then hands the
 * text to parseBreakRulesData. The parser reports its outcome both in the returned list and in the
 * inherited mStrResCode field.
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

public class BRGrabParser4106 extends BRGrabParser {

	private static final String mHosturl = "http://www.hebijj.gov.cn/CLwfcx.jsp" ;

	/**
	 * This empty session tag is passed to auxSendRequestByPost because no earlier request, such as
	 * a captcha fetch, has to share a session with the query.
	 */
	private static final String SESSION_TAG_NET = "" ;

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
		return ( strDistShortCut.compareTo( "豫F" ) == 0 ) ;
	}
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(
			String code, DataCarDetail currentCar ) {
		Log.e( "hphm", String.valueOf(currentCar.getStrHphm()) ) ;


		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair> () ;
		parameters.add( new BasicNameValuePair( "clx", currentCar.getStrHpzl() ) ) ;
		parameters.add( new BasicNameValuePair( "cph", currentCar.getStrHphm() ) ) ;
		//车架号后4位
		if ( currentCar.getStrVIN() != null && currentCar.getStrVIN().length() >= 4 ) {
			String vin = currentCar.getStrVIN() ;
			int last_index = vin.length() ;
			parameters.add( new BasicNameValuePair( "sbm", vin.substring( last_index - 4, last_index ) ) ) ;
		}

		String content = auxSendRequestByPost( parameters ,mHosturl  ,SESSION_TAG_NET ,"GBK") ;


		return parseBreakRulesData( content ) ;
	}

	/**
	 * Checks run from the whole reply down to single rows. Empty text gives code 4, and the site's
	 * "information does not exist" text gives 0. No element with width 96%, or fewer than three
	 * rows in it, also gives 0. Otherwise the code is 1, even when every row is skipped for having
	 * too few cells.
	 */
	private List<DataBreakRules> parseBreakRulesData(String content) {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules> () ;

		if ( content == null || "".equals( content ) ) {
			mStrResCode = 4 ;
		} else if ( content.contains("此信息不存在") ) {
			mStrResCode = 0 ;
		} else {
			Document doc = Jsoup.parse( content ) ;
			if ( doc == null || "".equals( doc.toString() ) ) {
				mStrResCode = 4 ;
			} else {

				Elements tables = doc
						.getElementsByAttributeValue( "width", "96%" ) ;
				if ( tables == null || tables.size() <= 0 ) {
					mStrResCode = 0 ;
				} else {
					Elements trs = tables.get( 0 ).getElementsByTag( "tr" ) ;
					if ( trs == null ||	trs.size() <= 2 ) {
						mStrResCode = 0 ;

					} else {

						// The first two rows of the table are headings, so data starts at index 2.
						// Rows with fewer than six cells are skipped without failing the whole
						// parse.
						for ( int i = 2 ; i < trs.size() ; i++ ) {
							Elements tds = trs.get( i ).getElementsByTag( "td" ) ;
							if ( tds == null ||	tds.size() < 6) {
								continue ;
							} else {
								DataBreakRules vehicleBreakRulesData = new DataBreakRules() ;
								vehicleBreakRulesData.setStrcjjg( tds.get( 0 ).text() ) ;
								String break_date = tds.get( 1 ).text() ;
								if ( break_date != null && !break_date.equals( "" ) ) {
									vehicleBreakRulesData.setDateBreakRules(
											DionUtilTime.StringToDate2( break_date ) );
								}
								vehicleBreakRulesData.setStrWfdz( tds.get( 2 ).text() ) ;
								String wfxw = tds.get( 3 ).text() ;
								// An all-digit cell is stored as the violation code, and any other
								// text as the violation description. The pattern also accepts an
								// empty cell, which therefore goes to setStrWfdm.
								if ( wfxw!= null && wfxw.matches( "^[0-9]*$"  ) ) {
									vehicleBreakRulesData.setStrWfdm( wfxw ) ;
								} else {
									vehicleBreakRulesData.setStrWfnr( wfxw ) ;
								}
								String fkje = tds.get( 4 ).text() ;
								// Only a non-empty, all-digit amount is parsed. Text with a unit
								// or a decimal point leaves the fine amount unset.
								if ( fkje != null && !fkje.equals( "" ) &&
										fkje.matches( "^[0-9]*$" ) ) {
									vehicleBreakRulesData.setnFkje(  Integer.parseInt( fkje ) ) ;
								}
								String isFined = tds.get( 5 ).text() ;
								// The row counts as handled only when the status cell contains
								// 已处理. Every other value, including an empty cell, sets it to
								// false.
								if ( isFined != null && isFined.contains( "已处理" ) ) {
									vehicleBreakRulesData.setFined( true ) ;
								} else {
									vehicleBreakRulesData.setFined( false  ) ;
								}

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
