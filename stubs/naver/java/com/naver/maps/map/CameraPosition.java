// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

/** Where the camera looks and how close. */
public class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
