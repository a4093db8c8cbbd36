package com.rentenix.vehicle.app;

import static com.rentenix.vehicle.app.GarageTest.back;
import static com.rentenix.vehicle.app.GarageTest.click;
import static com.rentenix.vehicle.app.GarageTest.opened;
import static com.rentenix.vehicle.app.GarageTest.text;
import static com.rentenix.vehicle.app.NewsTest.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenix.stubs.AppServer;
import com.rentenix.stubs.StubServer;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private MainActivity main;
	/**
	 * "139" plus the last eight digits of nanoTime, zero-padded, always gives 11 digits; for
	 * example 1234567890123 % 100000000 = 67890123 gives "13967890123". JUnit makes a new instance
	 * for each test, so each test gets its own number.
	 */
	private final String phone = String.format("139%08d", System.nanoTime() % 100000000);

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// Empties the car store so that car counts start at zero.
		DMCarList.delAllMyCar();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		for (String k : new String[] { "qq.openid", "qq.name", "weibo.uid", "weibo.name" })
			System.clearProperty("stub." + k);
	}

	/**
	 * Holds MainUserLoginFragment while logged out and MainUserCenterFragment once a login
	 * succeeds, which is what the waits test for.
	 */
	private Fragment drawer() {
		return main.getSupportFragmentManager().findFragmentById(R.id.right_drawer);
	}

	/** Types the phone, asks for a code and reads it where the server "sent" it. */
	private String askCode(Activity a, int phoneId, int getCodeId) {
		((TextView) a.findViewById(phoneId)).setText(phone);
		// The code arrives asynchronously, so the method polls until AppServer has recorded one
		// for this phone.
		a.findViewById(getCodeId).performClick();
		waitFor(() -> AppServer.smsCode(phone) != null);
		return AppServer.smsCode(phone);
	}

	private void phoneLogin() {
		((TextView) main.findViewById(R.id.phone_code)).setText(askCode(main, R.id.phone_number, R.id.button_getcode));
		click(main, R.id.BttonLogin);
		// Login counts as finished only once the drawer shows the user center.
		waitFor(() -> drawer() instanceof MainUserCenterFragment);
	}

	private void qqLogin(String name) {
		// A fresh openid on each call makes each QQ login a new account.
		System.setProperty("stub.qq.openid", "qq-" + System.nanoTime());
		System.setProperty("stub.qq.name", name);
		click(main, R.id.qq_layout);
		waitFor(() -> drawer() instanceof MainUserCenterFragment);
	}

	/** Weibo's page redirects back with a code; its result goes to the fragment that asked. */
	private void weiboSignIn() {
		System.setProperty("stub.weibo.uid", String.valueOf(System.nanoTime()));
		// Clicking the Weibo entry must already have started this activity, because opened reads
		// the pending intent.
		Login3rdPartyWeiboActivity wb = opened(main, Login3rdPartyWeiboActivity.class);
		WebView web = (WebView) wb.findViewById(R.id.webView1);
		// Hands the client the redirect URL with its code, as if the page had loaded it; the
		// activity then handles the code and finishes.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.weibo.com/oauth2/default.html?code=c1");
		waitFor(wb::isFinishing);
		// Returns the Weibo activity's result to main, which passes it on.
		back(main, wb);
	}

	/**
	 * Presses the positive button of the latest dialog; this throws ClassCastException unless that
	 * dialog is an AlertDialog.
	 */
	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void phoneLoginBringsTheCarsBackAndLogoutClearsThem() {
		DataCarDetail car = new DataCarDetail();
		car.setStrCarId_UUID("car-" + System.nanoTime());
		// The car is stored without an owner before anyone logs in; after login the wait below
		// checks that it takes the user's UUID.
		car.setStrUserId_UUID(DMCarList.NOUSER_UUID);
		car.setStrHpzl("02");
		car.setStrHphm("豫A12345");
		DMCarList.addMyCar(car);
		phoneLogin();
		assertEquals("手机已绑定", text(main, R.id.user_phoneNumber));
		String uuid = DMUser.getCurrentUser().getUser_UUID();
		waitFor(() -> uuid.equals(DMCarList.getMyCarList().get(0).getStrUserId_UUID()));

		click(main, R.id.user_logout_button);
		assertNull(DMUser.getCurrentUser());
		// Logout drops the cars locally, and the second login must bring the same car back from
		// the server.
		assertEquals(0, DMCarList.getMyCarList().size());
		assertTrue(drawer() instanceof MainUserLoginFragment);

		phoneLogin();
		waitFor(() -> DMCarList.getMyCarList().size() == 1);
		assertEquals("豫A12345", DMCarList.getMyCarList().get(0).getStrHphm());
		assertEquals(2, ((ListView) main.findViewById(R.id.listCarInfo)).getCount()); // the car and "add"
	}

	@Test
	public void wrongCodeIsRefused() {
		String code = askCode(main, R.id.phone_number, R.id.button_getcode);
		((TextView) main.findViewById(R.id.phone_code)).setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		click(main, R.id.BttonLogin);
		// Waits for a toast starting with the failure text before checking its ending.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("验证码错误"));
		assertNull(DMUser.getCurrentUser());
		assertTrue(drawer() instanceof MainUserLoginFragment);
	}

	@Test
	public void qqLoginShowsTheNickname() {
		qqLogin("小明");
		assertEquals("小明", text(main, R.id.textViewUserName));
		// The current user records the QQ login as type 1.
		assertEquals(1, DMUser.getCurrentUser().getLogin_Type());
	}

	@Test
	public void weiboLoginShowsTheNickname() {
		System.setProperty("stub.weibo.name", "微博小红");
		// Starts the Weibo activity that weiboSignIn then picks up.
		click(main, R.id.weibo_layout);
		weiboSignIn();
		waitFor(() -> drawer() instanceof MainUserCenterFragment);
		assertEquals("微博小红", text(main, R.id.textViewUserName));
		assertEquals(System.getProperty("stub.weibo.uid"), DMUser.getCurrentUser().getReg_weibo_openId());
	}

	@Test
	public void changeNicknameAndBindThenUnbindAPhone() {
		qqLogin("老王");
		click(main, R.id.nikeNameRow);
		Activity edit = opened(main, UserInfoEditActivity.class);
		((TextView) edit.findViewById(R.id.editText_nick_name)).setText("新名字");
		shadowOf(edit).clickMenuItem(R.id.action_save);
		waitFor(edit::isFinishing);
		back(main, edit);
		assertEquals("新名字", text(main, R.id.textViewUserName));

		assertEquals("手机未绑定", text(main, R.id.user_phoneNumber));
		click(main, R.id.phoneRow);
		Activity phone = opened(main, UserPhoneEditActivity.class);
		((TextView) phone.findViewById(R.id.editText_verifycode)).setText(askCode(phone, R.id.editText_phone_number, R.id.button_getcode));
		phone.findViewById(R.id.button_bind).performClick();
		waitFor(phone::isFinishing);
		back(main, phone);
		assertEquals("手机已绑定", text(main, R.id.user_phoneNumber));
		// The bound phone comes back as the full 11-digit number.
		assertEquals(11, DMUser.getCurrentUser().getReg_phone().length());

		click(main, R.id.phoneRow);
		// Tapping the row while a phone is bound opens a dialog, and confirming it unbinds.
		confirm();
		waitFor(() -> "手机未绑定".equals(text(main, R.id.user_phoneNumber)));
		assertNull(DMUser.getCurrentUser().getReg_phone());
	}

	@Test
	public void bindAndUnbindQQAndWeibo() {
		phoneLogin();
		// A fresh openid for binding QQ to the phone account.
		System.setProperty("stub.qq.openid", "qq-" + System.nanoTime());
		click(main, R.id.qqRow);
		waitFor(() -> "已绑定".equals(text(main, R.id.qqtextView)));
		click(main, R.id.weiboRow);
		weiboSignIn();
		waitFor(() -> "已绑定".equals(text(main, R.id.weiboTextview)));
		assertEquals(System.getProperty("stub.weibo.uid"), DMUser.getCurrentUser().getReg_weibo_openId());

		// Tapping a bound row asks to unbind, and confirm accepts.
		click(main, R.id.qqRow);
		confirm();
		waitFor(() -> "未绑定".equals(text(main, R.id.qqtextView)));
		click(main, R.id.weiboRow);
		confirm();
		waitFor(() -> "未绑定".equals(text(main, R.id.weiboTextview)));
		assertNull(DMUser.getCurrentUser().getReg_qq_openId());
		assertNull(DMUser.getCurrentUser().getReg_weibo_openId());
	}

	/**
	 * Opens the head-image dialog, picks the first entry, answers the pick with a content URI and
	 * returns the intent the activity starts next, which the later assertion shows to be the crop
	 * request.
	 */
	private Intent pickAndCrop() {
		click(main, R.id.tableRow_user_head);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // 选择本地图片
		Intent pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void croppedFaceImageIsUploadedAndShown() {
		phoneLogin();
		Bitmap face = Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(pickAndCrop(), Activity.RESULT_OK, new Intent().putExtra("data", face)); // no storage
		// Without external storage mounted, the crop result ends in the server-failure toast.
		waitFor(() -> "访问服务器失败！请重试！".equals(ShadowToast.getTextOfLatestToast()));
		// With storage mounted, the same pick and crop go on to upload.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent crop = pickAndCrop();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
		waitFor(() -> DMUser.getCurrentUser().getHeadImageURL() != null);
		assertTrue(DMUser.getCurrentUser().getHeadImageURL().contains("/images/user_face/"));
		ImageView head = (ImageView) main.findViewById(R.id.imageViewUserHead);
		// The head view shows the very bitmap that was passed in the crop result.
		assertEquals(face, ((BitmapDrawable) head.getDrawable()).getBitmap());
	}
}
