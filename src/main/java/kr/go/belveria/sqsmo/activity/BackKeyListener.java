package kr.go.belveria.sqsmo.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Passes a back key press on the dialog to the activity's back-press handler.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
  final LoginActivity activity;

  BackKeyListener(LoginActivity activity) {
    this.activity = activity;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      activity.backPressHandler.onBackPressedWithDialog(activity.alertDialog);
      return true;
    } else
      return false;
  }
}
