/*
 * Handles SQSM0007 page replies for DialgnosisListActivity. Unlike the detail callback, it appends
 * every row through DiagnosisDtlCallback.parse without filtering, so header rows reach the adapter
 * with HEADER_YN set. Each reply also updates the activity's totalPage, which the list's scroll
 * listener compares with its page.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends one page of the check-date list (SQSM0007 rows, date headers included) and keeps the
 * total page count for the scroll listener.
 */
class DiagnosisListCallback implements Callback<RetrofitData> {
    final DialgnosisListActivity activity;

    DiagnosisListCallback(DialgnosisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();

        // Failed or rejected replies, and replies without results, add nothing and show no message
        // here.
        if (activity.checkRetrofitResponse(response) && response.body().getResults() != null) {
            try {
                JSONArray mainArray = new JSONArray(response.body().getResults().toString());
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject service = (JSONObject) mainArray.get(i);
                    // Each row is added before its TOT_PAGE is read; the order does not change the
                    // outcome, since totalPage is only used after the reply.
                    activity.adapter.addItem(DiagnosisDtlCallback.parse(activity, service));

                    // total number of pages reported by the server
                    if (!"".equals(activity.getJsonString(service, "TOT_PAGE")))
                        activity.totalPage = Integer.parseInt(activity.getJsonString(service, "TOT_PAGE"));
                }
                // A single refresh per page, after the whole array has been appended.
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // Rows added before the bad element stay in the adapter but are not refreshed.
                Log.e(activity.tag, "SQSM0007 JSON ERROR - " + e);
                activity.showToast(activity.context.getString(R.string.network_error_message));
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
