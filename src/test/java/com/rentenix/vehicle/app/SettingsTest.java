/*
 * Robolectric tests for the settings screen and the screens it leads to: sending feedback,
 * clearing stored news, showing the user's position with nearby merchants on the map, and the
 * about page. setUp calls StubServer.start() before building SettingActivity and then calls
 * idle(), so every test starts from a freshly set up activity. Tests reach sub-screens through
 * open and wait for asynchronous results through waitFor, both from NewsTest, while idle comes
 * from GarageTest. Assertions read toasts, views, the database behind DBHelper and what AppServer
 * recorded.
 */
package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.GarageTest.idle;
import static com.rentenix.vehicle.app.NewsTest.open;
import static com.rentenix.vehicle.app.NewsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.rentenix.stubs.AppServer;
import com.rentenix.stubs.StubServer;
import com.rentenix.vehicle.datamanage.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Rebuilt by setUp before each test, so no state from one test's activity carries into the
	 * next.
	 */
	private SettingActivity setting;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		idle();
	}

	@Test
	public void feedbackIsSentAndEmptyOneRefused() throws Exception {
		FeedBackActivity fb = open(setting, R.id.feedback, FeedBackActivity.class);
		// Saving with both fields still empty must be refused, and the refusal is shown only as a
		// toast.
		shadowOf(fb).clickMenuItem(R.id.action_save);
		assertEquals("请输入意见后再提交", ShadowToast.getTextOfLatestToast());
		((EditText) fb.findViewById(R.id.editTextFeedBack)).setText("地图太慢");
		((EditText) fb.findViewById(R.id.editTextContact)).setText("13900000000");
		shadowOf(fb).clickMenuItem(R.id.action_save);
		// The send is asynchronous, so the test polls until the success toast appears instead of
		// reading the toast once.
		waitFor(() -> "已收录，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		// The feedback that AppServer recorded must contain the typed text, which shows the text
		// was actually sent and not only confirmed on screen.
		assertTrue(AppServer.feedback.toString().contains("地图太慢"));
	}

	@Test
	public void clearCacheEmptiesStoredNews() {
		// Seeds one row first, so that a count of zero afterwards proves rows were deleted rather
		// than never stored.
		DBHelper.getInstance(null).getWritableDatabase().execSQL("insert into newsletter(uuid, title) values(?, ?)", new Object[] {"n1", "旧闻"});
		setting.findViewById(R.id.clearCache).performClick();
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
		Cursor c = db.rawQuery("select count(*) from newsletter", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		c.close();
	}

	@Test
	public void myLocationShowsPositionAndNearbyMerchants() throws Exception {
		// After the page opens, the test needs both the progress view hidden and at least one
		// marker before the centre can be checked.
		ShowUserOnMapActivity map = open(setting, R.id.show_location, ShowUserOnMapActivity.class);
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		View progress = map.findViewById(R.id.progress);
		waitFor(() -> progress.getVisibility() == View.GONE && !baiduMap.getMarkers().isEmpty());
		// The map is centred on SettingActivity.latLng, compared through toString.
		assertEquals(SettingActivity.latLng.toString(), baiduMap.getMapStatus().target.toString());

		// Pressing the button asks for a new position; the result is posted to the main looper, so
		// idle() is needed to deliver it.
		map.findViewById(R.id.buttonMyLocation).performClick();
		idle();
		waitFor(() -> progress.getVisibility() == View.GONE);
		// Exactly one marker with the current-position title means a repeated request replaces the
		// old marker instead of adding another, and more than one marker overall means merchants
		// are shown as well.
		int here = 0;
		for (Marker m : baiduMap.getMarkers())
			if ("当前所在的位置".equals(m.getTitle()))
				here++;
		assertEquals(1, here);
		assertTrue(baiduMap.getMarkers().size() > 1);

		// A second map page asks for a position and is destroyed before that position is
		// delivered; its map must stay empty, so a late result must not draw on a page that is
		// gone.
		ActivityController<ShowUserOnMapActivity> left = Robolectric.buildActivity(ShowUserOnMapActivity.class).setup();
		BaiduMap leftMap = ((MapView) left.get().findViewById(R.id.bmapView)).getMap();
		left.get().findViewById(R.id.buttonMyLocation).performClick();
		left.pause().stop().destroy();
		idle(); // its fix comes after it is gone
		assertTrue(leftMap.getMarkers().isEmpty());
	}

	@Test
	public void aboutShowsVersionAndOpensTheSiteInABrowser() {
		AboutMeActivity about = open(setting, R.id.aboutMe, AboutMeActivity.class);
		// The version shown on the about page is expected to be "1".
		assertEquals("1", ((TextView) about.findViewById(R.id.versionNum)).getText().toString());
		// Registers a browser that resolves VIEW intents for the site's address.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Main";
		shadowOf(about.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.rentenix.example")), browser);
		// With checkActivities(true), Robolectric makes startActivity fail when no activity
		// resolves the intent, so the click succeeds only through the registered browser.
		shadowOf(about.getApplication()).checkActivities(true); // no stock browser here
		about.findViewById(R.id.website).performClick();
		// The started intent must carry the site's address as its data.
		assertEquals("http://www.rentenix.example", shadowOf(about).getNextStartedActivity().getDataString());
	}
}
