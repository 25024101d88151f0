// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map;

import android.view.View;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.util.FusedLocationSource;

/**
 * The map of a MapFragment: keeps the camera position (moveCamera sets it at once), the location
 * source and the tracking mode. No tiles are drawn and no device location moves the camera.
 */
public class NaverMap {
    public enum MapType { Basic }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5665, 126.978), 14);
    private FusedLocationSource locationSource;
    private LocationTrackingMode locationTrackingMode = LocationTrackingMode.None;

    NaverMap(View view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.resolve(view.getWidth(), view.getHeight());
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(MapType mapType) {
        // Nothing is drawn, so every type looks the same.
    }

    public void setLocationSource(FusedLocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setLocationTrackingMode(LocationTrackingMode mode) {
        locationTrackingMode = mode;
    }

    public LocationTrackingMode getLocationTrackingMode() {
        return locationTrackingMode;
    }
}
