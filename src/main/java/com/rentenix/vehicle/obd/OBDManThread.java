/*
 * Runs a background loop that keeps a Bluetooth link to an OBD adapter up and, once connected,
 * sends at most one request every 500 ms in the mode set by setIntOption. Connection events and
 * replies come back through the static switchHandler. It sets connectflag for the loop, passes
 * replies to OBDCarData.parseCmd in listening mode and forwards status codes to the registered
 * Handler. The mode, the connection flag and the Handler are static, so all instances share them.
 */
package com.rentenix.vehicle.obd;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rentenix.android.bluetooth.DionBlueConnection;
import com.rentenix.android.bluetooth.DionBlueDevice;

import java.util.ArrayList;
import java.util.List;

public class OBDManThread extends Thread {
	public static final String TAG = "OBDManThread";
	private DionBlueConnection mDionBlueConnection;
	private static Handler mOBDDeviceHandler = null;
	private final OBDCarData mOBDCarData = new OBDCarData();
	private List<String> mDebugCmdArray = new ArrayList<String>();
	private OBDBlueHelper mOBDBlueHelper;
	private DionBlueDevice mOBDDeviceDefault;
	private static int mIntOption;
	private static final int TIME_OBD_COMMAND_MIN_LAP	= 500;		//OBD指令发送最小间隔
	private static final int TIME_CONNECTION_RETRY		= 200;		//蓝牙连接重试间隔
	/**
	 * Only switchHandler sets this to true; run() keeps trying to connect while it is false.
	 */
	private static volatile boolean connectflag = false;
	private volatile boolean mForceStop;
	private Thread mThisThread;
	public void setOBDDeviceHandler(Handler handler){
		mOBDDeviceHandler = handler;
	}
	public OBDManThread(OBDBlueHelper helper,DionBlueDevice dionblue){
		mOBDBlueHelper = helper;
		mOBDDeviceDefault = dionblue;
	}
	public OBDCarData getOBDCarData() {
		return mOBDCarData;
	}
	public void setIntOption(int option) {
		mIntOption = option;
	}
	private void postData2OBD(String str){
		if(mDionBlueConnection != null){
			Log.d(TAG,"发送OBD数据: "+str);
			mDionBlueConnection.postData2Bluetooth(str);
		}
	}
	//GET Data
	private String getNextCmdListening(){
		return mOBDCarData.getNextCmd();
	}
	private String getNextCmdIdle(){
		return "";
	}
	private String getNextCmdDebug(){
		return "";
	}
	private String getNextCmdErrorCode(){
		return "";
	}
	@Override
	public void run() {
		String strCmd;
		mForceStop = false;
		connectflag = false;
		// cancel() dereferences this, so cancel() must not be called before run() has started.
		mThisThread = Thread.currentThread();
		mDionBlueConnection = new DionBlueConnection(mOBDBlueHelper, mOBDDeviceDefault);
	    // Builds the command schedule; without it, getNextCmd would throw.
	    mOBDCarData.clear();
		while(false == mForceStop){
			if(!connectflag){
				// This call repeats on each 200 ms pass until a CONNECTION_ON_CONNECTED event sets
				// connectflag.
				mDionBlueConnection.connect();
				try {
					Thread.sleep(TIME_CONNECTION_RETRY);
				} catch (Exception e) {
					Log.e(TAG, "连接线程休眠异常"+e);
				}
				continue;
			}
			switch (mIntOption) {
				case OBDBlueHelper.OBD_OPTION_DEBUG:		strCmd = getNextCmdDebug(); 		break;	//调试模式
				case OBDBlueHelper.OBD_OPTION_LISTENING:		strCmd = getNextCmdListening(); break;	//读取数据模式
				case OBDBlueHelper.OBD_OPTION_ERROR_CODE:		strCmd = getNextCmdErrorCode(); break;	//故障码模式
				default:		strCmd = getNextCmdIdle(); 		break;
			}
			// Only listening mode yields commands, because the other modes return an empty string;
			// nothing is sent then, but the loop still sleeps.
			if(strCmd.length() > 0)
				postData2OBD(strCmd);
			try {
				Thread.sleep(TIME_OBD_COMMAND_MIN_LAP);
			} catch (Exception e) {
				Log.e(TAG, "连接线程休眠异常"+e);
			}
		}
		Log.d(TAG, "连接线程退出");
	}
	public void cancel(){
		// The flag ends the loop at its next check, and the interrupt cuts short a pending sleep,
		// whose exception is logged before the flag is re-checked.
		mForceStop = true;
		if(!mThisThread.isInterrupted()){
			mThisThread.interrupt();
			Log.d(TAG, "连接线程成功中断");
		}
		if(mDionBlueConnection != null)
			mDionBlueConnection.closeConnectThread();
	}
	public static void switchHandler(int status,String res) {
		Message mm = null;
		switch(status){
		case DionBlueConnection.CONNECTION_ON_RECEIVE:							//OBD返回的数据，用于处理
			switch(mIntOption){
				case OBDBlueHelper.OBD_OPTION_LISTENING:
					Log.d(TAG, "收到OBD消息:"+res);
					// The message carries only its what code, so the receiver reads the parsed
					// values from OBDCarData's static fields; an unrecognized reply sends nothing.
					if(OBDCarData.parseCmd(res)){
						mm = new Message();
						mm.what = DionBlueConnection.CONNECTION_ON_RECEIVE;
						if(mOBDDeviceHandler != null)
							mOBDDeviceHandler.sendMessage(mm);
					}
					break;
			}
			break;
		case DionBlueConnection.CONNECTION_ON_DISCONNECTED:								//连接被打断
			connectflag = false;
			mm = new Message();
			mm.what = DionBlueConnection.CONNECTION_ON_DISCONNECTED;
			if(mOBDDeviceHandler != null)
				mOBDDeviceHandler.sendMessage(mm);
			break;
		case DionBlueConnection.CONNECTION_ON_CONNECTED:									//成功连接
			connectflag = true;
			Message conedmm = new Message();
			conedmm.what = DionBlueConnection.CONNECTION_ON_CONNECTED;
			if(mOBDDeviceHandler != null)
				mOBDDeviceHandler.sendMessage(conedmm);
			break;
		case DionBlueConnection.CONNECTION_ON_CONNECTING:								//正在连接
			connectflag = false;
			Message coningM = new Message();
			coningM.what = DionBlueConnection.CONNECTION_ON_CONNECTING;
			if(mOBDDeviceHandler != null)
				mOBDDeviceHandler.sendMessage(coningM);
			break;
		}
	}
}
