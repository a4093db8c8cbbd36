// Robolectric wiring for the OBD stand-in: each RFCOMM socket opened to a Bluetooth device is a new
// link to ObdDevice (or is closed, so connect() fails, while the device is off).
package com.rentenix.stubs.obd;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowObdBluetoothDevice extends ShadowBluetoothDevice {
	@Implementation
	protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
		BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
		ShadowBluetoothSocket s = Shadow.extract(socket);
		if (!ObdDevice.serve(s.getOutputStreamSink(), s.getInputStreamFeeder())) socket.close();
		return socket;
	}
}
