package com.rentenix.android;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.rentenix.android.utils.Helper;

public class BaseFragment extends Fragment {

    protected Toast mToast;

    /**
     * 检查网络连接是否正常
     *
     * @return  true if network is available;
     *          false if network is not available.
     *
     */
    protected boolean isNetworkAvailable() {
        boolean isOnline = Helper.isNetworkAvailable(getActivity());
        if (!isOnline) {
            showToast("当前没有网络连接，请检查网络设置", Toast.LENGTH_LONG);
        }
        return isOnline;
    }

    /**
     * 显示一个Toast
     *
     * @param msg       提示信息
     * @param duration  显示时长
     */
    protected void showToast(String msg, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

}
