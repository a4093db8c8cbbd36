/*
 * Manages one Bluetooth socket connection to an OBD device. connect() stops discovery, blocks on
 * the socket connect and then starts a CommunicateThread. That thread gathers incoming text until
 * it ends with '>' and passes each complete response to OBDManThread.switchHandler with
 * CONNECTION_ON_RECEIVE. Status events (connecting, connected, failure, interruption) travel
 * through the same static switchHandler. Internally they are flag strings that sendMessageOnData
 * maps to the codes below. postData2Bluetooth writes through the current thread and does nothing
 * while no thread exists.
 */
package com.rentenix.android.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.rentenix.vehicle.obd.OBDBlueHelper;
import com.rentenix.vehicle.obd.OBDManThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DionBlueConnection {

    public static final String TAG = "DionBlueConnection";

    /**
     * Codes passed as the first argument to OBDManThread.switchHandler. Only CONNECTION_ON_RECEIVE
     * carries data (the response text); the others pass null.
     */
    public static final int CONNECTION_ON_RECEIVE = 2001;
    public static final int CONNECTION_ON_DISCONNECTED = 2002;
    public static final int CONNECTION_ON_CONNECTED = 2003;
    public static final int CONNECTION_ON_KILLTHREAD = 2004;
    public static final int CONNECTION_ON_CONNECTING = 2005;

    // 对应OBDBlueHelper中的成员
    private OBDBlueHelper mDionBlueHelper;

    /**
     * Supplies the socket that connect() opens.
     */
    private DionBlueDevice mDionBlueDevice;

    private BluetoothSocket mBluetoothSocket;

    private Handler mHandler = null;

    private CommunicateThread mCommunicateThread = null;

    // 连接事件的标识
    private String connectfailureflag = "连接失败";

    /**
     * Event tags: sendMessageOnData matches its argument against these with equals, and treats any
     * other string as device data.
     */
    private String connectsuccessflag = "连接成功";

    private String InterruptThreadflag = "中断线程|超过蓝牙的连接距离";

    private String connectingflag = "正在连接";

    /**
     * Holds partial reads until a '>' arrives. It is cleared when the reader thread starts and
     * after each dispatch.
     */
    private String receiveBuffer;


    /**
     * 蓝牙设备连接操作
     *
     */
    public DionBlueConnection(OBDBlueHelper dionBlueHelper, DionBlueDevice dionBlueDevice) {
        mDionBlueDevice = dionBlueDevice;
        mDionBlueHelper = dionBlueHelper;
    }

    /**
     * 连接蓝牙设备
     *
     */
    public synchronized boolean connect() {

        Log.d(TAG, "开始连接蓝牙设备");

        // Each call returns a fresh, unconnected socket.
        BluetoothSocket socket = mDionBlueDevice.getSocket();

        // 停止蓝牙搜索
        mDionBlueHelper.searchDeviceStop();

        // 创建对蓝牙设备的连接，Socket阻塞直到成功或者失败
        try {
            // Reported before the blocking connect, so listeners see CONNECTION_ON_CONNECTING
            // followed by either CONNECTED or DISCONNECTED.
            sendMessageOnData(connectingflag);
            socket.connect();
        } catch (IOException connectException) {
            try {
                // Closes the failed socket before reporting the failure and returning false.
                socket.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            Log.e(TAG, "连接蓝牙设备失败!!!");
            sendMessageOnData(connectfailureflag);
            return false;
        }
        // The connected event is posted before the reader thread starts.
        sendMessageOnData(connectsuccessflag);
        Log.d(TAG, "连接蓝牙设备成功");

        // 开始与蓝牙设备进行数据交换
        mBluetoothSocket = socket;
        // Replaces any running reader thread with one bound to the newly connected socket.
        OpenConnectThread();

        return true;
    }

    /**
     * Cancels any earlier thread first, which also closes the socket that thread held, and then
     * starts a reader on mBluetoothSocket.
     */
    public void OpenConnectThread() {
        // Start the thread to manage the connection and perform transmissions
        closeConnectThread();
        mCommunicateThread = new CommunicateThread(mBluetoothSocket);
        mCommunicateThread.start();
    }

    public void closeConnectThread() {
        if (mCommunicateThread != null) {
            // cancel sets the stop flag, interrupts the reader and closes its socket. Clearing the
            // reference makes later postData2Bluetooth calls do nothing.
            mCommunicateThread.cancel();
            mCommunicateThread = null;
        }
    }

    /**
     * 发送蓝信息
     *
     */
    private synchronized void sendMessageOnData(String strData) {
        // For example, a buffer such as "OK>" matches none of the four tags, so it is sent with
        // CONNECTION_ON_RECEIVE and the text itself.
        if (strData.equals(connectfailureflag)) {
            OBDManThread.switchHandler(CONNECTION_ON_DISCONNECTED, null);
        } else if (strData.equals(connectsuccessflag)) {
            OBDManThread.switchHandler(CONNECTION_ON_CONNECTED, null);
        } else if (strData.equals(InterruptThreadflag)) {
            OBDManThread.switchHandler(CONNECTION_ON_KILLTHREAD, null);
        } else if (strData.equals(connectingflag)) {
            OBDManThread.switchHandler(CONNECTION_ON_CONNECTING, null);
        } else {
            OBDManThread.switchHandler(CONNECTION_ON_RECEIVE, strData);
        }
    }

    /**
     * Encodes with the platform default charset. The write runs on the caller's thread, not the
     * reader thread.
     */
    public void postData2Bluetooth(String strData) {
        if (mCommunicateThread != null) {
            mCommunicateThread.write(strData.getBytes());
        }
    }

    /**
     * 该线程用来监听和向蓝牙设备传递信息，使用一个BluetoothSocket连接来做工作
     *
     */
    private class CommunicateThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mInStream;
        private final OutputStream mOutStream;

        // 停止通讯线程
        private volatile boolean stopRequested;
        private Thread runThread = null;

        /**
         * If either stream getter throws, the exception is printed and that stream field stays
         * null.
         */
        public CommunicateThread(BluetoothSocket socket) {
            mSocket = socket;

            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mInStream = tmpIn;
            mOutStream = tmpOut;
        }

        public void run() {
            Log.d(TAG, "BEGIN mConnectedThread");
            stopRequested = false;
            // Recorded so that cancel can interrupt this thread.
            runThread = Thread.currentThread();

            // Each read returns at most 1024 bytes, so a long response arrives in several chunks.
            byte[] buffer = new byte[1024];     // 接收缓冲区

            Log.d(TAG, "启动蓝牙通讯线程...");

            receiveBuffer = "";

            // 在线程结束之前要求总是保持监听来自InputStream的数据
            while (!stopRequested) {
                try {
                    // 从InputStream读取数据
                    int bytes = mInStream.read(buffer);
                    // read returns -1 at end of stream. Throwing here sends that case down the
                    // same path as a lost connection.
                    if (bytes < 0) throw new IOException("连接已关闭");
                    String readMessage = new String(buffer, 0, bytes);
                    // 显示接收到的数据，用于调试
                    Log.d(TAG, "收到串口数据: " + readMessage + "(" + String.valueOf(bytes) + ")");

                    // 判断是否接收到完整的响应数据
                    receiveBuffer += new String(buffer, 0, bytes);
                    // A response counts as complete only when the gathered text ends with '>'. For
                    // example, the reads "AB" and then "C>" give "ABC>", which is sent once. A
                    // chunk with data after its '>' keeps the buffer growing until some chunk ends
                    // in '>'.
                    if (receiveBuffer.endsWith(">")) {
                        sendMessageOnData(receiveBuffer);
                        // Pauses 500 ms after each dispatch. An interrupt during this pause goes
                        // to the InterruptedException branch.
                        sleep(500);
                        receiveBuffer = "";
                    }
                } catch (IOException e) {
                    if (stopRequested) break; // closed by closeConnectThread, not lost
                    Log.e(TAG, "通讯线程disconnected+IOException", e);
                    // cancel sets stopRequested, so the loop ends after the failure event is sent.
                    cancel();
                    sendMessageOnData(connectfailureflag);
                } catch (InterruptedException e) {
                    Log.e(TAG, "通讯线程disconnected+InterruptedException", e);
                    // An interruption ends the loop and is reported as CONNECTION_ON_KILLTHREAD
                    // rather than as a plain disconnect.
                    cancel();
                    sendMessageOnData(InterruptThreadflag);
                }
            }
            Log.d(TAG, "通讯线程退出");
        }

        /**
         * 对蓝牙设备写入数据
         *
         */
        public void write(byte[] buffer) {
            // Write errors are only logged, so the caller is never told that a send failed.
            try {
                mOutStream.write(buffer);
            } catch (IOException e) {
                Log.e(TAG, "OBD连接管理线程：Exception during write", e);
            }
        }

        /**
         * Closing the socket unblocks a pending read with an IOException. Because stopRequested is
         * already true, run then exits without sending a failure event.
         */
        public synchronized void cancel() {
            stopRequested = true;
            // runThread is still null if cancel runs before run has started; then only the socket
            // is closed.
            if (runThread != null && !runThread.isInterrupted()) {
                runThread.interrupt(); // might have no effect
                Log.d(TAG, "通讯线程中断成功");
            }
            try {
                if (mSocket != null) {
                    mSocket.close();
                    Log.d(TAG, "通讯线程：close() of connect socket successed", null);
                }
            } catch (IOException e) {
                Log.e(TAG, "通讯线程：close() of connect socket failed", e);
            }
        }
    }
}
