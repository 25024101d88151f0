/*
 * Dialog button handler that dismisses the dialog it was clicked on; the stored
 * SigunguListActivity reference is not read here.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
  DismissDialogListener3(SigunguListActivity activity) {
    this.activity = activity;
  }

  final SigunguListActivity activity;

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
