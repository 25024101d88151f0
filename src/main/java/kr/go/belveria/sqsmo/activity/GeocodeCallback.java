/*
 * Centers the map on a geocoded address. From a successful reply that has both addresses and a
 * status, it reads x and y of the first address. These become the activity's quarantineLatLng and
 * the camera target at zoom 16.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;

import kr.go.belveria.sqsmo.data.GeocodingData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GeocodeCallback implements Callback<GeocodingData> {
    final NaverMapActivity naverMapActivity;

    GeocodeCallback(NaverMapActivity naverMapActivity) {
        this.naverMapActivity = naverMapActivity;
    }

    @Override
    public void onResponse(Call<GeocodingData> call, Response<GeocodingData> response) {
        // All four checks guard the body, so a failed or empty reply leaves the map and
        // quarantineLatLng as they were.
        if (response.isSuccessful() && response.body() != null && response.body().getAddresses() != null && response.body().getStatus() != null) {
            try {
                // The addresses are parsed again from their string form. An empty array makes
                // getJSONObject(0) throw a JSONException, which is caught below, so the camera
                // does not move.
                JSONArray arr = new JSONArray(response.body().getAddresses().toString());
                JSONObject obj = arr.getJSONObject(0);
                
                // x is the longitude, y the latitude
                double longitude = obj.getDouble("x");
                double latitude = obj.getDouble("y");
                naverMapActivity.quarantineLatLng = new LatLng(latitude, longitude);
                CameraUpdate cameraUpdate = CameraUpdate.scrollAndZoomTo(naverMapActivity.quarantineLatLng, 16);
                naverMapActivity.naverMap.moveCamera(cameraUpdate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<GeocodingData> call, Throwable t) {
        Log.e("response_fail", String.valueOf(t));
    }
}
