/*
 * Handles the Retrofit reply for a request from SettingActivity: the progress indicator is
 * dismissed on both paths, and a toast reports an HTTP error, a missing body or result code other
 * than "100", or success, while the screen stays open.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

class MotionSetCallback implements Callback<RetrofitData> {
    final SettingActivity activity;
    MotionSetCallback(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();

        if(!response.isSuccessful()) {
            activity.showToast(activity.context.getString(R.string.not_data_message));
        }
        else {
            // Calling equals on the literal makes a null result code count as failure rather than
            // throw.
            if (response.body() == null || !"100".equals(response.body().getRes_cd())) {
                activity.showToast(activity.context.getString(R.string.network_error_message));
            } else {
                activity.showToast(activity.context.getString(R.string.motion_set_success));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable th) {
        // Transport failures are logged under the activity's tag before the same not-data toast
        // used for HTTP errors.
        Log.e(activity.tag, "Retrofit Callback Fail - " + th);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
