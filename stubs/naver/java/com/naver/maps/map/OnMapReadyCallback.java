// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
