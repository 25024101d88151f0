/*
 * On click, posts a smartband request built from three of SettingActivity's insulatorData values,
 * plus the app token and the intent's "MNGR_SN" extra, and hands the reply to resetCallback.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

class SendRequestClickListener implements View.OnClickListener {
    final SettingActivity activity;
    SendRequestClickListener(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // insulatorData and requestBuilder must be set before any click, or this throws
        // NullPointerException.
        activity.authService.postRetrofitData(activity.app.getToken(),
                activity.getIntent().getStringExtra("MNGR_SN"),
                activity.requestBuilder.buildSmartbandRequest(
                        activity.insulatorData.getISLPRSN_SN(),
                        activity.insulatorData.getSMTBND_SN(),
                        activity.insulatorData.getSMTBND_ESNTL_NM()
                )).enqueue(activity.resetCallback);
    }
}
