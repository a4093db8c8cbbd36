/*
 * Manages the phone side of a Bluetooth OBD adapter. It tracks the adapter, a list of bonded and
 * discovered devices, and one default device whose MAC is stored in private shared preferences. A
 * broadcast receiver turns discovery and bond broadcasts into Handler messages with the OBD_
 * codes. defaultDeviceActivate starts or cancels an OBDManThread for the default device, and car
 * data and options pass through that thread. The receiver needs bcrRegister before it gets
 * broadcasts and bcrUnregister afterwards. The constructor already loads the saved device and may
 * start its thread.
 */
package com.rentenix.vehicle.obd;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.rentenix.android.bluetooth.DionBlueDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class OBDBlueHelper {
  //定义调试标签
	public static final String TAG = "BlueOBDHelper";
	
  /*****************************************************************************************************
   *  外部使用的变量常量
  *****************************************************************************************************/
  //蓝牙通信UUID值
	public static final UUID BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	// Message codes sent to the OBD handler
  public static final int OBD_NONE                = 0;
  /**
   * Within this class only OBD_DISCOVERY_FOUND, OBD_DISCOVERY_STARTED, OBD_DISCOVERY_FINISHED and
   * OBD_DEVICE_BONDED are ever sent.
   */
  public static final int OBD_STATE_CHANGE        = 1;
  public static final int OBD_DISCOVERY_FOUND     = 2;
  public static final int OBD_DISCOVERY_STARTED   = 3;
  public static final int OBD_DISCOVERY_FINISHED  = 4;
	public static final int OBD_DEVICE_BONDED       = 10;
	public static final int OBD_DEVICE_CONNECTED    = 11;
	public static final int OBD_DEVICE_DISCONNECTED = 12;
	public static final int OBD_DEVICE_DATA_CHANGED = 13;
	
	/**
	 * This action string is added to the filter that bcrRegister builds; the field is not final.
	 */
	public static String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST"; 
	
	/**
	 * Option codes for setoption. They are forwarded unchanged to the running OBDManThread and
	 * ignored when no thread runs.
	 */
	public static final int OBD_OPTION_DEBUG        = 21;
	public static final int OBD_OPTION_LISTENING    = 22;
	public static final int OBD_OPTION_IDLE         = 20;
	public static final int OBD_OPTION_ERROR_CODE   = 23;
	
	
	
  /*****************************************************************************************************
   *  类私有变量
  *****************************************************************************************************/  
	private DionBlueDevice mOBDDeviceDefault = null;
	
	/**
	 * Null on a device without Bluetooth; each method here that calls the adapter checks for null
	 * first.
	 */
	private BluetoothAdapter mAdapter;
	
	/**
	 * At most one thread exists, because defaultDeviceActivate creates one only while this is null
	 * and sets it back to null after cancel.
	 */
	private OBDManThread    mOBDManThread = null;

	/**
	 * Unique by address: deviceAddToList updates an existing entry's active flag instead of adding
	 * a second one.
	 */
	private List<DionBlueDevice> totalDeviceList = new ArrayList<DionBlueDevice>();
	
	/**
	 * Target of the receiver's OBD_ messages, and the handler given to each newly started thread.
	 */
	private Handler mHandlerOBD = null;
	
	private Context context;	

	/*****************************************************************************************************
	 *  Set/Get 类变量类方法
	*****************************************************************************************************/
	
	public List<DionBlueDevice> getTotalDeviceList() {
		return totalDeviceList;
	}
	
	public BluetoothAdapter getmAdapter() {
		return mAdapter;
	}
	
	public DionBlueDevice getmOBDDeviceDefault() {
		return mOBDDeviceDefault;
	}

	/**
	 * Only reaches a thread that is already running and leaves mHandlerOBD unchanged. This matters
	 * because the constructor may start the thread before any handler has been set.
	 */
	public void setHandlerOBD(Handler handler){
 		if (mOBDManThread != null)
 			mOBDManThread.setOBDDeviceHandler(handler);
	}
	/**
	 * Affects later messages and threads started later; a thread that is already running keeps its
	 * old handler until setHandlerOBD is called.
	 */
	public void setCar360choosehandler(Handler handler){
		this.mHandlerOBD = handler;
	}
	
	public OBDBlueHelper(Context context) {
		super();
		bcrCreate();
		// Must be assigned before defaultDeviceLoad below, which reads the saved MAC from this
		// context's preferences.
		this.context = context;
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		
		defaultDeviceLoad();
	}
	
	public boolean hasBluetooth(){
		if (mAdapter != null)
			return true; 
		else
		  return false;	
	}

  //判断手机 蓝牙 状态
	public Boolean isBluetoothOpen(){
	  if (mAdapter != null){
		  if (mAdapter.isEnabled()){
			  return true;
		  }
	  }
	  return false;
	}
	
	/**
	 * Does nothing without an adapter. enable and disable only request the change, so
	 * isBluetoothOpen may still report the old state right afterwards.
	 */
	public void openBluetooth(boolean isOpen){
		if (mAdapter != null){
		  if (isOpen == true)
			  mAdapter.enable();
		  else
			  mAdapter.disable();
		}  
	}	
	
	/**
	 * Linear search by address that returns null when no entry matches; strAddress must not be
	 * null.
	 */
	public DionBlueDevice getDevice(String strAddress){
		for (int i=0; i<totalDeviceList.size(); i++){
			if (strAddress.equals(totalDeviceList.get(i).getDeviceAddress()))
				return totalDeviceList.get(i);
		}
		return null;
	}
	
	
	
	/**
	 * 开始搜索蓝牙OBD设备
	 */
  public boolean searchDeviceStart(){	
	  // Any discovery in progress is cancelled before the new one starts. Returns false when there
	  // is no adapter or the adapter is not fully on, for example while it is still turning on.
	  if (mAdapter != null){
		  if (mAdapter.getState() == BluetoothAdapter.STATE_ON){
			  searchDeviceStop();
			  mAdapter.startDiscovery();
			  return true;
		  }
	  }
	  return false;
	}  
	
	
	/**
	 * 停止搜索蓝牙OBD设备
	 */
	public boolean searchDeviceStop(){
		// Returns true whenever the adapter is on, whether or not a discovery was running to
		// cancel.
		if (mAdapter != null){
		  if (mAdapter.getState() == BluetoothAdapter.STATE_ON){
			  if (mAdapter.isDiscovering())
				mAdapter.cancelDiscovery();
			  return true;
		  }
		}
		return false;
	}
	
	
	public boolean isDiscovering(){
		if (mAdapter == null) 
			return false;
		
		return mAdapter.isDiscovering();
	}
	
	
	
  /**
	 * 默认 OBD 设备的加载 和 激活 管理
	 */
  public void defaultDeviceLoad(){
  		// Stops any running thread first. If no valid, bonded MAC is saved, no thread runs
  		// afterwards, but mOBDDeviceDefault keeps its previous value.
  		defaultDeviceActivate(false);
  		
	  	String bluetooth_mac = context.getSharedPreferences("car360",
				Context.MODE_PRIVATE).getString("blue_mac", "");
		
		// checkBluetoothAddress accepts only the 17-character XX:XX:XX:XX:XX:XX form with
		// upper-case hex letters, so any other stored form counts as no saved device.
		if (mAdapter != null && BluetoothAdapter.checkBluetoothAddress(bluetooth_mac)) {
			if (mAdapter.getRemoteDevice(bluetooth_mac).getBondState() == BluetoothDevice.BOND_BONDED ) {
				mOBDDeviceDefault = new DionBlueDevice(mAdapter.getRemoteDevice(bluetooth_mac));				
				defaultDeviceActivate(true);
			}
		}
  }
  
  
	/**
	 * Commits name and MAC synchronously. It does not touch the running thread; the saved MAC is
	 * read only by defaultDeviceLoad and getCar360inPrefe.
	 */
	public void saveCar360toPrefe(DionBlueDevice dionBlueDevice) {
		SharedPreferences mSp = context.getSharedPreferences("car360", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = mSp.edit();// 获取编辑器
	    editor.putString("blue_device_name", dionBlueDevice.getDeviceName());
		editor.putString("blue_mac", dionBlueDevice.getDeviceAddress());
		editor.commit();
	}
  
  /**
   * A null device is ignored. Otherwise the old thread is cancelled before the field changes, so
   * the new thread is built for defaultDevice. The choice is not written to preferences here.
   */
  public void defaultDeviceSwitch(DionBlueDevice defaultDevice){
		if (defaultDevice != null){
			defaultDeviceActivate(false);
		    this.mOBDDeviceDefault = defaultDevice;
		    defaultDeviceActivate(true);
		}	
  }
  
  
  //启动或退出OBD 设备的服务线程
	public boolean defaultDeviceActivate(boolean isOpenService){
		if (isOpenService == false){
			if (mOBDManThread != null){
				mOBDManThread.cancel();
				
				mOBDManThread = null;
			}
		}else{
			if (mOBDDeviceDefault == null) return false;
		    if (mOBDManThread == null){			    	   
		    	mOBDManThread = new OBDManThread(OBDBlueHelper.this, mOBDDeviceDefault);
			    mOBDManThread.setOBDDeviceHandler(mHandlerOBD);
			    mOBDManThread.start();
		    }
			return true;
		}
		
		return false;
	}
  
	
	/**
	 * Null while no thread runs, for example when no bonded device has been saved.
	 */
	public OBDCarData getOBDCarData(){
		if (mOBDManThread != null){
			return mOBDManThread.getOBDCarData();
		}
		return null;
	}
	
	public void setoption(int intoption){
		if (mOBDManThread != null){
		    mOBDManThread.setIntOption(intoption);
		}	
	}
	
	
	
	
	
	
	/**
	 * 设备搜索更新
	 */
	public void refreshDeviceList(){
		// Rebuilds the list from scratch. The default device goes in first if the saved MAC is
		// still bonded, then every bonded device as inactive, and then a new discovery starts
		// whose finds arrive later through the receiver as active entries.
		totalDeviceList.clear();
		
		if (getCar360inPrefe() != null){
		   // Only the bond state of the saved MAC is checked; the entry added is the in-memory
		   // default device. getCar360inPrefe builds a new wrapper on each of its two calls here.
		   if (getCar360inPrefe().getmDevice().getBondState() == BluetoothDevice.BOND_BONDED )
			 if (this.mOBDDeviceDefault != null)
				totalDeviceList.add(mOBDDeviceDefault);		   
		}		
			
		if (mAdapter != null){
			Set<BluetoothDevice> bondDevices = mAdapter.getBondedDevices(); 
			for (BluetoothDevice device : bondDevices){
				// A bonded device with the same address as the default already in the list only
				// has its active flag set to false.
				deviceAddToList(device, false);
			}
		}
		
		//开始搜索设备
		searchDeviceStart();	
	}
	
	
	//设备列表查询并更新
	private void deviceAddToList(BluetoothDevice device, boolean isActive){
		// Wraps the device first to read its address. A match updates the existing entry and drops
		// the new wrapper; for example, a bonded device found again in discovery turns from
		// inactive to active without a second entry.
		DionBlueDevice dionDevice = new DionBlueDevice(device);
        String strAddress = dionDevice.getDeviceAddress();
        
		for (int i=0; i<totalDeviceList.size(); i++){
				if (strAddress.equals(totalDeviceList.get(i).getDeviceAddress())){
					 totalDeviceList.get(i).setActive(isActive);
					 return;
				}
		}		
		    dionDevice.setActive(isActive);
		    totalDeviceList.add(dionDevice);
	}
	
   /**
    * Builds a fresh wrapper from the saved MAC on each call without checking bond state. Returns
    * null when there is no adapter or no valid saved MAC.
    */
   public DionBlueDevice getCar360inPrefe(){
	    DionBlueDevice dionBlueDevice;
		String bluetooth_mac = context.getSharedPreferences("car360",
				Context.MODE_PRIVATE).getString("blue_mac", "");
		if (mAdapter != null && BluetoothAdapter.checkBluetoothAddress(bluetooth_mac)) {
			BluetoothDevice bluetoothDevice = mAdapter.getRemoteDevice(bluetooth_mac);
			dionBlueDevice = new DionBlueDevice(bluetoothDevice);
		}else
			 dionBlueDevice = null;
		return dionBlueDevice;
  }
	
	
	

	 //蓝牙广播收听器	 
	 private BroadcastReceiver mBcr;	 
	/**
	 * 创建蓝牙广播动作处理器 
	 */
	private void bcrCreate(){
		// Built in the constructor but gets no broadcasts until bcrRegister registers it;
		// onReceive then runs on the main thread.
		mBcr = new BroadcastReceiver() {
		@Override
			public void onReceive(Context context, Intent intent) {
		  	    String strAction = intent.getAction();
		  	    
		  	    //蓝牙设备搜索到新的设备
		  	    if (BluetoothDevice.ACTION_FOUND.equals(strAction)){
				    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				    //蓝牙设备添加		  	    							
				    deviceAddToList(device, true);
				    
				    // The message carries no device, so the new entry can be reached only through
				    // totalDeviceList.
				    sendMessageDevice(OBD_DISCOVERY_FOUND, null);
  	  	        }
		  	    
		  	    //蓝牙设备搜索到新动作完毕
		  	    if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(strAction))
		  	    	sendMessageDevice(OBD_DISCOVERY_FINISHED, null);
		  	    
		  	  //蓝牙设备搜索开始动作
	  	        if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(strAction))
  	                  sendMessageDevice(OBD_DISCOVERY_STARTED, null);	
	  	        
  	          
  	          if (ACTION_PAIRING_REQUEST.equals(strAction)){
  	          }
  	          
  	          //设备连接的状态改变处理
  	          if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(strAction)){
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				
				// Only the change to bonded is reported, with the device in msg.obj; bonding and
				// unbonding states are not passed on.
				switch(device.getBondState()){
				//设备连接状态
				case BluetoothDevice.BOND_BONDED:
		               Message msg = new Message();
		               msg.obj = device;
		               sendMessageDevice(OBD_DEVICE_BONDED, msg);
				    break;
				}
  	          }
  	          
			}
         };
	 }
	
	
	 /**
	  * 发送消息到OBD设备界面处理控制
	  * @param nMsg
	  */
	private void sendMessageDevice(int nMsg, Message msg){
		  // Callers pass null when only the code matters. Without a handler the message is dropped
		  // and nothing reports it.
		  if (msg == null){
			  msg = new Message();	
		  }
		msg.what = nMsg;
		if (mHandlerOBD != null)
			mHandlerOBD.sendMessage(msg);
	}
	 
	
	/**
	 * Must be paired with bcrUnregister on the same context. The filter covers discovery, adapter
	 * state, bond changes and pairing requests.
	 */
	public void bcrRegister(Context context){
	  IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
	  filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
	  filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
	  filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
	  filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
	  filter.addAction(ACTION_PAIRING_REQUEST);	  
	  context.registerReceiver(mBcr, filter);
	}
	
	
	public void bcrUnregister(Context context){
		// The platform throws IllegalArgumentException if mBcr was not registered with this
		// context.
		context.unregisterReceiver(mBcr);
	}

}
