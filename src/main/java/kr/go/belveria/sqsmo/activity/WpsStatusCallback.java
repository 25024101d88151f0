/*
 * Handles the terminal status reply in WpsActivity. On both success and failure it dismisses the
 * progress indicator and any alertDialog still showing. When the check passes and the results
 * array is non-empty, it makes wpsLayout visible and chains a terminal bind request whose reply
 * goes to historyCallback. An empty array shows a network error toast, and a parse error is only
 * logged.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WpsStatusCallback implements Callback<RetrofitData> {
  final WpsActivity activity;

  WpsStatusCallback(WpsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
    activity.dismissProgress();
    // The null check covers the case where no dialog has been created yet; isShowing avoids
    // dismissing one that is already closed.
    if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
      activity.alertDialog.dismiss();
    }
    if (activity.checkRetrofitResponse(response)) {
      try {
        JSONArray json = new JSONArray(response.body().getResults().toString());
        if (json.length() > 0) {
          // Only the last array element is read; for a 3-element array that is index 2.
          JSONObject obj = (JSONObject) json.get(json.length() - 1);
          activity.getJsonString(obj, "WPS_ONOFF");
          activity.wpsLayout.setVisibility(View.VISIBLE);
          activity.authService.postRetrofitData(activity.app.getToken(),
                  activity.getIntent().getStringExtra("MNGR_SN"),
                  activity.requestBuilder.buildTerminalBindRequest(activity.insulatorData.getISLPRSN_SN(), activity.insulatorData.getTRMNL_SN()))
              .enqueue(activity.historyCallback);
        } else {
          activity.showToast(activity.context.getString(R.string.network_error_message));
        }
      } catch (JSONException e) {
        Log.e(activity.tag, "SQSMO0016 JSON ERROR - " + e);
      }
    }
  }

  @Override
  public void onFailure(Call<RetrofitData> call, Throwable t) {
    Log.e(activity.tag, "Retrofit Callback Fail - " + t);
    if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
      activity.alertDialog.dismiss();
    }

    activity.showToast(activity.context.getString(R.string.not_data_message));
    activity.dismissProgress();
  }
}
