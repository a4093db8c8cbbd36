/*
 * Runs the login screen: a phone number plus SMS code login, and two third-party logins, one
 * through TencentUtil and one through Login3rdPartyWeiboActivity. Each path builds a
 * UserLoginApiBean and sends it as JSON in the "data" query parameter to the same login endpoint
 * through LoginAsynTask. A successful login stores the user in DMUser, then CarUpdateAsyTask
 * uploads the local car list and replaces it with the server's list. The get-code button runs a
 * 120-second countdown on a Timer thread, and a main-thread Handler applies it to the button;
 * cancleTimer is the single place that stops it and restores the button.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorrelix.api.request.UserCarsApiBean;
import com.dorrelix.api.request.UserLoginApiBean;
import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.UserCarsApiRespBean;
import com.dorrelix.api.response.UserLoginApiRespBean;
import com.rentenix.android.BaseFragment;
import com.rentenix.android.utils.Helper;
import com.rentenix.android.utils.ViewHelper;
import com.rentenix.utils.JsonHelper;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.data.DataUser;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;
import com.rentenix.vehicle.network.ApiAsynTask;
import com.rentenix.vehicle.thirdPartyUtil.BaseUIListener;
import com.rentenix.vehicle.thirdPartyUtil.TencentUtil;
import com.tencent.tauth.IUiListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUserLoginFragment extends BaseFragment {
	private EditText mPhone_number;
	private EditText mPhone_code;
	private Button mPhoneLoginBtton;
	private ImageButton mTenctLoginButton;
	private ImageButton mWeiboLoginButton;
	private LinearLayout mWeiboLayout;
	private LinearLayout mQQLayout;
	private LinearLayout mSettingLayout;
	private Button mBttonGetCode;
	private LoginAsynTask mLoginAsynTask;
	private GetCodeAsynTask mGetCodeAsynTask;
	private CarUpdateAsyTask mCarUpdateAsyTask;
	MainActivity mMainActivity;
	private Handler mHandler;
	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * Seconds left in the countdown; cancleTimer sets it to 0, so the next timer run starts again
	 * from 120.
	 */
	private int mCount = 120;// 120秒倒计时

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_main_userlogin,
				container, false);
		mMainActivity = (MainActivity) getActivity();

		mPhone_number = (EditText) layout.findViewById(R.id.phone_number);
		// One watcher class serves both fields; its constructor length (11 or 6) picks which
		// button it enables.
		mPhone_number.addTextChangedListener(new PhoneNumTextWatcher(11));

		mPhone_code = (EditText) layout.findViewById(R.id.phone_code);
		mPhone_code.addTextChangedListener(new PhoneNumTextWatcher(6));

		mPhoneLoginBtton = (Button) layout.findViewById(R.id.BttonLogin);
		mPhoneLoginBtton.setEnabled(false);
		mPhoneLoginBtton.setOnClickListener(new PhoneLoginOnClickListener());

		mBttonGetCode = (Button) layout.findViewById(R.id.button_getcode);
		mBttonGetCode.setEnabled(false);
		mBttonGetCode.setOnClickListener(new GetCodeOnClickListener());

		mTenctLoginButton = (ImageButton) layout.findViewById(R.id.qq_login_button);
		mQQLayout = (LinearLayout) layout.findViewById(R.id.qq_layout);

		mSettingLayout = (LinearLayout) layout.findViewById(R.id.main_user_menu);
		mQQLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TencentUtil.init(getActivity());
				// The openid from the login result is what getUserInfo stores as the user's unique
				// id.
				TencentUtil.QQLogin(getActivity(), new BaseUIListener(getActivity()) {
					@Override
					protected void doComplete(JSONObject values) {						
						ViewHelper.showProgressDialog(getActivity(), null, null);
						try {
							getUserInfo(values.getString("openid"));
						} catch (JSONException e) {
							e.printStackTrace();
						}						
					}
				});
			}
		});
		mSettingLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.gotoActivityForResult(MainUserLoginFragment.this,
						SettingActivity.class, 0);
			}
		});
		
		LinearLayout feedBackLayout = (LinearLayout)layout.findViewById(R.id.feedbackLayout);		
		feedBackLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Helper.gotoActivityForResult(MainUserLoginFragment.this,
						FeedBackActivity.class, 0);			
			}
		});

		mWeiboLoginButton = (ImageButton) layout.findViewById(R.id.imageButton_weibo);
		mWeiboLayout = (LinearLayout)layout.findViewById(R.id.weibo_layout);
		mWeiboLayout.setOnClickListener(new SinaLoginClickListener());

		// Created with no Looper argument, so it is bound to the thread running onCreateView (the
		// UI thread); the Timer thread posts here because only this thread may touch the button.
		// Message 1 shows the remaining seconds and message 2 ends the countdown.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					mBttonGetCode.setText(new StringBuilder().append(mCount).append("秒").toString());
					mBttonGetCode.setTextColor(Color.BLACK);
					mBttonGetCode.setEnabled(false);
					break;
				case 2:
					cancleTimer();
					break;
				}

			}
		};
		return layout;
	}
	/**
	 * Fetches the profile for the logged-in account, then builds a login request with login type
	 * 1. If a profile field is missing, the JSONException is only printed and the partly filled
	 * bean is still sent.
	 */
	private void getUserInfo(final String openId) { //获取用户信息。
		IUiListener listener = new BaseUIListener() {
			@Override
			protected void doComplete(JSONObject values) {
				UserLoginApiBean userLoginApiBean = new UserLoginApiBean();	
				DataUser dataUser = new DataUser();
				try {
					dataUser.setReg_qq_openId(openId);//QQ的openId，是唯一标示。					
					dataUser.setNickname(values.getString("nickname"));
					dataUser.setHeadImageURL(values.getString("figureurl_qq_1"));
					dataUser.setLogin_Type(1);
					userLoginApiBean.setDataUser(dataUser);					
					Log.d("openId", openId);
				} catch (JSONException e) {
					e.printStackTrace();
				}	
				on3rdPartyLoginSuccess(userLoginApiBean);
			}
		};
		TencentUtil.getUserInfo(getActivity(), listener);
	}
	
	/**
	 * 
	 * @param userLoginApiBean UserLoginApiBean 包含第三方登录返回的用户信息。
	 */
	private void on3rdPartyLoginSuccess(UserLoginApiBean userLoginApiBean) {
		// With no network nothing is sent; any login already in flight is cancelled, so only the
		// newest request delivers a result.
		if (isNetworkAvailable()) {
			if (mLoginAsynTask != null) {
				mLoginAsynTask.cancel(true);
			}
			if (userLoginApiBean == null) {
				showToast("抱歉，未知错误", Toast.LENGTH_LONG);
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("data", JsonHelper.Object2HttpJsonStr(userLoginApiBean));
				String url = HttpHelper.jointURL("http://app.autoservice.example/user/UserLogin.api", map);
				Log.d("url", url);
				mLoginAsynTask = new LoginAsynTask();
				// LoginAsynTask 返回的数据是 UserLoginApiRespBean 类型
				mLoginAsynTask.execute(url);
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from SinaLoginClickListener and result code 1 marks success; the
		// settings and feedback screens use code 0 and are ignored here.
		if (requestCode == 1 && resultCode == 1) {// sina登录成功
			ViewHelper.showProgressDialog(getActivity(), null, null);
			UserLoginApiBean userLoginApiBean = (UserLoginApiBean)data.getSerializableExtra("userLoginApiBean");
			on3rdPartyLoginSuccess(userLoginApiBean);	
		}		
	}

	/**
	 * Reads the current user's auth code and UUID, so DMUser must already hold the logged-in user
	 * when this runs.
	 */
	public void updateCarData() {
		UserCarsApiBean userCarsApiBean = new UserCarsApiBean();
		userCarsApiBean.setMyCarList(DMCarList.getMyCarList());
		Map<String, String> map = new HashMap<String, String>();
		map.put("authCode", DMUser.getCurrentUser().getAuth_code());
		map.put("userUuid", DMUser.getCurrentUser().getUser_UUID());
		map.put("data", JsonHelper.Object2HttpJsonStr(userCarsApiBean));
		String url = HttpHelper.jointURL("http://app.autoservice.example/user/loginCheck/UserCarsUpload.api", map);
		if (mCarUpdateAsyTask != null) {
			mCarUpdateAsyTask.cancel(true);
		}
		mCarUpdateAsyTask = new CarUpdateAsyTask();
		mCarUpdateAsyTask.execute(url);
	}

	/**
	 * Uploads the local car list and, on success, replaces it with the list the server sends back.
	 */
	class CarUpdateAsyTask extends ApiAsynTask {
		@Override
		public ApiRespBean handleResult(String res) {
			return JsonHelper.HttpJsonStr2Object(res, UserCarsApiRespBean.class);
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			ViewHelper.dismissDialog();
			if (apiResult == null) {
				showToast("服务器异常！请重试！", Toast.LENGTH_LONG);
			} else {
				if (apiResult.ret) {
					Log.d("up_carlists", "上传车辆成功!");
					UserCarsApiRespBean userCarsApiRespBean = (UserCarsApiRespBean) apiResult;
					// Clears the local list before re-adding, so a car dropped on the server does
					// not stay on the device.
					DMCarList.delAllMyCar();
					for (DataCarDetail carDetail : userCarsApiRespBean.getUserCarsList()) {
						DMCarList.addMyCar(carDetail);
					}
					Log.d("down_carlists", "下载车辆成功!");
					// Refreshes the three main-activity views that read the car list and the user
					// data.
					mMainActivity.refreshCenterCar();
					mMainActivity.refreshGarage();
					mMainActivity.refreshUserInfo();
				} else {
					showToast("车辆上传失败!失败原因：" + apiResult.error_desc, Toast.LENGTH_LONG);
				}
			}
			// Clearing the field lets the next updateCarData call skip cancelling a task that has
			// already finished.
			mCarUpdateAsyTask = null;
		}

	}

	/**
	 * 登录返回的结果
	 * 
	 * */
	class LoginAsynTask extends ApiAsynTask {
		// 把从服务器返回的字符串，转化为对应的RespBean
		@Override
		public ApiRespBean handleResult(String res) {
			Log.d("handleResult", res);
			// Parsing runs in handleResult, before onPostExecute; a null result there is reported
			// as a server error.
			return JsonHelper.HttpJsonStr2Object(res,UserLoginApiRespBean.class);
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			ViewHelper.dismissDialog();
			Log.e("result", JsonHelper.Object2HttpJsonStr(apiResult));
			if (apiResult == null) {
				showToast("服务器异常！请重试！", Toast.LENGTH_LONG);
			} else {
				UserLoginApiRespBean userLoginApiResult = (UserLoginApiRespBean) apiResult;
				Log.e("userLoginApiResult", JsonHelper.Object2HttpJsonStr(userLoginApiResult));
				if (userLoginApiResult.ret == true) {
					// 登录成功，使用 DataUser dataUser =
					// userLoginApiRespBean.getDataUser()获取用户数据
					DMUser.setCurrentUser(userLoginApiResult.getDataUser());
					// 判断并更新服务器的数据
					updateCarData();
					
					Bundle args = new Bundle();
					args.putSerializable("dataUser", userLoginApiResult.getDataUser());
					mMainActivity.changeFragmentLogin(args);	// 登录成功后切换到已登录状态
				} else {
					ViewHelper.dismissDialog();
					showToast("登录失败！！失败原因：" + userLoginApiResult.error_desc, Toast.LENGTH_LONG);
				}
			}
			mLoginAsynTask = null;
		}

	}

	private class SinaLoginClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Helper.gotoActivityForResult(MainUserLoginFragment.this,
					Login3rdPartyWeiboActivity.class, 1);
		}
	}

	/**
	 * Sends the phone number and code with login_type "0"; the button is only enabled once the
	 * code field holds exactly 6 characters.
	 */
	private class PhoneLoginOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (isNetworkAvailable()) {
				ViewHelper.showProgressDialog(getActivity(), null, null);
				if (mLoginAsynTask != null) {
					mLoginAsynTask.cancel(true);
				}
				UserLoginApiBean userLoginApiBean = new UserLoginApiBean();
				DataUser dataUser = new DataUser();
				dataUser.setReg_phone(mPhone_number.getText().toString());
				dataUser.setReg_phone_code(mPhone_code.getText().toString());
				userLoginApiBean.setDataUser(dataUser);
				Map<String, String> map = new HashMap<String, String>();
				map.put("login_type", "0");
				map.put("data", JsonHelper.Object2HttpJsonStr(userLoginApiBean));
				String url = HttpHelper.jointURL(
						"http://app.autoservice.example/user/UserLogin.api", map);
				mLoginAsynTask = new LoginAsynTask();
				// LoginAsynTask 返回的数据是 UserLoginApiRespBean 类型
				mLoginAsynTask.execute(url);

			}
		}
	}

	private class GetCodeOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (isNetworkAvailable()) {
				if (mGetCodeAsynTask != null) {
					mGetCodeAsynTask.cancel(true);
				}
				// A new Timer is made on each click; the first run happens at once (new Date())
				// and then once a second. Example: mCount 120 drops to 119 and "119秒" shows; after
				// 119 more runs it reaches 0 and message 2 stops the countdown.
				mTimer = new Timer();
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						// A count left at 0 by cancleTimer is reset here, so a fresh countdown
						// starts from 120.
						if (mCount == 0) {
							mCount = 120;
						}
						mCount--;
						if (mCount > 0) {
							mHandler.sendEmptyMessage(1);
						} else {
							mHandler.sendEmptyMessage(2);
						}
					}
				};
				mTimer.schedule(mTimerTask, new Date(), 1000);

				Map<String, String> map = new HashMap<String, String>();
				map.put("phone", mPhone_number.getText().toString());
				String url = HttpHelper.jointURL(
						"http://app.autoservice.example/user/UserGetPhoneCode.api", map);
				mGetCodeAsynTask = new GetCodeAsynTask();
				mGetCodeAsynTask.execute(url);

			}

		}
	}

	/**
	 * Cancels both the Timer and its task, then sets mCount to 0 and re-enables the button with
	 * its original label; safe to call when no countdown is running.
	 */
	private void cancleTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		mTimer = null;
		mTimerTask = null;
		mCount = 0;
		mBttonGetCode.setEnabled(true);
		mBttonGetCode.setText("获取验证码");
	}

	/**
	 * Only the base ret and error_desc fields are needed, so the reply is parsed as a plain
	 * ApiRespBean.
	 */
	class GetCodeAsynTask extends ApiAsynTask {
		@Override
		public ApiRespBean handleResult(String res) {
			return JsonHelper.HttpJsonStr2Object(res, ApiRespBean.class);
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			if (apiResult == null) {
				showToast("服务器异常！请重试！", Toast.LENGTH_LONG);
			} else {
				Log.d("验证码发送", new StringBuilder().append(apiResult.ret).toString());
				if (!apiResult.ret) {
					showToast("验证码发送失败,请重试！", Toast.LENGTH_LONG);
					// A failed send stops the countdown at once, so the user can ask for a new
					// code without waiting.
					cancleTimer();
				} else {
					showToast("验证码发送成功，请注意接收！", Toast.LENGTH_LONG);
				}
			}
			mGetCodeAsynTask = null;
		}
	}

	private class PhoneNumTextWatcher implements TextWatcher {
		private int length;

		public PhoneNumTextWatcher(int len) {
			length = len;
		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (length) {
			case 11:
				// Exactly 11 characters enables the get-code button; editing the number while a
				// countdown runs ends it, so a code can be requested for the new number.
				if (s.toString().length() == 11) {
					mBttonGetCode.setEnabled(true);
					if (mTimer != null && mTimerTask != null) {
						cancleTimer();
					}
				} else {
					mBttonGetCode.setEnabled(false);
				}
				break;
			case 6:
				// Any length other than 6 keeps login disabled, including longer input.
				if (s.toString().length() == 6) {
					mPhoneLoginBtton.setEnabled(true);
				} else {
					mPhoneLoginBtton.setEnabled(false);
				}
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	@Override
	public void onDestroy() {
		// Stops the timer before the fragment goes away, so the Timer thread no longer posts to
		// mHandler.
		cancleTimer();
		super.onDestroy();
	}

}
