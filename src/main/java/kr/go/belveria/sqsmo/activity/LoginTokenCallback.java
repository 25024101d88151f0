/*
 * Processes the token reply during login. On code "100" it reads the last entry of the results
 * array, stores its "K" value as the access token, and splits ENCPT_DECD_KEY into two 16-character
 * keys for AesCrypto. It then requests a token refresh, handled by tokenRefreshCallback. Codes
 * EI0002 and EI0005 clear the stored login and send the user to IntroActivity; every other reply
 * restarts LoginActivity.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.TokenData;
import kr.go.belveria.sqsmo.api.AesCrypto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginTokenCallback implements Callback<TokenData> {
    final LoginActivity activity;

    LoginTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TokenData> call, Response<TokenData> response) {
        activity.dismissProgress();
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getRes_cd() != null) {
                if (response.body().getRes_cd().equals("100")) {
                    try {
                        JSONArray authArray = new JSONArray(response.body().getResults().toString());
                        // Only the last array element is used; an empty array makes the index -1,
                        // and the resulting JSONException is handled by the catch below.
                        JSONObject authData = (JSONObject) authArray.get(authArray.length()-1);
                        activity.app.saveToken(activity.getJsonString(authData,"K"));
                        // The key must be at least 32 characters: characters 0 to 15 form the
                        // first AesCrypto key and 16 to 31 the second, and anything beyond 32 is
                        // ignored.
                        AesCrypto.setKeys(activity.getJsonString(authData, "ENCPT_DECD_KEY").substring(0,16), activity.getJsonString(authData, "ENCPT_DECD_KEY").substring(16,32));
                        // The next request runs with the access token just stored, so it must
                        // follow the saveToken call above.
                        activity.authService.fetchToken(
                                activity.app.getToken(),
                                activity.requestBuilder.buildTokenRequest()
                        ).enqueue(activity.tokenRefreshCallback);
                        // Returning here skips the LoginActivity restart at the end, so the flow
                        // continues in tokenRefreshCallback.
                        return;
                    } catch (JSONException e) {
                        // After a parse error the toast is shown and control falls through to the
                        // restart of LoginActivity below.
                        Log.e(activity.tag, "SQSMT0001 JSON ERROR - " + e);
                        activity.showToast(activity.context.getString(R.string.network_error_message));
                    }
                } else if (response.body().getRes_cd().equals("EI0002") || response.body().getRes_cd().equals("EI0005")) {
                    // The stored login data is cleared before the redirect, so IntroActivity
                    // starts without the expired credentials.
                    activity.app.clearLoginData();
                    activity.showToast("키가 만료되었습니다\n 다시 로그인해 주세요.");
                    activity.finish();
                    activity.startActivity(new Intent(activity.context, IntroActivity.class));
                    return;
                } else {
                    activity.showToast(activity.context.getString(R.string.network_error_message));
                }
            } else {
                activity.showToast(activity.context.getString(R.string.network_error_message));
            }
        } else {
            activity.showToast(activity.context.getString(R.string.not_data_message));
        }
        // Reached by every failure branch above except the expired-key one, which goes to IntroActivity.
        activity.startActivity(new Intent(activity.context, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(Call<TokenData> call, Throwable t) {
        // Unlike the other branches, a transport failure only shows a toast and hides progress;
        // the activity is neither restarted nor finished.
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
