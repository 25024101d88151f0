/*
 * Closes InsulatorAdapter.statusDialog on tap, reading the field at click time so the current
 * dialog is the one closed.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final InsulatorAdapter owner;

    DismissDialogListener(InsulatorAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        this.owner.statusDialog.dismiss();
    }
}
