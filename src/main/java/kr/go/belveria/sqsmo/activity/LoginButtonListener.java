/*
 * Routes clicks from LoginActivity's login, FAQ and privacy views. The login button checks name,
 * id and phone in that order and stops with a toast at the first empty one. It then validates the
 * phone number before sending the login request, whose reply goes to the activity's loginCallback.
 * The FAQ and privacy views each open their own screen.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import kr.go.belveria.sqsmo.R;

class LoginButtonListener implements View.OnClickListener {
  final LoginActivity activity;

  LoginButtonListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_login: {
        if ("".equals(activity.nameEdit.getText().toString())) {
          activity.showToast(activity.context.getString(R.string.please_input_name));
          return;
        }
        if ("".equals(activity.idEdit.getText().toString())) {
          activity.showToast(activity.context.getString(R.string.please_input_id));
          return;
        }
        if ("".equals(activity.phoneEdit.getText().toString())) {
          activity.showToast(activity.context.getString(R.string.please_input_phone_number));
          return;
        }
        // The request is sent only when the phone passes PhoneNumberUtils.isGlobalPhoneNumber and
        // is at least 10 bytes long, so a 9-digit number gets the correct-number toast. The id is
        // upper-cased and the stored FCM token is included.
        if (!(!PhoneNumberUtils.isGlobalPhoneNumber(activity.phoneEdit.getText().toString()) || activity.phoneEdit.getText().toString().getBytes().length < 10)) {
          activity.authService.login(activity.requestBuilder.buildPushRegisterRequest(activity.idEdit
                  .getText().toString().toUpperCase(), activity.phoneEdit
                  .getText().toString(), activity.app.getFcmToken(), activity.nameEdit
                  .getText().toString())).enqueue(activity.loginCallback);
          return;
        } else {
          activity.showToast(activity.context.getString(R.string.please_input_correct_phone_number));
        }
        break;
      }
      case R.id.tv_login_FAQ:
        activity.startActivity(new Intent(activity, FAQActivity.class));
        break;
      case R.id.tv_login_privacy:
        Intent privacyIntent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(privacyIntent);
        break;
    }
  }
}
