/*
 * Turns a received broadcast into a screen: the "wifiMsg" extra is shown in a toast and then
 * passed on as "message" to a newly started TravelActivity.
 */
package com.rentenix.vehicle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rentenix.vehicle.app.TravelActivity;

public class MsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg=intent.getStringExtra("wifiMsg");
		Toast.makeText(context, "成功接收广播"+msg, Toast.LENGTH_LONG).show();
		Intent it=new Intent();
		it.setClass(context, TravelActivity.class);
		//将信息展示到页面
		it.putExtra("message", msg);
		// A receiver's context is not an Activity, so starting an activity from here needs the
		// new-task flag.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}

}
