/*
 * Tests the garage: the car list in MainActivity and the add/edit screen MyCarAddActivity with its
 * district picker, key-pad popup, plate-type dialog, model picker, one-field editors and date
 * picker. It also covers input checks, edit and delete mode, surviving recreation, and syncing
 * with the server once a user is logged in. The static helpers are shared with the other test
 * classes: a click makes an activity start another, opened builds the child from the pending
 * intent, and back returns the child's result, in that order. setUp starts the server, sets
 * SystemClock to the host's current time and empties the car store.
 */
package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.AccountTest.confirm;
import static com.rentenix.vehicle.app.NewsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrelix.api.response.UserLoginApiRespBean;
import com.rentenix.dict.car.VehiclePlateDistProvince;
import com.rentenix.stubs.AppServer;
import com.rentenix.stubs.StubServer;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.data.DataUser;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.data.DataCarTypeModel;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GarageTest {
	private MainActivity main;
	private ListView garageList;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// This lets the future-date check compare picked dates against the host's real today.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device clock reads today
		DMCarList.delAllMyCar();
	}

	private void startMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		garageList = (ListView) main.findViewById(R.id.listCarInfo);
	}

	/**
	 * A car with no owner and plate type "02", stored only locally.
	 */
	static DataCarDetail car(String id, String hphm) {
		DataCarDetail car = new DataCarDetail();
		car.setStrCarId_UUID(id);
		car.setStrUserId_UUID(DMCarList.NOUSER_UUID);
		car.setStrHpzl("02");
		car.setStrHphm(hphm);
		return car;
	}

	/**
	 * Runs the tasks already posted to the main looper without moving its clock.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void itemClick(AdapterView<?> list, int pos) {
		// Builds a fresh row for the position, since performItemClick needs a view.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, 0);
		idle();
	}

	/** The activity `from` has just started: set it up on its intent. */
	static <T extends Activity> T opened(Activity from, Class<T> c) {
		// peek leaves the intent queued so that back can later take it with
		// getNextStartedActivity.
		Intent it = shadowOf(from).peekNextStartedActivity();
		assertEquals(c.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(c, it).setup().get();
	}

	/** Hands the finished `child`'s result back to `from`. */
	static void back(Activity from, Activity child) {
		Intent it = shadowOf(from).getNextStartedActivity();
		// The child must have set its result first; the result code and intent are read as they
		// stand.
		shadowOf(from).receiveResult(it, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** Taps `id` and types `keys` on the keyboard that pops up. */
	static void type(Activity a, int id, String keys) {
		click(a, id);
		// The key pad is the latest popup window, and its keys have ids "keyButton" plus the
		// character. getIdentifier returns 0 for an unknown key, and the click then fails on a
		// null view.
		View kb = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (char c : keys.toCharArray())
			kb.findViewById(a.getResources().getIdentifier("keyButton" + c, "id", a.getPackageName())).performClick();
	}

	/** Taps `row` and saves `value` on the one-field editor it opens. */
	static void edit(Activity a, int row, String value) {
		click(a, row);
		UserCarEditActivity e = opened(a, UserCarEditActivity.class);
		((TextView) e.findViewById(R.id.carInfoEdittext)).setText(value);
		shadowOf(e).clickMenuItem(R.id.action_save);
		back(a, e);
	}

	static void pickDate(Activity a, int year, int month, int day) {
		click(a, R.id.purchaseCarTimeRow);
		// The month is zero-based, as in Calendar, so month 4 is May.
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void addCarThroughThePickers() {
		startMain();
		// The last position is the footer.
		itemClick(garageList, garageList.getCount() - 1); // footer "添加车辆"
		MyCarAddActivity add = opened(main, MyCarAddActivity.class);

		click(add, R.id.layoutSelectHphmDist);
		MyCarSelectDistActivity dist = opened(add, MyCarSelectDistActivity.class);
		itemClick((AdapterView<?>) dist.findViewById(R.id.gridViewProvince),
				new VehiclePlateDistProvince().getKeyArray().indexOf("京"));
		itemClick((AdapterView<?>) dist.findViewById(R.id.gridViewCity), 1); // B
		back(add, dist);
		assertEquals("京B·", text(add, R.id.textViewHphmDist));

		type(add, R.id.textViewHphm, "12345");
		// The plate number stops at five characters.
		type(add, R.id.textViewHphm, "6"); // over the length: ignored
		assertEquals("12345", text(add, R.id.textViewHphm));

		click(add, R.id.buttonHpzl);
		DialogFragment type = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("dialog");
		// The yellow plate ends up stored as plate type "01".
		type.getView().findViewById(R.id.yellowLayout).performClick();
		idle();

		click(add, R.id.findCarModleRow);
		MyCarSelectModelActivity model = opened(add, MyCarSelectModelActivity.class);
		itemClick((AdapterView<?>) model.findViewById(R.id.sortListView), 1); // A 奥迪, B 宝马
		ExpandableListView series = (ExpandableListView) model.findViewById(R.id.expandableListViewModel);
		// Clicking group 0 expands it, so flat positions from 1 onward are its models.
		itemClick(series, 0); // 3系
		itemClick(series, 2); // its second model
		back(add, model);
		assertEquals("宝马", text(add, R.id.car_brand));

		type(add, R.id.vinRow, "LSVAB12");
		type(add, R.id.engineRow, "E99");
		type(add, R.id.codeRow, "R7");
		edit(add, R.id.ownerNameRow, "张三");
		edit(add, R.id.noteRow, "上班用");
		pickDate(add, 2020, 4, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a layout pass
		for (int id : new int[] { R.id.textView_Vin_input, R.id.car_brand, R.id.car_series })
			assertTrue(add.findViewById(id).getWidth() > 0); // every value shows

		shadowOf(add).clickMenuItem(R.id.action_save);
		assertTrue(add.isFinishing());
		back(main, add);

		List<DataCarDetail> cars = DMCarList.getMyCarList();
		assertEquals(1, cars.size());
		DataCarDetail c = cars.get(0);
		assertEquals("京B12345", c.getStrHphm());
		assertEquals("01", c.getStrHpzl());
		assertEquals("宝马", c.getStrBrand());
		assertEquals("3系", c.getStrSeries());
		assertEquals("LSVAB12 E99 R7 张三 上班用", c.getStrVIN() + " " + c.getStrEngine() + " "
				+ c.getStrRegCode() + " " + c.getStrJdcsyr() + " " + c.getStrNote());
		// Date.getYear counts from 1900, so 2020 gives 120.
		assertEquals(120, c.getDatePurchase().getYear());
		assertEquals(c.getStrCarId_UUID(), DMCarList.getCurrentCar().getStrCarId_UUID());
		// One car plus the add footer.
		assertEquals(2, garageList.getAdapter().getCount());
		TextView row = (TextView) garageList.getAdapter().getView(0, null, garageList).findViewById(R.id.textViewHphm);
		// The row joins the district and the number with "·".
		assertEquals("京B·12345", row.getText().toString());
	}

	@Test
	public void shortPlateDuplicatePlateAndFutureDateAreRefused() {
		DMCarList.addMyCar(car("old", "豫A12345"));
		MyCarAddActivity add = Robolectric.buildActivity(MyCarAddActivity.class).setup().get();

		// Four characters are refused with a toast, and the screen stays open.
		type(add, R.id.textViewHphm, "1234");
		shadowOf(add).clickMenuItem(R.id.action_save);
		assertEquals("请输入五位车牌号码", ShadowToast.getTextOfLatestToast());
		// The fifth key completes 12345, which with the screen's district matches the stored
		// 豫A12345, so the save is refused as a duplicate.
		type(add, R.id.textViewHphm, "5");
		shadowOf(add).clickMenuItem(R.id.action_save);
		assertEquals("该车辆已经存在", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_MONTH, 1);
		// Tomorrow, with Calendar's zero-based month passed on unchanged.
		pickDate(add, next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
		assertEquals("您选择的时间大于当前日期", ShadowToast.getTextOfLatestToast());
		// The refused date leaves the field empty.
		assertEquals("", text(add, R.id.textViewPurcheseCarDate));
	}

	@Test
	public void modifyAndDeleteInEditModeAndPickTheCurrentCar() {
		DMCarList.addMyCar(car("a", "豫A11111"));
		DMCarList.addMyCar(car("b", "豫A22222"));
		startMain();

		// Switches the list into edit mode, which shows the modify and delete buttons on each row.
		main.findViewById(R.id.cancleImageview).performClick();
		View row0 = garageList.getAdapter().getView(0, null, garageList);
		assertEquals(View.VISIBLE, row0.findViewById(R.id.modifydeleLayout).getVisibility());

		row0.findViewById(R.id.btnModify).performClick();
		MyCarAddActivity edit = opened(main, MyCarAddActivity.class);
		assertEquals("11111", text(edit, R.id.textViewHphm));
		type(edit, R.id.vinRow, "VIN9");
		shadowOf(edit).clickMenuItem(R.id.action_save);
		back(main, edit);
		// With no user logged in, the change is saved in the local store only.
		assertEquals("VIN9", DMCarList.getSavedCurrentCar("a").getStrVIN());

		// Tapping car b's row makes it the current car.
		itemClick(garageList, 1);
		assertEquals("b", DMCarList.getCurrentCar().getStrCarId_UUID());

		garageList.getAdapter().getView(0, null, garageList).findViewById(R.id.btnDelete).performClick();
		confirm();
		idle();
		assertNull(DMCarList.getSavedCurrentCar("a"));
		// Car b plus the footer.
		assertEquals(2, garageList.getAdapter().getCount());
		assertEquals("b", DMCarList.getCurrentCar().getStrCarId_UUID()); // deleting another car keeps it
	}

	@Test
	public void pickersSkipEmptyLettersFollowTheBrandAndShortPlatesOpen() {
		MyCarSelectDistActivity dist = Robolectric.buildActivity(MyCarSelectDistActivity.class).setup().get();
		itemClick((AdapterView<?>) dist.findViewById(R.id.gridViewCity), 8); // 豫I: no such city
		assertFalse(dist.isFinishing());

		MyCarSelectModelActivity model = Robolectric.buildActivity(MyCarSelectModelActivity.class).setup().get();
		AdapterView<?> brands = (AdapterView<?>) model.findViewById(R.id.sortListView);
		// The series list must follow the brand chosen last, not the first.
		itemClick(brands, 0); // 奥迪, then the user changes his mind
		itemClick(brands, 1); // 宝马
		ExpandableListView series = (ExpandableListView) model.findViewById(R.id.expandableListViewModel);
		itemClick(series, 0);
		itemClick(series, 2);
		Bundle data = shadowOf(model).getResultIntent().getBundleExtra("vehicleData");
		assertEquals(20101, ((DataCarTypeModel) data.get("vehicleModelData")).id); // 3系 2013款 320i

		// A plate with a trailer suffix and a different plate type; the editor must still open it
		// and show its district.
		DataCarDetail trailer = car("t", "豫A12挂");
		trailer.setStrHpzl("15");
		MyCarAddActivity edit = Robolectric.buildActivity(MyCarAddActivity.class,
				new Intent().putExtra("car", trailer)).setup().get();
		assertEquals("豫A·", text(edit, R.id.textViewHphmDist));
	}

	@Test
	public void distPickerAndKeyboardDialogSurviveRecreation() {
		// The picker is recreated before use, and switching province must still update its header.
		MyCarSelectDistActivity dist = Robolectric.buildActivity(MyCarSelectDistActivity.class).setup().recreate().get();
		dist.SwitchProvince("京");
		assertEquals("北京(京)", text(dist, R.id.textView3));

		ActivityController<MyCarAddActivity> add = Robolectric.buildActivity(MyCarAddActivity.class).setup();
		new MyCarAddDialogFragment().show(add.get().getSupportFragmentManager(), "kb");
		idle();
		// After recreation the restored dialog must hold one key pad, not one added on each
		// creation.
		DialogFragment d = (DialogFragment) add.recreate().get().getSupportFragmentManager().findFragmentByTag("kb");
		assertEquals(1, ((ViewGroup) d.getView().findViewById(R.id.keyboard)).getChildCount()); // one keyboard
	}

	/** Logs a phone user in on the stand-in server, as the login screen does. */
	static DataUser login(String phone) throws Exception {
		StubServer.start();
		HttpHelper.getContent("http://app.autoservice.example/user/UserGetPhoneCode.api?phone=" + phone);
		Map<String, String> map = new HashMap<String, String>();
		map.put("login_type", "0");
		// The JSON is built by joining strings, so the phone and the code must hold no quotes.
		map.put("data", "{\"dataUser\":{\"reg_phone\":\"" + phone + "\",\"reg_phone_code\":\""
				+ AppServer.smsCode(phone) + "\"}}");
		String answer = HttpHelper.getContent(HttpHelper.jointURL("http://app.autoservice.example/user/UserLogin.api", map));
		DataUser user = JSON.parseObject(answer, UserLoginApiRespBean.class).getDataUser();
		DMUser.setCurrentUser(user);
		return user;
	}

	@Test
	public void loggedInAddModifyDeleteGoThroughTheServer() throws Exception {
		DataUser user = login("13900000006");
		startMain();

		itemClick(garageList, garageList.getCount() - 1);
		MyCarAddActivity add = opened(main, MyCarAddActivity.class);
		type(add, R.id.textViewHphm, "54321");
		shadowOf(add).clickMenuItem(R.id.action_save);
		back(main, add);
		// The add is sent to the server asynchronously, so the test polls the store.
		waitFor(() -> DMCarList.getMyCarList().size() == 1);
		DataCarDetail stored = DMCarList.getMyCarList().get(0);
		assertEquals(user.getUser_UUID(), stored.getStrUserId_UUID()); // as the server answered

		main.findViewById(R.id.cancleImageview).performClick();
		garageList.getAdapter().getView(0, null, garageList).findViewById(R.id.btnModify).performClick();
		MyCarAddActivity edit = opened(main, MyCarAddActivity.class);
		type(edit, R.id.engineRow, "E7");
		shadowOf(edit).clickMenuItem(R.id.action_save);
		back(main, edit);
		// The modified engine number arrives in the store only after the server round trip.
		waitFor(() -> "E7".equals(DMCarList.getMyCarList().get(0).getStrEngine()));

		garageList.getAdapter().getView(0, null, garageList).findViewById(R.id.btnDelete).performClick();
		confirm();
		// The delete also goes through the server, so the test waits for the store to empty.
		waitFor(() -> DMCarList.getMyCarList().isEmpty());
	}
}
