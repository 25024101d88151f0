// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map.util;

import android.app.Activity;

/** The device location source; no location is read here. It only claims its own permission request code. */
public class FusedLocationSource {
    private final int permissionRequestCode;

    public FusedLocationSource(Activity activity, int permissionRequestCode) {
        this.permissionRequestCode = permissionRequestCode;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return requestCode == permissionRequestCode;
    }
}
