// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map.overlay;

public enum Align {
    Top
}
