/*
 * Hub screen for a Bluetooth OBD device, held by the application as a shared OBDBlueHelper.
 * onCreate binds the views, wires the menu entries, takes the helper, registers this screen's
 * handler with it and turns Bluetooth on if it is off. The handler turns connection messages into
 * status text. onResume registers the handler again, sets the helper idle and shows the saved
 * device only if it is bonded. onPause ends the Frontia page view that onResume started. onDestroy
 * deactivates the default device and drops the application's reference to the helper.
 */
package com.rentenix.vehicle.app;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.rentenix.android.BaseActivity;
import com.rentenix.android.bluetooth.DionBlueConnection;
import com.rentenix.android.bluetooth.DionBlueDevice;
import com.rentenix.android.utils.Helper;
import com.rentenix.vehicle.VehicleApplication;
import com.rentenix.vehicle.obd.OBDBlueHelper;

public class FuncCar360Activity extends BaseActivity
{
	private TextView bluetooth_name,connnect_bluetooth_state;
	private SharedPreferences sp;
	private OBDBlueHelper mBlue;
	public static final String TAG="FuncCar360Activity";
	
	// OBD connection state messages: 2002 disconnected, 2003 connected, 2005 connecting
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DionBlueConnection.CONNECTION_ON_DISCONNECTED:
				connnect_bluetooth_state.setText("连接中断");
				break;
			case DionBlueConnection.CONNECTION_ON_CONNECTED:
				connnect_bluetooth_state.setText("连接成功");
				break;
			case DionBlueConnection.CONNECTION_ON_CONNECTING:
				connnect_bluetooth_state.setText("正在连接中");
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_func_360);
		// The views are looked up before openblue registers the handler, because the handler
		// writes to connnect_bluetooth_state.
		initwidget();
		setEventListeners();
		openblue();
		
	}
	private void openblue() {
		mBlue=(((VehicleApplication)getApplication()).getDionBlue());
		Log.d(TAG,mBlue+"");
		mBlue.setHandlerOBD(handler);
		// openBluetooth is only called when Bluetooth is not already on.
		if(!mBlue.isBluetoothOpen()){
			mBlue.openBluetooth(true);
		}
	}
	
	private void initwidget()
	{
		bluetooth_name = (TextView) findViewById(R.id.TV_car360);
		connnect_bluetooth_state = (TextView)findViewById(R.id.con_blue_state);
	}
	
	void setEventListeners()
	{
		Button buttonOp360Connect = (Button) findViewById(R.id.searchdevice);
		buttonOp360Connect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Helper.gotoActivity(FuncCar360Activity.this, Car360ConnectActivity.class, false);
			}

		});
		
		LinearLayout linearLayoutOp360Console = (LinearLayout) findViewById(R.id.linearLayoutOp360Console);
		linearLayoutOp360Console.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Helper.gotoActivity(FuncCar360Activity.this, Car360ConsoleActivity.class, false);
			}
		});
		
		LinearLayout linearLayoutOp360Check = (LinearLayout) findViewById(R.id.linearLayoutOp360Check);
		linearLayoutOp360Check.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
			}

		});
		
		LinearLayout linearLayoutOp360Install = (LinearLayout) findViewById(R.id.linearLayoutOp360Install);
		linearLayoutOp360Install.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Helper.gotoActivity(FuncCar360Activity.this, Car360InstallActivity.class, false);
			}

		});
		
		LinearLayout linearLayoutOp360Buy = (LinearLayout) findViewById(R.id.linearLayoutOp360Buy);
		linearLayoutOp360Buy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
			}

		});
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		Frontia.getStatistics().pageviewStart(this, "汽车360");
		// The handler is set again on every resume, not only in onCreate, so this screen's handler
		// is the one in place whenever it is visible.
		mBlue.setHandlerOBD(handler);
		mBlue.setoption(OBDBlueHelper.OBD_OPTION_IDLE);
		DionBlueDevice  dionBlueDevice = mBlue.getCar360inPrefe();
		
		// The saved device is shown only if one exists and is bonded. Otherwise a placeholder name
		// is shown and the status line is hidden.
		if(dionBlueDevice != null  && dionBlueDevice.getmDevice().getBondState() == BluetoothDevice.BOND_BONDED )
		{
			bluetooth_name.setText(dionBlueDevice.getDeviceName());
			if(connnect_bluetooth_state.getVisibility() == View.GONE){
				connnect_bluetooth_state.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			bluetooth_name.setText("无连接设备");
			if(connnect_bluetooth_state.getVisibility() == View.VISIBLE){
				connnect_bluetooth_state.setVisibility(View.GONE);
			}
		}
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		FrontiaStatistics stat = Frontia.getStatistics();
		// Pairs with pageviewStart in onResume, so both calls must use the same page name.
		stat.pageviewEnd(this, "汽车360");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deactivates the default device first, then clears the application's reference to the
		// helper.
		mBlue.defaultDeviceActivate(false);
		((VehicleApplication) getApplication()).mDionBlue=null;
	}
}
