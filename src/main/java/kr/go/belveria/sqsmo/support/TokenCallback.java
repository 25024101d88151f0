/*
 * Handles the reply to the token refresh that BaseActivity's response checkers enqueue. On code
 * "100" it reads the last element of the results array, saves the new token "K", updates the
 * stored manager serial number and resets the cipher keys, then asks the user to retry, because
 * the original request is not resent. Every other outcome only shows an error toast, and the
 * progress dialog is dismissed on every path.
 */
package kr.go.belveria.sqsmo.support;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.api.AesCrypto;
import kr.go.belveria.sqsmo.data.TokenData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback implements Callback<TokenData> {
    final BaseActivity activity;

    TokenCallback(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TokenData> call, Response<TokenData> response) {
        activity.dismissProgress();
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getRes_cd() != null) {
                if (response.body().getRes_cd().equals("100")) {

                    JSONArray jsonArray;
                    try {
                        // results is turned to text and parsed again as an array; bad text or an
                        // empty array raises JSONException, which shows the network error toast.
                        jsonArray = new JSONArray(response.body().getResults().toString());
                        JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                        // saveToken runs before the key split, and ENCPT_DECD_KEY must have at
                        // least 32 characters: the first 16 and the next 16 become the two key
                        // parts.
                        activity.app.saveToken(activity.getJsonString(jsonObject, "K"));
                        activity.app.getUserData().setMNGR_SN(activity.getJsonString(jsonObject, "MNGR_SN"));
                        AesCrypto.setKeys(activity.getJsonString(jsonObject, "ENCPT_DECD_KEY").substring(0, 16),
                                activity.getJsonString(jsonObject, "ENCPT_DECD_KEY").substring(16, 32));
                        activity.showToast(activity.context.getString(R.string.user_certification_success) + "\n 기능을 다시 시도해 주세요.");
                    } catch (JSONException e) {
                        Log.e(activity.tag, "SQSMT0001 JSON ERROR - " + e);
                        activity.showToast(activity.context.getString(R.string.network_error_message));
                    }
                } else {
                    // Any code other than "100", including the expiry codes, only shows a toast
                    // here; no logout happens.
                    activity.showToast(activity.context.getString(R.string.network_error_message));
                }
            } else {
                activity.showToast(activity.context.getString(R.string.network_error_message));
            }
        } else {
            activity.showToast(activity.context.getString(R.string.not_data_message));
        }
    }

    @Override
    public void onFailure(Call<TokenData> call, Throwable t) {
        // Called on a transport failure or an unreadable reply; the user sees the no-data message.
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.showToast(activity.context.getString(R.string.not_data_message));
        activity.dismissProgress();
    }
}
