// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a marker icon (nothing is drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public void recycle() {
	}
}
