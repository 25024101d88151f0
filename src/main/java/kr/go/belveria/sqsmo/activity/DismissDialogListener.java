/*
 * Closes the map activity's current alertDialog on click, so that field must already hold a dialog
 * when the click arrives.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final NaverMapActivity naverMapActivity;

    DismissDialogListener(NaverMapActivity naverMapActivity){
        this.naverMapActivity = naverMapActivity;
    }

    @Override
    public void onClick(View v) {
        naverMapActivity.alertDialog.dismiss();
    }
}
