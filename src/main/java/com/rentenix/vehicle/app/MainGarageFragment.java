/*
 * Shows the user's cars as a list with an extra "add car" row at the end, and runs adding, editing
 * and deleting of cars. Tapping a car makes it the current car in DMCarList. The footer row and
 * the row buttons set mType (1 add, 2 modify, 3 delete) and call manager(). For a logged-in user,
 * manager() first checks the network, then opens MyCarAddActivity for a result or shows a delete
 * confirmation. Results come back through onActivityResult. A guest's change is written to
 * DMCarList at once. A logged-in user's change is sent by CarModifyAsyTask and applied in
 * onPostExecute, which reads mType and mNewCar again, so those two fields must stay unchanged
 * until the reply arrives.
 */
package com.rentenix.vehicle.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.UserCarModifyApiRespBean;
import com.rentenix.android.BaseFragment;
import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.android.utils.Helper;
import com.rentenix.utils.JsonHelper;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.data.DataCarTypeSeries;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;
import com.rentenix.vehicle.network.ApiAsynTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainGarageFragment extends BaseFragment {
	public static final String TAG = "MainGarageFragment";

	/**
	 * Replaced by getMyCarList() with what DMCarList returns. The adapter reads this field
	 * directly, so each replacement must be followed by notifyDataSetChanged() before the rows
	 * show the new data.
	 */
	private List<DataCarDetail> mDataMyCarList = new ArrayList<DataCarDetail>();
	private ListView mListView;
	private CarListAdapter mCarListAdapter;
	// 定义是否有删除项显示出来
	private boolean mIsDeleteMode = false;
	/**
	 * Set together with mIsDeleteMode by the popup menu, so after a popup choice exactly one of
	 * the two is true.
	 */
	private boolean mIsModifyMode = false;
	private ImageManager mImageManager;
	/**
	 * Row view whose modify/delete controls are open. Hiding it always resets this to null, so
	 * "nothing open" is null.
	 */
	private View mViewModifyDelete = null;
	/**
	 * Car handed from the editor result or the delete dialog to launchAsyTask, which sends it as
	 * "data". onPostExecute uses it again to remove the same object after a delete succeeds.
	 */
	private DataCarDetail mNewCar;
	private MainActivity mMainActivity;

	/**
	 * Set before manager() to pick the screen, and before launchAsyTask so onPostExecute picks the
	 * matching DMCarList call.
	 */
	private int mType;// 修改或添加汽车的标识
	/**
	 * Set when a request is started and cleared after a non-null reply. launchAsyTask cancels it
	 * first, so only the newest request is followed.
	 */
	private CarModifyAsyTask mCarModifyAsyTask;// 修改 添加 删除车的网络请求

	private ImageView ivSettings;// 汽车列表头右侧编辑列表项图片

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		View view = inflater.inflate(
				R.layout.fragment_main_garage, container, false);

		mMainActivity = (MainActivity) getActivity();
		mImageManager = ImageManager.getInstance(getActivity());
		ivSettings = (ImageView) view.findViewById(R.id.cancleImageview);
		ivSettings.setOnClickListener(new onclick());

		mListView = (ListView) view.findViewById(R.id.listCarInfo);
		// The adapter takes only the Context, because rows are built from mDataMyCarList at draw
		// time. This is why getMyCarList() can run after the adapter is set.
		mCarListAdapter = new CarListAdapter(view.getContext());
		mListView.setAdapter(mCarListAdapter);

		// 为每一个item绑定监听事件
		mListView.setOnItemClickListener(new CarListItemClickEvent());

		// 初始化汽车列表
		getMyCarList();

		return view;
	}

	private PopupWindow pwMyPopWindow = null;
	private ListView lvPopupList;
	/**
	 * Multiplier for the popup height in iniPopupWindow.
	 */
	private int NUM_OF_VISIBLE_LIST_ROWS = 2;// 指定popupWindow中条目的个数

	/** 获取弹出的数据 */
	private List<Map<String, Object>> getData() {
		// Entry order matters: index 0 is delete and index 1 is add, matching the positions the
		// popup click handler tests.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;

		map = new HashMap<String, Object>();
		map.put("title", "删除");
		map.put("img", R.drawable.delete_menu);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("title", "添加");
		map.put("img", R.drawable.add_menu);
		data.add(map);

		return data;
	}

	/** 初始化popupWindow的Item */
	private void iniPopupWindow(View view) {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.task_detail_popupwindow, null);
		lvPopupList = (ListView) contentView.findViewById(R.id.lv_popup_list);
		pwMyPopWindow = new PopupWindow(contentView);
		pwMyPopWindow.setFocusable(true);// 使其聚集
		lvPopupList.setAdapter(new SimpleAdapter(getActivity(), getData(),
				R.layout.list_item_popupwindow, new String[] { "img", "title" },
				new int[] { R.id.iv_list_item, R.id.tv_list_item }));
		lvPopupList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position 0 turns on delete mode and position 1 turns on modify mode.
						// Either way the list is redrawn so each row's modify/delete layout is
						// shown or hidden again.
						if (position == 0) {
							mIsDeleteMode = true;
							mIsModifyMode = false;
						} else if (position == 1) {
							mIsDeleteMode = false;
							mIsModifyMode = true;
						}
						mCarListAdapter.notifyDataSetChanged();
						pwMyPopWindow.dismiss();
					}
				});
		// Measuring with UNSPECIFIED gives the list's natural size before the window exists, so
		// that size can set the popup's width and height.
		lvPopupList.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());

		// 设置高度，可以精确设置
		pwMyPopWindow
				.setHeight((lvPopupList.getMeasuredHeight() + 20) * NUM_OF_VISIBLE_LIST_ROWS);

		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.background_menu));// 加背景图片
		pwMyPopWindow.setOutsideTouchable(true);// 点其他消失
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Centers the popup under the anchor: x = anchor left + half the anchor width − half the
		// popup width, y = anchor bottom. For example, left 300, width 100 and popup width 160
		// give x = 300 + 50 − 80 = 270.
		pwMyPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]
				+ view.getWidth() / 2 - lvPopupList.getMeasuredWidth() / 2,
				location[1] + view.getHeight());
	}

	protected void getMyCarList() {
		mDataMyCarList = DMCarList.getMyCarList();
		Log.d(TAG, "调用了getMyCarList，列表中共有车辆：" + mDataMyCarList.size());
	}

	/**
	 * Stores the delete-mode flag and shows the header edit icon only while that mode is on.
	 */
	private void changeCancle(boolean IsDeleMode) {
		mIsDeleteMode = IsDeleMode;
		if (mIsDeleteMode)
			ivSettings.setVisibility(View.VISIBLE);
		else
			ivSettings.setVisibility(View.GONE);
	}

	/**
	 * When the touched view is the open modify/delete view, hides it and clears the field. It
	 * returns false, so the touch still reaches the view's other handlers.
	 */
	private class MytoucherLister implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			Log.e("MainGrageFragment", view.toString());
			if (view.equals(mViewModifyDelete)) {

				if (mViewModifyDelete != null) {
					Log.e("MainGrageFragment", view.toString());
					mViewModifyDelete.setVisibility(View.GONE);
					mViewModifyDelete = null;
				}
			}

			event.getAction();
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from manager's add branch. Result code 1 means the editor returned
		// a car in the "car" extra.
		if (requestCode == 1) {// 表示添加汽车
			switch (resultCode) {
			case 1:
				mNewCar = (DataCarDetail) data.getSerializableExtra("car");
				// A logged-in user's new car goes to the server first and reaches the local list
				// only on success. A guest's car is stored locally right away.
				if (DMUser.getCurrentUser() != null) {
					mType = 1;// 操作类型为添加汽车
					launchAsyTask(1);
				} else {
					DMCarList.addMyCar(mNewCar);
					getMyCarList();
					// A list size of 1 after reloading means the list was empty, so the first car
					// added becomes the current car automatically.
					if (mDataMyCarList.size() == 1)
						DMCarList.setCurrentCar(mNewCar);
					mCarListAdapter.notifyDataSetChanged();
					mMainActivity.refreshCenterCar();

					hideModifyDeletBtn();
				}
				break;
			default:
				break;
			}
		}
		// Request code 2 comes from manager's modify branch, which passed the car being edited in
		// the intent.
		if (requestCode == 2) {// 表示修改汽车
			switch (resultCode) {
			case 1:
				mNewCar = (DataCarDetail) data.getSerializableExtra("car");
				if (DMUser.getCurrentUser() != null) {
					mType = 2;// 操作类型为修改汽车
					launchAsyTask(2);
				} else {
					DMCarList.updateMyCar(mNewCar);
					// Replaces the current car only when the edited car has the same UUID, so the
					// current car shows the edits without moving to another car.
					if (DMCarList.getCurrentCar() != null
							&& mNewCar.getStrCarId_UUID().equals(
									DMCarList.getCurrentCar()
											.getStrCarId_UUID()))
						DMCarList.setCurrentCar(mNewCar);
					getMyCarList();
					hideModifyDeletBtn();
					hideModifyDeletBtn();
					mCarListAdapter.notifyDataSetChanged();
					mMainActivity.refreshCenterCar();
				}
				break;
			case 2:
				// Result code 2 from the editor only closes any open row controls; nothing is
				// saved.
				hideModifyDeletBtn();
				break;
			default:
				break;
			}
		}
	}

	// 提示删除车的对话框
	private void getDelDialog(String msg, final DataCarDetail dataCarDetail) {

		// Uses the same builder field as verifyNetShowDialog.
		builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示信息").setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Kept in mNewCar so that launchAsyTask sends this car and the delete
						// branch in onPostExecute removes this same object.
						mNewCar = dataCarDetail;
						if (DMUser.getCurrentUser() != null) {
							mType = 3;
							launchAsyTask(3);// 执行删除汽车的网络请求
						} else {
							DMCarList.delMyCar(dataCarDetail);
							// Removing from the shown list as well keeps the rows in step without
							// calling getMyCarList() again.
							mDataMyCarList.remove(dataCarDetail);
							mMainActivity.refreshCenterCar();
							mCarListAdapter.notifyDataSetChanged();
							dialog.dismiss();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	// 隐藏修改 删除按钮
	public void hideModifyDeletBtn() {
		// Does nothing when no row's controls are open.
		if (mViewModifyDelete != null) {
			mViewModifyDelete.setVisibility(View.GONE);
			mViewModifyDelete = null;
			changeCancle(false);
		}
	}

	public void refreshGarage() {
		// Redraws from the current mDataMyCarList without reloading it from DMCarList.
		mCarListAdapter.notifyDataSetChanged();
	}

	private AlertDialog.Builder builder;

	/**
	 * Returns true when the network is available. Otherwise it shows a dialog the user cannot
	 * cancel and returns false, so manager() stops. "Retry" calls manager() again with the same
	 * car and the unchanged mType, which repeats this check. "Log out" clears the user and all
	 * stored cars.
	 */
	public boolean verifyNetShowDialog(final DataCarDetail dataCarDetail) {
		if (!isNetworkAvailable()) {
			// The builder is created once and reused on later failures.
			if (builder == null)// 说明dialog没有创建

				builder = new AlertDialog.Builder(getActivity());

			builder.setTitle("温馨提示")
					.setMessage("没有可用网络，请确认网络已连接！")
					.setPositiveButton("重试",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									manager(dataCarDetail);
								}
							})
					.setNegativeButton("退出登录",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The user and the stored cars are cleared before the activity
									// is told, so its logout refresh sees an empty state.
									DMUser.setCurrentUser(null);
									DMCarList.delAllMyCar();
									MainActivity mainActivity = (MainActivity) getActivity();
									mainActivity.logoutRefresh();
									showToast("注销成功！", Toast.LENGTH_SHORT);
									dialog.dismiss();

								}
							})
					.setCancelable(false).show();
		} else {
			return true;
		}
		return false;
	}

	// 启动异步线程访问网络，修改原有车辆或添加车辆的网络请求
	public void launchAsyTask(int type) {
		if (mCarModifyAsyTask != null)
			mCarModifyAsyTask.cancel(true);

		Map<String, String> urlParamsMap = new HashMap<String, String>();
		// Needs a logged-in user. Every caller calls this only after checking that
		// DMUser.getCurrentUser() is not null.
		urlParamsMap.put("authCode", DMUser.getCurrentUser().getAuth_code());
		urlParamsMap.put("userUuid", DMUser.getCurrentUser().getUser_UUID());
		// Sends the same operation code as mType: 1 add, 2 modify, 3 delete.
		urlParamsMap.put("car_type", type + "");
		// The car is sent as JSON. For a delete this is the car chosen in the dialog.
		urlParamsMap.put("data",
				JsonHelper.Object2HttpJsonStr(mNewCar));

		mCarModifyAsyTask = new CarModifyAsyTask();
		mCarModifyAsyTask
				.execute(HttpHelper.jointURL("http://api.example/user/loginCheck/UserCarsUpdate.api",
						urlParamsMap));
	}

	// 处理网络请求的进程类
	class CarModifyAsyTask extends ApiAsynTask {
		@Override
		public ApiRespBean handleResult(String result) {
			// Turns the response body into a UserCarModifyApiRespBean; onPostExecute casts its
			// result to that type.
			return (ApiRespBean) JsonHelper.HttpJsonStr2Object(result,
					UserCarModifyApiRespBean.class);
		}

		@Override
		protected void onPostExecute(ApiRespBean apiResult) {
			// A null result only shows a failure toast.
			if (apiResult == null)
				showToast("操作失败!", Toast.LENGTH_LONG);
			else {
				UserCarModifyApiRespBean bean = (UserCarModifyApiRespBean) apiResult;
				if (bean.ret) {
					Log.d("carModify", "操作成功!");
					// 修改成功后将当前的车对象取出并进行判断，即当前车对象的操作类型，最后修改当前车对象为服务器返回的车对象
					if (mType == 1) {// 添加
						// The add and modify branches store the car the server returned, not
						// mNewCar, so the local list holds the server's version.
						DMCarList.addMyCar(bean.getDataCarDetail());
						getMyCarList();
						if (mDataMyCarList.size() == 1)
							DMCarList.setCurrentCar(bean.getDataCarDetail());
					} else if (mType == 2) {// 修改
						DMCarList.updateMyCar(bean.getDataCarDetail());
						getMyCarList();
						if ((DMCarList.getCurrentCar() != null)
								&& (bean.getDataCarDetail().getStrCarId_UUID()
										.equals(DMCarList.getCurrentCar()
												.getStrCarId_UUID()))) {
							DMCarList.setCurrentCar(bean.getDataCarDetail());
						}
					} else if (mType == 3) {// 删除
						// The delete branch uses mNewCar because it must remove the exact local
						// object that was shown.
						DMCarList.delMyCar(mNewCar);
						mDataMyCarList.remove(mNewCar);
					}
					mCarListAdapter.notifyDataSetChanged();
					mMainActivity.refreshCenterCar();
				} else {
					// An error_code of 1 also opens the activity's logout dialog; the failure
					// toast is shown either way.
					if (bean.error_code == 1) {// 登录出了问题
						mMainActivity.zhuXiaoshowDialog();
					}
					showToast("操作失败!失败原因：" + bean.error_desc, Toast.LENGTH_LONG);
				}
				mCarModifyAsyTask = null;
			}
		}

	}

	// --------------------------------------------------------
	// ListView相关
	// --------------------------------------------------------
	private class CarListAdapter extends BaseAdapter {

		/**
		 * Two layouts are used: type 0 for car rows and type 1 for the footer row.
		 */
		private final int VIEW_TYPE_COUNT = 2;// 代表item的布局有几种
		private final int TYPE_1 = 0;// 其中一种的type
		private final int TYPE_2 = 1;// 另一种的type

		private Context m_Context;
		private LayoutInflater m_Inflater;

		public CarListAdapter(Context context) {
			m_Context = context;
			m_Inflater = (LayoutInflater) m_Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// One row more than there are cars, for the footer; 3 cars give 4 rows, and position 3
			// is the footer.
			return mDataMyCarList.size() + 1;
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		/**
		 * Only the position equal to the car count is the footer. With no cars, position 0 is the
		 * footer.
		 */
		@Override
		public int getItemViewType(int position) {
			// 最后一项为添加汽车的尾部项
			if (position == mDataMyCarList.size())
				return TYPE_2;
			else
				return TYPE_1;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder1 viewHolder1 = null;
			ViewHolder2 viewHolder2 = null;

			int type = getItemViewType(pos);
			View v = convertView;
			// Views are inflated once and then recycled. The button listeners are attached only
			// here and read the row position from the button tag, which each bind sets again, so a
			// recycled row acts on the car it now shows.
			if (v == null) {
				if (type == TYPE_1) {

					viewHolder1 = new ViewHolder1();
					v = m_Inflater.inflate(R.layout.garage_list_item_carinfo,
							null);
					viewHolder1.textViewHphm = (TextView) v
							.findViewById(R.id.textViewHphm);
					viewHolder1.textViewBrand = (TextView) v
							.findViewById(R.id.textViewBrand);
					viewHolder1.textViewSeries = (TextView) v
							.findViewById(R.id.textViewSeries);
					viewHolder1.textViewNote = (TextView) v
							.findViewById(R.id.textViewNote);
					viewHolder1.imageViewPic = (ImageView) v
							.findViewById(R.id.imageViewPic);
					viewHolder1.modifydeleLayout = (LinearLayout) v
							.findViewById(R.id.modifydeleLayout);
					viewHolder1.btnModify = (Button) v
							.findViewById(R.id.btnModify);
					viewHolder1.btnModify
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Sets mType before manager(), which reads it to choose the
									// modify screen.
									mType = 2;// 赋值当前操作的汽车的类型为 修改【1：添加 2：修改
												// 3：删除】
									manager(mDataMyCarList.get((Integer) v
											.getTag()));
								}
							});
					viewHolder1.btnDelete = (Button) v
							.findViewById(R.id.btnDelete);
					viewHolder1.btnDelete
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mType = 3;// 赋值当前操作的汽车的类型为 删除
									manager(mDataMyCarList.get((Integer) v
											.getTag()));
								}
							});

					v.setTag(viewHolder1);
				} else if (type == TYPE_2) {
					viewHolder2 = new ViewHolder2();
					v = m_Inflater.inflate(
							R.layout.garage_list_item_car_footer, null);
					viewHolder2.addcarTV = (TextView) v
							.findViewById(R.id.textView1);

					v.setTag(viewHolder2);
				}
			} else {
				if (type == TYPE_1) {
					viewHolder1 = (ViewHolder1) v.getTag();
				} else if (type == TYPE_2) {
					viewHolder2 = (ViewHolder2) v.getTag();
				}
			}

			// Footer rows need no binding.
			if (type == TYPE_1 && mDataMyCarList.size() > 0) {
				final DataCarDetail carDetail = mDataMyCarList.get(pos);
				viewHolder1.textViewHphm.setText(carDetail.getHphmDisplay());
				viewHolder1.textViewBrand.setText(carDetail.getStrBrand());
				viewHolder1.textViewSeries.setText(carDetail.getStrSeries());
				viewHolder1.textViewNote.setText(carDetail.getStrNote());

				// 为操作按钮存取删除按钮的
				viewHolder1.btnDelete.setTag(pos);
				// The tag holds the row position, which the click listeners use to look the car up
				// in mDataMyCarList.
				viewHolder1.btnModify.setTag(pos);

				// The image path comes from the car's series number through DataCarTypeSeries.
				String strUrl = DataCarTypeSeries.getImagePath(carDetail
						.getnSeries());
				mImageManager.loadImage(strUrl, viewHolder1.imageViewPic,
						false, new JobOptions());

				// Visibility is set on every bind because recycled rows keep the state they had
				// before.
				if (mIsDeleteMode) {
					viewHolder1.modifydeleLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder1.modifydeleLayout.setVisibility(View.GONE);
				}
			}
			return v;
		}
	}

	/**
	 * Holds a car row's child views; stored in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder1 {
		ImageView imageViewPic;
		TextView textViewHphm;
		TextView textViewBrand;
		TextView textViewSeries;
		TextView textViewNote;

		Button btnDelete;
		Button btnModify;
		LinearLayout modifydeleLayout;
	}

	class ViewHolder2 {
		TextView addcarTV;
	}

	/**
	 * A click on the footer starts the add flow with no car. Any other row becomes the current
	 * car, and the drawer closes before the list and center car are refreshed.
	 */
	class CarListItemClickEvent implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int pos,
				long id) {
			// 检查是不是加号点击
			if (pos == mDataMyCarList.size()) {
				mType = 1;
				manager(null);
			} else {
				DMCarList.setCurrentCar(mDataMyCarList.get(pos));
				mMainActivity.closeDrawer();

				mCarListAdapter.notifyDataSetChanged();
				mMainActivity.refreshCenterCar();
			}
		}
	}

	/**
	 * A logged-in user must pass the network check first; a guest skips it. The action depends on
	 * mType, which the caller must set beforehand.
	 */
	public void manager(final DataCarDetail dataCarDetail) {

		if (DMUser.getCurrentUser() != null && !verifyNetShowDialog(dataCarDetail))
			return;

		if (mType == 1) {// 代表 添加汽车操作的的启动页面
			// Request code 1 is the value onActivityResult tests for an added car.
			Helper.gotoActivityForResult(this, MyCarAddActivity.class, 1);
		} else if (mType == 2) {// 代表 修改汽车操作的的启动页面
			Intent intent = new Intent(getActivity(), MyCarAddActivity.class);
			intent.putExtra("car", dataCarDetail);

			startActivityForResult(intent, 2);
		} else if (mType == 3) {// 代表 删除汽车操作的
			getDelDialog("确定要删除该车信息吗？", dataCarDetail);
		}
	}

	/**
	 * Handles the header edit icon by switching delete mode on and off and redrawing the rows.
	 */
	public class onclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancleImageview:
				if (mIsDeleteMode == true) {
					mIsDeleteMode = false;
				} else {
					mIsDeleteMode = true;
				}
				mCarListAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

}
