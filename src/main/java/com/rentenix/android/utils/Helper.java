/*
 * Helpers for navigation and the environment. The gotoActivity methods start a target activity by
 * class with an explicit Intent that has no extras, then set the transition: callers passing an
 * Activity get the app's right_in/left_out slide, and callers passing a Fragment get the platform
 * fade. The ForResult methods send the request code back to the caller's onActivityResult. The
 * remaining methods check connectivity and external storage and open a private SharedPreferences
 * file.
 */
package com.rentenix.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.rentenix.android.R;

public class Helper {

    public static void gotoActivity(Activity poFrom, Class<? extends Activity> poTarget, boolean pbKillFrom){
        Intent loIntent = new Intent();
        loIntent.setClass(poFrom, poTarget);
        poFrom.startActivity(loIntent);
        // overridePendingTransition has to come right after startActivity to apply to this switch.
        poFrom.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Finishing removes the caller from the back stack, so pressing Back in the target won't
        // return to it.
        if(pbKillFrom) poFrom.finish();
    }

    public static void gotoActivity(Fragment poFrom, Class<? extends Activity> poTarget, boolean pbKillFrom){
        Intent loIntent = new Intent();
        // getActivity is null while the fragment is detached, so call this only when the fragment
        // is attached.
        loIntent.setClass(poFrom.getActivity(), poTarget);
        poFrom.startActivity(loIntent);
        poFrom.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if(pbKillFrom) poFrom.getActivity().finish();
    }

    public static void gotoActivityForResult(Activity poFrom, Class<? extends Activity> poTarget, int pnRequestCode){
        Intent loIntent = new Intent();
        loIntent.setClass(poFrom, poTarget);
        poFrom.startActivityForResult(loIntent, pnRequestCode);
        poFrom.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public static void gotoActivityForResult(Fragment poFrom, Class<? extends Activity> poTarget, int pnRequestCode){
        Intent loIntent = new Intent();
        loIntent.setClass(poFrom.getActivity(), poTarget);
        // Starting through the fragment sends the result to the fragment's own onActivityResult.
        poFrom.startActivityForResult(loIntent, pnRequestCode);
        poFrom.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // A null info means there is no active network. Otherwise the network must be both
        // connected and available.
        return info != null && info.isConnected() && info.isAvailable();
    }

    public static boolean isSDCardExist() {

        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

	public static SharedPreferences getSharedPreferences(Context mContext, String preference_name) {
		// MODE_PRIVATE limits the file to this app. The same name always gives the same
		// preferences store.
		return mContext.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
	} 
}
