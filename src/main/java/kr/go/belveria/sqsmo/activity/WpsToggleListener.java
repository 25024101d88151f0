/*
 * Click handler for the tg_wps_on view. It closes any alertDialog already showing before calling
 * showWpsDialog, so the earlier dialog is not left open behind the new one; clicks from other view
 * ids do nothing.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

import kr.go.belveria.sqsmo.R;

class WpsToggleListener implements View.OnClickListener {
  final WpsActivity activity;

  WpsToggleListener(WpsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tg_wps_on:
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
          activity.alertDialog.dismiss();
        }
        activity.showWpsDialog();
        break;
    }
  }
}
