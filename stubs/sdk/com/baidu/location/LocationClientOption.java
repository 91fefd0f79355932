package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK request options. Only the scan span changes what the
 * stand-in client does; the other settings (GPS, address and coordinate types, priority,
 * product name, and the two switches the SDK jar names c and b) are accepted as given.
 */
public class LocationClientOption {

	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void c(boolean enable) {
	}

	public void setPriority(int priority) {
	}

	public void setProdName(String prodName) {
	}

	public void b(boolean enable) {
	}
}
