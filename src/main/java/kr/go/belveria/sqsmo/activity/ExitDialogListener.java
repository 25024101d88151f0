/*
 * Dialog button handler that closes the intro activity whichever button was pressed; the dialog
 * and which arguments are ignored.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    ExitDialogListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
