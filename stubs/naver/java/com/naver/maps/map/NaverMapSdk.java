// Stand-in for the Naver map SDK (not served here) for local runs and tests.
package com.naver.maps.map;

import android.content.Context;

/** Holds the client the app registers; nothing is authenticated here. */
public class NaverMapSdk {
    private static NaverMapSdk instance;
    private NaverCloudPlatformClient client;

    public static synchronized NaverMapSdk getInstance(Context context) {
        if (instance == null) instance = new NaverMapSdk();
        return instance;
    }

    public void setClient(NaverCloudPlatformClient client) {
        this.client = client;
    }

    public static class NaverCloudPlatformClient {
        public final String clientId;

        public NaverCloudPlatformClient(String clientId) {
            this.clientId = clientId;
        }
    }
}
