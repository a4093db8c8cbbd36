// Stand-in for the Baidu location SDK (com.baidu.location): the options are kept, none changes the fix.
package com.baidu.location;

public class LocationClientOption {
	public boolean openGps, needAddress;
	public String coorType;
	public int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
