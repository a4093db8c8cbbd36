// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a flat projection around the map centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final MapStatus status;
	private final int cx, cy;
	private final double pxPerDegree;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		cx = width / 2;
		cy = height / 2;
		// Every degree of latitude and longitude gets the same pixel scale here, unlike the Baidu
		// SDK's Mercator projection.
		pxPerDegree = 256 * Math.pow(2, status.zoom) / 360;
	}

	public Point toScreenLocation(LatLng ll) {
		return new Point((int) Math.round(cx + (ll.longitude - status.target.longitude) * pxPerDegree),
				(int) Math.round(cy - (ll.latitude - status.target.latitude) * pxPerDegree));
	}

	public LatLng fromScreenLocation(Point p) {
		return new LatLng(status.target.latitude - (p.y - cy) / pxPerDegree,
				status.target.longitude + (p.x - cx) / pxPerDegree);
	}
}
