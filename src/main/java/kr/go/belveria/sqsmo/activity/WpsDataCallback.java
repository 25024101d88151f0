/*
 * Handles a WPS data reply. When checkRetrofitResponse accepts the reply and the body has results,
 * it closes any open alert dialog and posts a motion request for the current insulator's person
 * and terminal numbers. That request uses the MNGR_SN from the launching intent, and its reply
 * goes to wpsStatusCallback. onDataRequested is then called. Null results do nothing further.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WpsDataCallback implements Callback<RetrofitData> {
    final WpsActivity activity;

    WpsDataCallback(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();
        // Rejection of failed replies is left to checkRetrofitResponse; this method acts only when
        // it returns true.
        if (activity.checkRetrofitResponse(response)) {
            if (response.body().getResults() != null) {
                // The isShowing check skips dismissing a dialog that was never shown or is already
                // closed.
                if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
                    activity.alertDialog.dismiss();
                }

                activity.authService.postRetrofitData(
                        activity.app.getToken(),
                        activity.getIntent().getStringExtra("MNGR_SN"),
                        activity.requestBuilder.buildMotionRequest(
                                activity.insulatorData.getISLPRSN_SN(),
                                activity.insulatorData.getTRMNL_SN()
                        )
                ).enqueue(activity.wpsStatusCallback);
                activity.onDataRequested();
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
