// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.naver.maps.map.NaverMap;

/** A plain view in the layout's place; it draws only its background. */
public class ZoomControlView extends View {
    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMap(NaverMap map) {
    }
}
