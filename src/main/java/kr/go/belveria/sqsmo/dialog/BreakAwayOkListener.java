/*
 * Handles the OK tap by clearing the dialog's adapter items, then finishing the BreakAwayDialog.
 */
package kr.go.belveria.sqsmo.dialog;

import android.view.View;

class BreakAwayOkListener implements View.OnClickListener {

    final BreakAwayDialog dialog;

    BreakAwayOkListener(BreakAwayDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.adapter.clearItems();
        dialog.finish();
    }
}
