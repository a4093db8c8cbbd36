/*
 * Tests the encyclopedia lists: the six category tiles open an XListViewActivity whose rows each
 * hold a nested list of sub-items. Further tests load older items with the footer, pull down newer
 * ones, check a failed download and open a sub-item's page. The data comes from StubServer and
 * StubData.BAIKE, and DMBaike is emptied before each test so that every list loads from the
 * server. shown must run before items or row, since it sets the list field they read.
 */
package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.GarageTest.idle;
import static com.rentenix.vehicle.app.NewsTest.drag;
import static com.rentenix.vehicle.app.NewsTest.next;
import static com.rentenix.vehicle.app.NewsTest.open;
import static com.rentenix.vehicle.app.NewsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentenix.android.xlistview.XListView;
import com.rentenix.stubs.StubData;
import com.rentenix.stubs.StubServer;
import com.rentenix.vehicle.datamanage.DMBaike;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaikeTest {
	private XListView list;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		DMBaike.delAllNews();
	}

	/**
	 * Stores the list and waits for the first page to arrive.
	 */
	private XListViewActivity shown(XListViewActivity a) {
		list = (XListView) a.findViewById(R.id.xListView);
		waitFor(() -> items() > 0);
		return a;
	}

	private int items() {
		// Removes the two rows that aren't items, one at position 0 and the footer at the end, so
		// 12 adapter rows mean 10 items.
		return list.getAdapter().getCount() - 2;
	}

	/** The nested list of item n (from 1) as the row shows it. */
	private ListView row(int n) {
		// Builds a fresh row with getView instead of reading the view on screen.
		return (ListView) list.getAdapter().getView(n, null, list).findViewById(R.id.baike_sub_listView);
	}

	private static String text(ListView sub, int pos, int id) {
		return ((TextView) sub.getAdapter().getView(pos, null, sub).findViewById(id)).getText().toString();
	}

	@Test
	public void sixCategoriesOpenTheirListsWithSubItems() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NBaikeActivity news = open(main, main.findViewById(R.id.main_center_baoxian), NBaikeActivity.class);
		assertEquals("汽车百科", shadowOf(news).getOptionsMenu().findItem(R.id.action_baike).getTitle());
		shadowOf(news).clickMenuItem(R.id.action_baike);
		FuncBaikeActivity func = Robolectric.buildActivity(FuncBaikeActivity.class, next(news, FuncBaikeActivity.class)).setup().get();
		int[] tiles = { R.id.car_brand_layout, R.id.model_car_layout, R.id.new_evaluation_layout,
				R.id.new_photos_layout, R.id.car_maintenance_layout, R.id.accident_layout };
		String[] names = { "汽车品牌", "嫩模豪车", "新车评测", "新款谍照", "汽车保养", "事故处理" };
		for (int k = 0; k < 6; k++) {
			XListViewActivity a = shown(open(func, func.findViewById(tiles[k]), XListViewActivity.class));
			assertEquals(names[k], a.getSupportActionBar().getTitle());
			// The first page holds 10 items, the newest, issue 12, coming first.
			assertEquals(10, items());
			ListView sub = row(1);
			assertEquals(3, sub.getAdapter().getCount());
			assertTrue(text(sub, 0, R.id.textView_mnews_title).startsWith(names[k] + "第12期："));
			assertTrue(text(sub, 2, R.id.textView_subnews_title).endsWith("（要点2）"));
		}
	}

	@Test
	public void loadMoreBringsOlderAndPullDownNewer() {
		shown(Robolectric.buildActivity(XListViewActivity.class, new Intent().putExtra("number", 1)).setup().get());
		// Scrolls to the end so that the footer is laid out before it is clicked.
		list.setSelection(list.getCount() - 1);
		idle();
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> items() == 12);
		// After loading more, the 12th item is the oldest, issue 1.
		assertTrue(text(row(12), 0, R.id.textView_mnews_title).startsWith("汽车品牌第1期："));

		// Copies the newest stub item with a new id and title and a date one hour (3600000 ms)
		// later, so the server lists it first.
		JSONObject newer = (JSONObject) StubData.BAIKE.get(0).clone();
		newer.put("mBaikeUuid", "bk-1-13");
		newer.put("mTitle", "今日百科");
		newer.put("mPutDate", newer.getLongValue("mPutDate") + 3600000L);
		newer.remove("mSubNewsList"); // an item without sub-news
		StubData.BAIKE.add(0, newer);
		try {
			list.setSelection(0);
			idle();
			// Dragging downward from y 200 to y 410 pulls the list to refresh; the two-second idle
			// lets its delayed work run.
			drag(list, 200, 410);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			waitFor(() -> "今日百科".equals(text(row(1), 0, R.id.textView_mnews_title)));
			assertEquals(13, items()); // the cached items stay, in the list and in the store
			assertEquals(13, DMBaike.getAllNewsByType(1).size());
		} finally {
			// Takes the inserted item back out of the shared stub data, even on failure, so that
			// other tests see the original items.
			StubData.BAIKE.remove(0);
		}
	}

	@Test
	public void failedDownloadHidesTheProgress() throws Exception {
		// Points the proxy at port 9, so the request fails.
		System.setProperty("http.proxyPort", "9"); // a closed port: the request fails
		try {
			XListViewActivity a = Robolectric.buildActivity(XListViewActivity.class,
					new Intent().putExtra("number", 1)).setup().get();
			waitFor(() -> "连接失败！请重试！".equals(ShadowToast.getTextOfLatestToast()));
			// The progress layout must be hidden again after the failure.
			assertEquals(View.GONE, a.findViewById(R.id.baike_brand_progress_layout).getVisibility());
		} finally {
			StubServer.start();
		}
	}

	@Test
	public void itemOpensItsPage() {
		XListViewActivity a = shown(Robolectric.buildActivity(XListViewActivity.class,
				new Intent().putExtra("number", 1)).setup().get());
		ListView sub = row(1);
		// Position 1 of the sub-list, whose page URL must carry that sub-item's id.
		sub.performItemClick(null, 1, 0);
		Intent it = shadowOf(a).getNextStartedActivity();
		BaikeWebActivity web = Robolectric.buildActivity(BaikeWebActivity.class, it).setup().get();
		assertEquals("http://app.vehicle.example/newsLetter_showNewsLetterDetail.action?data=bk-1-12-1",
				shadowOf((WebView) web.findViewById(R.id.webView_news_detail)).getLastLoadedUrl());
	}
}
