/*
 * Drives a full-screen dashboard of live OBD readings: a rotating speed needle plus text fields
 * for temperatures, throttle, voltage, time, fuel and engine speed. initvalue registers an
 * OBDConsoleHandler with the application's shared OBDBlueHelper. Each message with code 2001
 * refreshes every field from OBDCarData and sweeps the needle through notifyAnimChange. The start
 * and end fields are shared between these calls, so each sweep begins where the previous one
 * stopped.
 */
package com.rentenix.vehicle.app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenix.android.BaseActivity;
import com.rentenix.android.bluetooth.DionBlueConnection;
import com.rentenix.vehicle.VehicleApplication;
import com.rentenix.vehicle.obd.OBDBlueHelper;
import com.rentenix.vehicle.obd.OBDCarData;

public class Car360ConsoleActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout mTitle, mDashboard;
	private Button mbackclick;
	private ImageButton mPointerIB;
	private Bitmap mBitmap;
	private OBDBlueHelper mBlue;

	private Handler mHandler;

	// 室外温度
	private TextView mOutdoorTemperature;
	// 酒精比例
	private TextView mTheProportionOfAlcohol;
	// 节气门绝对位置
	private TextView mThrottleAbsolutePosition;
	private TextView mRealtime_OilWear;
	// 引擎冷却液
	private TextView mTemperature;
	// 电压
	private TextView mVoltage;
	// 累计时间
	private TextView mSpendTime;
	// 剩余汽油
	private TextView mOilWear;
	// 引擎转速
	private TextView mEngineEvolution;
	// 速度指针的起止角度
	private float start = 0, end = -120;
	private RotateAnimation rotateAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		BaseShowActionBar(false);

		setContentView(R.layout.activity_360_console);
		initwidget();
		initvalue();
		// The first sweep goes from 0 to -120 degrees, the zero-speed position, and takes
		// 120/360*1000 = 333 ms.
		notifyAnimChange(start, end);
	}

	private void initwidget() {
		mTitle = (RelativeLayout) findViewById(R.id.rl_title);
		mDashboard = (RelativeLayout) findViewById(R.id.rl_dashboard);
		mbackclick = (Button) findViewById(R.id.btn_back);
		mPointerIB = (ImageButton) findViewById(R.id.mapbar_speed_pointer);// 车子的指针
		mOutdoorTemperature = (TextView) findViewById(R.id.mapbar_text_left_distance);// 室外温度
		mTheProportionOfAlcohol = (TextView) findViewById(R.id.mapbar_text_left_speed);// 加入乙醇比例
		mThrottleAbsolutePosition = (TextView) findViewById(R.id.mapbar_text_left_oil);//绝对节气门位置
		mRealtime_OilWear = (TextView) findViewById(R.id.mapbar_text_realtime_oil);
		mTemperature = (TextView) findViewById(R.id.mapbar_text_temperature);// 引擎冷却液
		mVoltage = (TextView) findViewById(R.id.mapbar_text_voltage);// 电压
		mSpendTime = (TextView) findViewById(R.id.mapbar_btn_right_time);// 累计时间
		mOilWear = (TextView) findViewById(R.id.mapbar_btn_right_w_oil);// 剩余汽油
		mEngineEvolution = (TextView) findViewById(R.id.mapbar_btn_right_engine);// 引擎转速
	}

	private void initvalue() {
		mBitmap = ((BitmapDrawable) this.getResources().getDrawable(
				R.drawable.mapbar_car_speed_pointer)).getBitmap();
		mPointerIB.setImageBitmap(mBitmap);

		/* handler */
		mHandler = new OBDConsoleHandler();

		VehicleApplication app = (VehicleApplication) this.getApplication();
		// The helper comes from the application object rather than being created here; this screen
		// only installs its own handler on it.
		mBlue = app.getDionBlue();

		/* mBlue 设置 option */
		mBlue.setoption(OBDBlueHelper.OBD_OPTION_LISTENING);
		/* 设置handler,这样DionBlue会传OBD值过来 */
		mBlue.setHandlerOBD(mHandler);

		mbackclick.setOnClickListener(this);
		mDashboard.setOnClickListener(this);
	}

	/**
	 * 旋转速度指针
	 */
	private void notifyAnimChange(Float startDegress, float endDegress) {
		mPointerIB.setImageBitmap(null);
		Log.d("startDegress", startDegress + "");
		Log.d("endDegress", endDegress + "");
		mPointerIB.setImageBitmap(mBitmap);
		rotateAnimation = new RotateAnimation(startDegress, endDegress,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// Keeps the needle at the end angle after the animation; without it the image returns to 0
		// degrees between sweeps.
		rotateAnimation.setFillAfter(true);
		// Duration scales with the swept angle at one full turn per second: moving from -120 to
		// -60 is 60 degrees, so 166 ms.
		float temp = endDegress - startDegress;
		if (temp < 0) {
			temp = 0 - temp;
		}
		rotateAnimation.setDuration((long) (temp / (360f) * 1000));
		mPointerIB.setAnimation(rotateAnimation);
		rotateAnimation.startNow();
		rotateAnimation = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the dashboard shows or hides the title bar.
		case R.id.rl_dashboard:
			if (mTitle.getVisibility() == View.VISIBLE) {
				mTitle.setVisibility(View.GONE);
			} else {
				mTitle.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * 处理OBD数据消息，更新仪表显示
	 */
	private class OBDConsoleHandler extends Handler {
		/**
		 * Runs on the main thread, because the handler was constructed there in initvalue during
		 * onCreate, so views can be updated directly.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/* 当有2001消息过来时 */
			case DionBlueConnection.CONNECTION_ON_RECEIVE:
				// The new sweep starts from the needle's last resting angle.
				start = end;
				// Speed maps to angle by subtracting 120: speed 0 gives -120 degrees, 60 gives
				// -60, and 120 gives 0.
				end = OBDCarData.nCurSpeed - 120;
				notifyAnimChange(start, end);
				// Readings come from static OBDCarData fields, not from msg, which only signals
				// that they changed.
				mOutdoorTemperature.setText(OBDCarData.nAirTemperature
						+ "\u2103");
				mTheProportionOfAlcohol.setText(OBDCarData.nFuelPercentage
						+ "%");
				mThrottleAbsolutePosition.setText(OBDCarData.nAbsolutePosition
						+ "%");
				mTemperature.setText(OBDCarData.nCoolantTemperature
						+ "\u2103");

				mVoltage.setText(OBDCarData.strVoltage);
				// Elapsed time carries a seconds suffix, fuel level an L suffix, and RPM no
				// suffix.
				mSpendTime.setText(OBDCarData.nTimeSince
						+ "\u79d2");
				mOilWear.setText(OBDCarData.nFuelLevelInput
						+ "L");
				mEngineEvolution.setText(OBDCarData.nEngineRPM + "");
				break;

			default:
				break;
			}
		}
	}

}
