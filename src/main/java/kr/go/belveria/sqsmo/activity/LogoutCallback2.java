package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import h.b_2;
import h.d_2;
import h.u;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.TokenData;

/**
 * Handles the logout reply; on result code "100" the session is cleared before returning to the
 * intro screen.
 */
class LogoutCallback2 implements d_2<TokenData> {
  final LoginActivity activity;

  LogoutCallback2(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(b_2<TokenData> call, u<TokenData> response) {
    String message;
    activity.dismissProgress();
    if (response.b()) {
      // A success status with no body or no result code shows the network error rather than the
      // server message.
      if (response.a() == null || response.a().getRes_cd() == null) {
        message = activity.context.getString(R.string.network_error_message);
      } else if ("100".equals(response.a().getRes_cd())) {
        activity.app.clearSession();
        activity.showToast(activity.context.getString(R.string.logout_success));
        activity.finish();
        activity.startActivity(new Intent(activity.context, IntroActivity.class));
        return;
      } else {
        message = response.a().getRes_msg();
      }
    } else {
      message = activity.context.getString(R.string.not_data_message);
    }
    activity.showToast(message);
  }

  @Override
  public void a(b_2<TokenData> call, Throwable t) {
    Log.e(activity.tag, "Retrofit Callback Fail - " + t);
    activity.showToast(activity.context.getString(R.string.not_data_message));
    activity.dismissProgress();
  }
}
