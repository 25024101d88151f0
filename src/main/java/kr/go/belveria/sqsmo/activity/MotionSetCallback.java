package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

class MotionSetCallback implements h.d_2<RetrofitData> {
    final SettingActivity activity;
    MotionSetCallback(SettingActivity activity) { this.activity = activity; }

    @Override
    public void a(h.b_2<RetrofitData> call, h.u<RetrofitData> response) {
        activity.dismissProgress();

        if(!response.b()) {
            activity.showToast(activity.context.getString(R.string.not_data_message));
        }
        else {
            // Same "100" success rule as the band reset, but the screen stays open afterwards.
            if (response.a() == null || !"100".equals(response.a().getRes_cd())) {
                activity.showToast(activity.context.getString(R.string.network_error_message));
            } else {
                activity.showToast(activity.context.getString(R.string.motion_set_success));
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
