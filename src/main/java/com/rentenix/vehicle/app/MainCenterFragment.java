/*
 * Fills the main screen's central area and keeps it in step with the current user and the current
 * car. onCreateView inflates the layout, registers a pre-draw listener that resizes the function
 * grid once per view, and wires each panel's click listener. The refresh methods and every click
 * handler read DMUser or DMCarList when they run, not when they are set up, so they reflect later
 * selections. The refresh methods use getView(), so they need the view returned by onCreateView to
 * exist first. The mIsMoved flag links view creation to the one-time resize.
 */
package com.rentenix.vehicle.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentenix.android.BaseFragment;
import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.android.utils.Helper;
import com.rentenix.vehicle.breakrules.BRDistrict;
import com.rentenix.vehicle.breakrules.BRGrabParser;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.data.DataCarTypeSeries;
import com.rentenix.vehicle.data.DataUser;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMUser;

/**
 * 为中央菜单项提供的Fragment，用于填充主界面的中央区域
 */
public class MainCenterFragment extends BaseFragment {
	/**
	 * Tag for the car refresh log in refreshCurrentCar.
	 */
	public static final String TAG = "MainCenterFragment";

	// 标志位，中央功能区的高度是否已经调整过
	private boolean mIsMoved = false;

	/**
	 * The flag is reset here so that a view rebuilt after the fragment's old view is destroyed is
	 * resized again on its first frame.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载View
		View contentView = inflater.inflate(R.layout.fragment_main_center,
				container,
				false);
		// 没有移动菜单
		mIsMoved = false;

		// 构建出listener，为当前视图添加观察者，当有view树发生状态改变的时候
		// 在onCreateView中不能直接获取View对象的大小，因为视图还没有绘制完毕
		// 这里绑定一个View Tree Observer，侦听其PreDraw方法
		// 在绘制之前进行尺寸调整
		// 获取布局，LinearLaout1
		final LinearLayout layoutFull = (LinearLayout) contentView
				.findViewById(R.id.layout_full);

		// This listener stays registered for the life of the view tree. After the first resize,
		// every later pre-draw takes the else branch and simply allows drawing.
		contentView.findViewById(R.id.layout_full).getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// Starts as true so that a frame taken before layout, when the width is still 0,
				// draws normally.
				boolean whetherDraw = true;

				// 若没有调整过中央功能区，则在PreDraw方法中进行调整
				if (!mIsMoved) {

					// 获取布局，LinearLayout2
					LinearLayout layoutCenter = (LinearLayout) getView()
							.findViewById(R.id.layout_funcs);
					// 获取布局，LinearLayout3，这个布局将中心区域和取消键区域分开
					LinearLayout layout = (LinearLayout) getView().findViewById(
							R.id.main_center_footerlayout);

					// 获取layoutFull的宽度，作为计算的准则
					// 宽度为0时表明还没有完成布局，暂不处理
					int nWidth = layoutFull.getWidth();
					// The grid height is two thirds of the full width. Integer division runs
					// first, so a width of 720 gives 720 / 3 * 2 = 480, and a width of 100 gives
					// 33 * 2 = 66.
					if (nWidth > 0) {
						// 计算中心区域应当占有的高度
						int nHeightFuncs = nWidth / 3 * 2;
						// 获取高度的LayoutParams
						LayoutParams lp = layoutCenter.getLayoutParams();
						// 修改其高度
						lp.height = nHeightFuncs;
						// 重新设置
						layoutCenter.setLayoutParams(lp);

						// 标志位，设置为真
						mIsMoved = true;

						// 刚调整过尺寸，取消本次绘制
						whetherDraw = false;
					}
				} else {
					// 已经处理过了，允许绘制
					whetherDraw = true;

				}
				// Returning false cancels the current frame. The new layout params request another
				// layout pass, and the next pre-draw sees mIsMoved set and returns true.
				return whetherDraw;
			}
		});

	// 设置各个选项的监听器
	setEventListeners(contentView);

	// The returned view becomes getView(), which both the pre-draw listener and the refresh
	// methods look up by id.
	return contentView;

	}

	/**
	 * 刷新当前用户信息
	 */
	public void refreshCurrentUserInfo() {
		// 找到用户名TextView
		TextView userName = (TextView) getView().findViewById(
				R.id.textView_user_name);
		// 找到头像ImageView
		ImageView userPortrait = (ImageView) getView().findViewById(
				R.id.imageView_user_portrait);

		// 找寻当前用户
		DataUser user = DMUser.getCurrentUser();
		// 若为空，则显示"未登录"
		if (user == null) {
			// 显示"未登录"
			userName.setText("未登录");
			// TODO 显示默认的头像

		} else {
			// 显示指定的信息，包括昵称和头像
			userName.setText(user.getNickname());
			// TODO 显示指定的头像
		}
	}

	/**
	 * 刷新当前车辆信息，若不存在车辆，显示请输入车辆信息
	 */
	public void refreshCurrentCar() {
		// 找到车牌号
		TextView txt_CarHphm = (TextView) getView().findViewById(R.id.Txt_CarHphm);
		// 找到型号
		TextView txt_CarSeries = (TextView) getView().findViewById(R.id.Txt_CarSeries);
		// 找到品牌
		TextView txt_CarBrand = (TextView) getView().findViewById(R.id.Txt_CarBrand);
		// 找到备注
		TextView txt_CarNote = (TextView) getView().findViewById(R.id.Txt_CarNote);
		// 车库数量
		TextView txt_grageCount = (TextView) getView().findViewById(R.id.handleTextview);
		// 图片视图
		ImageView carImage = (ImageView) getView().findViewById(R.id.center_imageView1);

		// 找寻当前车辆
		DataCarDetail car = DMCarList.getCurrentCar();

		// 若为空，则显示默认提示
		if (car == null) {
			// 显示
			txt_CarHphm.setText("请输入车辆信息");
			// These fields are cleared so that text from a previously shown car does not remain
			// once no car is selected.
			txt_CarSeries.setText("");
			txt_CarBrand.setText("");
			txt_CarNote.setText("");
			carImage.setImageResource(R.drawable.pic_car_none);
		} else {
			Log.d("aaaa", car.getStrHphm());
			// The display form of the plate is shown, while the raw plate from getStrHphm is what
			// the logs use.
			txt_CarHphm.setText(car.getHphmDisplay());
			txt_CarSeries.setText(car.getStrSeries());
			txt_CarBrand.setText(car.getStrBrand());
			txt_CarNote.setText(car.getStrNote());
			
			//显示车辆图片
			String imgUrl = DataCarTypeSeries.getImagePath(car.getnSeries());
			// The image path is looked up from the car's series number and handed to the shared
			// ImageManager, with default JobOptions, for this ImageView.
			ImageManager.getInstance(getActivity()).loadImage(imgUrl,
					carImage , false, new JobOptions());
			Log.d(TAG, "刷新显示当前车辆，车牌：" + car.getStrHphm() 
					+ ",品牌：" + car.getStrBrand()
					+ ",系列：" + car.getStrSeries()
					+ ",备注：" + car.getStrNote()
					+ ",图片地址：" + imgUrl);
		}
		
		// 添加车库数量
		txt_grageCount.setText(DMCarList.getMyCarList().size() + "");
	}
	
	/**
	 * 设置各个按钮的侦听器
	 * 
	 * @param view
	 */
	void setEventListeners(View view) {
		// 找到“我的车”对应的布局
		LinearLayout layoutMyCar = (LinearLayout) view
				.findViewById(R.id.main_center_mycar);

		// 为其设置侦听器
		layoutMyCar.setOnClickListener(new View.OnClickListener() {
			// The drawer opens only while no car is selected. Once a car is selected, tapping this
			// panel does nothing.
			@Override
			public void onClick(View v) {
				// 只有在没有选中车辆的情况下，才允许打开菜单栏
				if (DMCarList.getCurrentCar() == null) {
					// 获取主Activity对象
					MainActivity mainActivity = (MainActivity) getActivity();
					// 打开侧滑菜单
					mainActivity.openLeftDrawer();
				}
			}
		});
		
		// 找到”碉点“对应的布局
		LinearLayout didianLayout = (LinearLayout) view
				.findViewById(R.id.main_center_didian);
		// 为其设置侦听器
		didianLayout.setOnClickListener(new View.OnClickListener() {
			// Opens BizSearchActivity from the host activity. This panel does not depend on the
			// selected car.
			@Override
			public void onClick(View v) {
				
				// 跳转到对应的Activity
				Helper.gotoActivity(getActivity(),BizSearchActivity.class,false);

			}
		});

		
		// 找到”保险“对应的布局
		LinearLayout baoxianLayout = (LinearLayout) view
				.findViewById(R.id.main_center_baoxian);
		// 为其设置侦听器
		baoxianLayout.setOnClickListener(new View.OnClickListener() {
			// Opens NBaikeActivity. No user or car state is checked first.
			@Override
			public void onClick(View v) {
				
				// 跳转到对应的Activity
				Helper.gotoActivity(getActivity(),NBaikeActivity.class,false);
			
			}
		});
		
		// 找到”检测“对应的布局
		LinearLayout jianceLayout = (LinearLayout) view
				.findViewById(R.id.main_center_jiance);
		// 为其设置侦听器
		jianceLayout.setOnClickListener(new View.OnClickListener() {
			// Opens FuncCar360Activity. No user or car state is checked first.
			@Override
			public void onClick(View v) {
				// 跳转到对应的Activity
				Helper.gotoActivity(getActivity(),FuncCar360Activity.class,false);
				
			}
		});
		
		// 找到 “登陆” 
		LinearLayout userloginLayout = (LinearLayout) view
				.findViewById(R.id.layout_user);
		// 为其设置侦听器
		userloginLayout.setOnClickListener(new View.OnClickListener() {
			// Always opens the login screen, even when DMUser already has a current user.
			@Override
			public void onClick(View v) {
				// 跳转到登录界面
				Helper.gotoActivity(getActivity(),UserLoginActivity.class,false);
						
			}
		});
		
		// 找到"违章"
		LinearLayout weizhangLayout = (LinearLayout) view
				.findViewById(R.id.main_center_weizhang);
		weizhangLayout.setOnClickListener(new View.OnClickListener() {
			// Depending on the selected car and its plate, a tap either opens the query screen,
			// shows the unsupported dialog, or opens the left drawer with a toast.
			@Override
			public void onClick(View v) {
				// The current car is read at click time, so a car picked in the drawer after this
				// listener was set is used.
				DataCarDetail currentCarDetail = DMCarList.getCurrentCar();
				// 当前选中车辆不为空，查询其所在地区是否支持违章查询
				if (currentCarDetail != null) {

					// 省份
					String hpHm2 = currentCarDetail.getStrHphm().substring(0,
							2);
					// The first two characters of the raw plate are the key. A null result means
					// the area is not supported, and a non-null parser means it is.
					BRGrabParser bRGrabParser = BRDistrict.queryGuide(
							getActivity(), hpHm2);
					// 支持则进入违章查询界面，否则提示不支持
					if (bRGrabParser != null) {
						Helper.gotoActivity(getActivity(),
								WeiZhangActivity.class, false);
					} else {
						// This branch is reached when a car is selected but its plate prefix has
						// no supported parser.
						showDialog();
					}

				} else {
					// 请选择车辆提示
					// 获取主Activity对象
					MainActivity mainActivity = (MainActivity) getActivity();
					// 打开左侧车辆列表
					mainActivity.mDrawerLayout.openDrawer(Gravity.LEFT);
					// 提示此时不能查询违章
					showToast("请选择车辆", Toast.LENGTH_LONG);

				}
			}
		});
		
		// 找到”配件“对应的布局
		LinearLayout peijianLayout = (LinearLayout) view
				.findViewById(R.id.main_center_peijian);
		// 为其设置侦听器
		peijianLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到对应的Activity
				Helper.gotoActivity(getActivity(),TravelActivity.class,false);
				
			}
		});
		
	}

	/**
	 * 显示弹出消息
	 */
	public void showDialog() {
		// The dialog is built on the host activity, so this must run while the fragment is
		// attached.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("汽车云助手提示您");
		builder.setMessage("您爱车所在城市还不支持违章查询");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The button only dismisses the dialog. The user stays on the main screen and no
				// query screen opens.
				dialog.dismiss();
			}

		}).show();
	}
}
