// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map;

/** The map's built-in controls; nothing is drawn here, so the switches have nothing to hide. */
public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleBarEnabled(boolean enabled) {
    }

    public void setZoomControlEnabled(boolean enabled) {
    }

    public void setLocationButtonEnabled(boolean enabled) {
    }
}
