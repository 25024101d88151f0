/*
 * Click handler that posts a terminal status request built from the insulator data's ISLPRSN_SN
 * and TRMNL_SN. It uses the stored token and the MNGR_SN intent extra, and the reply goes to
 * WpsActivity's requestCallback.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

class WpsRequestListener implements View.OnClickListener {
  final WpsActivity activity;

  WpsRequestListener(WpsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.authService.postRetrofitData(activity.app.getToken(), activity.getIntent().getStringExtra("MNGR_SN"),
            activity.requestBuilder.buildTerminalStatusRequest(activity.insulatorData.getISLPRSN_SN(), activity.insulatorData.getTRMNL_SN())).enqueue(activity.requestCallback);
  }
}
