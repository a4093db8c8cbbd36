// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a view shown on the map (the point is not kept); a tap on it calls the listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final View view;
	final OnInfoWindowClickListener listener;

	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
		this.view = view;
		this.listener = listener;
	}

	public View getView() {
		return view;
	}
}
