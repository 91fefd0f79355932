package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK fix: coordinates, the fix type and the address parts.
 */
public class BDLocation {

	private double latitude;
	private double longitude;
	private int locType;
	private String time;
	private float radius;
	private String province;
	private String city;

	public BDLocation() {
	}

	BDLocation(double latitude, double longitude, int locType, String time, float radius,
			String province, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
		this.time = time;
		this.radius = radius;
		this.province = province;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * 61 a GPS fix, 161 a network fix, 167 no fix could be made.
	 */
	public int getLocType() {
		return locType;
	}

	public String getTime() {
		return time;
	}

	public float getRadius() {
		return radius;
	}

	/**
	 * Only GPS fixes (61) carry a speed and satellites; network fixes answer 0.
	 */
	public float getSpeed() {
		return 0f;
	}

	public int getSatelliteNumber() {
		return 0;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		if (province == null && city == null) {
			return null;
		}
		return (province == null ? "" : province) + (city == null ? "" : city);
	}

	public boolean hasPoi() {
		return false;
	}

	public String getPoi() {
		return null;
	}
}
