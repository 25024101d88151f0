/*
 * Click handler that closes WpsActivity's shared alertDialog.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

class WpsDismissListener implements View.OnClickListener {
  final WpsActivity activity;

  WpsDismissListener(WpsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.alertDialog.dismiss();
  }
}
