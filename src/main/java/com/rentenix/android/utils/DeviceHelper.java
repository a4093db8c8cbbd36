/*
 * Static lookups of device identifiers and addresses: the IMEI from the telephony service, the
 * Android ID from secure settings, the Wi-Fi and Bluetooth MAC addresses, and the first
 * non-loopback IPv4 address on any network interface. Each method queries the system again on
 * every call and keeps no state. All except getIPV4 need a Context. Any of them can return null
 * when the device lacks the hardware or the value.
 */
package com.rentenix.android.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceHelper {
	public static String getIMEI(Context mContext) {
		/*IMEI：International Mobile Equipment Identity (国际移动设备识别码)，是区别移动设备的标志，
		储存在移动设备中，是唯一的，就是移动设备的身份证。一般分为GSM IMEI码和CDMA IMEI码。
		国际移动设备身份码，码长为15个数字。*/
		TelephonyManager TelephonyMgr = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId returns null on devices without telephony, and the caller must handle that.
	    return TelephonyMgr.getDeviceId();}
	
	public static String getAndroidID(Context mContext) {
		/*主板上定制的ROM开始启动的时候由系统分配的，对一个设备来说是固定的（除非刷机），
		可以通过  Settings.Secure.ANDROID_ID 拿到，而SSAID这个可以通过命令adb shell settings get secure android_id直接拿到。*/
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);}
	
	public static String getWLANMAC(Context mContext) {
		/*mac地址也就是常说的硬件地址，是设备与外部通信的标识，是固定的，
		具有唯一性，可以通过WifiInfo拿到mac地址，但是需要ACCESS_WIFI_STATE权限。*/
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		// The MAC is read from the current Wi-Fi connection info.
		return wm.getConnectionInfo().getMacAddress();	}
	
	public static String getBTMAC(Context mContext) {
	// Bluetooth MAC address of the device, or null if no Bluetooth adapter is available.
		BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); 
		 if(m_BluetoothAdapter == null) return null;
		return m_BluetoothAdapter.getAddress();}
	
	public static String getIPV4() {
		// Returns the first non-loopback IPv4 address of the device, or null if none is found.
	    try
	    {
	        // Interfaces and their addresses are walked in enumeration order, and the first
	        // address that qualifies wins.
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
	        {
	            NetworkInterface intf = en.nextElement();
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
	            {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()))
	                    return inetAddress.getHostAddress();
	            }
	        }
	    } catch (SocketException ex)
	    {
	        // A failure to list the interfaces is logged and then ends in null, the same result as
	        // finding no address.
	        Log.e("WifiPreference IpAddress", ex.toString());
	    }
	    return null;
	}
}//class DeviceHelper
