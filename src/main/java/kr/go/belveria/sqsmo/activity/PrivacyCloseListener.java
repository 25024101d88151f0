/*
 * Click handler that closes the privacy screen it was given by finishing that activity.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

class PrivacyCloseListener implements View.OnClickListener{
    final PrivacyActivity privacyActivity;

    PrivacyCloseListener(PrivacyActivity privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override
    public void onClick(View v) {
        privacyActivity.finish();
    }
}
