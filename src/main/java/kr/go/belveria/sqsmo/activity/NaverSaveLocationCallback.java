/*
 * Handles the reply to saving the confirmed location. When the reply carries results, it copies
 * the coordinates and all address fields from locationData into insulatorData and shows a success
 * toast. It then resets the map state, removes both markers and moves the camera, fitting it to
 * both points when both are known. A body without results shows the server's own message instead.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NaverSaveLocationCallback implements Callback<RetrofitData> {
    final NaverMapActivity activity;

    NaverSaveLocationCallback(NaverMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getResults() != null) {
                    // insulatorData is updated only after the server returns results, so a
                    // rejected save leaves it unchanged.
                    activity.insulatorData.setISLLC_XCNTS(activity.locationData.getISLLC_XCNTS());
                    activity.insulatorData.setISLLC_YDNTS(activity.locationData.getISLLC_YDNTS());
                    activity.insulatorData.setISLLC_CTPRVN(activity.locationData.getISLLC_CTPRVN());
                    activity.insulatorData.setISLLC_SIGNGU(activity.locationData.getISLLC_SIGNGU());
                    activity.insulatorData.setISLLC_DONG(activity.locationData.getISLLC_DONG());
                    activity.insulatorData.setISLLC_LI(activity.locationData.getISLLC_LI());
                    activity.insulatorData.setISLLC_LNBR(activity.locationData.getISLLC_LNBR());
                    activity.insulatorData.setISLLC_RN(activity.locationData.getISLLC_RN());
                    activity.insulatorData.setISLLC_BULD_NO(activity.locationData.getISLLC_BULD_NO());
                    activity.insulatorData.setISLLC_ETC_ADRES(activity.locationData.getISLLC_ETC_ADRES());

                    activity.showToast(activity.context.getString(R.string.save_location_success));
                    activity.resetMapState();
                    // Either marker may be absent, hence the null checks; setMap(null) takes it
                    // off the map before the camera moves.
                    if (activity.selfContainedMarker != null)
                        activity.selfContainedMarker.setMap(null);
                    if (activity.quarantineMarker != null)
                        activity.quarantineMarker.setMap(null);
                    activity.moveCameraToLocations();
                    // Fitting to bounds needs both points; with only one, the camera stays where
                    // moveCameraToLocations put it.
                    if (activity.selfContainedLatLng != null && activity.quarantineLatLng != null) {
                        activity.fitCameraToBounds();
                    }
                } else {
                    // The server's res_msg is logged and shown to the user as-is.
                    activity.logError("sqsm0005_ALL_callback Message - " + response.body().getRes_msg());
                    activity.showToast(response.body().getRes_msg());
                }
            } else {
                activity.showToast(activity.context.getString(R.string.not_data_message));
            }
        } else {
            activity.showToast(activity.context.getString(R.string.network_error_message));
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        // On transport failure nothing is copied and the map is left unchanged.
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
