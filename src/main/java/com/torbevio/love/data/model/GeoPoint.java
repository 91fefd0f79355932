/*
 * Latitude and longitude pair whose default of (0, 0) is rejected by isValid.
 */
package com.torbevio.love.data.model;

public class GeoPoint {

  public double latitude;

  public double longitude;

  public GeoPoint(double newLatitude, double newLongitude) {
    latitude = newLatitude;
    longitude = newLongitude;
  }

  public GeoPoint() {
    this(0.0, 0.0);
  }

  public boolean isValid() {
    // A point is valid only when both coordinates are finite and nonzero. For example, (0, 12.5)
    // is rejected because its latitude is zero.
    return latitude != 0.0 && longitude != 0.0 
      && (!(Double.isInfinite(latitude) || Double.isNaN(latitude)))
      && (!(Double.isInfinite(longitude) || Double.isNaN(longitude)));
  }
}
