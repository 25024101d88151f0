/*
 * Handles the Retrofit reply for a request made from SettingActivity: the progress indicator is
 * dismissed on both paths, a toast reports the outcome, and the activity finishes only on success.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

class BandResetCallback implements Callback<RetrofitData> {
    final SettingActivity activity;
    BandResetCallback(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // Dismissing before any branch closes the progress indicator whatever the outcome.
        activity.dismissProgress();

        // An HTTP error status gets the same not-data message that onFailure shows for a transport
        // failure.
        if(!response.isSuccessful()) {
            activity.showToast(activity.context.getString(R.string.not_data_message));
        }
        else {
            // A successful status still fails unless the body exists and its result code equals
            // "100"; calling equals on the literal makes a null code a failure, not an exception.
            if (response.body() == null || !"100".equals(response.body().getRes_cd())) {
                activity.showToast(activity.context.getString(R.string.network_error_message));
            } else {
                activity.showToast(activity.context.getString(R.string.band_reset_success));
                // After any error the screen stays open, so the user can retry.
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable th) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + th);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
