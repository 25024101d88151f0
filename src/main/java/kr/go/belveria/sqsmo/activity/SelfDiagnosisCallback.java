/*
 * Runs one step of SelfDiagnosisActivity's search per reply. Matching rows are parsed with
 * DiagnosisDtlCallback.parse and totalPage is refreshed from TOT_PAGE. After the loop, the adapter
 * is refreshed and, if it is still empty, the next page is requested through requestPage, whose
 * reply comes back here. The search ends at the first page with a match, at the last page, or when
 * a reply is rejected or fails.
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
 * Keeps the SQSM0007 record (not a date header) whose SLFDGNSS_DT is the screen's DATE; while none
 * is found and pages remain, asks for the next page.
 */
class SelfDiagnosisCallback implements Callback<RetrofitData> {
    final SelfDiagnosisActivity activity;

    SelfDiagnosisCallback(SelfDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // Closed per reply; each further page request reaches this line again.
        activity.dismissProgress();

        if (activity.checkRetrofitResponse(response) && response.body().getResults() != null) {
            try {
                JSONArray mainArray = new JSONArray(response.body().getResults().toString());
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject service = (JSONObject) mainArray.get(i);
                    // Plain string equality, so the DATE extra must be written exactly as the
                    // server writes SLFDGNSS_DT. Header rows are skipped even if their date
                    // matches.
                    if (activity.getIntent().getStringExtra("DATE").equals(activity.getJsonString(service, "SLFDGNSS_DT"))
                            && !"Y".equals(activity.getJsonString(service, "HEADER_YN")))
                        activity.adapter.addItem(DiagnosisDtlCallback.parse(activity, service));

                    if (!"".equals(activity.getJsonString(service, "TOT_PAGE")))
                        activity.totalPage = Integer.parseInt(activity.getJsonString(service, "TOT_PAGE"));
                }
                activity.adapter.notifyDataSetChanged();

                // Example: totalPage 3 and no match on page 1 requests page 2. With no match on
                // page 3, 3 < 3 is false, so the search stops with an empty list.
                if (activity.adapter.getItemCount() == 0 && activity.page < activity.totalPage) {
                    activity.page++;
                    activity.requestPage();
                }
            } catch (JSONException e) {
                // A parse error ends the search; no further page is asked for.
                Log.e(activity.tag, "SQSM0007 JSON ERROR - " + e);
                activity.showToast(activity.context.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        // Failure also ends the search, with only a toast shown.
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
