/*
 * Closes InsulatorAdapter.checkDialog on tap. It reads the field at click time, so it acts on the
 * currently assigned dialog.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class DismissSelectDialogAltListener implements View.OnClickListener {

    private final InsulatorAdapter owner;

    DismissSelectDialogAltListener(InsulatorAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        this.owner.checkDialog.dismiss();

    }
}
