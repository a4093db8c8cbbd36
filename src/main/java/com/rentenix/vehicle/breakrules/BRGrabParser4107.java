/*
 * Queries the "豫G" district's violation service, which requires a captcha. getCodeImage fetches
 * the image from mSecureCodeUrl under the ASP.NET_SessionId tag. innerGrabBreakRulesData then
 * posts the typed code and the car's plate type, plate and owner under that same tag. The form
 * replays fixed ASP.NET fields as if the page's Button1 were pressed. parseBreakRulesData reads
 * the GridView1 table of the UTF-8 reply into DataBreakRules items and sets the inherited
 * mStrResCode.
 */
package com.rentenix.vehicle.breakrules;

import android.graphics.Bitmap;
import android.util.Log;

import com.rentenix.utils.DionUtilString;
import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BRGrabParser4107 extends BRGrabParser {

	private static final String mHosturl = "http://www.xxcgs.com/api/cheweifa.aspx" ;
	private static final String mSecureCodeUrl = "http://www.xxcgs.com/handler/images1.ashx" ;

	private static final String ScriptManager1 = "ScriptManager1|Button1" ;
	/**
	 * This value and __EVENTVALIDATION are posted verbatim with every query rather than read from
	 * a freshly loaded page, so they must match what the server accepts.
	 */
	private static final String __VIEWSTATE   = "/wEPDwUKLTg3ODM5MjEzMA9kFgICAw9kFgQCAQ8PFgIeBFRleHQFETIwMTQtMS0xMCA5OjU3OjM0ZGQCCQ9kFgJmD2QWAgIDDzwrAA0AZBgBBQlHcmlkVmlldzEPZ2QWqXUie8HY51q0tg/vQkcqahH70w==" ;
	private static final String __EVENTVALIDATION = "/wEWDAK868ndBALyx8+JDwLyx8uJDwLyx+eJDwLyx6OKDwLtx/eJDwLtx/+JDwLtx/uJDwLmiaC+BgKP+8amDQLChPzDDQKM54rGBhXfGUBseaQGtD2SuM2M0wzyYxMn" ;
	private static final String Button1 = "提交查询" ;



	@Override
	public boolean needCodeImage() {
		return true;
	}

	@Override
	public Bitmap getCodeImage() {
		return auxGetCodeImage( mSecureCodeUrl ,  "ASP.NET_SessionId"  ) ;
	}

	@Override
	public boolean isMyDist(String strDistShortCut) {
		return ( strDistShortCut.compareTo( "豫G" ) == 0 ) ;
	}
	@Override
	protected List<DataBreakRules> innerGrabBreakRulesData(
			String code, DataCarDetail currentCar )  {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair> () ;
		parameters.add( new BasicNameValuePair( "ScriptManager1", ScriptManager1 ) ) ;
		parameters.add( new BasicNameValuePair( "__VIEWSTATE", __VIEWSTATE ) ) ;
		parameters.add( new BasicNameValuePair( "__EVENTVALIDATION", __EVENTVALIDATION ) ) ;

		parameters.add( new BasicNameValuePair( "ddl_type",   currentCar.getStrHpzl() ) ) ;  //车辆种类
		parameters.add( new BasicNameValuePair( "txt_hphm", currentCar.getStrHphm()  ) ) ;  //号牌号码
		// txtsyr carries the owner name from getStrJdcsyr, and txtCode carries the captcha text
		// received as code.
		parameters.add( new BasicNameValuePair( "txtsyr", currentCar.getStrJdcsyr() ) ) ;
		parameters.add( new BasicNameValuePair( "txtCode", code ) ) ;

		parameters.add( new BasicNameValuePair( "Button1", Button1 ) ) ;

		// The same session tag as getCodeImage is passed here, because the code being posted
		// answers that image.
		String content = auxSendRequestByPost( parameters ,mHosturl  ,"ASP.NET_SessionId" , "UTF-8" ) ;

		Log.d("content","网页结果"+content) ;
		return parseBreakRulesData( content ) ;
	}

	/**
	 * Empty text gives code 4. A reply without a GridView1 table gives 3 if it contains the
	 * captcha error message, and 0 otherwise. When the table exists, each row after the header
	 * becomes one record.
	 */
	public  List<DataBreakRules> 	parseBreakRulesData( String content )  {
		List<DataBreakRules> vehicleBreakRulesList = new ArrayList<DataBreakRules> () ;
		if ( DionUtilString.isStrEmpty( content ) ) {
			mStrResCode = 4 ;
		} else {

			Document doc = Jsoup.parse( content );

			Element table = doc.getElementById( "GridView1" );
			if ( table == null ) {
				/**
				 * 如果GridView1无法解析，则两种可能性：
				 * 第一是无记录
				 * 第二是验证码不正确
				 */
				Pattern pattern = Pattern
						.compile( "您输入的验证码不正确，请重新输入！" );
				// The pattern is plain text with no regex metacharacters, so find() acts like a
				// contains check over the whole reply.
				Matcher matcher = pattern.matcher( content );
				if ( matcher.find() ) {
					//验证码不正确
					mStrResCode = 3 ;
				} else {
					//可能是无罚单
					mStrResCode = 0 ;
				}
			} else {

				Elements tr = table.select( "tr" );
				if ( tr == null ) {
					mStrResCode = 4 ;
				} else {
					/*
					 * 0号tr的td是抬头，因此从1开始grab数据
					 */
					for (int i = 1; i < tr.size(); i++) {
						DataBreakRules vehicleBreakRulesData = new DataBreakRules() ;
						// Cells are read by position, so each data row must have at least six
						// cells. In order they are plate, owner, time, place, description, and the
						// value stored with setStrcjjg.
						Elements ntds = tr.get( i ).select("td");
						String dateBreakRules = ntds.get( 2 ).text() ;

						vehicleBreakRulesData.setStrHphm( ntds.get( 0 ).text() ) ;
						vehicleBreakRulesData.setStrJdcsyr( ntds.get( 1 ).text() ) ;
						// This site's time text is parsed with StringToDate3, whereas the 豫F
						// parser uses StringToDate2 for its own format.
						vehicleBreakRulesData.setDateBreakRules(DionUtilTime.StringToDate3( dateBreakRules ) ) ;
						vehicleBreakRulesData.setStrWfdz( ntds.get( 3 ).text() ) ;
						vehicleBreakRulesData.setStrWfnr( ntds.get( 4 ).text() ) ;
						vehicleBreakRulesData.setStrcjjg( ntds.get( 5 ).text() ) ;
						// The table has no handling-date column, so date_deal is set to null
						// explicitly.
						vehicleBreakRulesData.setDate_deal( null ) ;

						vehicleBreakRulesData.setDate_create( new Date( System.currentTimeMillis() ) ) ;
						vehicleBreakRulesData.setDate_update( new Date( System.currentTimeMillis() ) ) ;
						vehicleBreakRulesList.add( vehicleBreakRulesData ) ;
					}
				}
			}
		}
		return vehicleBreakRulesList ;
	}
	
	@Override
	public  BRDistrict.BRRequirement getBRRequirement() {
		BRDistrict brDistrict  = new BRDistrict() ;
		// Unlike the 豫F and 豫H parsers, which set only the first flag, this requirement sets only
		// the last one.
		return brDistrict.new BRRequirement( false	, false, false, true ) ;
	}
}
