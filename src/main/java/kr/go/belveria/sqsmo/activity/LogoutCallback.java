/*
 * Completes a logout request from the region list screen. When the response passes the activity's
 * check, it clears the stored login data, reports success and returns to the intro screen;
 * otherwise only the progress indicator is hidden.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutCallback implements Callback<RetrofitData> {
    final SigunguListActivity activity;

    LogoutCallback(SigunguListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();

        if(activity.checkRetrofitResponse(response)) {
            activity.app.clearLoginData();
            activity.showToast(activity.context.getString(R.string.logout_success));

            // The list screen is finished before the intro starts, so it does not stay beneath it.
            activity.finish();
            activity.startActivity(new Intent(activity.context, IntroActivity.class));
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
