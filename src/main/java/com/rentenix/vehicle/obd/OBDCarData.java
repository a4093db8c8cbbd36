/*
 * Keeps the latest OBD-II readings in static fields and decides which request to send next.
 * OBD_CMD pairs each request with the reply prefix expected in the normalized reply, a data length
 * in hex characters and a polling interval. getNextCmd serves timed commands first and otherwise
 * alternates speed and engine speed. The static parseCmd matches a reply to a command and converts
 * its hex data into the shared fields. clear() must run before getNextCmd, because it fills the
 * schedule lists.
 */
package com.rentenix.vehicle.obd;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OBDCarData {
	public static final String TAG = "OBDCarData";
	enum OBD_CMD{
		/**
		 * Each constant holds the request text, the reply prefix, the data length in hex
		 * characters (zero or less skips the length check) and the minimum milliseconds between
		 * polls.
		 */
		VOLTAGE				("AT RV\r\n"		,"ATRV"		,-1		,60*1000),			//返回电压值
		ENGINE_RPM			("01 0C\r\n"		,"010C410C"	,4	 	,0),			//发动机转速值；单位：转/分钟
		SPEED				("01 0D\r\n"		,"010D410D"	,2 		,0),			//车速值；单位：Km/h
		ENGINE_COOLANT_TEMPERATURE("01 05\r\n"	,"01054105"	,2 		,30*1000),			//发动机水温；单位：摄氏度
		ABSOLUTE_THROTTLE_POSITION("01 11\r\n"	,"01114111"	,2		,30*1000),			//油门开度；单位%
		TIME_SINCE_ENGINE_START	("01 1F\r\n"	,"011F411F"	,4		,10*1000),			//发动机起动后经过的时间；单位：秒
		DISTANCE_TRAVELLED_WHILE_MIL_IS_ACTIVATED
								("01 21\r\n"	,"01214121"	,4	 	,60*1000*2),		//当MIL指示灯打开后，车辆行驶的距离；单位：Km
		FUEL_LEVEL_INPUT		("01 2F\r\n"	,"012F412F"	,2		,60*1000),			//燃油液位百分比；　单位：%
		RELATIVE_THROTTLE_POSITION
								("01 45\r\n"	,"01454145"	,2		,30*1000),			//实际油门开度；单位％
		AMBIENT_AIR_TEMPERATURE	("01 46\r\n"	,"01464146"	,2		,10*1000),			//环境温度；单位： 摄氏度
		ALCOHOL_FUEL_PERCENTAGE	("01 52\r\n"	,"01524152"	,2		,5*60*1000),			//乙醇燃料百分比；单位％
		VEHICLE_INFO_VIN		("09 01\r\n"	,"09024902"	,10		,-1),			//车辆识别码
		;
		private String mStrCmd;
		private String mStrRet;
		private int mIntDataLength;
		private long mTimeLapse;
		OBD_CMD(String cmd,String ret,int datalength,int timelapse){
			mStrCmd = cmd;
			mStrRet = ret;
			mIntDataLength = datalength;
			mTimeLapse = timelapse;
		}
		@Override
		public String toString() {
			return mStrCmd;
		}
		/**
		 * Drops as many leading characters as the prefix has, so it assumes the reply begins with
		 * that prefix; for example "010D410D3C" gives "3C".
		 */
		public String getData(String cmd){
			return cmd.substring(mStrRet.length());
		}
		/**
		 * Non-hex data makes Integer.parseInt throw NumberFormatException, which neither this
		 * method nor parseCmd catches.
		 */
		public int getDataAsInt(String cmd){
			return Integer.parseInt(getData(cmd), 16);
		}
		public long getTimeLapse() {
			return mTimeLapse;
		}
		/**
		 * When a positive length is set, the text after the prefix must have exactly that length,
		 * so a run-together reply such as "010D410D3C0" is not taken as speed.
		 */
		public boolean isMyType(String strCmd) {
			boolean isType = strCmd.contains(mStrRet);
			if(isType && mIntDataLength > 0){
				String strData = strCmd.substring(mStrRet.length());
				if(strData.length() != mIntDataLength)
					isType = false;
			}
			return isType;
		}
	}
	private class CMDRecord{
		public OBD_CMD cmd;
		public long lasttime;
		public CMDRecord(OBD_CMD command,long time){
			cmd = command;
			lasttime = time;
		}
	}
	private List<OBD_CMD> mCmdRepeat = new ArrayList<OBD_CMD>();
	/**
	 * Timed commands are checked in list order, so an earlier entry wins when several are due.
	 */
	private List<CMDRecord> mCmdRepeatLapse = new ArrayList<CMDRecord>();
	private int mPosRepeat;
	//当前速度
	public static int nCurSpeed;
	//当前发动机转速
	public static int nEngineRPM;
	//车辆号
	public static String strVIN;
	//电压值
	public static String strVoltage;
	//水温
	public static int nCoolantTemperature;
	//油门开度
	public static float nAbsolutePosition;
	//发动机启动后经过的时间
	public static int nTimeSince;
	//故障灯亮后行驶的里程
	public static int nDistance;
	//燃油液位百分比
	public static int nFuelLevelInput;
	//实际油门开度
	public static float nRelativePosition;
	//环境温度
	public static int nAirTemperature;
	//乙醇燃料百分比
	public static float nFuelPercentage;
	public OBDCarData(){
	}
	public void clear(){
		strVIN			="";
		nCurSpeed		= 0;
		nEngineRPM		= 0;
		strVoltage		= "";
		nCoolantTemperature = 0;
		nAbsolutePosition 	= 0;
		nTimeSince 			= 0;
		nDistance			= 0;
		nFuelLevelInput 	= 0;
		nRelativePosition	= 0;
		nAirTemperature 	= 0;
		nFuelPercentage 	= 0;
		
		rebuildCMDRecordList();
	}
	private void rebuildCMDRecordList() {
		mCmdRepeat.clear();
		mCmdRepeatLapse.clear();
		mPosRepeat = 0;
		
		mCmdRepeat.add(OBD_CMD.SPEED);
		mCmdRepeat.add(OBD_CMD.ENGINE_RPM);

		// A lasttime of 0 makes every timed command due at once, so while calls come less than 10
		// s apart, the first nine calls return these commands in list order.
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.VOLTAGE,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.ENGINE_COOLANT_TEMPERATURE,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.ABSOLUTE_THROTTLE_POSITION,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.TIME_SINCE_ENGINE_START,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.DISTANCE_TRAVELLED_WHILE_MIL_IS_ACTIVATED,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.FUEL_LEVEL_INPUT,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.RELATIVE_THROTTLE_POSITION,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.AMBIENT_AIR_TEMPERATURE,0));
		mCmdRepeatLapse.add(new CMDRecord(OBD_CMD.ALCOHOL_FUEL_PERCENTAGE,0));
	}
	/**
	 * Returns at most one timed command per call, stamped with the current time; otherwise it
	 * alternates SPEED and ENGINE_RPM. If clear() was never called, the get on the empty
	 * mCmdRepeat throws IndexOutOfBoundsException.
	 */
	public String getNextCmd(){
		long nowtime = System.currentTimeMillis();
		CMDRecord r;
		for(int i=0; i<mCmdRepeatLapse.size(); i++){
			r = mCmdRepeatLapse.get(i);
			if(nowtime - r.lasttime > r.cmd.getTimeLapse()){
				r.lasttime = nowtime;
				return r.cmd.toString();
			}
		}
		if(mPosRepeat >= mCmdRepeat.size())
			mPosRepeat=0;
		return mCmdRepeat.get(mPosRepeat++).toString();
	}
	public static boolean parseCmd(String inputCmd){
		boolean bRet = true;
		// Removes spaces, carriage returns and '>' characters after upper-casing, so replies
		// compare against the compact prefixes; line feeds are kept.
		String cmd = inputCmd.toUpperCase().replace(" ", "").replace("\r", "").replace(">", "");
		Log.d(TAG,"收到的CMD = " + cmd);
		if(OBD_CMD.ENGINE_RPM.isMyType(cmd)){
			// Two bytes in quarter rpm: "1AF8" is 6904, giving 1726.
			nEngineRPM = OBD_CMD.ENGINE_RPM.getDataAsInt(cmd)/4;
			Log.d(TAG,nEngineRPM+"");
		}else if(OBD_CMD.VOLTAGE.isMyType(cmd)){
			strVoltage = OBD_CMD.VOLTAGE.getData(cmd);
			Log.d(TAG,strVoltage+"");
		}else if(OBD_CMD.SPEED.isMyType(cmd)){
			nCurSpeed = OBD_CMD.SPEED.getDataAsInt(cmd);
			Log.d(TAG,nCurSpeed+"");
		}else if(OBD_CMD.VEHICLE_INFO_VIN.isMyType(cmd)){
			strVIN = OBD_CMD.VEHICLE_INFO_VIN.getData(cmd);
			Log.d(TAG,strVIN);
		}else if(OBD_CMD.ENGINE_COOLANT_TEMPERATURE.isMyType(cmd)){
			// One byte offset by 40: "7B" is 123, giving 83 degrees.
			nCoolantTemperature = OBD_CMD.ENGINE_COOLANT_TEMPERATURE.getDataAsInt(cmd)-40;
			Log.d(TAG,nCoolantTemperature+"");
		}else if(OBD_CMD.AMBIENT_AIR_TEMPERATURE.isMyType(cmd)){
			nAirTemperature = OBD_CMD.AMBIENT_AIR_TEMPERATURE.getDataAsInt(cmd)-40;
			Log.d(TAG,nAirTemperature+"");
		}else if(OBD_CMD.ABSOLUTE_THROTTLE_POSITION.isMyType(cmd)){
			// Scales a byte from 0 to 255 to a percent with one decimal: "80" is 128, then 50.196,
			// 501.96, 502 and finally 50.2.
			nAbsolutePosition = Math.round((OBD_CMD.ABSOLUTE_THROTTLE_POSITION.getDataAsInt(cmd)*100.0F/255.0F)*10)/10.0F;
			Log.d(TAG,nAbsolutePosition+"");
		}else if(OBD_CMD.TIME_SINCE_ENGINE_START.isMyType(cmd)){
			nTimeSince = OBD_CMD.TIME_SINCE_ENGINE_START.getDataAsInt(cmd);
			Log.d(TAG,nTimeSince+"");
		}else if(OBD_CMD.DISTANCE_TRAVELLED_WHILE_MIL_IS_ACTIVATED.isMyType(cmd)){
			nDistance = OBD_CMD.DISTANCE_TRAVELLED_WHILE_MIL_IS_ACTIVATED.getDataAsInt(cmd);
			Log.d(TAG,nDistance+"");
		}else if(OBD_CMD.FUEL_LEVEL_INPUT.isMyType(cmd)){
			// Rounds to a whole percent, so 128 gives 50.
			nFuelLevelInput = Math.round(OBD_CMD.FUEL_LEVEL_INPUT.getDataAsInt(cmd)*100.0F/255.0F);
			Log.d(TAG,nFuelLevelInput+"");
		}else if(OBD_CMD.RELATIVE_THROTTLE_POSITION.isMyType(cmd)){
			nRelativePosition = Math.round((OBD_CMD.RELATIVE_THROTTLE_POSITION.getDataAsInt(cmd)*100.0F/255.0F)*10)/10.0F;
			Log.d(TAG,nRelativePosition+"");
		}else if(OBD_CMD.ALCOHOL_FUEL_PERCENTAGE.isMyType(cmd)){
			nFuelPercentage = Math.round((OBD_CMD.ALCOHOL_FUEL_PERCENTAGE.getDataAsInt(cmd)*100.0F/255.0F)*10)/10.0F;
			Log.d(TAG,nFuelPercentage+"");
		}
		else{
			// An unrecognized or wrong-length reply leaves every field unchanged, and the false
			// result keeps the caller from announcing new data.
			bRet = false;
		}
		return bRet;
	}
}
