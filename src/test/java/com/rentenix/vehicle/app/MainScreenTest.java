/*
 * Robolectric tests of the main screen. Each test resets the shared car, user and update state and
 * then builds MainActivity, or, in one case, only sends a broadcast to the application. They check
 * what the screen shows for a saved car or user and where its tiles and drawers lead. They also
 * cover the dialogs raised for a rejected or offline login, the confirmation on Back, and an
 * offered update that is downloaded and installed. Helpers from GarageTest and NewsTest run the
 * main looper and poll until background work has landed.
 */
package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.GarageTest.idle;
import static com.rentenix.vehicle.app.GarageTest.text;
import static com.rentenix.vehicle.app.NewsTest.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;

import com.rentenix.app.update.UpdateManager;
import com.rentenix.stubs.StubServer;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.data.DataUser;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Robolectric's application. The tests use it to rerun onCreate, to read the activities it
	 * starts and to send broadcasts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The car list and current car are static, shared state. Clearing them lets a test without
		// a car see the entry prompt.
		DMCarList.delAllMyCar();
		DMCarList.setCurrentCar(null);
		// Nulling the update map lets startShowsSavedCarTilesAndDrawers wait for it to be filled
		// again, which shows that the version check has finished.
		UpdateManager.mHashMap = null;
	}

	@After
	public void tearDown() {
		// Only newerVersionIsOfferedDownloadedAndInstalled sets this property. Clearing it keeps
		// every other test on the same version, so no update dialog appears.
		System.clearProperty("stub.app.version");
	}

	/**
	 * Returns null when no dialog exists yet, so waitFor can poll before the dialog appears
	 * without a NullPointerException.
	 */
	static String title(AlertDialog d) {
		return d == null ? null : shadowOf(d).getTitle().toString();
	}

	/** Runs the drawer's slide as the frames would. */
	private static void settle(MainActivity main) {
		// Forty steps of 20 ms advance the looper by 800 ms. The scroll is computed after each
		// step, so the drawer's slide runs to its end before isDrawerOpen is checked.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			main.mDrawerLayout.computeScroll();
		}
	}

	private MainActivity start() {
		// setup() takes the activity through create, start, resume and visible in one call.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsSavedCarTilesAndDrawers() throws Exception {
		DataCarDetail car = new DataCarDetail();
		car.setStrCarId_UUID("c1");
		car.setStrUserId_UUID(DMCarList.NOUSER_UUID);
		car.setStrHpzl("02");
		car.setStrHphm("豫A12345");
		car.setnBrand(1);
		car.setnSeries(101);
		car.setnModel(10101);
		DMCarList.addMyCar(car);
		DMCarList.setCurrentCar(car);
		app.onCreate(); // a new start: the saved current car comes back with its type names
		MainActivity main = start();

		assertEquals("未登录", text(main, R.id.textView_user_name));
		// The plate is shown with a dot after the region letter: "豫A12345" becomes "豫A·12345".
		assertEquals("豫A·12345", text(main, R.id.Txt_CarHphm));
		assertEquals("奥迪", text(main, R.id.Txt_CarBrand));
		assertEquals("A4L", text(main, R.id.Txt_CarSeries));
		// With exactly one saved car, the handle reads "1".
		assertEquals("1", text(main, R.id.handleTextview));
		ImageView pic = (ImageView) main.findViewById(R.id.center_imageView1);
		// The picture and the version check arrive from other threads. The missing update dialog
		// only means something once both have arrived.
		waitFor(() -> pic.getDrawable() instanceof BitmapDrawable && UpdateManager.mHashMap != null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog()); // same version: no update offered
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_left_drawer) instanceof MainGarageFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.right_drawer) instanceof MainUserLoginFragment);

		// tiles[i] and screens[i] pair by index. Because a current car is set, each click must
		// start its own screen.
		int[] tiles = {R.id.main_center_didian, R.id.main_center_baoxian, R.id.main_center_jiance,
				R.id.main_center_weizhang, R.id.main_center_peijian};
		Class<?>[] screens = {BizSearchActivity.class, NBaikeActivity.class, FuncCar360Activity.class,
				WeiZhangActivity.class, TravelActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		main.findViewById(R.id.layout_user).performClick();
		// The drawer slides rather than snapping, so it must be settled before it is checked.
		settle(main);
		assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.RIGHT));
	}

	@Test
	public void withoutCarTheCarTilesOpenTheGarage() throws Exception {
		MainActivity main = start();
		// With no current car, the plate field shows the prompt text instead of a number.
		assertEquals("请输入车辆信息", text(main, R.id.Txt_CarHphm));
		main.findViewById(R.id.main_center_mycar).performClick();
		settle(main);
		assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
		// The drawer is closed first, so the later check sees it reopened by the violation tile.
		main.closeDrawer();
		settle(main);
		// Without a car, this tile shows a "choose a car" toast and opens the garage drawer
		// instead of starting its screen.
		main.findViewById(R.id.main_center_weizhang).performClick();
		settle(main);
		assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
		assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
	}

	@Test
	public void staleLoginShowsLogoutNotice() throws Exception {
		DataUser user = new DataUser();
		user.setUser_UUID("nobody");
		user.setAuth_code("stale");
		user.setNickname("老王");
		// The user is saved before the activity starts, so the right drawer and the name field
		// take the saved login at once.
		DMUser.setCurrentUser(user);
		MainActivity main = start();
		assertEquals("老王", text(main, R.id.textView_user_name));
		// The logout notice only appears after the login check returns, so the test polls for its
		// title.
		waitFor(() -> "下线通知".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
		// The negative button accepts the logout. It clears the current user and puts the login
		// fragment back in the right drawer.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(DMUser.getCurrentUser());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.right_drawer) instanceof MainUserLoginFragment);
	}

	@Test
	public void offlineSavedLoginOffersRetryOrLogout() {
		DataUser user = new DataUser();
		user.setUser_UUID("nobody");
		DMUser.setCurrentUser(user);
		// A null active network makes the device look offline. The retry-or-logout dialog is
		// therefore up as soon as start returns, with no polling.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", title(d));
		assertEquals("重试", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("退出登录", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity main = start();
		// Back only asks for confirmation. The activity keeps running until the positive button is
		// pressed.
		main.onBackPressed();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗？", shadowOf(d).getMessage().toString());
		assertTrue(!main.isFinishing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// This test alone sets version "2"; tearDown clears it.
		System.setProperty("stub.app.version", "2");
		MainActivity main = start();
		waitFor(() -> "软件更新".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peek does not consume the intent. getNextStartedActivity then takes it once the download
		// has finished.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent points at the downloaded file. Reading that file and checking its
		// prefix shows the bytes were written where the intent says.
		assertTrue(new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8").startsWith("stand-in package"));

		// After the download, the settings screen's check button shows the update dialog. The test
		// checks at once, without polling.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.checkVersion).performClick();
		assertEquals("软件更新", title(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void wifiMsgBroadcastOpensValuation() {
		// No activity is built in this test. After one idle, the broadcast has started
		// TravelActivity, and the toast repeats the extra after a fixed prefix.
		app.sendBroadcast(new Intent("com.rentenix.vehicle.action.MSG").putExtra("wifiMsg", "豫A12345"));
		idle();
		assertEquals(TravelActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("成功接收广播豫A12345", ShadowToast.getTextOfLatestToast());
	}
}
