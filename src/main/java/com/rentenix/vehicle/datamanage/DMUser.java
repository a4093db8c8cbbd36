/*
 * Holds the signed-in user in a static field and saves it as JSON in shared preferences under the
 * key "user". setCurrentUser updates both memory and storage, and loadCurrentUser restores the
 * field from storage, treating an empty string as no user. mContext must be set before either is
 * called. getCurrentUser only returns the field and never loads from storage.
 */
package com.rentenix.vehicle.datamanage;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentenix.utils.JsonHelper;
import com.rentenix.vehicle.data.DataUser;

public class DMUser {
    public static final String PREFERENCES_CURRENT_USER = "current_user";

    private static DataUser mDataUser; // 当前注册用户的数据
    /**
     * Must be assigned before setCurrentUser or loadCurrentUser runs, since both dereference it.
     */
    public static Context mContext = null;

    /**
     * 设置当前用户数据
     */
    public static void setCurrentUser(DataUser user) {
        mDataUser = user;

        // 存入Preferences中
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCES_CURRENT_USER, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        if (user == null) {
            // A null user is saved as an empty string, which loadCurrentUser maps back to null.
            editor.putString("user", "");
        } else {
            editor.putString("user", JsonHelper.Object2HttpJsonStr(user));
        }

        // commit writes synchronously, so the stored user is updated before this method returns.
        editor.commit();
    }

    public static DataUser getCurrentUser() {
        return mDataUser;
    }

    /**
     * 从Preferences中加载当前用户
     */
    public static void loadCurrentUser() {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCES_CURRENT_USER, Context.MODE_APPEND);
        String strJson = pref.getString("user", "");
        if (strJson.length() == 0) {
            mDataUser = null;
        } else {
            mDataUser = JsonHelper.HttpJsonStr2Object(strJson, DataUser.class);
        }
    }
}
