package com.rentenix.android.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class DionBlueBondUtil {

    // 配对蓝牙设备
    public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(btDevice);
    }

    // 取消蓝牙设备配对
    public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        return (Boolean) removeBondMethod.invoke(btDevice);
    }
}
