/*
 * Binds a phone number to the current user with a verification code. Typing exactly 11 characters
 * enables the get-code button, which starts a one-second countdown timer and requests a code.
 * Typing exactly 6 code characters enables the bind button. The bind reply either stores the
 * returned user and closes, closes with code 2, or, for error_code 2, offers a forced rebind that
 * reuses the saved parameters. The timer runs off the main thread and changes the button only
 * through mHandler messages.
 */
package com.rentenix.vehicle.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.UserBindApiRespBean;
import com.rentenix.android.BaseActivity;
import com.rentenix.android.utils.ViewHelper;
import com.rentenix.utils.JsonHelper;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.datamanage.DMUser;
import com.rentenix.vehicle.network.ApiAsynTask;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UserPhoneEditActivity extends BaseActivity {
	private EditText mEditText_phone_number;
	private EditText mEditText_verifycode;
	private AssociatePhoneAsynTask mAssociatePhoneAsynTask;
	private GetCodeAsynTask mGetCodeAsynTask;
	private ProgressDialog mProgressDialog;
	private Button mButton_GetCode;
	private Button mButton_bind;
	private Timer mTimer;
	private Handler mHandler;
	private Map<String, String> mMap;
	private TimerTask mTimerTask;
	/**
	 * Seconds left in the countdown. cancleTimer sets it to 0, and the next timer run resets 0 to
	 * 120 before counting down, so each countdown shows 119 first.
	 */
	private int mCount = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_phone_edit);
		setActionBarTitle("手机号");
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(-3);
		mProgressDialog.setCanceledOnTouchOutside(false);
		// Created on the main thread in onCreate, so its messages are handled there. Message 1
		// shows the remaining seconds and disables the button; message 2 ends the countdown.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					mButton_GetCode.setText(mCount + "秒");
					mButton_GetCode.setTextColor(Color.BLACK);
					mButton_GetCode.setEnabled(false);
					break;
				case 2:
					cancleTimer();
					break;
				}
			}
		};
		mEditText_phone_number = (EditText) findViewById(R.id.editText_phone_number);
		mEditText_phone_number.addTextChangedListener(new PhoneNumTextWatcher(11));
		mEditText_verifycode = (EditText) findViewById(R.id.editText_verifycode);
		mEditText_verifycode.addTextChangedListener(new PhoneNumTextWatcher(6));
		mButton_GetCode = (Button) findViewById(R.id.button_getcode);
		mButton_GetCode.setEnabled(false);
		mButton_GetCode.setOnClickListener(new GetCodeOnclickListener());
		mButton_bind = (Button) findViewById(R.id.button_bind);
		mButton_bind.setEnabled(false);
		mButton_bind.setOnClickListener(new BoundPhoneClickListener());
	}

	class AssociatePhoneAsynTask extends ApiAsynTask {

		@Override
		public ApiRespBean handleResult(String res) {
			return JsonHelper.HttpJsonStr2Object(res, UserBindApiRespBean.class);
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			ViewHelper.dismissDialog();
			if (apiResult == null) {
				showToast("服务器异常！请重试！", Toast.LENGTH_LONG);
			}
			else if (apiResult.ret) {
				UserBindApiRespBean result=(UserBindApiRespBean) apiResult;
				DMUser.setCurrentUser(result.getDataUser());
				showToast("绑定成功！", Toast.LENGTH_LONG);
				cancleTimer();
				setResult(1);
				finish();
			} else {
				// error_code 1 closes with result 2. error_code 2 leaves the screen open with a
				// dialog offering a forced rebind. The failure toast is shown in every non-success
				// case, including these two.
				if (apiResult.error_code==1) {
					setResult(2);
					finish();
				}
				else if(apiResult.error_code==2){
					alertDialog(apiResult.error_desc);
				}
				showToast("操作失败！！失败原因：" + apiResult.error_desc, Toast.LENGTH_LONG);
			}
			mAssociatePhoneAsynTask = null;
		}


	}

	class BoundPhoneClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (isNetworkAvailable()) {
				// The progress dialog shown here is dismissed at the very start of
				// AssociatePhoneAsynTask.onPostExecute.
				ViewHelper.showProgressDialog(UserPhoneEditActivity.this, null, null);
				if (mAssociatePhoneAsynTask != null) {
					mAssociatePhoneAsynTask.cancel(true);
				}
				Map<String, String> map = new HashMap<String, String>();
				map.put("bind_type", "0");
				map.put("number", mEditText_phone_number.getText().toString());
				map.put("authCode", DMUser.getCurrentUser().getAuth_code());
				map.put("userUuid", DMUser.getCurrentUser().getUser_UUID());
				map.put("code", mEditText_verifycode.getText().toString());
				// The URL is built before the code is removed, so the normal bind request still
				// carries it.
				String url = HttpHelper.jointURL("http://app.example/user/loginCheck/UserUpdateBind.api", map);
				// kept without the code for a possible forced rebind
				map.remove("code");
				mMap=map;
				mAssociatePhoneAsynTask = new AssociatePhoneAsynTask();
				mAssociatePhoneAsynTask.execute(url);
			}
		}

	}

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
				Log.d("验证码发送", apiResult.ret + "");
				if (!apiResult.ret) {
					showToast("验证码发送失败,请重试！", Toast.LENGTH_LONG);
					// A failed send stops the countdown at once so the user can ask again. A
					// successful send leaves it running.
					cancleTimer();
				} else {
					showToast("验证码发送成功，请注意接收！", Toast.LENGTH_LONG);
				}
			}
			mGetCodeAsynTask = null;
		}
	}

	class GetCodeOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (isNetworkAvailable()) {
				if (mGetCodeAsynTask != null) {
					mGetCodeAsynTask.cancel(true);
				}
				// Scheduling at the current date fires the first run immediately, then every 1000
				// ms.
				mTimer = new Timer();
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						// Trace from a fresh state: 120 becomes 119 and message 1 shows 119
						// seconds. When a run brings it to 0, message 2 calls cancleTimer.
						if (mCount == 0) {
							mCount = 120;
						}
						mCount = mCount - 1;
						if (mCount > 0) {
							mHandler.sendEmptyMessage(1);
						} else {
							mHandler.sendEmptyMessage(2);
						}

					}
				};
				mTimer.schedule(mTimerTask, new Date(), 1000);
				Map<String, String> map = new HashMap<String, String>();
				map.put("phone", mEditText_phone_number.getText().toString());
				String url = HttpHelper.jointURL("http://app.example/user/UserGetPhoneCode.api", map);
				mGetCodeAsynTask = new GetCodeAsynTask();
				mGetCodeAsynTask.execute(url);
			}
		}

	}

	private class PhoneNumTextWatcher implements TextWatcher {
		private int length;

		public PhoneNumTextWatcher(int len) {
			length = len;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The watcher's length tells which field it serves: 11 for the phone number, 6 for the
			// code. Any other value does nothing.
			switch (length) {
			case 11:
				if (s.toString().length() == 11) {
					mButton_GetCode.setEnabled(true);
					// Entering a full number again cancels any running countdown, so a code can be
					// requested for the new number at once.
					if (mTimer != null && mTimerTask != null) {
						cancleTimer();
					}
				} else {
					mButton_GetCode.setEnabled(false);
				}
				break;
			case 6:
				if (s.toString().length() == 6) {
					mButton_bind.setEnabled(true);
				} else {
					mButton_bind.setEnabled(false);
				}
				break;
			default:
				break;
			}
		}
	}

	public void alertDialog(String errorDesc) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("警告").setMessage(errorDesc)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The forced rebind also goes through AssociatePhoneAsynTask, so its reply
						// is handled the same way. It uses mMap, which has no code.
						if (isNetworkAvailable()) {
							if (mAssociatePhoneAsynTask != null) {
								mAssociatePhoneAsynTask.cancel(true);
							}
							mAssociatePhoneAsynTask = new AssociatePhoneAsynTask();
							mAssociatePhoneAsynTask.execute(HttpHelper.jointURL("http://app.example/user/loginCheck/UserUpdateBindForce.api", mMap));
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setCancelable(false).show();
	}

	private void cancleTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		mTimer = null;
		mTimerTask = null;
		// Cancelling both the timer and its task before clearing the fields stops further ticks.
		// The button is then re-enabled and relabeled, whatever text it showed.
		mCount = 0;
		mButton_GetCode.setEnabled(true);
		mButton_GetCode.setText("获取验证码");
	}

}
