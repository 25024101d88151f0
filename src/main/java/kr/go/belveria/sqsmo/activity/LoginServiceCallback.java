package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import h.b_2;
import h.d_2;
import h.u;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.LoginServiceData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the user and stored PIN from the login reply, then asks for a new PIN.
 */
class LoginServiceCallback implements d_2<LoginServiceData> {
  final LoginActivity activity;

  LoginServiceCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(b_2<LoginServiceData> call, u<LoginServiceData> response) {
    activity.dismissProgress();
    if (activity.checkLoginResponse(response)) {
      try {
        JSONArray tempArray = new JSONArray(response.a().getResults());
        // The stored PIN comes from the last array element's "K" field; an empty array throws and
        // is only logged.
        JSONObject temp = (JSONObject) tempArray.get(tempArray.length() - 1);
        activity.app.setUser(activity.parseUserData(response.a().getResults()));
        activity.app.setStoredPin(activity.getJsonString(temp, "K"));
        activity.showPinCreateDialog();
      } catch (JSONException e) {
        Log.e(activity.tag, "setUser JSON ERROR - " + e);
      }
    }
  }

  @Override
  public void a(b_2<LoginServiceData> call, Throwable t) {
    Log.e(activity.tag, "Retrofit Callback Fail - " + t);
    activity.showToast(activity.context.getString(R.string.not_data_message));
    activity.dismissProgress();
  }
}
