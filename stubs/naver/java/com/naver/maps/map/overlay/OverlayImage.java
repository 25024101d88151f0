// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map.overlay;

/** A marker image, named by its drawable resource. */
public class OverlayImage {
    public final int resourceId;

    private OverlayImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId);
    }
}
