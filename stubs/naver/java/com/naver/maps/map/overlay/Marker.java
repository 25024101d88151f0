// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

/** A marker keeps its position, caption, icon and the map it is on (null: not shown); its look is not drawn. */
public class Marker {
    private LatLng position;
    private NaverMap map;
    private String captionText;
    private OverlayImage icon;

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setMap(NaverMap map) {
        this.map = map;
    }

    public NaverMap getMap() {
        return map;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
    }

    public OverlayImage getIcon() {
        return icon;
    }

    public void setCaptionColor(int color) {
    }

    public void setCaptionAligns(Align... aligns) {
    }

    public void setCaptionTextSize(float size) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }
}
