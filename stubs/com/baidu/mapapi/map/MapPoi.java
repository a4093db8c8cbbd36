// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a place label on the map.
package com.baidu.mapapi.map;

public class MapPoi {
	private final String name;

	public MapPoi(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
