/*
 * Dismisses InsulatorAdapter.checkDialog when its view is clicked, using whatever dialog that
 * field holds at that moment.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class DismissSelectDialogListener implements View.OnClickListener {

    private final InsulatorAdapter owner;

    DismissSelectDialogListener(InsulatorAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        this.owner.checkDialog.dismiss();

    }
}
