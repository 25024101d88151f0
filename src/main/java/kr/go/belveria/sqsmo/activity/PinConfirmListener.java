/*
 * Confirms a new PIN typed twice in LoginActivity. Both fields must be non-empty and equal, and
 * the PIN must be exactly 6 bytes, otherwise a toast is shown. It then sets the AesCrypto keys and
 * posts a request with the user's MNGR_SN and upper-cased id, whose reply goes to
 * pinStatusCallback.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.api.AesCrypto;

class PinConfirmListener implements View.OnClickListener {
  final LoginActivity activity;

  PinConfirmListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if ("".equals(activity.pinEdit.getText().toString()) || "".equals(activity.pinReEdit.getText().toString()) || !activity.pinEdit.getText().toString().equals(activity.pinReEdit.getText().toString())) {
      activity.showToast(activity.context.getString(R.string.not_pin_message));
      return;
    } else {
      if (activity.pinEdit.getText().toString().getBytes().length != 6) {
        activity.showToast(activity.context.getString(R.string.maxsimum_pin_message));
        return;
      }
      // The user's key string must be at least 32 characters. Characters 0–15 and 16–31 become the
      // two keys, and a shorter string throws StringIndexOutOfBoundsException.
      AesCrypto.setKeys(activity.app.getUserData().getENCPT_DECD_KEY().substring(0, 16), activity.app.getUserData().getENCPT_DECD_KEY().substring(16, 32));
      activity.authService.postRetrofitData(activity.app.getToken(), activity.app.getUserData().getMNGR_SN(),
              activity.requestBuilder.buildLoginRequest(activity.app.getUserData().getMNGR_SN(), activity.idEdit.getText().toString().toUpperCase(), "Y", "I", activity.app.getPrefixedAppVersion())).enqueue(activity.pinStatusCallback);
    }
  }
}
