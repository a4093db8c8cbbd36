/*
 * Robolectric tests of the traffic query screen, covering code-protected queries, an error page, a
 * car with no records, wrong car data, a district with no code, a second province and a city that
 * is not supported. setUp starts StubServer, calls PoliceSites.mount() and makes paused AsyncTasks
 * run inline on the calling thread. open stores a car as the current car, starts WeiZhangActivity
 * and presses query. Where a code is needed, a dialog fragment tagged "code" shows an image and a
 * digit keyboard; typeCode enters digits there, and result and row read the outcome from frag_my.
 */
package com.rentenix.vehicle.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenix.stubs.StubServer;
import com.rentenix.stubs.police.PoliceSites;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.datamanage.DMCarList;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WeiZhangActivityTest {
	/**
	 * Indexed by digit value, so KEYS[c - '0'] turns '7' into keyButton7; any character other than
	 * 0 to 9 falls outside the array.
	 */
	private static final int[] KEYS = { R.id.keyButton0, R.id.keyButton1, R.id.keyButton2, R.id.keyButton3,
			R.id.keyButton4, R.id.keyButton5, R.id.keyButton6, R.id.keyButton7, R.id.keyButton8, R.id.keyButton9 };
	private WeiZhangActivity activity;
	private View fragView;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		PoliceSites.mount();
		// Runnable::run makes each AsyncTask's background work run on the thread that starts it;
		// its result is still posted to the main looper, and click idles that looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * A random car id makes every call add a new car; plate type "02", brand 1 and series 101 are
	 * fixed, and only the plate and VIN vary between tests.
	 */
	private static void setCar(String hphm, String vin) {
		DataCarDetail car = new DataCarDetail();
		car.setStrCarId_UUID(UUID.randomUUID().toString());
		car.setStrUserId_UUID(DMCarList.NOUSER_UUID);
		car.setStrHpzl("02");
		car.setStrHphm(hphm);
		car.setStrVIN(vin);
		car.setnBrand(1);
		car.setnSeries(101);
		DMCarList.addMyCar(car);
		// Making the car current is what lets WeiZhangActivity pick it up when it starts.
		DMCarList.setCurrentCar(car);
	}

	private void open(String hphm, String vin) {
		setCar(hphm, vin);
		activity = Robolectric.setupActivity(WeiZhangActivity.class);
		fragView = activity.findViewById(R.id.frag_my);
		click(fragView, R.id.button_weizhang_query);
	}

	/**
	 * Idling the main looper after the click runs everything the click posted, including task
	 * results, before the caller asserts.
	 */
	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives null when no fragment tagged "code" exists, either because the district needs no code
	 * or because a successful query dismissed the dialog.
	 */
	private View codeDialog() {
		DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("code");
		return d == null ? null : d.getView();
	}

	/** Types the code on the dialog's keyboard and queries; returns the message shown. */
	private String typeCode(String code) {
		View dialog = codeDialog();
		// A drawable on the verify image shows the code image was loaded before any digit is
		// typed.
		assertNotNull(((ImageView) dialog.findViewById(R.id.imageView_verify)).getDrawable());
		for (char c : code.toCharArray())
			click(dialog, KEYS[c - '0']);
		click(dialog, R.id.button_query);
		return result();
	}

	private String result() {
		return ((TextView) fragView.findViewById(R.id.textView_weizhang_result)).getText().toString();
	}

	private String row(int i, int id) {
		ListView list = (ListView) fragView.findViewById(R.id.listView_weizhang);
		// Asks the adapter for row i directly, with no view to reuse, instead of reading the
		// ListView's child views.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void codeQueryListsAndKeepsViolations() {
		open("豫A12345", "LFV2A21K8E3123456");
		// A wrong code must leave the dialog open, since the next typeCode call looks the dialog
		// up again.
		assertEquals("验证码错误，请重新输入", typeCode("0000"));
		// PoliceSites.lastCode is the code the test types as the correct one.
		assertEquals("共2条违章记录", typeCode(PoliceSites.lastCode));
		assertNull(codeDialog());
		assertEquals("中原路与桐柏路交叉口", row(0, R.id.textView_wz_place));
		assertEquals("未交款", row(0, R.id.textView_wz_paid));
		assertEquals("罚款100元", row(0, R.id.textView_wz_fine));
		// The two records were also stored for the current car, not only shown.
		assertEquals(2, DMCarList.queryCurrentCarBRData().size());
	}

	@Test
	public void errorPageIsTold() {
		open("豫A12345", "LFV2A21K8E3123456");
		// Replaces the handler for the query host after the code image was already served, so only
		// the answer to the query is an error page, sent with status 200.
		StubServer.mount("bespeak.zzjtgl.cn", ex -> {
			byte[] page = "<html><body>Server Error</body></html>".getBytes();
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		assertEquals("查询失败，请稍后再试", typeCode(PoliceSites.lastCode));
	}

	@Test
	public void carWithNoneSaysSo() {
		// A different plate and VIN lead to a car with no records.
		open("豫A54321", "LSGPC52U4DF654321");
		assertEquals("恭喜，没有违章记录", typeCode(PoliceSites.lastCode));
	}

	@Test
	public void wrongVinSaysCarDataWrong() {
		// The same plate with a different VIN must give the car-data error rather than an empty
		// result.
		open("豫A12345", "LFV2A21K8E3000000");
		assertEquals("车辆信息有误，请核对车牌号、车架号或发动机号", typeCode(PoliceSites.lastCode));
	}

	@Test
	public void districtWithoutCodeLists() {
		open("豫D12345", "LGBF5AE05CR112233");
		// This district needs no code: no dialog appears, and the result is already on screen
		// after open.
		assertNull(codeDialog());
		assertEquals("共1条违章记录", result());
		assertEquals("机动车闯红灯", row(0, R.id.textView_wz_content));
		assertEquals("", row(0, R.id.textView_wz_fine) + row(0, R.id.textView_wz_points)); // the page gives neither
	}

	@Test
	public void zhejiangListsWithItsOwnPost() {
		// Uses the same code-dialog flow but reaches a different place in the results.
		open("浙A12345", "LVSHCAMB3CE445566");
		assertEquals("共1条违章记录", typeCode(PoliceSites.lastCode));
		assertEquals("文三路学院路口", row(0, R.id.textView_wz_place));
	}

	@Test
	public void unsupportedDistrictIsTold() {
		// No WeiZhangActivity is opened directly here; the query is started from MainActivity
		// instead.
		setCar("京A12345", "LFV2A21K8E3123456");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main.getWindow().getDecorView(), R.id.main_center_weizhang);
		assertEquals("您爱车所在城市还不支持违章查询", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The alert must appear and no activity may start, so an unsupported city never reaches
		// the query screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
