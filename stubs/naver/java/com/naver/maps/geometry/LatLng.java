// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.geometry;

/** A point: latitude, then longitude, in degrees. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
