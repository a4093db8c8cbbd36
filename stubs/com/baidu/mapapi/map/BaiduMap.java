// Stand-in for the Baidu Map SDK (com.baidu.mapapi): keeps markers, map status and info window.
// getMarkers/getMapStatus/getInfoWindow show the state; clickMarker acts as the user's tap.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		if (overlay instanceof Marker)
			markers.add((Marker) overlay);
		return overlay;
	}

	public void clear() {
		markers.clear();
		showInfoWindow(null);
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.apply(status);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * The listener is dropped, so no status change is ever reported, unlike the real map, which
	 * calls this listener when its status changes.
	 */
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
	}

	public Projection getProjection() {
		return new Projection(status, view.getWidth(), view.getHeight());
	}

	public void showInfoWindow(final InfoWindow window) {
		if (infoWindow != null)
			view.removeView(infoWindow.view);
		infoWindow = window;
		if (window != null) {
			view.addView(window.view);
			window.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (window.listener != null)
						window.listener.onInfoWindowClick();
				}
			});
		}
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public boolean clickMarker(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
