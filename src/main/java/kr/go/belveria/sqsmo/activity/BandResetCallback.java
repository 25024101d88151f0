package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

class BandResetCallback implements h.d_2<RetrofitData> {
    final SettingActivity activity;
    BandResetCallback(SettingActivity activity) { this.activity = activity; }

    @Override
    public void a(h.b_2<RetrofitData> call, h.u<RetrofitData> response) {
        // The progress indicator is cleared first so it closes on every response path.
        activity.dismissProgress();

        if(!response.b()) {
            activity.showToast(activity.context.getString(R.string.not_data_message));
        }
        else {
            // Only result code "100" counts as success; an HTTP success with another code or an
            // empty body is still an error.
            if (response.a() == null || !"100".equals(response.a().getRes_cd())) {
                activity.showToast(activity.context.getString(R.string.network_error_message));
            } else {
                activity.showToast(activity.context.getString(R.string.band_reset_success));
                // The screen closes only after a confirmed reset.
                activity.finish();
            }
        }
    }

    @Override
    public void a(h.b_2<RetrofitData> call, Throwable th) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + th);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
