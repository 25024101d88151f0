/*
 * Handles showAlert's exit button by closing every activity in the task, whichever button index
 * arrives.
 */
package kr.go.belveria.sqsmo.support;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ExitDialogListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
