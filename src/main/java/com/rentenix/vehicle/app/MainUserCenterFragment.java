/*
 * Shows and edits the signed-in user's profile page: avatar, nickname, phone binding and QQ and
 * Sina Weibo account bindings. onCreateView builds the rows from the DataUser passed in the
 * arguments and from DMUser's current user. Row clicks either start other activities, whose
 * results come back through onActivityResult keyed by request code, or open confirm dialogs. Those
 * dialogs start AsyncTasks whose onPostExecute writes the server's user back into DMUser and
 * refreshes the labels. The "已绑定"/"未绑定" label texts double as binding state that the click
 * listeners read, so every path that changes a binding must also reset its label.
 */
package com.rentenix.vehicle.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrelix.api.request.UserLoginApiBean;
import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.UserBindApiRespBean;
import com.dorrelix.api.response.UserFaceImgApiRespBean;
import com.rentenix.android.BaseFragment;
import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.android.utils.FileHelper;
import com.rentenix.android.utils.Helper;
import com.rentenix.android.utils.ViewHelper;
import com.rentenix.utils.DionUtilString;
import com.rentenix.utils.JsonHelper;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.api.UserUpdateFaceImgApi;
import com.rentenix.vehicle.data.DataUser;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;
import com.rentenix.vehicle.network.ApiAsynTask;
import com.rentenix.vehicle.thirdPartyUtil.BaseUIListener;
import com.rentenix.vehicle.thirdPartyUtil.TencentUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUserCenterFragment extends BaseFragment {

	/**
	 * Request codes 4, 5 and 6 drive the avatar pipeline: gallery pick or camera capture, then
	 * crop, then upload. Codes 0 to 3 are passed as literals elsewhere in this class, so new codes
	 * must not collide with 0 to 6.
	 */
	private static final int IMAGE_REQUEST_CODE = 4;
	private static final int CAMERA_REQUEST_CODE = 5;
	private static final int RESULT_REQUEST_CODE = 6;
	/**
	 * The order matters: showDialog() maps index 0 to the gallery and index 1 to the camera.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };
	/* 头像名称 */
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";
	private ImageView mFaceView; // 用户头像显示
	private TextView mNameTextView;
	/**
	 * Holds the cropped bitmap from updateFaceImg until the upload succeeds, when getImageToView
	 * displays it; the avatar view is not changed before then.
	 */
	private Bitmap mFaceImg;
	private TableRow mPhoneRow, mQQRow, mWeiboRow;
	private TextView mPhoneTextView, mWeiboTextView, mQQTextView;
	private ImageButton mWeiboImageButton, mQQImageButton;
	private LinearLayout mWeiboLayout, mQQLayout;
	/**
	 * Taken from the fragment arguments and never replaced, so the login type read from it stays
	 * the one the page was opened with, even after DMUser's user is swapped.
	 */
	private DataUser mDataUser;
	public Tencent mTencent;
	private boolean mType = true;
	/**
	 * Each task field holds at most one running task of its kind: a new request cancels the old
	 * task, and onPostExecute nulls the field.
	 */
	private UpdateFaceImgAsycnTask mUpdateFaceImgAsycnTask;
	private Associate3rdPartyAsynTask mAssociate3rdPartyAsynTask;// 异步任务关联任务
	private UnBoundAsynTask mUnBoundAsynTask;//异步任务解除绑定
	/**
	 * Holds the parameters of the last bind request, so alertDialog can resend them to the
	 * force-bind endpoint when the server reports a conflict.
	 */
	private Map<String, String> mMap;
	public MainActivity mMainActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_usercenter, container, false);
		mMainActivity = (MainActivity) getActivity();
		// The arguments must carry a serializable "dataUser", or the cast and the later
		// getLogin_Type calls fail.
		mDataUser = (DataUser) getArguments().getSerializable("dataUser");
		LinearLayout settingLayout = (LinearLayout) view.findViewById(R.id.main_user_menu);
		settingLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 0 has no branch in onActivityResult, so nothing comes back from the
				// settings screen.
				Helper.gotoActivityForResult(MainUserCenterFragment.this, SettingActivity.class, 0);
			}
		});
		mFaceView = (ImageView) view.findViewById(R.id.imageViewUserHead);
		mNameTextView = (TextView) view.findViewById(R.id.textViewUserName);

		// 昵称和头像修改
		TableRow nikeNameRow = (TableRow) view.findViewById(R.id.nikeNameRow);
		TableRow userHeadRow = (TableRow) view.findViewById(R.id.tableRow_user_head);
		nikeNameRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.gotoActivityForResult(MainUserCenterFragment.this, UserInfoEditActivity.class, 2);
			}
		});
		userHeadRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Avatar changes end in an upload, so the picker dialog opens only while the
				 // network is up; otherwise only a toast is shown.
				 if(isNetworkAvailable())
				 {
					 showDialog();
				 }
				 else 
				 {
					 showToast("请检查网络！", Toast.LENGTH_SHORT);
				 }
			}
		});

		// 手机信息修改
		mPhoneRow = (TableRow) view.findViewById(R.id.phoneRow);
		mPhoneTextView = (TextView) view.findViewById(R.id.user_phoneNumber);
		mPhoneRow.setOnClickListener(new PhoneRowListener());

		// 新浪微博绑定管理
		mWeiboRow = (TableRow) view.findViewById(R.id.weiboRow);
		mWeiboRow.setOnClickListener(new WeiboRowOnclickListener());
		mWeiboTextView = (TextView) view.findViewById(R.id.weiboTextview);
		mWeiboLayout = (LinearLayout) view.findViewById(R.id.user_weiboLayout);
		mWeiboImageButton = (ImageButton) view.findViewById(R.id.imageButton_weibo);

		// QQ绑定管理控件
		mQQRow = (TableRow) view.findViewById(R.id.qqRow);
		mQQTextView = (TextView) view.findViewById(R.id.qqtextView);
		mQQLayout = (LinearLayout) view.findViewById(R.id.user_qqLayout);
		mQQImageButton = (ImageButton) view.findViewById(R.id.imageButton_qq);
		mQQRow.setOnClickListener(new QQRowOnclickListener());

		// 注销
		Button logout_button = (Button) view.findViewById(R.id.user_logout_button);
		logout_button.setOnClickListener(new LogoutclickListener());

		// The phone label is set only when a phone is registered; otherwise the layout's own text
		// stays, and PhoneRowListener acts only on the two exact phone label strings.
		if (!DionUtilString.isStrEmpty(DMUser.getCurrentUser().getReg_phone())) {
			mPhoneTextView.setText("手机已绑定");
		}
		// The account used to log in can't be unbound. Type 0 is phone, 1 is QQ and 2 is Weibo.
		// For example, a QQ-login user gets a hidden QQ button and a QQ row that ignores clicks.
		if (mDataUser.getLogin_Type() == 0) {// 为0时 手机号是不能更改的
			mPhoneRow.setClickable(false);
		} else if (mDataUser.getLogin_Type() == 1) {// 为1时 QQ是不能更改的
			mQQLayout.setVisibility(View.GONE);
			mQQRow.setClickable(false);
		} else if (mDataUser.getLogin_Type() == 2) {// 为2时 新浪微博是不能更改的
			mWeiboLayout.setVisibility(View.GONE);
			mWeiboRow.setClickable(false);
		}

		// These label texts are later compared by the row listeners to pick between binding and
		// unbinding.
		if (!DionUtilString.isStrEmpty(mDataUser.getReg_qq_openId())) {
			mQQTextView.setText("已绑定");
			mQQImageButton.setImageDrawable(getResources().getDrawable(R.drawable.qq_btn));
		} else {
			mQQTextView.setText("未绑定");
			mQQImageButton.setImageDrawable(getResources().getDrawable(R.drawable.qq_btn2));
		}
		if (!DionUtilString.isStrEmpty(mDataUser.getReg_weibo_openId())) {
			mWeiboTextView.setText("已绑定");
			mWeiboImageButton.setImageDrawable(getResources().getDrawable(R.drawable.sina_btn));
		} else {
			mWeiboTextView.setText("未绑定");
			mWeiboImageButton.setImageDrawable(getResources().getDrawable(R.drawable.sina_btn2));
		}
		if (DionUtilString.isStrEmpty(mDataUser.getHeadImageURL())) {
			mFaceView.setImageResource(R.drawable.ic_defult_head);
		} else {
			// Loads the remote avatar into the view; with no URL stored, the bundled default head
			// is shown.
			ImageManager.getInstance(getActivity()).loadImage(mDataUser.getHeadImageURL(), mFaceView, false, new JobOptions());
		}
		mNameTextView.setText(mDataUser.getNickname());
		return view;
	}

	/**
	 * 第三方授权成功后提交绑定
	 * 
	 * @param openId
	 * @param bindType
	 */
	private void on3rdPartyBoundSuccess(String openId, String bindType) {
		// Runs after a third-party authorization returns an openId. bindType "1" is QQ and "2" is
		// Weibo. Nothing is sent while offline.
		if (isNetworkAvailable()) {
			if (null != mAssociate3rdPartyAsynTask) {
				mAssociate3rdPartyAsynTask.cancel(true);
			}
			// With a Weibo openId, for example, the request carries bind_type=2, number=<openId>
			// and the current authCode and userUuid, joined onto the bind endpoint.
			Map<String, String> map = new HashMap<String, String>();
			map.put("bind_type", bindType);
			map.put("number", openId);
			map.put("authCode", DMUser.getCurrentUser().getAuth_code());
			map.put("userUuid", DMUser.getCurrentUser().getUser_UUID());
			String url = HttpHelper
					.jointURL("http://app.vehicle.example/user/loginCheck/UserUpdateBind.api", map);
			map.remove("code");
			// Kept so that an error_code of 2 in the response can repeat the same request through
			// the force-bind endpoint.
			mMap = map;
			mAssociate3rdPartyAsynTask = new Associate3rdPartyAsynTask();
			mAssociate3rdPartyAsynTask.execute(url);
		}
	}

	/**
	 * Uses Associate3rdPartyAsynTask rather than UnBoundAsynTask, so the response refreshes the QQ
	 * and Weibo labels. unbind_type is the string form of showDialog's type, for example "2" for
	 * Weibo.
	 */
	private void removeBoundSuccess(int bound_type, String unbind_type) {
		if (isNetworkAvailable()) {
			if (null != mAssociate3rdPartyAsynTask) {
				mAssociate3rdPartyAsynTask.cancel(true);
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("authCode", DMUser.getCurrentUser().getAuth_code());
			map.put("userUuid", DMUser.getCurrentUser().getUser_UUID());
			map.put("unbind_type", unbind_type);
			String url = HttpHelper
					.jointURL("http://app.vehicle.example/user/loginCheck/UserUpdateUnbind.api",
							map);
			mAssociate3rdPartyAsynTask = new Associate3rdPartyAsynTask();
			mAssociate3rdPartyAsynTask.execute(url);

		}
	}

	/**
	 * 自定义手机信息修改事件监听器
	 * 
	 */
	private class PhoneRowListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Compares the label text instead of a flag. A bound phone opens the unbind confirm
			// with type 0; an unbound one opens UserPhoneEditActivity with request code 3.
			if ("手机已绑定".equals(mPhoneTextView.getText())) {
				showDialog(0, 0);
			} else if ("手机未绑定".equals(mPhoneTextView.getText())) {
				Helper.gotoActivityForResult(MainUserCenterFragment.this, UserPhoneEditActivity.class, 3);
			}
		}

	}

	/**
	 * 关联或解除第三方账号的异步任务
	 */
	class Associate3rdPartyAsynTask extends ApiAsynTask {
		@Override
		public ApiRespBean handleResult(String res) {
			Log.d("res",res);
			// Parses the raw response into a UserBindApiRespBean; onPostExecute casts to that
			// type, so both must stay in step.
			return JsonHelper.HttpJsonStr2Object(res, UserBindApiRespBean.class);
		
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			// Closes the progress dialog opened by the caller before the bind or unbind began.
			ViewHelper.dismissDialog();
			// A null result is reported as a server error, and the labels keep their current text.
			if (apiResult == null) {
				showToast("服务器异常！请重试！", Toast.LENGTH_LONG);
			} else {
				UserBindApiRespBean userBindApiRespBean = (UserBindApiRespBean) apiResult;
				if (userBindApiRespBean.ret) {
					// The server's user replaces DMUser's, so the page's login type is copied onto
					// it first; otherwise it would be lost.
					userBindApiRespBean.getDataUser().setLogin_Type(mDataUser.getLogin_Type());
					// A QQ-login user gets the Weibo row made clickable again, and a Weibo-login
					// user the QQ row, undoing QQRowOnclickListener's fallback branch.
					if (userBindApiRespBean.getDataUser().getLogin_Type() == 1) {
						mWeiboRow.setClickable(true);
					}
					if (userBindApiRespBean.getDataUser().getLogin_Type() == 2) {
						mQQRow.setClickable(true);
					}
					DMUser.setCurrentUser(userBindApiRespBean.getDataUser());

						// Both labels are rebuilt from the returned user's openIds, so a single
						// response settles the state for both bind and unbind.
						if (!DionUtilString.isStrEmpty(userBindApiRespBean.getDataUser()
								.getReg_qq_openId())) {
							mQQTextView.setText("已绑定");
							mQQImageButton
									.setImageDrawable(getResources().getDrawable(R.drawable.qq_btn));
						} else {
							mQQTextView.setText("未绑定");
							mQQImageButton.setImageDrawable(getResources().getDrawable(
									R.drawable.qq_btn2));
						}
						if (!DionUtilString.isStrEmpty(userBindApiRespBean.getDataUser()
								.getReg_weibo_openId())) {
							mWeiboTextView.setText("已绑定");
							mWeiboImageButton.setImageDrawable(getResources().getDrawable(
									R.drawable.sina_btn));
						} else {
							mWeiboTextView.setText("未绑定");
							mWeiboImageButton.setImageDrawable(getResources().getDrawable(
									R.drawable.sina_btn2));
						}
					showToast("操作成功！", Toast.LENGTH_LONG);
				} else {
					// error_code 1 sends the user to MainActivity's logout/login dialog. Code 2
					// offers a forced bind through alertDialog. Any other code shows the server's
					// error_desc.
					if (userBindApiRespBean.error_code ==1) {
						mMainActivity.zhuXiaoshowDialog();
					}else if(userBindApiRespBean.error_code ==2)
					{
						alertDialog(apiResult.error_desc);
					}else{
						showToast("操作失败！！失败原因：" + apiResult.error_desc, Toast.LENGTH_LONG);
					}
				}
			}
			// Cleared last so the next bind or unbind starts from an empty field.
			mAssociate3rdPartyAsynTask = null;
		}

	}

	public void alertDialog(String errorDesc)
	{
		// Shown when a bind is rejected with error_code 2. Confirming resends the last bind
		// parameters, and the dialog can't be dismissed without choosing a button.
		new AlertDialog.Builder(getActivity()).setTitle("警告")//设置对话框标题
		.setMessage(errorDesc)//设置显示的内容
	    .setPositiveButton("确定",new DialogInterface.OnClickListener() {//添加确定按钮

				@Override
				public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
					dialog.dismiss();
					if (isNetworkAvailable()) {
						if (null != mAssociate3rdPartyAsynTask) {
							mAssociate3rdPartyAsynTask.cancel(true);
						}

						mAssociate3rdPartyAsynTask = new Associate3rdPartyAsynTask();
						// Reuses mMap, which on3rdPartyBoundSuccess always sets before this dialog
						// can appear, and sends it to the force-bind endpoint with a new task.
						mAssociate3rdPartyAsynTask.execute(HttpHelper
								.jointURL(
										"http://app.vehicle.example/user/loginCheck/UserUpdateBindForce.api",
										mMap));

					}
				}

			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setCancelable(false).show();	
	}
	/**
	 * 自定义微博修改行点击事件
	 * 
	 */
	class WeiboRowOnclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if(isNetworkAvailable()){
				// Unbound opens the Weibo login activity with request code 1, whose result carries
				// the openId. Bound asks to unbind with type 2.
				if ("未绑定".equals(mWeiboTextView.getText().toString())) {
					Helper.gotoActivityForResult(MainUserCenterFragment.this,
							Login3rdPartyWeiboActivity.class, 1);
				} else if ("已绑定".equals(mWeiboTextView.getText().toString())) {
					showDialog(1, 2);
				}
			}
		}

	}

	class QQRowOnclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (isNetworkAvailable()) {
				// Unbound starts a QQ login; its listener receives the authorization result and
				// binds with type "1".
				if ("未绑定".equals(mQQTextView.getText().toString())) {
					mQQImageButton.setImageDrawable(getResources().getDrawable(R.drawable.qq_btn2));
					TencentUtil.init(getActivity());
					IUiListener listener = new BaseUIListener() {

						@Override
						protected void doComplete(JSONObject values) {
							// The progress dialog is opened here and closed by
							// Associate3rdPartyAsynTask.onPostExecute.
							ViewHelper.showProgressDialog(getActivity(), "绑定", "正在绑定请稍后…………");
							try {
								// The QQ response's "openid" becomes the bind number; if that key
								// is missing, the exception is only printed and no request is
								// made.
								on3rdPartyBoundSuccess(values.getString("openid"), "1");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					};
					TencentUtil.QQLogin(getActivity(), listener);
				} else if ("已绑定".equals(mQQTextView.getText().toString())) {
					mQQImageButton.setImageDrawable(getResources().getDrawable(R.drawable.qq_btn));
					showDialog(1, 1);

				}else{
					// A label matching neither state disables the row; a later bind response
					// re-enables it only for Weibo-login users.
					mQQRow.setClickable(false);
				}
			}
		}

	}

	/**
	 * 处理各页面返回的结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("requestCode",String.valueOf(requestCode));
		Log.d("resultCode",String.valueOf(resultCode));
		// Dispatches on request code: 1 Weibo bind, 2 nickname edit, 3 phone edit, then the avatar
		// codes 4 to 6. For codes 1 to 3, a result code of 1 means success.
		if (requestCode == 1) { // 微博绑定
			if (resultCode == 1) { // 绑定成功
				ViewHelper.showProgressDialog(getActivity(), "绑定", "正在绑定请稍后…………");
				UserLoginApiBean userLoginApiBean = (UserLoginApiBean) data
						.getSerializableExtra("userLoginApiBean");
				// The Weibo activity returns a UserLoginApiBean; only its Weibo openId is used,
				// sent as bind type "2".
				on3rdPartyBoundSuccess(userLoginApiBean.getDataUser().getReg_weibo_openId(), "2");
			}
		} else if (requestCode == 2) {// 昵称修改
			if (resultCode == 1) {
				mNameTextView.setText(DMUser.getCurrentUser().getNickname());
				mMainActivity.refreshUserInfo();
			} else if (resultCode == 2) { // 用户注销/未登陆 回到登陆界面
				// Result code 2 means the user is logged out or the session is invalid, so
				// MainActivity's logout/login dialog is shown.
				mMainActivity.zhuXiaoshowDialog();
			}
		} else if (requestCode == 3) { // 电话变更返回
			if (resultCode == 1) {
				mPhoneTextView.setText("手机已绑定");
			}else if (resultCode == 2) {// 用户注销/未登陆 回到登陆界面
				mMainActivity.zhuXiaoshowDialog();
			}
		} else if (requestCode == IMAGE_REQUEST_CODE) {
			// A cancelled pick stops the pipeline before data, which may be null, is read.
			if (resultCode == getActivity().RESULT_CANCELED) {
				return;
			}
			startPhotoZoom(data.getData());
		} else if (requestCode == CAMERA_REQUEST_CODE) {
			if (resultCode == getActivity().RESULT_CANCELED) {
				return;
			}
			if (Helper.isSDCardExist()) {
				// Rebuilds the same DCIM path showDialog() passed as EXTRA_OUTPUT, since the
				// camera result has no URI of its own; the file name must stay equal in both
				// places.
				File path = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				File tempFile = new File(path, IMAGE_FILE_NAME);
				startPhotoZoom(Uri.fromFile(tempFile));

			} else {
				Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == RESULT_REQUEST_CODE) {
			if (resultCode == getActivity().RESULT_CANCELED) {
				return;
			}
			// The crop result must carry data, because updateFaceImg reads the bitmap from its
			// extras.
			if (null != data) {
				updateFaceImg(data);
			}
		}
	}

	/**
	 * 解除绑定确认对话框
	 */
	private void showDialog(final int bound_type, final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示信息").setMessage("确定要解除绑定？");
		// The phone (type 0) is unbound through UnBoundAsynTask, which resets the phone row. QQ
		// and Weibo go through removeBoundSuccess, which refreshes the third-party labels.
		if(type==0||bound_type==0){
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if(isNetworkAvailable()){
						ViewHelper.showProgressDialog(getActivity(), "解除绑定", "正在解绑。。");
						if(null!=mUnBoundAsynTask){
							mUnBoundAsynTask.cancel(true);
						}
						Map<String, String> map = new HashMap<String, String>();
						map.put("authCode", DMUser.getCurrentUser().getAuth_code());
						map.put("userUuid", DMUser.getCurrentUser().getUser_UUID());
						// For the phone, this gives unbind_type "0".
						map.put("unbind_type", type+"");
						String url = HttpHelper
								.jointURL("http://app.vehicle.example/user/loginCheck/UserUpdateUnbind.api",
										map);
						mUnBoundAsynTask = new UnBoundAsynTask();
						mUnBoundAsynTask.execute(url);
					}
				}
			});
		}else{
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ViewHelper.showProgressDialog(getActivity(), "解除绑定", "正在解绑。。");
					removeBoundSuccess(bound_type,type+"");
				}
			});
		}
		builder
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	/**
	 * 选择调用照相机还是图库
	 */
	private void showDialog() {
		new AlertDialog.Builder(getActivity())
				.setTitle("设置头像")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cases 0 and 1 match the items array order.
						switch (which) {
						case 0:
							Intent intentFromGallery = new Intent();
							intentFromGallery.setType("image/*");
							intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
							break;
						case 1:
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// Without an SD card, no output file is set for the capture, yet its
							// result is still read from the DCIM path.
							if (Helper.isSDCardExist()) {
								File path = Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
								File file = new File(path, IMAGE_FILE_NAME);
								intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(file));
							}
							startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 头像剪切
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks the system crop activity for a 1:1 crop at 340x340 pixels. The result returns under
		// RESULT_REQUEST_CODE.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 340);
		intent.putExtra("outputY", 340);
		// return-data makes the crop send the bitmap back in the Intent's "data" extra, which
		// updateFaceImg reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * 显示头像
	 */
	private void getImageToView() {
		// Shows mFaceImg, the bitmap just uploaded, rather than loading the new URL from the
		// server.
		Drawable drawable = new BitmapDrawable(getResources(), mFaceImg);
		mFaceView.setImageDrawable(drawable);
		Log.d("mFaceView", drawable.toString());
	}

	/**
	 * 上传头像
	 * 
	 * @param data
	 */
	public void updateFaceImg(Intent data) {
		if (null != data) {
			// Reads the cropped bitmap from the "data" extra, saves it to a file with FileHelper,
			// and hands that file to the upload task.
			mFaceImg = data.getExtras().getParcelable("data");
			UserUpdateFaceImgApi userUpdateFaceImgApi = new UserUpdateFaceImgApi();
			userUpdateFaceImgApi.faceImg = FileHelper.saveBitmap2file(mFaceImg, getActivity());
			if (null != mUpdateFaceImgAsycnTask) {
				mUpdateFaceImgAsycnTask.cancel(true);
			}
			mUpdateFaceImgAsycnTask = new UpdateFaceImgAsycnTask();
			mUpdateFaceImgAsycnTask.execute(userUpdateFaceImgApi);

		}
	}

	/**
	 * 上传头像SyncTask
	 */
	class UpdateFaceImgAsycnTask extends
			AsyncTask<UserUpdateFaceImgApi, Object, ApiRespBean> {
		@Override
		protected ApiRespBean doInBackground(UserUpdateFaceImgApi... params) {
			UserUpdateFaceImgApi api = params[0];
			// The auth parameters are added to the query string here instead of through jointURL,
			// because the body carries the file.
			String url = "http://app.vehicle.example/user/loginCheck/UserUpdateFaceImg.api?authCode="
					+ DMUser.getCurrentUser().getAuth_code()
					+ "&userUuid="
					+ DMUser.getCurrentUser().getUser_UUID();
			String strResult = HttpHelper.updateFileByHttpURLConne(url, api.faceImg);
			// An empty response string is turned into null, which onPostExecute reports as a
			// failed connection.
			if (strResult.equals("")) {
				return null;
			} else {
				return JSON.parseObject(strResult, UserFaceImgApiRespBean.class);
			}
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			if (apiResult == null || apiResult.equals("")) {
				showToast("访问服务器失败！请重试！", Toast.LENGTH_LONG);
			} else {
				UserFaceImgApiRespBean userFaceImgApiRespBean = (UserFaceImgApiRespBean) apiResult;
				// On success, the view shows the new bitmap and DMUser's user gets the image URL
				// returned by the server.
				if (userFaceImgApiRespBean.ret) {
					getImageToView();
					DataUser dataUser = DMUser.getCurrentUser();
					dataUser.setHeadImageURL(userFaceImgApiRespBean.getImageUrl());
					DMUser.setCurrentUser(dataUser);
					Log.d("mHeadImgURL", dataUser.getHeadImageURL());
				} else {
					showToast("更改失败！请重试！", Toast.LENGTH_LONG);
				}
			}
			mUpdateFaceImgAsycnTask = null;
		}
	}

	/**
	 * 注销
	 * 
	 */
	class LogoutclickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Clears the current user, the current car and the stored car lists before
			// MainActivity refreshes for the logged-out state.
			DMUser.setCurrentUser(null);
			DMCarList.setCurrentCar(null);
			DMCarList.delAllMyCar();
			DMCarList.delAllBRD();
			mMainActivity.logoutRefresh();
			showToast("注销成功！", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Handles only the phone unbind started from showDialog with type 0; the response is parsed as
	 * a UserBindApiRespBean.
	 */
	class UnBoundAsynTask extends ApiAsynTask{

		@Override
		public ApiRespBean handleResult(String res) {
			return JsonHelper.HttpJsonStr2Object(res, UserBindApiRespBean.class);
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			ViewHelper.dismissDialog();
			if(apiResult==null){
				showToast("服务器异常！请重试！",  Toast.LENGTH_LONG);
			}else{
				UserBindApiRespBean  userBindApiRespBean = (UserBindApiRespBean)apiResult; 
				// On success, the phone row is clickable again and its label reads "手机未绑定", so the
				// next click opens UserPhoneEditActivity. When ret is false, nothing but closing
				// the progress dialog happens.
				if(userBindApiRespBean.ret){
					mPhoneRow.setClickable(true);
					userBindApiRespBean.getDataUser().setLogin_Type(mDataUser.getLogin_Type());
					DMUser.setCurrentUser(userBindApiRespBean.getDataUser());
					showToast("解除绑定成功！", Toast.LENGTH_LONG);
					mPhoneTextView.setText("手机未绑定");
				}
			}
			
			mUnBoundAsynTask = null;
		}
		
		
		
	}
}
