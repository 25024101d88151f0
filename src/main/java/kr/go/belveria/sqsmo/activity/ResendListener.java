/*
 * Click handler that shows a wait indicator and sends the same app-version token request as
 * PinCheckListener's limit branch, with the reply going to pinTokenCallback. It then clears
 * editText.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;
import android.widget.EditText;

import kr.go.belveria.sqsmo.R;

class ResendListener implements View.OnClickListener {
  final LoginActivity activity;

  final EditText editText;

  ResendListener(LoginActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  public void onClick(View v) {
    activity.showProgress(activity.getString(R.string.please_wait));
    activity.authService.fetchToken
            (activity.app.getToken(), activity.requestBuilder.buildAppVersionRequest(activity.app.getPrefixedAppVersion())).enqueue(activity.pinTokenCallback);
    editText.setText("");
  }
}
