/*
 * Handles the server reply that lists smart band records for SettingActivity: it fills the
 * activity's band adapter with one BandData per JSON object and uses the first record to set the
 * status icon, status text, text colour and band name. An empty list instead disables the reset
 * button, shows a not-registered state and a toast. The callback reads and writes the activity's
 * views and adapter directly, so those views must already be bound. dismissProgress is called on
 * both the response and the failure path.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.BandData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the activity, so one instance can serve repeated requests; each reply
 * with non-null results clears the adapter before adding rows.
 */
class BandCallback implements Callback<RetrofitData> {

    final SettingActivity activity;

    BandCallback(SettingActivity activity) {
        this.activity = activity;
    }





    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // The progress indicator is closed first so it goes away even when the checks below return
        // early.
        activity.dismissProgress();
        // A failed check is left to checkRetrofitResponse; a null results field returns silently,
        // leaving the previous list and status views unchanged.
        if (!activity.checkRetrofitResponse(response) || response.body().getResults() == null) {
            return;
        } else {
            try {


                // Clearing happens before parsing, so even a payload that then fails to parse
                // leaves no old rows in the adapter's data.
                activity.bandAdapter.clearItems();

                // getResults() is turned into text and parsed again, so its string form must be a
                // JSON array; anything else raises JSONException and ends in the network error
                // toast.
                JSONArray array =new JSONArray(response.body().getResults().toString());
                if(array.length()>0) {

                    activity.bandResetButton.setEnabled(true);

                    for(int i =0 ; i<array.length() ; i++) {
                        JSONObject jo = (JSONObject) array.get(i);
                        BandData data = new BandData();
                        data.setISLPRSN_SN(activity.getJsonString(jo,"ISLPRSN_SN"));
                        data.setSMTBND_SN(activity.getJsonString(jo,"SMTBND_SN"));
                        data.setSMTBND_ESNTL_NM(activity.getJsonString(jo,"SMTBND_ESNTL_NM"));
                        data.setSTNG_DT(activity.getJsonString(jo,"STNG_DT"));
                        data.setSMTBND_STTUS_CODE(activity.getJsonString(jo,"SMTBND_STTUS_CODE"));
                        data.setSMTBND_STTUS_CODE_NM(activity.getJsonString(jo,"SMTBND_STTUS_CODE_NM"));

                        activity.bandAdapter.addItem(data);

                        // Only the first record drives the summary views: with three records all
                        // three go into the list, but only index 0 sets the icon, text and name.
                        if(i==0){
                            // A code matching none of the cases leaves the icon and text as they
                            // were, while the band name below is still updated.
                            switch (data.getSMTBND_STTUS_CODE()) {
                                case "01501":      //01501 : 사용중
                                    activity.bandStatusIcon.setImageResource(R.drawable.ic_band_success);
                                    activity.bandStatusText.setText(activity.context.getString(R.string.band_success));
                                    activity.bandStatusText.setTextColor(activity.context.getResources().getColor(R.color.colorPrimary));
                                    break;
                                case "01502":   //01502 : 고장
                                    activity.bandStatusIcon.setImageResource(R.drawable.ic_band_fail);
                                    activity.bandStatusText.setText(activity.context.getString(R.string.band_fail));
                                    activity.bandStatusText.setTextColor(activity.context.getResources().getColor(R.color.colorAccent));
                                    break;
                                case "01503":   //01503 : 분리
                                    activity.bandStatusIcon.setImageResource(R.drawable.ic_band_fail);
                                    activity.bandStatusText.setText(activity.context.getString(R.string.band_cut));
                                    activity.bandStatusText.setTextColor(activity.context.getResources().getColor(R.color.colorAccent));
                                    break;
                                case "01504":   //01504 : 이탈
                                    activity.bandStatusIcon.setImageResource(R.drawable.ic_band_fail);
                                    activity.bandStatusText.setText(activity.context.getString(R.string.band_out));
                                    activity.bandStatusText.setTextColor(activity.context.getResources().getColor(R.color.colorAccent));
                                    break;
                            }
                            activity.bandNameText.setText(data.getSMTBND_ESNTL_NM());
                        }

                    }

                    // Called once after the loop so the list redraws a single time for all added
                    // rows.
                    activity.bandAdapter.notifyDataSetChanged();
                }else{
                    // With no records the reset button is disabled and the summary switches to the
                    // failure icon with the band_not text.
                    activity.bandResetButton.setEnabled(false);
                    activity.bandStatusIcon.setImageResource(R.drawable.ic_band_fail);
                    activity.bandStatusText.setTextColor(activity.context.getResources().getColor(R.color.colorAccent));
                    activity.bandStatusText.setText(activity.context.getString(R.string.band_not));
                    activity.showToast(activity.context.getString(R.string.not_history_band_msg));
                }


            } catch (JSONException e) {
                // Parse errors are logged with the SQSMO0008 prefix and reported to the user as a
                // network error.
                Log.e(activity.tag, "SQSMO0008 JSON ERROR - " + e);
                activity.showToast(activity.context.getString(R.string.network_error_message));


            }
        }



    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable throwable) {
        // Transport failures show not_data_message, unlike the parse error path, which shows
        // network_error_message.
        Log.e(activity.tag, "Retrofit Callback Fail - " + throwable);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }

}
