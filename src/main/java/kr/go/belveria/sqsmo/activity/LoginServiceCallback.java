package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.LoginServiceData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the user and token from the login reply, then asks for a new PIN.
 */
class LoginServiceCallback implements Callback<LoginServiceData> {
  final LoginActivity activity;

  LoginServiceCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<LoginServiceData> call, Response<LoginServiceData> response) {
    activity.dismissProgress();
    if (activity.checkLoginResponse(response)) {
      try {
        JSONArray resultArray = new JSONArray(response.body().getResults());
        // The token comes from the last array element's "K" field; an empty array throws and
        // is only logged.
        JSONObject lastResult = (JSONObject) resultArray.get(resultArray.length() - 1);
        activity.app.setUserData(activity.parseUserData(response.body().getResults()));
        activity.app.saveToken(activity.getJsonString(lastResult, "K"));
        activity.showPinCreateDialog();
      } catch (JSONException e) {
        Log.e(activity.tag, "setUser JSON ERROR - " + e);
      }
    }
  }

  @Override
  public void onFailure(Call<LoginServiceData> call, Throwable t) {
    Log.e(activity.tag, "Retrofit Callback Fail - " + t);
    activity.showToast(activity.context.getString(R.string.not_data_message));
    activity.dismissProgress();
  }
}
