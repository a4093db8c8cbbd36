/*
 * Lets the user pick the Bluetooth device used as the car360 device from the list kept by the
 * OBDBlueHelper held by the application object. The list adapter reads that helper's list on every
 * call. A Handler refreshes the list or toggles the search progress bar as the helper posts
 * discovery and state messages. Choosing a bonded, active device, or finishing pairing with one,
 * saves it to preferences, makes it the default and closes the screen. onResume hands the handler
 * to the helper and registers its receiver; onPause undoes both.
 */
package com.rentenix.vehicle.app;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rentenix.android.BaseActivity;
import com.rentenix.android.bluetooth.DionBlueDevice;
import com.rentenix.vehicle.VehicleApplication;
import com.rentenix.vehicle.obd.MyListView;
import com.rentenix.vehicle.obd.OBDBlueHelper;

public class Car360ConnectActivity extends BaseActivity {

	/**
	 * The helper comes from the application object and is shared, not created by this screen.
	 */
	private OBDBlueHelper mBlue;
	private Handler mHandlerBlue;
	private ListDeviceAdapter mListDeviceAdapter;
	private MyListView mListViewDevice;
	public Drawable diverDrawable;
	private ProgressBar progressBar;
	private Animation animation;	
	private SharedPreferences sp;
	/**
	 * Read from the car360 preferences under blue_mac, empty when unset, and compared with each
	 * row's address in getView.
	 */
	public String bluetooth_mac;
	public int refresh_funcar360=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_360_connect);
		 innitwidget();
		 initwidgetvalue();
		 diverDrawable=getResources().getDrawable(R.drawable.diliver);
	     mListDeviceAdapter = new ListDeviceAdapter(this);
	     mListViewDevice.setDivider(diverDrawable);
	     // Divider height is in pixels.
	     mListViewDevice.setDividerHeight(4);
	     mListViewDevice.setAdapter(mListDeviceAdapter);
		 mHandlerBlue = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case OBDBlueHelper.OBD_STATE_CHANGE:
						mListDeviceAdapter.notifyDataSetChanged();
					break;
					case OBDBlueHelper.OBD_DISCOVERY_FOUND:
						mListDeviceAdapter.notifyDataSetChanged();
					break;
					case OBDBlueHelper.OBD_DISCOVERY_STARTED:
						if(progressBar.getVisibility()==View.GONE){
							progressBar.setVisibility(View.VISIBLE);
						}
					break;
					case OBDBlueHelper.OBD_DISCOVERY_FINISHED:
						if(progressBar.getVisibility()==View.VISIBLE){
							progressBar.setVisibility(View.GONE);
						}
						Toast.makeText(Car360ConnectActivity.this, "搜索完成！", Toast.LENGTH_LONG).show();
					break;
					// Sent when pairing completes: the bonded device is saved and made default, as
					// a tap on an already bonded, active row does, and then the screen closes.
					case OBDBlueHelper.OBD_DEVICE_BONDED:
						BluetoothDevice device=(BluetoothDevice)msg.obj;
						mBlue.saveCar360toPrefe(new DionBlueDevice(device));
						mBlue.defaultDeviceSwitch(new DionBlueDevice(device));
						finish();
					break;
					default:
					break;
					}
				}
			};
	}
	private void innitwidget() {
		mListViewDevice=(MyListView) findViewById(R.id.listViewDevice);
		progressBar = (ProgressBar)findViewById(R.id.progressBarrefresh);
		// Tapping the progress bar hides it and stops discovery; the null check covers a tap
		// before the helper has been fetched.
		progressBar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.GONE);
				if(mBlue != null){
					mBlue.searchDeviceStop();
				}

				
			}
		});
	}
	private void initwidgetvalue() {
		setActionBarTitle("car360设备");
		animation=AnimationUtils.loadAnimation(this, R.anim.refresh);
		mBlue=((VehicleApplication)getApplication()).getDionBlue();
		// The default device is deactivated while choosing; onBackPressed reactivates it only if a
		// default still exists.
		mBlue.defaultDeviceActivate(false);
		mBlue.setCar360choosehandler(mHandlerBlue);
		// Starts a fresh device scan as the screen opens; the search menu item repeats this.
		mBlue.refreshDeviceList();
		sp=getSharedPreferences("car360", MODE_PRIVATE);
		bluetooth_mac=sp.getString("blue_mac", "");
		mListViewDevice.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				
				// The row's address text is the lookup key, so getView must keep writing the
				// device address into that view.
				TextView textViewAddress = (TextView) view.findViewById(R.id.textViewAddress);
				TextView TV_isbonded =(TextView)view.findViewById(R.id.textviewisbonded);

				// 获取蓝牙MAC地址
				String strAddress = textViewAddress.getText().toString();
				
				DionBlueDevice device = mBlue.getDevice(strAddress);
				// Four cases by bonded and active state. A bonded, active device is chosen at
				// once. An unbonded, active device starts pairing, and the handler's bonded
				// message then completes the choice. The other two cases only show a toast.
				if(device.isBonded() && device.isActive()){
					mBlue.saveCar360toPrefe(device);
					mBlue.defaultDeviceSwitch(device);
					finish();
				}else if(device.isBonded() && !device.isActive()){
					Toast.makeText(Car360ConnectActivity.this, "该设备没有在周边", Toast.LENGTH_LONG).show();
				}else if(!device.isBonded() && device.isActive()){
					// Discovery stops before pairing, and the row shows a pairing label until the
					// bonded message arrives.
					mBlue.searchDeviceStop();
					TV_isbonded.setText("正在配对...");
					device.bondDevicePin("1234");
				}else if(!device.isActive() && !device.isBonded()){
					Toast.makeText(Car360ConnectActivity.this, "该记忆设备没有在周边", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	/**
	 * 重写菜单
	 * 
	 * @param menu
	 * @return
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search_bluetooth_device, menu);
		MenuItem searchbluetooth= menu.findItem(R.id.action_search);
		searchbluetooth.setOnMenuItemClickListener(new OnMenuItemClickListener(){
			public boolean onMenuItemClick(MenuItem item) {
					mBlue.refreshDeviceList();
				return true;
			}
		});
		return true;
	}
	/**
	 * 重写onResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mBlue.setCar360choosehandler(mHandlerBlue);
		// The handler is handed over on each resume, so helper messages reach this screen whenever
		// it is in front; onPause clears it after unregistering the receiver.
		mBlue.bcrRegister(this);
	}

	/**
	 * 重写onPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mBlue.bcrUnregister(this);
		mBlue.setCar360choosehandler(null);
	}

	/**
	 * 重写onBackPressed
	 */
	@Override
	public void onBackPressed() {
		// Leaving without a choice makes the existing default device active again, undoing the
		// deactivation done at start.
		if(mBlue.getmOBDDeviceDefault()!=null){
			mBlue.defaultDeviceActivate(true);
		}
		super.onBackPressed();
	}

	private class ListDeviceAdapter extends BaseAdapter {

		private LayoutInflater m_Inflater;
		private Context m_Context;

		public ListDeviceAdapter(Context context) {
			m_Context = context;
			m_Inflater = (LayoutInflater) m_Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Count and rows read the helper's live list, so notifyDataSetChanged after discovery
			// shows newly found devices.
			return mBlue.getTotalDeviceList().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**************************************************************
		 * 1.找到适配器中给定位置的视图对象 2.如果成功找到，设置显示名称为BlueName
		 **************************************************************/
		public View getView(int pos, View view, ViewGroup parent) {
			// 容错
			if (view == null) {
				// 通过布局填充器，获取指定设备列表的显示布局
				view = m_Inflater.inflate(R.layout.list_item_bluetooth_device,null);
			}
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);

			DionBlueDevice obdDevice = mBlue.getTotalDeviceList().get(pos);
			
			TextView textViewName = (TextView) view
					.findViewById(R.id.textViewName);
			textViewName.setText(obdDevice.getDeviceName());

			TextView textViewAddress = (TextView) view
					.findViewById(R.id.textViewAddress);
			textViewAddress.setText(obdDevice.getDeviceAddress());
			
			TextView textViewIsboned = (TextView) view
					.findViewById(R.id.textviewisbonded);
			if(obdDevice.getDeviceAddress().equals(bluetooth_mac)){
				
			}
			// Bond and activity labels are set on every call because rows are recycled and would
			// otherwise keep another device's text.
			if(obdDevice.isBonded()){
				textViewIsboned.setText("已绑定");
				if(obdDevice.getDeviceAddress().equals(bluetooth_mac)){
					
				}
			}else{
				textViewIsboned.setText("未绑定");
			}
			
			TextView textViewIsAcitve = (TextView) view
					.findViewById(R.id.textViewIsAcitve);
			if (obdDevice.isActive()) {
				textViewIsAcitve.setText("活动");
			} else {
				textViewIsAcitve.setText("不活动");
			}
			return view;
		}

	}


}
