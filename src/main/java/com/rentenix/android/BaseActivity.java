/*
 * Base activity that subclasses extend for shared UI helpers: setting the action bar title and
 * visibility, checking the network with a toast warning, a reusable progress dialog and a single
 * reused toast. Up navigation is sent to the back action. The progress dialog must be built with
 * setProgrsDialog before showProgrsDialog is called, and both share the mProgressDialog field.
 */
package com.rentenix.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import com.rentenix.android.utils.Helper;

public class BaseActivity extends ActionBarActivity {

    /**
     * Stays null until setProgrsDialog runs, so showProgrsDialog before that call throws.
     */
    protected ProgressDialog mProgressDialog;
    protected Toast mToast;

    /**
     * 设置上方的ActionBar标题
     *
     */
    protected void setActionBarTitle(String strTitle) {
        // Needs a theme that supplies a support action bar; getSupportActionBar returns null
        // otherwise.
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow, whose tap reaches onSupportNavigateUp below.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(strTitle);
    }
    /**
     * 设置是否显示上方的ActionBar
     *
     */
    protected void BaseShowActionBar(boolean isShow) {
        ActionBar actionBar = getSupportActionBar();
        if (isShow) actionBar.show();
        else actionBar.hide();
    }

    /**
     * 检查网络连接是否正常
     *
     * @return  true if network is available;
     *          false if network is not available.
     *
     */
    protected boolean isNetworkAvailable() {
        // Besides returning the state, this shows a long toast when offline, so callers need no
        // message of their own.
        boolean isOnline = Helper.isNetworkAvailable(this);
        if (!isOnline) {
            showToast("当前没有网络连接，请检查网络设置", Toast.LENGTH_LONG);
        }
        return isOnline;
    }

    /**
     * Creates a new dialog on each call and replaces any earlier one held in the field.
     */
    protected void setProgrsDialog(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(-3);
        mProgressDialog.setMessage("正在登录请稍后…………");
    }

    protected void showProgrsDialog() {
        mProgressDialog.show();
    }

    /**
     * 显示一个Toast
     *
     * @param msg       提示信息
     * @param duration  显示时长
     */
    protected void showToast(String msg, int duration) {
        // One toast is created and then reused, so rapid calls replace its text instead of queuing
        // several toasts.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the back action first, then returns the support library's own result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
