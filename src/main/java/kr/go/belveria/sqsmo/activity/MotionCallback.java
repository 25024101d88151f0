/*
 * Handles the server reply that lists motion records for SettingActivity: each JSON object becomes
 * a MotionData row in the activity's motion adapter, and an empty list shows a no-history toast.
 * Unsuccessful responses, missing bodies and parse errors are each handled separately, and
 * dismissProgress runs on every response and failure.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.MotionData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MotionCallback implements Callback<RetrofitData> {

    final SettingActivity activity;

    MotionCallback(SettingActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();
        // Unlike BandCallback, this checks the response itself: an HTTP failure shows
        // not_data_message, and a missing body or results shows network_error_message.
        if (!response.isSuccessful()) {
            activity.showToast(activity.context.getString(R.string.not_data_message));
            return;
        } else if (response.body() == null || response.body().getResults() == null) {
            activity.showToast(activity.context.getString(R.string.network_error_message));
            return;
        } else {
            try {
                JSONArray array =new JSONArray(response.body().getResults().toString());
                // The adapter is cleared only after the array parses, so malformed results keep
                // the previous rows.
                activity.motionAdapter.clearItems();
                if(array.length()>0) {
                    for(int i=0 ; i<array.length() ; i++){
                        JSONObject jo = (JSONObject) array.get(i);
                        MotionData data = new MotionData();
                        data.setISLPRSN_SN(activity.getJsonString(jo,"ISLPRSN_SN"));
                        data.setTRMNL_SN(activity.getJsonString(jo,"TRMNL_SN"));             //단말 시리얼 정보
                        data.setMOTNPRCP_STTUS_CODE(activity.getJsonString(jo,"MOTNPRCP_STTUS_CODE"));
                        data.setMOTNPRCP_STTUS_CODE_NM(activity.getJsonString(jo,"MOTNPRCP_STTUS_CODE_NM"));
                        data.setSTNG_DT(activity.getJsonString(jo,"STNG_DT"));
                        activity.motionAdapter.addItem(data);
                    }
                    activity.motionAdapter.notifyDataSetChanged();
                }else{
                    // Notifying on an empty list still redraws the now-cleared adapter.
                    activity.motionAdapter.notifyDataSetChanged();
                    activity.showToast(activity.context.getString(R.string.not_history_motion_msg));
                }



            } catch (JSONException e) {
                // Parse errors are only logged; no toast is shown on this path.
                Log.e(activity.tag, "SQSMO0012 JSON ERROR - " + e);
            }
        }



    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable throwable) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + throwable);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
