/*
 * Checks a PIN typed into editText for LoginActivity by comparing the stored PIN with hashSha256
 * of the input. A match sets pinVerified and requests a token, whose reply goes to
 * loginTokenCallback. A miss clears the field and counts pinAttempts up. Past the limit, a miss
 * shows a limit message and sends an app-version request handled by pinTokenCallback.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;
import android.widget.EditText;

import kr.go.belveria.sqsmo.R;

class PinCheckListener implements View.OnClickListener {
  final LoginActivity activity;

  final EditText editText;

  PinCheckListener(LoginActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  public void onClick(View v) {
    if (!"".equals(editText.getText().toString())
            && activity.app.getPin().equals(activity.app.hashSha256(editText.getText().toString()))) {
      activity.pinVerified = true;
      activity.showProgress(activity.getString(R.string.please_wait));
      activity.authService.fetchToken
              (activity.app.getToken(), activity.requestBuilder.buildTokenRequest()).enqueue(activity.loginTokenCallback);
    } else if (activity.pinAttempts < 5) {
      // Starting from 0, five misses raise the count to 5, so the sixth miss takes the limit
      // branch below.
      activity.pinAttempts++;
      editText.setText("");
      activity.showToast(activity.context.getString(R.string.not_pin_message));
      return;
    } else {
      activity.showToast(activity.context.getString(R.string.pin_check_maxsimum));
      activity.showProgress(activity.getString(R.string.please_wait));
      activity.authService.fetchToken
              (activity.app.getToken(), activity.requestBuilder.buildAppVersionRequest(activity.app.getPrefixedAppVersion())).enqueue(activity.pinTokenCallback);
    }
    editText.setText("");
  }
}
