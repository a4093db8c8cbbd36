// Stand-in for the car360 OBD-II Bluetooth adapter (an ELM327): on its serial link it answers each
// command line with echo, reply and the '>' prompt. Readings come from system properties: obd.speed
// (km/h), obd.rpm, obd.coolant and obd.airtemp (°C), obd.throttle, obd.fuel and obd.ethanol (%),
// obd.runtime (s), obd.distance (km), obd.voltage (V); obd.power=off drops the link and takes no new one.
package com.rentenix.stubs.obd;

import java.io.InputStream;
import java.io.OutputStream;

public class ObdDevice implements Runnable {
	private static volatile ObdDevice link;
	private final InputStream in;
	private final OutputStream out;

	private ObdDevice(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	/** Takes a new link (the one before it ends); false while the device is off. */
	public static synchronized boolean serve(InputStream fromApp, OutputStream toApp) {
		if (!on()) return false;
		link = new ObdDevice(fromApp, toApp);
		Thread t = new Thread(link, "obd-device");
		t.setDaemon(true);
		t.start();
		return true;
	}

	static boolean on() {
		return !"off".equals(System.getProperty("obd.power"));
	}

	@Override
	public void run() {
		StringBuilder line = new StringBuilder();
		try {
			while (on() && link == this) {
				if (in.available() == 0) {
					Thread.sleep(50);
					continue;
				}
				int c = in.read();
				if (c != '\n') {
					line.append((char) c);
					continue;
				}
				String cmd = line.toString().replace("\r", "");
				line.setLength(0);
				out.write((cmd + "\r" + reply(cmd) + "\r\r>").getBytes("US-ASCII"));
				out.flush();
			}
			out.close();
		} catch (Exception e) {
			// the app's end of the link is gone
		}
	}

	static String reply(String cmd) {
		String c = cmd.replace(" ", "").toUpperCase();
		if (c.equals("ATRV")) return System.getProperty("obd.voltage", "12.6") + "V";
		if (!c.startsWith("01") || c.length() != 4) return "?";
		String pid = c.substring(2);
		switch (pid) {
		case "0C": return data(pid, 2, num("obd.rpm", 800) * 4);
		case "0D": return data(pid, 1, num("obd.speed", 0));
		case "05": return data(pid, 1, num("obd.coolant", 90) + 40);
		case "11": case "45": return data(pid, 1, percent("obd.throttle", 15));
		case "1F": return data(pid, 2, num("obd.runtime", 0));
		case "21": return data(pid, 2, num("obd.distance", 0));
		case "2F": return data(pid, 1, percent("obd.fuel", 50));
		case "46": return data(pid, 1, num("obd.airtemp", 20) + 40);
		case "52": return data(pid, 1, percent("obd.ethanol", 0));
		}
		return "NO DATA";
	}

	static int num(String key, int def) {
		return Integer.parseInt(System.getProperty(key, String.valueOf(def)));
	}

	static int percent(String key, int def) {
		return Math.round(Float.parseFloat(System.getProperty(key, String.valueOf(def))) * 255 / 100);
	}

	static String data(String pid, int bytes, int value) {
		StringBuilder s = new StringBuilder("41 " + pid);
		for (int i = bytes - 1; i >= 0; i--)
			s.append(String.format(" %02X", (value >> (8 * i)) & 0xFF));
		return s.toString();
	}
}
