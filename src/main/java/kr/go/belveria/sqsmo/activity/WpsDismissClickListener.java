/*
 * Closes the activity's alertDialog when the attached view is clicked, so that dialog must exist
 * by then.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

class WpsDismissClickListener implements View.OnClickListener {
    final WpsActivity activity;

    WpsDismissClickListener(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
