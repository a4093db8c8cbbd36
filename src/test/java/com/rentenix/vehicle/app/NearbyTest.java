/*
 * Robolectric tests of the merchant search flow. The flow runs from the search screen (city, tags
 * and service categories) to the DiDianActivity list with its sort, service and district popups,
 * paging, pull refresh and map. From there it reaches the merchant and service detail screens and
 * their phone dialling. Tests click views, poll with waitFor until background loads land, and read
 * results from the list adapter or the newest popup. StubData.MERCHANTS is a static list shared by
 * every test, so tests that change it undo the change in finally. The stub.location property is
 * cleared after each test.
 */
package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.AccountTest.confirm;
import static com.rentenix.vehicle.app.GarageTest.idle;
import static com.rentenix.vehicle.app.GarageTest.text;
import static com.rentenix.vehicle.app.NewsTest.drag;
import static com.rentenix.vehicle.app.NewsTest.next;
import static com.rentenix.vehicle.app.NewsTest.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.rentenix.android.xlistview.XListView;
import com.rentenix.stubs.StubData;
import com.rentenix.stubs.StubServer;
import com.rentenix.vehicle.util.baidumap.LBSLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@After
	public void tearDown() {
		System.clearProperty("stub.location");
	}

	static ListView popupList(int id) {
		// Takes the most recent popup window and fails unless it is showing. The list with the
		// given id is looked up inside that popup.
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(w.isShowing());
		return (ListView) w.getContentView().findViewById(id);
	}

	static List<String> rows(ListView list) {
		// One entry per adapter item, in order, as the item's toString gives it.
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			r.add(list.getAdapter().getItem(i).toString());
		return r;
	}

	/** Merchant names as the result list shows them (without its header and footer rows). */
	static List<String> names(XListView list) {
		// The loop skips index 0 and the last index. With 2 merchants the count is 4, so only rows
		// 1 and 2 are read. Each row is built fresh from the adapter, so rows scrolled off screen
		// are included too.
		List<String> r = new ArrayList<String>();
		for (int i = 1; i < list.getCount() - 1; i++)
			r.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.merchant_name_textview)).getText().toString());
		return r;
	}

	static BizSearchActivity openSearch() {
		BizSearchActivity search = Robolectric.buildActivity(BizSearchActivity.class).setup().get();
		// Runs the work posted during setup, so the first loads and dialogs are in place before
		// the caller reads the screen.
		idle();
		return search;
	}

	@Test
	public void searchOffersLocatedCitySwitchesCityAndListsTagsAndServices() {
		// The location comes back as 新乡市. The screen offers to switch to it, confirm() accepts,
		// and the label drops the 市 suffix.
		System.setProperty("stub.location", "35.3010,113.9260,新乡市");
		BizSearchActivity search = openSearch();
		confirm();
		idle();
		assertEquals("新乡", text(search, R.id.switch_city_textview));

		search.findViewById(R.id.switch_region_layout).performClick();
		// The intent is kept, because receiveResult needs it to pair SwitchRegionActivity's result
		// with this request.
		Intent toRegion = next(search, SwitchRegionActivity.class);
		SwitchRegionActivity region = Robolectric.buildActivity(SwitchRegionActivity.class, toRegion).setup().get();
		region.findViewById(R.id.textView1).performClick(); // the city's name
		// receiveResult hands the region screen's result to the search screen, which the framework
		// would otherwise do on finish.
		shadowOf(search).receiveResult(toRegion, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		assertEquals("郑州", text(search, R.id.switch_city_textview));
		// The chosen city is also written to the save_city preferences under the key "city".
		assertEquals("郑州", search.getSharedPreferences("save_city", 0).getString("city", null));

		GridView tags = (GridView) search.findViewById(R.id.frag1_biz_listview);
		// The tag grid holds 4 tags, and the first is the 4S shop tag.
		assertEquals(4, tags.getCount());
		assertEquals("4S店", ((TextView) tags.getChildAt(0).findViewById(R.id.textView_biz_service_tag_name)).getText());
		// The service tab lists 3 categories. Its second list holds the 3 sub-services of the
		// selected category, the first being 小保养.
		search.findViewById(R.id.textViewService).performClick();
		idle();
		ListView services = (ListView) search.findViewById(R.id.service_sublistView2);
		assertEquals(3, ((ListView) search.findViewById(R.id.service_listView1)).getCount());
		assertEquals("小保养", ((TextView) services.getChildAt(0)).getText());
		assertEquals(3, services.getCount());
	}

	@Test
	public void serviceOpensNearbyListSortedAndFiltered() {
		BizSearchActivity search = openSearch();
		search.findViewById(R.id.textViewService).performClick();
		idle();
		ListView services = (ListView) search.findViewById(R.id.service_sublistView2);
		// Choosing 小保养 starts DiDianActivity for that category.
		services.performItemClick(services.getChildAt(0), 0, 0);
		DiDianActivity didian = Robolectric.buildActivity(DiDianActivity.class, next(search, DiDianActivity.class)).setup().get();
		XListView list = (XListView) didian.findViewById(R.id.didian_list);
		// With no sort chosen, 顺达快修 comes first. Row 0 of the adapter is the header, so getView(1)
		// is the first merchant.
		waitFor(() -> names(list).equals(asList("顺达快修", "郑州东风汽车4S店")));
		assertEquals("小保养，轮胎更换...", text(list.getAdapter().getView(1, null, list), R.id.merchant_service_textview));

		didian.findViewById(R.id.list_frag_sort_layout).performClick();
		popupList(R.id.include_listView).performItemClick(null, 1, 0); // 默认
		// Sort row 1 (默认) puts the two merchants in the opposite order.
		waitFor(() -> names(list).equals(asList("郑州东风汽车4S店", "顺达快修")));
		didian.findViewById(R.id.list_frag_query_layout).performClick();
		popupList(R.id.service_sublistView2).performItemClick(null, 2, 0); // 轮胎更换
		// Picking a service in the filter popup replaces the list with the merchants that offer
		// that service.
		waitFor(() -> names(list).equals(asList("顺达快修", "驰远轮胎")));
		didian.findViewById(R.id.list_frag_distance_layout).performClick();
		popupList(R.id.include_classify_listView).performItemClick(null, 4, 0); // 管城区
		// District row 4 narrows the list to one merchant and writes the district name into the
		// top label.
		waitFor(() -> names(list).equals(asList("驰远轮胎")));
		assertEquals("管城区", text(didian, R.id.top_distance_textview1));

		// Position 1 is the first merchant after the header. Its intent carries that merchant's
		// service id and uuid.
		list.performItemClick(null, 1, 0);
		Intent it = next(didian, BizServiceDetailsActivity.class);
		assertEquals(103, it.getIntExtra("bizServiceId", -1));
		assertEquals("9b1e7c7a-0004-4f00-8000-000000000004", it.getStringExtra("bizUUID"));
	}

	static ActivityController<DiDianActivity> didian() {
		// Carries the same extras as the search screen's intent. The controller is returned
		// unstarted, so each test picks which lifecycle steps to run.
		return Robolectric.buildActivity(DiDianActivity.class,
				new Intent().putExtra("category", "小保养").putExtra("cityName", "郑州").putExtra("type", 2));
	}

	@Test
	public void listFiltersBeforeAnyFixAndIsRestoredOnce() {
		// With "none", no location result arrives. Choosing 附近 therefore leaves the list waiting
		// until another sort is chosen.
		System.setProperty("stub.location", "none");
		ActivityController<DiDianActivity> c = didian().setup();
		c.get().findViewById(R.id.list_frag_sort_layout).performClick();
		popupList(R.id.include_listView).performItemClick(null, 0, 0); // 附近: waits for a fix
		// The first pass switches to the map and then recreates the activity. The second pass
		// repeats the steps on the new instance.
		for (int i = 0; i < 2; i++) {
			c.get().findViewById(R.id.list_frag_sort_layout).performClick();
			popupList(R.id.include_listView).performItemClick(null, 1, 0); // 默认
			XListView list = (XListView) c.get().findViewById(R.id.didian_list);
			waitFor(() -> names(list).equals(asList("郑州东风汽车4S店", "顺达快修")));
			shadowOf(c.get()).clickMenuItem(R.id.action_mapswitch);
			idle();
			if (i == 0)
				c.recreate(); // e.g. the device is rotated, with the map shown
		}
		// Each container must hold exactly one child after recreation, so no second list or map
		// fragment has been stacked on the restored one.
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.layout_didianListFragment)).getChildCount());
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.layout_didianMapFragment)).getChildCount());
	}

	@Test
	public void leavingBeforeTheFixDrawsNothingLate() {
		// The whole lifecycle runs before idle. A location result posted afterwards therefore
		// reaches a destroyed activity, and the next instance must still load its 2 rows.
		didian().create().start().resume().pause().stop().destroy();
		idle(); // the list's fix comes after it is gone
		ActivityController<DiDianActivity> c = didian().setup();
		XListView list = (XListView) c.get().findViewById(R.id.didian_list);
		waitFor(() -> names(list).size() == 2);
		shadowOf(c.get()).clickMenuItem(R.id.action_mapswitch);
		idle();
		BaiduMap map = ((MapView) c.get().findViewById(R.id.fragment_bmapView)).getMap();
		c.get().findViewById(R.id.buttonMyLocation).performClick();
		// The location helper keeps the application context, not the activity, so the reference
		// does not outlive the activity.
		assertSame(RuntimeEnvironment.getApplication(), LBSLocation.mContext);
		c.pause().stop().destroy();
		idle(); // the map's fix comes after it is gone
		// A location result for the destroyed map adds no marker.
		assertEquals(0, map.getMarkers().size());
	}

	@Test
	public void tagListPagesRefreshesAndShowsMerchantsOnTheMap() {
		List<JSONObject> more = new ArrayList<JSONObject>();
		// Thirty copies of merchant 1, each with its own uid, uuid and name. The latitude falls
		// 0.001 per copy: 34.70, 34.699, down to 34.671.
		for (int i = 0; i < 30; i++) {
			JSONObject m = (JSONObject) StubData.MERCHANTS.getJSONObject(1).clone();
			m.put("uid", 100 + i);
			m.put("uuid", "extra-" + i);
			m.put("name", "快修分店" + i);
			m.put("lat", 34.70 - i * 0.001);
			more.add(m);
		}
		StubData.MERCHANTS.addAll(more);
		try {
			BizSearchActivity search = openSearch();
			((GridView) search.findViewById(R.id.frag1_biz_listview)).performItemClick(null, 1, 0); // 快修店
			DiDianActivity didian = Robolectric.buildActivity(DiDianActivity.class, next(search, DiDianActivity.class)).setup().get();
			XListView list = (XListView) didian.findViewById(R.id.didian_list);
			// The 快修店 tag matches 顺达快修, 驰远轮胎 and the 30 copies, 32 merchants in all. The first
			// page shows 25 of them.
			waitFor(() -> names(list).size() == 25);
			assertEquals(asList("顺达快修", "驰远轮胎", "快修分店0"), names(list).subList(0, 3));
			list.findViewById(R.id.xlistview_footer_content).performClick();
			// The footer click loads the remaining 7, which gives 32.
			waitFor(() -> names(list).size() == 32);

			shadowOf(didian).clickMenuItem(R.id.action_mapswitch);
			idle();
			BaiduMap map = ((MapView) didian.findViewById(R.id.fragment_bmapView)).getMap();
			// The map holds one marker per loaded merchant, so the count follows the list.
			assertEquals(32, map.getMarkers().size());
			shadowOf(didian).clickMenuItem(R.id.action_mapswitch);
			idle();
			// Pulling down refreshes the list back to its first page of 25, and the map's markers
			// drop to match.
			drag(list, 100, 400);
			waitFor(() -> names(list).size() == 25);
			assertEquals(25, map.getMarkers().size());

			shadowOf(didian).clickMenuItem(R.id.action_mapswitch);
			// Clicking a marker and then its info window starts the merchant details for that
			// marker's uuid.
			map.clickMarker(map.getMarkers().get(0));
			map.getInfoWindow().getView().performClick();
			assertEquals("9b1e7c7a-0002-4f00-8000-000000000002", next(didian, BizMerchantDetailsActivity.class).getStringExtra("bizUUID"));
		} finally {
			// Runs even when an assertion fails, so later tests see the original merchant list.
			StubData.MERCHANTS.removeAll(more);
		}
	}

	@Test
	public void merchantShowsDetailsDialsAndOpensAServicesDetails() {
		BizMerchantDetailsActivity detail = Robolectric.buildActivity(BizMerchantDetailsActivity.class,
				new Intent().putExtra("bizUUID", "9b1e7c7a-0001-4f00-8000-000000000001")).setup().get();
		waitFor(() -> detail.findViewById(R.id.fragment_biz_introduction_list_view) != null);
		assertEquals("郑州东风汽车4S店", text(detail, R.id.business_name_textview));
		ListView intro = (ListView) detail.findViewById(R.id.fragment_biz_introduction_list_view);
		// The phone row puts the sales and after-sales numbers on two lines.
		assertEquals(asList("公司名称：郑州东风汽车4S店", "营业时间：08:30--18:00", "销售：0371-6000101\n售后：0371-6000102",
				"公司地址：郑州市金水区花园路88号", "公司主页：http://dongfeng-zz.example"), rows(intro));
		intro.performItemClick(intro.getChildAt(2), 2, 0);
		// Row 1 of the phone popup dials the second number, the after-sales one.
		popupList(R.id.phone_list_view).performItemClick(null, 1, 0);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:0371-6000102", dial.getAction() + " " + dial.getDataString());
		// The badge dialog is shown directly, without a click, and opens on page 0.
		BadageFragment badge = new BadageFragment();
		badge.show(detail.getSupportFragmentManager(), "dialog");
		idle();
		assertEquals(0, ((ViewPager) badge.getView().findViewById(R.id.badage_viewpager)).getCurrentItem());
		badge.dismiss();

		// The service tab fills its list after an idle. Each row spells out the name, details,
		// labour, parts price and whether customers may bring their own parts.
		detail.findViewById(R.id.biz_service_view).performClick();
		idle();
		ListView services = (ListView) detail.findViewById(R.id.fragment_biz_service_list_view);
		assertEquals("服务名称：小保养\n服务详情：更换机油机滤，全车检查\n工时费：80.0元\n配件价格：260.0元\n是否支持自带件：可自带",
				rows(services).get(0));
		services.performItemClick(null, 0, 0);
		Intent it = next(detail, BizServiceDetailsActivity.class);
		// The first service row carries service id 101 into BizServiceDetailsActivity.
		assertEquals(101, it.getIntExtra("bizServiceId", -1));
		BizServiceDetailsActivity service = Robolectric.buildActivity(BizServiceDetailsActivity.class, it).setup().get();
		waitFor(() -> service.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
		// The total 340.0 is the parts price 260.0 plus the labour 80.0.
		assertEquals(asList("小保养", "340.0", "260.0", "80.0", "更换机油机滤，全车检查", "郑州东风汽车4S店", "0371-6000101\n0371-6000102"),
				asList(text(service, R.id.textView_servName), text(service, R.id.textView_sum_price),
						text(service, R.id.textView_parts_price), text(service, R.id.textView_bpmanual_price),
						text(service, R.id.description_view), text(service, R.id.biz_name_view), text(service, R.id.textViewphone)));
		service.findViewById(R.id.textViewphone).performClick();
		// Row 0 of the phone popup dials the first number.
		popupList(R.id.phone_list_view).performItemClick(null, 0, 0);
		assertEquals("tel:0371-6000101", shadowOf(service).getNextStartedActivity().getDataString());
	}

	@Test
	public void detailsOfAMerchantWithoutPhoneAndOfAnUnknownOne() {
		JSONObject m = StubData.MERCHANTS.getJSONObject(0);
		// Removes the phone of merchant 0 from the shared data; the finally block puts it back.
		Object phone = m.remove("phone");
		try {
			BizServiceDetailsActivity service = Robolectric.buildActivity(BizServiceDetailsActivity.class,
					new Intent().putExtra("bizUUID", m.getString("uuid")).putExtra("bizServiceId", 101)).setup().get();
			waitFor(() -> service.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
			// The service details still load without a phone.
			assertEquals("小保养", text(service, R.id.textView_servName));
			BizMerchantDetailsActivity detail = Robolectric.buildActivity(BizMerchantDetailsActivity.class,
					new Intent().putExtra("bizUUID", m.getString("uuid"))).setup().get();
			waitFor(() -> detail.findViewById(R.id.fragment_biz_introduction_list_view) != null);
			// The intro list keeps its phone row with nothing after the label.
			assertEquals("咨询电话：", rows((ListView) detail.findViewById(R.id.fragment_biz_introduction_list_view)).get(2));
		} finally {
			m.put("phone", phone);
		}
		BizMerchantDetailsActivity unknown = Robolectric.buildActivity(BizMerchantDetailsActivity.class,
				new Intent().putExtra("bizUUID", "no-such-merchant")).setup().get();
		// For an unknown uuid the progress view goes away. The idle after waitFor runs any late
		// posted work before the check that the content stays hidden.
		waitFor(() -> unknown.findViewById(R.id.biz_conten_progress_layout).getVisibility() == View.GONE);
		idle();
		assertEquals(View.GONE, unknown.findViewById(R.id.biz_content_layout).getVisibility());
	}
}
