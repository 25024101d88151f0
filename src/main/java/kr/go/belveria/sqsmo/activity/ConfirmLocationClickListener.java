/*
 * When the user confirms the location dialog, this takes the map camera's current centre and
 * starts a fresh LocationData holding its latitude and longitude. It then enqueues a
 * reverse-geocode request for that point, whose reply goes to the activity's
 * reverseGeocodeCallback. All state is read from and written to the NaverMapActivity, reached
 * through the host listener.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.DialogInterface;

import kr.go.belveria.sqsmo.data.servicedata.LocationData;

class ConfirmLocationClickListener implements DialogInterface.OnClickListener {
    final NaverMapButtonListener host;

    ConfirmLocationClickListener(NaverMapButtonListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.naverMapActivity.confirmedCameraPosition =
                host.naverMapActivity.naverMap.getCameraPosition();
        // A new LocationData replaces the previous one, so address fields from an earlier
        // confirmation cannot carry over; the reverse-geocode callback fills in the rest.
        host.naverMapActivity.locationData = new LocationData();
        host.naverMapActivity.locationData.setISLLC_YDNTS(
                String.valueOf(host.naverMapActivity.confirmedCameraPosition.target.latitude));
        host.naverMapActivity.locationData.setISLLC_XCNTS(
                String.valueOf(host.naverMapActivity.confirmedCameraPosition.target.longitude));

        // The query puts longitude first, then latitude, e.g. "127.1,37.5"; "addr,roadaddr" asks
        // for both kinds of result, which the callback tells apart by name.
        String coords = host.naverMapActivity.confirmedCameraPosition.target.longitude + "," +
                host.naverMapActivity.confirmedCameraPosition.target.latitude;
        host.naverMapActivity.logError(coords);
        host.naverMapActivity.mapService.reverseGeocode(
                "YOUR_NAVER_CLIENT_ID",
                "YOUR_NAVER_CLIENT_SECRET",
                coords,
                "addr,roadaddr",
                "json"
        ).enqueue(host.naverMapActivity.reverseGeocodeCallback);
    }
}
