/*
 * Tests the OBD hub FuncCar360Activity and its connect, console and install screens, using
 * Robolectric's Bluetooth shadows plus ShadowObdBluetoothDevice. The device's power and readings
 * come from "obd.*" system properties. setUp enables the adapter and names the remote device at
 * MAC; a test then either saves it under "blue_mac" in the "car360" prefs or pairs it through the
 * connect screen. The hub field keeps the controller so that tearDown can run it through pause,
 * stop and destroy before clearing the properties.
 */
package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.GarageTest.idle;
import static com.rentenix.vehicle.app.GarageTest.text;
import static com.rentenix.vehicle.app.NewsTest.open;
import static com.rentenix.vehicle.app.NewsTest.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenix.stubs.obd.ShadowObdBluetoothDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowObdBluetoothDevice.class)
public class Car360Test {
	/**
	 * One address serves both for the remote device and for the saved preference, which the
	 * assertions compare.
	 */
	static final String MAC = "00:1D:A5:68:98:8B";
	private BluetoothDevice obd;
	private ActivityController<FuncCar360Activity> hub;

	@Before
	public void setUp() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		obd = adapter.getRemoteDevice(MAC);
		shadowOf(obd).setName("OBDII");
	}

	@After
	public void tearDown() {
		// Ends the hub's lifecycle only when a test built one.
		if (hub != null) hub.pause().stop().destroy();
		for (String k : new String[] { "power", "speed", "rpm", "coolant", "airtemp", "throttle", "voltage", "fuel" })
			System.clearProperty("obd." + k);
	}

	/**
	 * Marks the device bonded and saves its MAC before building the hub, which shows the device's
	 * name right after setup.
	 */
	private FuncCar360Activity hubWithSavedDevice() {
		shadowOf(obd).setBondState(BluetoothDevice.BOND_BONDED);
		RuntimeEnvironment.getApplication().getSharedPreferences("car360", Context.MODE_PRIVATE).edit()
				.putString("blue_mac", MAC).commit();
		hub = Robolectric.buildActivity(FuncCar360Activity.class).setup();
		return hub.get();
	}

	/** Switches the OBD device on or off and waits for the hub to show the link's state. */
	private void power(boolean on, String shown) {
		// A missing "obd.power" property means on, and "off" means off.
		if (on) System.clearProperty("obd.power");
		else System.setProperty("obd.power", "off");
		waitFor(() -> text(hub.get(), R.id.con_blue_state).equals(shown));
	}

	@Test
	public void hubShowsSavedDeviceAndRetriesLostLink() {
		// The hub starts with the device off, must report the lost link, then reconnect once power
		// returns.
		System.setProperty("obd.power", "off");
		assertEquals("OBDII", text(hubWithSavedDevice(), R.id.TV_car360));
		power(false, "连接中断");
		power(true, "连接成功");
	}

	@Test
	public void connectScreenPairsFoundDeviceAsDefault() {
		BluetoothDevice phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
		shadowOf(phone).setBondState(BluetoothDevice.BOND_BONDED);
		// Only the phone is bonded, so the connect list starts with one row; the ACTION_FOUND
		// broadcast then adds the OBD device as row 1.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(phone));
		// Lets createBond succeed, so clicking the row bonds the device.
		shadowOf(obd).setCreatedBond(true);
		System.setProperty("obd.power", "off");
		hub = Robolectric.buildActivity(FuncCar360Activity.class).setup();
		assertEquals("无连接设备", text(hub.get(), R.id.TV_car360));

		Car360ConnectActivity c = open(hub.get(), R.id.searchdevice, Car360ConnectActivity.class);
		// Pauses the hub while the connect screen is in front; resuming it below makes it show the
		// newly saved device.
		hub.pause();
		ListView list = (ListView) c.findViewById(R.id.listViewDevice);
		assertEquals(1, list.getAdapter().getCount());
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, obd));
		idle();
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("OBDII 未绑定 活动", text(row, R.id.textViewName) + " " + text(row, R.id.textviewisbonded)
				+ " " + text(row, R.id.textViewIsAcitve));
		list.performItemClick(row, 1, 1);
		assertEquals(BluetoothDevice.BOND_BONDED, obd.getBondState());
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, obd));
		idle();
		assertTrue(c.isFinishing());
		assertEquals(MAC, app.getSharedPreferences("car360", Context.MODE_PRIVATE).getString("blue_mac", ""));

		hub.resume();
		assertEquals("OBDII", text(hub.get(), R.id.TV_car360));
		power(true, "连接成功");
	}

	/**
	 * Reads the target angle of the speed pointer's current animation from its private field
	 * mToDegrees; with no animation running this throws a NullPointerException.
	 */
	static float needle(Activity a) {
		Animation anim = a.findViewById(R.id.mapbar_speed_pointer).getAnimation();
		return (Float) ReflectionHelpers.getField(anim, "mToDegrees");
	}

	@Test
	public void consoleShowsLiveReadings() {
		System.setProperty("obd.speed", "60");
		System.setProperty("obd.rpm", "1726");
		System.setProperty("obd.coolant", "50");
		System.setProperty("obd.airtemp", "25");
		System.setProperty("obd.throttle", "20");
		System.setProperty("obd.voltage", "12.6");
		System.setProperty("obd.fuel", "40");
		Car360ConsoleActivity c = open(hubWithSavedDevice(), R.id.linearLayoutOp360Console, Car360ConsoleActivity.class);
		waitFor(() -> text(c, R.id.mapbar_btn_right_engine).equals("1726"));
		// 60 km/h puts the needle at -60 degrees, and 90 km/h later at -30 degrees.
		assertEquals(-60f, needle(c), 0);
		// The four labels joined by spaces: voltage, coolant, air temperature and throttle shown
		// with one decimal.
		assertEquals("12.6V 50℃ 25℃ 20.0%", text(c, R.id.mapbar_text_voltage) + " " + text(c, R.id.mapbar_text_temperature)
				+ " " + text(c, R.id.mapbar_text_left_distance) + " " + text(c, R.id.mapbar_text_left_oil));
		assertEquals("40L", text(c, R.id.mapbar_btn_right_w_oil));
		System.setProperty("obd.speed", "90");
		System.setProperty("obd.rpm", "2400");
		waitFor(() -> text(c, R.id.mapbar_btn_right_engine).equals("2400") && needle(c) == -30f);
		c.findViewById(R.id.btn_back).performClick();
		// After leaving the console, a fresh hub that starts with the device off must still
		// reconnect when power returns.
		hub.pause().stop().destroy();
		System.setProperty("obd.power", "off");
		hub = Robolectric.buildActivity(FuncCar360Activity.class).setup();
		power(true, "连接成功");
	}

	@Test
	public void installGuidePages() {
		hub = Robolectric.buildActivity(FuncCar360Activity.class).setup();
		Car360InstallActivity g = open(hub.get(), R.id.linearLayoutOp360Install, Car360InstallActivity.class);
		ViewPager pager = (ViewPager) g.findViewById(R.id.adv_pager);
		assertEquals(4, pager.getAdapter().getCount());
		int[] pages = { R.string.car360_install_1, R.string.car360_install_2, R.string.car360_install_3,
				R.string.car360_install_4 };
		for (int i = 0; i < 4; i++) {
			pager.setCurrentItem(i);
			idle();
			// The pager keeps neighbouring pages attached, so the check scans every child.
			assertTrue(shown(pager, g.getString(pages[i])));
		}
	}

	/**
	 * Casts each child to TextView, so each page must be one.
	 */
	static boolean shown(ViewPager pager, String s) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((TextView) pager.getChildAt(i)).getText().toString().equals(s)) return true;
		return false;
	}
}
