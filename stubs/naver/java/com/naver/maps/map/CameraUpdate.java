// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;

/**
 * A camera move, resolved by NaverMap.moveCamera against the map view's size. fitBounds centres on
 * the bounds' centre at the highest zoom (0..21, a 256-pixel world at zoom 0, Web Mercator) at which
 * the bounds fit the view less the padding (a side with no room left counts as one pixel).
 */
public class CameraUpdate {
    private final LatLng target;
    private final double zoom;
    private final LatLngBounds bounds;
    private final int left, top, right, bottom;

    private CameraUpdate(LatLng target, double zoom, LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static CameraUpdate scrollAndZoomTo(LatLng target, double zoom) {
        return new CameraUpdate(target, zoom, null, 0, 0, 0, 0);
    }

    public static CameraUpdate fitBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new CameraUpdate(null, 0, bounds, left, top, right, bottom);
    }

    CameraPosition resolve(int width, int height) {
        if (bounds == null) return new CameraPosition(target, zoom);
        double spanX = (bounds.getNorthEast().longitude - bounds.getSouthWest().longitude) / 360;
        double spanY = worldY(bounds.getSouthWest().latitude) - worldY(bounds.getNorthEast().latitude);
        double fitX = log2(Math.max(1, width - left - right) / (256 * spanX));
        double fitY = log2(Math.max(1, height - top - bottom) / (256 * spanY));
        return new CameraPosition(bounds.getCenter(), Math.max(0, Math.min(21, Math.min(fitX, fitY))));
    }

    /** Mercator y of a latitude as a share of the world's height, 0 at the top. */
    private static double worldY(double latitude) {
        double rad = Math.toRadians(latitude);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
