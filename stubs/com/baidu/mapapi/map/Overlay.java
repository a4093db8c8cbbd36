// Stand-in for the Baidu Map SDK (com.baidu.mapapi): an overlay kept by BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
