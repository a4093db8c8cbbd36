/*
 * Robolectric tests of the news screen: its first page and headline pager, loading older items and
 * pulling for newer ones, offline display of stored items, read marking, the local news store,
 * sharing from an item's page and the valuation tile. The class also holds the static helpers
 * waitFor, drag, next and open that the other test classes import. setUp empties the newsletter
 * table, so items stored by one test do not show in another. The list field is set by openNews and
 * read by title and items.
 */
package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.GarageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.frontia.Frontia;
import com.rentenix.android.xlistview.XListView;
import com.rentenix.stubs.StubData;
import com.rentenix.stubs.StubServer;
import com.rentenix.vehicle.data.DataNewsLetterLocal;
import com.rentenix.vehicle.datamanage.DMNewsLetterLocal;
import com.rentenix.vehicle.datamanage.DataCleanManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	/**
	 * Item pages load this prefix with the item's uuid appended, for example nl-0024.
	 */
	static final String PAGE = "http://app.newsportal.example/api/newsletter/showSingleDeatilOnWeb.api?data=";
	/**
	 * Set by openNews or by a test before title and items are used.
	 */
	private XListView list;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		DataCleanManager.deleteTable("newsletter");
	}

	public static void waitFor(BooleanSupplier done) {
		// Up to 750 rounds of a 20 ms sleep and an idle, about 15 s, stopping as soon as the
		// condition holds. The sleep lets background threads progress, and the idle runs the
		// results they posted to the main looper.
		for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
			LockSupport.parkNanos(20000000);
			idle();
		}
		// Fails the test when the time ran out without the condition holding.
		assertTrue(done.getAsBoolean());
	}

	public static void drag(View list, float fromY, float toY) {
		// One DOWN at x 50, ten MOVEs 10 ms apart in even steps, then UP at 200 ms. For 200 to 410
		// each step moves 21 px.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
		// Runs the refresh or click that the release posted.
		idle();
	}

	static Intent next(Activity from, Class<?> c) {
		// Runs any start posted to the looper first, then takes the next started intent and checks
		// its target class.
		idle();
		Intent it = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), it.getComponent().getClassName());
		return it;
	}

	/** Clicks a view and sets up the activity it started. */
	static <T extends Activity> T open(Activity from, View v, Class<T> c) {
		v.performClick();
		return Robolectric.buildActivity(c, next(from, c)).setup().get();
	}

	static <T extends Activity> T open(Activity from, int id, Class<T> c) {
		// Finds the view by id in the starting activity and clicks it like the View overload.
		return open(from, from.findViewById(id), c);
	}

	private NBaikeActivity openNews() {
		NBaikeActivity news = Robolectric.buildActivity(NBaikeActivity.class).setup().get();
		list = (XListView) news.findViewById(R.id.news_XListView);
		// The list only becomes visible after its first load.
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		return news;
	}

	/** The row as the list shows it (row 0 is the pull header, row 1 the headlines). */
	private TextView title(int row) {
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.textView_news_title);
	}

	private int items() {
		// The count includes the pull header, the headline row and the footer. An adapter count of
		// 23 therefore means 20 items.
		return list.getAdapter().getCount() - 3;
	}

	@Test
	public void tileOpensListWithHeadlinesAndItems() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NBaikeActivity news = open(main, main.findViewById(R.id.main_center_baoxian), NBaikeActivity.class);
		list = (XListView) news.findViewById(R.id.news_XListView);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(20, items());
		// Items start at row 2, so the 20 items fill rows 2 to 21.
		assertEquals("油价调整窗口下周开启（第24期）", title(2).getText().toString());
		assertEquals("高速公路节假日免费通行（第5期）", title(21).getText().toString());
		assertEquals("高速公路节假日免费通行（第5期）", ((DataNewsLetterLocal) list.getItemAtPosition(21)).title);

		// Row 1 holds the headline pager with 3 pages. Page views are tagged with their position,
		// so tag 0 is the first page.
		ViewPager pager = (ViewPager) list.getChildAt(1).findViewById(R.id.baike_news_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		View first = pager.findViewWithTag(0);
		assertEquals("油价调整窗口下周开启（第24期）",
				((TextView) first.findViewById(R.id.textView_newslettertitle)).getText().toString());
		WebViewActivity web = open(news, first, WebViewActivity.class);
		assertEquals(PAGE + "nl-0024", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void pullDownBringsNewerAndLoadMoreOlder() {
		openNews();
		// Selecting the last row puts the footer on screen before it is clicked.
		list.setSelection(list.getCount() - 1);
		idle();
		list.findViewById(R.id.xlistview_footer_content).performClick();
		// The older page adds 4 items, 24 in all, with the oldest at row 25.
		waitFor(() -> items() == 24);
		assertEquals("新能源车补贴政策出台（第1期）", title(25).getText().toString());

		// A copy of the newest item with a new uuid and title, issued 3600000 ms (one hour) later.
		// It goes to the front of the shared list and is removed in finally.
		JSONObject newer = (JSONObject) StubData.NEWS.get(0).clone();
		newer.put("uuid", "nl-0025");
		newer.put("title", "今日新闻");
		newer.put("gmtIssue", newer.getLongValue("gmtIssue") + 3600000L);
		StubData.NEWS.add(0, newer);
		try {
			list.setSelection(0);
			idle();
			drag(list, 200, 410); // below the headlines, which take their own touches
			// After the refresh the new item takes row 2, and the previous first item moves to row
			// 3.
			waitFor(() -> "今日新闻".equals(title(2).getText().toString()));
			assertEquals("油价调整窗口下周开启（第24期）", title(3).getText().toString());
		} finally {
			StubData.NEWS.remove(0);
		}
	}

	@Test
	public void offlineTheStoredListShows() {
		openNews();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// openNews stored the first page. With the network off, the next screen shows those 20
		// items at once, without polling.
		shadowOf(cm).setActiveNetworkInfo(null);
		NBaikeActivity offline = Robolectric.buildActivity(NBaikeActivity.class).setup().get();
		list = (XListView) offline.findViewById(R.id.news_XListView);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(20, items());
		assertEquals("油价调整窗口下周开启（第24期）", title(2).getText().toString());
	}

	@Test
	public void itemOpensItsPageAndShowsAsRead() {
		NBaikeActivity news = openNews();
		// Row 3 has not been opened, so its colour is the unread colour.
		int unread = title(3).getCurrentTextColor();
		list.performItemClick(null, 1, 0); // the headlines row
		assertNull(shadowOf(news).getNextStartedActivity());
		// Opening row 2 passes its page as the url extra. The title is then drawn in dion_gray_69,
		// and the stored item's haveRead becomes 1.
		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent it = shadowOf(news).getNextStartedActivity();
		assertEquals(PAGE + "nl-0024", it.getStringExtra("url"));

		int read = news.getResources().getColor(com.rentenix.android.R.color.dion_gray_69);
		assertEquals(read, title(2).getCurrentTextColor());
		assertTrue(read != unread);
		assertEquals(1, DMNewsLetterLocal.getNewsLetterList20(0, null, 20).get(0).haveRead);
	}

	@Test
	public void storedNewsAreListedByType() {
		DataNewsLetterLocal a = new DataNewsLetterLocal(), b = new DataNewsLetterLocal();
		a.uuid = "a";
		a.type = 1;
		a.gmtIssue = 2;
		b.uuid = "b";
		b.type = 2;
		b.gmtIssue = 1;
		DMNewsLetterLocal.addNews(Arrays.asList(a, b));
		// These counts come from two items with types 1 and 2: type 0 gives both, type 2 gives b
		// only, and type 1 with "a" as the second argument gives none.
		assertEquals(2, DMNewsLetterLocal.getNewsLetterList20(0, null, 20).size());
		assertEquals(1, DMNewsLetterLocal.getNewsLetterList20(2, null, 20).size());
		assertEquals(0, DMNewsLetterLocal.getNewsLetterList20(1, "a", 20).size());
	}

	@Test
	public void shareHandsTheChosenTargetToTheShareService() {
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("url", PAGE + "nl-0024")).setup().get();
		web.findViewById(R.id.share_news).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		// Grid position 3 is QQ好友. Choosing it records one text with the share service and closes
		// the dialog.
		assertEquals("QQ好友", grid.getAdapter().getItem(3));
		grid.performItemClick(null, 3, 0);
		// The last entry of the share service's list is the text this click sent.
		String shared = Frontia.getSocialShare().shared.get(Frontia.getSocialShare().shared.size() - 1);
		assertEquals("QQFRIEND: 汽车云助手 http://downloads.example/illegal_1.2.apk", shared);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void menuClearsTheStoredNews() {
		NBaikeActivity news = openNews();
		assertEquals(20, DMNewsLetterLocal.getNewsLetterList20(0, null, 20).size());
		// The action_brands menu item empties the stored news, so the count falls from 20 to 0.
		shadowOf(news).clickMenuItem(R.id.action_brands);
		assertEquals(0, DMNewsLetterLocal.getNewsLetterList20(0, null, 20).size());
	}

	@Test
	public void peijianTileOpensTheValuationPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The peijian tile starts TravelActivity, whose web view loads the fixed valuation page.
		TravelActivity travel = open(main, main.findViewById(R.id.main_center_peijian), TravelActivity.class);
		assertEquals("http://m.cheyunpai.cn/ucar/toEvalueatePrice.form?crInfo=YOUR_CR_INFO",
				shadowOf((WebView) travel.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
