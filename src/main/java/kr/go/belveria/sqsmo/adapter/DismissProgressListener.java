/*
 * Closes the activity's alertDialog on tap. The field is read at click time, so whichever dialog
 * it currently holds is dismissed.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class DismissProgressListener implements View.OnClickListener {

    private final InsulatorAdapter owner;

    DismissProgressListener(InsulatorAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        this.owner.activity.alertDialog.dismiss();

    }
}
