/*
 * Applies the saved settings reply to SettingActivity. The last JSON object in the results becomes
 * a SettingData, which selects band, motion or off mode for the three toggles and two layouts.
 * Band and motion modes then enqueue a follow-up request whose reply goes to the activity's
 * bandCallback or motionCallback, so the list for the chosen mode loads only after this reply. The
 * finally block closes any showing dialog and then applies the mode, or shows a network error
 * toast when no settings could be read.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;
import android.view.View;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.SettingData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettingCallback implements Callback<RetrofitData> {

    final SettingActivity activity;

    SettingCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.dismissProgress();
        // A failed check returns before the try is entered, so the finally block does not run and
        // an open dialog stays up.
        if (!activity.checkRetrofitResponse(response)) {
            return;
        }

        // Declared outside the try so the finally block can tell whether parsing produced a
        // record.
        SettingData data = null;
        try {
            JSONArray array =new JSONArray(response.body().getResults().toString());
            // An empty array leaves data null, and the finally block shows the network error toast.
            if(array.length()>0) {
                // 가장 마지막 설정값을 사용합니다.
                JSONObject jo = (JSONObject) array.get(array.length() - 1);
                data = new SettingData();
                data.setSMTBND_USE_AT(activity.getJsonString(jo, "SMTBND_USE_AT"));
                data.setMOTNPRCP_ONOFF(activity.getJsonString(jo, "MOTNPRCP_ONOFF"));
                data.setISLPRSN_SN(activity.getJsonString(jo, "ISLPRSN_SN"));
                data.setSMTBND_SN(activity.getJsonString(jo, "SMTBND_SN"));
                data.setSMTBND_ESNTL_NM(activity.getJsonString(jo, "SMTBND_ESNTL_NM"));
                data.setMOTNPRCP_TIME_INTRVL(activity.getJsonString(jo, "MOTNPRCP_TIME_INTRVL"));
                data.setMOTNPRCP_BEGIN_TIME(activity.getJsonString(jo, "MOTNPRCP_BEGIN_TIME"));
                data.setMOTNPRCP_END_TIME(activity.getJsonString(jo, "MOTNPRCP_END_TIME"));
            }
        } catch (JSONException e) {
            Log.e(activity.tag, "SQSMO0010 JSON ERROR - " + e);
        }finally {
            // The dialog is dismissed whatever the outcome, including after a JSON error.
            if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
                activity.alertDialog.dismiss();
            }
            if (data != null) {
                // Band use is checked first and wins over motion: with SMTBND_USE_AT "y" and
                // MOTNPRCP_ONOFF "ON", the band branch runs.
                if ("Y".equalsIgnoreCase(data.getSMTBND_USE_AT())) {
                    // Each branch checks exactly one of the three toggles, so they act as a single
                    // choice.
                    activity.bandToggle.setChecked(true);
                    activity.motionToggle.setChecked(false);
                    activity.offToggle.setChecked(false);

                    activity.bandLayout.setVisibility(View.VISIBLE);
                    activity.motionLayout.setVisibility(View.GONE);

                    // The request is built from insulatorData, not from the parsed SettingData,
                    // together with the token and the MNGR_SN intent extra.
                    Call<RetrofitData> bandCall = activity.authService.postRetrofitData(activity.app.getToken(),
                            activity.getIntent().getStringExtra("MNGR_SN"),
                            activity.requestBuilder.buildSmartbandTerminalRequest(activity.insulatorData.getISLPRSN_SN(), activity.insulatorData.getTRMNL_SN(), activity.insulatorData.getSMTBND_SN(), activity.insulatorData.getSMTBND_ESNTL_NM()));
                    bandCall.enqueue(activity.bandCallback);
                } else {
                    if ("ON".equalsIgnoreCase(data.getMOTNPRCP_ONOFF())) {
                        activity.bandToggle.setChecked(false);
                        activity.motionToggle.setChecked(true);
                        activity.offToggle.setChecked(false);

                        activity.bandLayout.setVisibility(View.GONE);
                        activity.motionLayout.setVisibility(View.VISIBLE);

                        // Empty times show "-" and leave selectedBegin and selectedEnd at their
                        // previous values.
                        if (!"".equals(data.getMOTNPRCP_BEGIN_TIME())) {
                            activity.selectedBegin = data.getMOTNPRCP_BEGIN_TIME();
                            activity.motionBeginText.setText(activity.selectedBegin);
                        } else {
                            activity.motionBeginText.setText("-");
                        }
                        if (!"".equals(data.getMOTNPRCP_END_TIME())) {
                            activity.selectedEnd = data.getMOTNPRCP_END_TIME();
                            activity.motionEndText.setText(activity.selectedEnd);
                        } else {
                            activity.motionEndText.setText("-");
                        }
                        if (!"".equals(data.getMOTNPRCP_TIME_INTRVL())) {
                            activity.selectedTerm = data.getMOTNPRCP_TIME_INTRVL();

                            // A stored interval of "2" displays as "2 시간".
                            activity.motionTermText.setText(activity.selectedTerm + " 시간");
                        } else {
                            activity.motionTermText.setText("-");
                        }

                        Call<RetrofitData> motionCall = activity.authService.postRetrofitData(activity.app.getToken(),
                                activity.getIntent().getStringExtra("MNGR_SN"),
                                activity.requestBuilder.buildTerminalRequest(activity.insulatorData.getISLPRSN_SN(), activity.insulatorData.getTRMNL_SN()));
                        // Motion records load through motionCallback only after this mode has been
                        // applied.
                        motionCall.enqueue(activity.motionCallback);
                    } else {
                        // Off mode hides both layouts and sends no follow-up request.
                        activity.bandToggle.setChecked(false);
                        activity.motionToggle.setChecked(false);
                        activity.offToggle.setChecked(true);

                        activity.bandLayout.setVisibility(View.GONE);
                        activity.motionLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Also reached when parsing threw, since data is still null then.
                activity.showToast(activity.context.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable throwable) {
        // On transport failure any open dialog stays showing; only the progress indicator is
        // dismissed.
        Log.e(activity.tag, "Retrofit Callback Fail - " + throwable);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }

}
