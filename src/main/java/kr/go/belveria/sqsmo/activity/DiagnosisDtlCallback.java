/*
 * Handles SQSM0007 page replies for the detail screen and supplies parse, the row copier that the
 * check-date list and single-record callbacks reuse. Each reply's results are re-read as a JSON
 * array. For every row, TOT_PAGE updates the activity's totalPage when present, and non-header
 * rows are appended to the activity's adapter. The adapter is refreshed once per reply. The
 * activity's page and totalPage fields are the state shared with the scroll listener that asks for
 * further pages.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.SelfCheckData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends one page of self-diagnosis records (SQSM0007) to the detail list and keeps the total
 * page count for the scroll listener.
 */
class DiagnosisDtlCallback implements Callback<RetrofitData> {
    final DialgnosisDtlActivity activity;

    DiagnosisDtlCallback(DialgnosisDtlActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies one SQSM0007 row; absent fields become "".
     */
    static SelfCheckData parse(BaseActivity activity, JSONObject service) {
        SelfCheckData data = new SelfCheckData();
        // Each field is read through the activity's getJsonString, whose empty result for an
        // absent key the loop below also relies on when it tests TOT_PAGE.
        data.setHEADER_YN(activity.getJsonString(service, "HEADER_YN"));
        data.setCOLOR_YN(activity.getJsonString(service, "COLOR_YN"));
        data.setSLFDGNSS_DT(activity.getJsonString(service, "SLFDGNSS_DT"));
        data.setSLFDGNSS_DT_F(activity.getJsonString(service, "SLFDGNSS_DT_F"));
        data.setSLFDGNSS_D_F(activity.getJsonString(service, "SLFDGNSS_D_F"));
        data.setPYRXIA_AT(activity.getJsonString(service, "PYRXIA_AT"));
        data.setBDHEAT(activity.getJsonString(service, "BDHEAT"));
        data.setCOUGH_AT(activity.getJsonString(service, "COUGH_AT"));
        data.setSORE_THROAT_AT(activity.getJsonString(service, "SORE_THROAT_AT"));
        data.setDYSPNEA_AT(activity.getJsonString(service, "DYSPNEA_AT"));
        data.setRM(activity.getJsonString(service, "RM"));
        return data;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // Done before the response checks so the progress closes even when the reply is rejected
        // or fails to parse.
        activity.dismissProgress();

        // The null check on results guards the toString call below.
        if (activity.checkRetrofitResponse(response) && response.body().getResults() != null) {
            try {
                // The results are turned back into text and parsed, so a result that is not a JSON
                // array ends in the JSONException branch.
                JSONArray mainArray = new JSONArray(response.body().getResults().toString());
                // When several rows carry TOT_PAGE, the last non-empty one wins. A non-numeric
                // value throws NumberFormatException, which the catch below does not handle.
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject service = (JSONObject) mainArray.get(i);

                    // total number of pages reported by the server
                    if (!"".equals(activity.getJsonString(service, "TOT_PAGE")))
                        activity.totalPage = Integer.parseInt(activity.getJsonString(service, "TOT_PAGE"));

                    // Date header rows belong to the check-date list; this list shows records only.
                    if (!"Y".equals(activity.getJsonString(service, "HEADER_YN")))
                        activity.adapter.addItem(parse(activity, service));
                }
                // One refresh after all rows are added, not one per row.
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // Rows appended before the error stay in the adapter, but it is not refreshed for
                // them.
                Log.e(activity.tag, "SQSM0007 JSON ERROR - " + e);
                activity.showToast(activity.context.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        // A transport failure shows not_data_message, while a parse error shows
        // network_error_message.
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
