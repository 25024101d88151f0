package kr.go.belveria.sqsmo.activity;

import android.view.View;

/**
 * Sends the WPS toggle request for the current device to the server.
 */
class WpsRequestListener implements View.OnClickListener {
  final WpsActivity activity;

  WpsRequestListener(WpsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.authService.postRetrofitData(activity.app.getSessionToken(), activity.getIntent().getStringExtra("MNGR_SN"),
            activity.sessionStore.buildWpsToggleRequest(activity.deviceInfo.getISLPRSN_SN(), activity.deviceInfo.getTRMNL_SN())).a(activity.toggleCallback);
  }
}
