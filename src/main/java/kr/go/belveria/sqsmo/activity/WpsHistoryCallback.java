/*
 * Fills WpsActivity's history list from a server reply. When the response check passes and results
 * is present, the adapter is cleared. Each JSON element then becomes a WpsData carrying its status
 * code, status name and STNG_DT, and is appended in array order. An empty array shows a no-history
 * toast, and a parse error is only logged.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.WpsData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WpsHistoryCallback implements Callback<RetrofitData> {
  final WpsActivity activity;

  WpsHistoryCallback(WpsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
    activity.dismissProgress();
    if (activity.checkRetrofitResponse(response) && response.body().getResults() != null) {
      try {
        // Clearing first makes each reply replace the shown history rather than add to it. It runs
        // before parsing, so a reply that fails to parse still leaves the list empty.
        activity.historyAdapter.clearItems();
        JSONArray json = new JSONArray(response.body().getResults().toString());
        if (json.length() > 0) {
          for (int i = 0; i < json.length(); i++) {
            JSONObject obj = (JSONObject) json.get(i);
            WpsData history = new WpsData();
            history.setWPS_STTUS_CODE(activity.getJsonString(obj, "WPS_STTUS_CODE"));
            history.setWPS_STTUS_CODE_NM(activity.getJsonString(obj, "WPS_STTUS_CODE_NM"));
            history.setSTNG_DT(activity.getJsonString(obj, "STNG_DT"));
            activity.historyAdapter.addItem(history);
            // Notifying inside the loop refreshes the list as each row is added; a 4-element array
            // triggers four refreshes.
            activity.historyAdapter.notifyDataSetChanged();
          }
        } else {
          activity.showToast(activity.context.getString(R.string.wps_not_history_msg));
        }
      } catch (JSONException e) {
        Log.e(activity.tag, "SQSMO0015 JSON ERROR - " + e);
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
