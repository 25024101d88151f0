/*
 * Closes the remark popup opened by DetailDialogAdapter.showRemarkDialog. It reads remarkDialog at
 * click time, so it closes the most recently opened one.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class CloseRemarkDialogListener implements View.OnClickListener {

    private final DetailDialogAdapter owner;

    CloseRemarkDialogListener(DetailDialogAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.remarkDialog.dismiss();
    }
}
