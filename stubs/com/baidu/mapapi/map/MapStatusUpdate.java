// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a change of map status; unset parts stay.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	private final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}

	MapStatus apply(MapStatus old) {
		return new MapStatus(status.target != null ? status.target : old.target,
				Float.isNaN(status.zoom) ? old.zoom : status.zoom);
	}
}
