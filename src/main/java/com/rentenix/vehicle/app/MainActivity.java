/*
 * Hosts the main screen: a center fragment, a left drawer with the garage fragment and a right
 * drawer that holds either the login fragment or the user-center fragment. On start it verifies a
 * stored user's login over the network, refreshes the center views, wires the drawer openers and
 * starts a background check for a new app version. Logout paths clear the current user and the
 * stored cars, then call logoutRefresh so every fragment redraws and the right drawer swaps back
 * to the login fragment. Dialogs for no network, forced logout and exit share one
 * AlertDialog.Builder field.
 */
package com.rentenix.vehicle.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.rentenix.android.BaseActivity;
import com.rentenix.android.utils.DeviceHelper;
import com.rentenix.android.utils.GetVerInfo;
import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;
import com.rentenix.app.update.ParseJsonService;
import com.rentenix.app.update.UpdateManager;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.api.AppUsageRecordApi;
import com.rentenix.vehicle.api.UserLoginVerifyApi;
import com.rentenix.vehicle.api.UserLoginVerifyApiResult;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;
import com.rentenix.vehicle.network.DionApiAsynTask;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	public static final String TAG = "MainActivity";
	/**
	 * Fragment fields are re-read from the FragmentManager before use, so they hold whatever was
	 * found most recently and may be null.
	 */
	MainGarageFragment mMainGarageFragment;
	MainCenterFragment mMainCenterFragment;
	MainUserLoginFragment mLoginFragment;
	MainUserCenterFragment mUserCenterFragment;
	public DrawerLayout mDrawerLayout;
	private SlidingDrawer mSlidingDrawer;
	private UpdateManager mUpdateManager;
	/**
	 * Task that checks the stored auth code; its onPostExecute sets this field back to null.
	 */
	private LoginVerifyAsynTask mLoginVerifyAsynTask;
	private userRercordAsyncTask mUserRecordAsyncTask;
	/**
	 * One builder is reused by three dialog methods; each call overwrites the title, message and
	 * buttons before show().
	 */
	private AlertDialog.Builder builder;

	private View.OnClickListener carInfoListener = new View.OnClickListener() {
		public void onClick(View v) {
			openLeftDrawer();
		}
	};

	private View.OnClickListener userLoginListener = new View.OnClickListener() {
		public void onClick(View v) {
			mDrawerLayout.openDrawer(Gravity.RIGHT);
		}
	};

	// 刷新中间页面数据
	public void refreshCenterCar() {
		// The center fragment is looked up by container id on every call, and the refresh is
		// skipped if it is not attached.
		mMainCenterFragment = (MainCenterFragment) getSupportFragmentManager().findFragmentById(R.id.main_center);
		if (mMainCenterFragment != null) {
			mMainCenterFragment.refreshCurrentCar();
		}
	}

	// 刷新左边侧滑页面数据
	public void refreshGarage() {
		mMainGarageFragment = (MainGarageFragment) getSupportFragmentManager().findFragmentById(
				R.id.main_left_drawer);
			if (mMainGarageFragment != null) {
				// The car list is requested before the garage view is redrawn.
				mMainGarageFragment.getMyCarList();
				mMainGarageFragment.refreshGarage();
			}
	}

	// 刷新中间页面用户信息
	public void refreshUserInfo() {
		mMainCenterFragment = (MainCenterFragment) getSupportFragmentManager().findFragmentById(R.id.main_center);
		if (mMainCenterFragment != null) {
			mMainCenterFragment.refreshCurrentUserInfo();
		}
	}

	private void autoUpdateApp() {
		mUpdateManager = new UpdateManager(this);
		mUpdateManager.checkUpdate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BaseShowActionBar(false);
		// Verification runs only when a user is stored; with no network, cycleShowDialog holds it
		// behind a retry dialog.
		if (DMUser.getCurrentUser() != null) {
			// 启动的时候验证当前用户的登录数据
			UserLoginVerifyApi userLoginVerifyApi = new UserLoginVerifyApi();
			userLoginVerifyApi.auth_code = DMUser.getCurrentUser().getAuth_code();
			userLoginVerifyApi.userUUid = DMUser.getCurrentUser().getUser_UUID();
			mLoginVerifyAsynTask = new LoginVerifyAsynTask();
			cycleShowDialog(userLoginVerifyApi, mLoginVerifyAsynTask);
		}

		// 刷新中间页面的车辆
		refreshCenterCar();
		// 刷新中间页面的用户信息
		refreshUserInfo();

		// The drawer must be found before the listeners below and the drawer listener can use it.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// 打开侧边栏
		LinearLayout mainCarInfo = (LinearLayout) findViewById(R.id.grageCarCountLayout);
		ImageButton drawerBtn = (ImageButton) findViewById(R.id.imageButtonDrawer);
		ImageView actionIc= (ImageView) findViewById(R.id.imageView_launcher_acbar);
		// The car-count area, the drawer button and the action bar icon all open the left drawer.
		mainCarInfo.setOnClickListener(carInfoListener);
		drawerBtn.setOnClickListener(carInfoListener);
		actionIc.setOnClickListener(carInfoListener);
		// 打开右边栏登录
		LinearLayout mainUserLogin = (LinearLayout) findViewById(R.id.layout_user);
		mainUserLogin.setOnClickListener(userLoginListener);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// 初始化右滑用户登录Fragment
		if (DMUser.getCurrentUser() == null) {
			mLoginFragment = new MainUserLoginFragment();
			transaction.add(R.id.right_drawer, mLoginFragment).commit();
		} else {
			mUserCenterFragment = new MainUserCenterFragment();
			transaction.add(R.id.right_drawer, mUserCenterFragment).commit();
			Bundle dataUser = new Bundle();
			dataUser.putSerializable("dataUser", DMUser.getCurrentUser());
			mUserCenterFragment.setArguments(dataUser);
		}

		// 监听左边侧边栏
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				// Each time a drawer closes, the garage's modify and delete buttons are hidden
				// again.
				MainGarageFragment mainGarageFragment = (MainGarageFragment) getSupportFragmentManager()
						.findFragmentById(R.id.main_left_drawer);
				mainGarageFragment.hideModifyDeletBtn();
			}
		});

		// 检测是否有新版本
		new updateAPKAsyncTask().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	public void openLeftDrawer() {
		mDrawerLayout.openDrawer(Gravity.LEFT);
	}

	/**
	 * Closing the left drawer also resets the garage's edit buttons, as onDrawerClosed does.
	 */
	public void closeDrawer() {
		mDrawerLayout.closeDrawer(Gravity.LEFT);
		mMainGarageFragment = (MainGarageFragment) getSupportFragmentManager().findFragmentById(
				R.id.main_left_drawer);
		mMainGarageFragment.hideModifyDeletBtn();
	}

	// 跳转用户登录中心
	public void changeFragmentLogin(Bundle bundle) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// 换成用户中心
		mUserCenterFragment = new MainUserCenterFragment();
		transaction.replace(R.id.right_drawer, mUserCenterFragment).commit();
		mUserCenterFragment.setArguments(bundle);
	}

	// 跳转用户登录界面
	public void changeFragmentLogout() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.right_drawer, new MainUserLoginFragment()).commit();
	}

	// 登出后刷新列表、页面、车辆信息
	public void logoutRefresh() {
		refreshGarage();
		refreshCenterCar();
		refreshUserInfo();
		changeFragmentLogout();
	}

	/**
	 * Runs the given API task only when a network is available. Otherwise it shows a dialog that
	 * cannot be cancelled: Retry calls this method again with the same task, which is executed at
	 * most once because execution happens only in the online branch. Logout clears the user and
	 * the cars and refreshes the screen.
	 */
	public void cycleShowDialog(final DataApi dataApi, final DionApiAsynTask dionApiAsynTask) {
		if (!isNetworkAvailable()) {
			if (builder == null) {
				builder = new AlertDialog.Builder(this);
			}
			builder.setTitle("温馨提示").setMessage("没有可用网络，请确认网络已连接！")
					.setNegativeButton("重试", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							cycleShowDialog(dataApi, dionApiAsynTask);
						}
					}).setPositiveButton("退出登录", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 退出登录保存用户和保存车辆uuid为空
							DMUser.setCurrentUser(null);
							DMCarList.delAllMyCar();
							closeDrawer();
							// 登出后刷新列表、页面、车辆信息
							logoutRefresh();
							showToast("注销成功！", Toast.LENGTH_SHORT);
							dialog.dismiss();
						}
					}).setCancelable(false).show();
		} else {
			dionApiAsynTask.execute(dataApi);
		}
	}

	/**
	 * Shown when the stored login fails verification. Quit finishes the activity. Re-login clears
	 * the user and the cars, refreshes the views and opens the right drawer on the login fragment.
	 */
	public void zhuXiaoshowDialog() {
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("下线通知").setMessage("您的账号在另一台手机登录过，请重新登录！")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				}).setNegativeButton("重新登录", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						DMUser.setCurrentUser(null);
						DMCarList.delAllMyCar();
						logoutRefresh();
						mDrawerLayout.openDrawer(Gravity.RIGHT);
					}
				}).setCancelable(false).show();
	}

	/**
	 * Exit confirmation with a logout choice: the button labelled exit finishes the activity, and
	 * the other clears the user and the cars and refreshes the views.
	 */
	public void logoutShowDialog() {
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("取消").setMessage("您确定退出汽车云助手？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		}).setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DMUser.setCurrentUser(null);
				DMCarList.delAllMyCar();
				logoutRefresh();
			}
		}).show();
	}

	/**
	 * Back never closes the activity directly; it always asks for confirmation first.
	 */
	@Override
	public void onBackPressed() {
		showDialog();
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示信息");
		builder.setMessage("确定退出吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Any record request still running is cancelled before a new one starts, so at most one is in
	 * flight. The request sends the version code, IMEI, IPv4, Bluetooth and WLAN MAC addresses and
	 * usage type 3 as GET query parameters.
	 */
	public void sendAppOPRecord() {
		if (mUserRecordAsyncTask != null) {
			mUserRecordAsyncTask.cancel(true);
			mUserRecordAsyncTask = null;
		}
		mUserRecordAsyncTask = new userRercordAsyncTask();
		AppUsageRecordApi appUsageRecordApi = new AppUsageRecordApi();

		// Appending "" turns the numeric version code into the string the field holds.
		appUsageRecordApi.appVesion = GetVerInfo.getVerCode(MainActivity.this)+"";
		appUsageRecordApi.device_imei = DeviceHelper.getIMEI(MainActivity.this);
		appUsageRecordApi.device_ipv4 = DeviceHelper.getIPV4();
		appUsageRecordApi.device_bluetooth = DeviceHelper.getBTMAC(MainActivity.this);
		appUsageRecordApi.device_wlan_mac = DeviceHelper.getWLANMAC(MainActivity.this);
		appUsageRecordApi.appUsageType = 3;

		String TrackRecordUrl = "http://app.carhelper.example/user/UserUsageRecord.api?device_imei=" + appUsageRecordApi.device_imei
				+ "&device_ipv4=" + appUsageRecordApi.device_ipv4 + "&appVesion=" + appUsageRecordApi.appVesion
				+ "&appAppOp=" + appUsageRecordApi.appUsageType + "&device_wlan_mac="
				+ appUsageRecordApi.device_wlan_mac + "&device_bluetooth=" + appUsageRecordApi.device_bluetooth;

		mUserRecordAsyncTask.execute(TrackRecordUrl);
	}

	/**
	 * Handles the result of the login check on the UI thread.
	 */
	class LoginVerifyAsynTask extends DionApiAsynTask {

		@Override
		protected void onPostExecute(DataApiResult apiResult) {
			// A null result means no server reply, so the stored login is kept and only a toast is
			// shown.
			if (apiResult == null) {
				showToast("连接服务器失败", Toast.LENGTH_LONG);
			} else {
				UserLoginVerifyApiResult userLoginVerifyApiResult = (UserLoginVerifyApiResult) apiResult;
				// A reply with ret false brings up the forced-logout dialog.
				if (!userLoginVerifyApiResult.ret) {
					zhuXiaoshowDialog();
					showToast("验证失败！！", Toast.LENGTH_SHORT);
				} else {
					showToast("验证成功！", Toast.LENGTH_SHORT);
				}
			}
			mLoginVerifyAsynTask = null;
		}
	}

	// update app
	class updateAPKAsyncTask extends AsyncTask<String, Void, Boolean> {
		protected Boolean doInBackground(String... params) {
			ParseJsonService mJsonService = new ParseJsonService();
			String response;
			String getAppManagerInfoUrl = "http://app.carhelper.example/app/getAppManagerInfo.api";
			try {
				response = HttpHelper.getContent(getAppManagerInfoUrl);
			} catch (Exception e) {
				e.printStackTrace();
				// A network failure ends the check quietly, without an update prompt.
				return false;
			}
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(response);
				if (jsonObject.getBoolean("ret")) {
					UpdateManager.mHashMap = mJsonService.parseJson(response);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onPostExecute(Boolean result) {
			if (result) {
				autoUpdateApp();
			}
		}
	}

	/**
	 * Sends the usage-record URL with a GET request and ignores the response; its result is always
	 * null.
	 */
	class userRercordAsyncTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpHelper.doGet(params[0], null);
			return null;
		}
	}
}
