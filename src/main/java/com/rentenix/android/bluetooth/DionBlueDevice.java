/*
 * Wraps a Bluetooth device with an active flag and the helpers the connection code needs. These
 * helpers create an RFCOMM socket for the UUID from OBDBlueHelper, report the device's name,
 * address and bond state, and start or remove a bond through DionBlueBondUtil. Lookups fall back
 * to an empty string or false when no device is held.
 */
package com.rentenix.android.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.rentenix.vehicle.obd.OBDBlueHelper;

import java.io.IOException;

public class DionBlueDevice  {

    private BluetoothDevice mDevice;

    // 该设备是否活动
    private boolean mIsActive;

    public DionBlueDevice (BluetoothDevice device) {
        mDevice = device;
        mIsActive = false;
    }

    public BluetoothDevice getmDevice() {
        return mDevice;
    }

    public BluetoothSocket getSocket() {
        // Returns null when socket creation throws an IOException, so callers must handle null.
        BluetoothSocket socket = null;
        try {
            socket = mDevice.createRfcommSocketToServiceRecord(OBDBlueHelper.BLUETOOTH_UUID);
        } catch (IOException e) {
        }
        return socket;
    }

    public String getDeviceName() {
        // Gives an empty string instead of null when no device is wrapped; the address getter
        // below does the same.
        return mDevice != null ? mDevice.getName() : new String("");
    }

    public String getDeviceAddress() {
        return mDevice != null ? mDevice.getAddress() : new String("");
    }

    public boolean isBonded() {
        // Reports bonded only when a device is held and its state equals BOND_BONDED.
        return mDevice != null ? (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) : false;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean isActive) {
        mIsActive = isActive;
    }

    public boolean bondDevicePin(String strPin) {
        // Returns true once createBond is called without throwing. It returns false if the device
        // is already bonded or the call throws.
        if (!isBonded()) {
            try {
                DionBlueBondUtil.createBond(mDevice.getClass(), mDevice);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean bondDeviceSimple(DionBlueDevice dionBlueDevice) {
        return false;
    }

    public void bondDeviceCancel() {
        try {
            // Any exception is printed and not rethrown, so callers cannot tell whether the bond
            // was removed.
            DionBlueBondUtil.removeBond(mDevice.getClass(), mDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
