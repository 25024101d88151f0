/*
 * Click handler that closes LoginActivity's shared alertDialog when the bound view is tapped.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
  final LoginActivity activity;

  DialogDismissListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.alertDialog.dismiss();
  }
}
