/*
 * Closes the dialog it is attached to, whichever button was pressed; the stored host reference is
 * never read.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final NaverMapButtonListener host;

    DismissDialogClickListener(NaverMapButtonListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
