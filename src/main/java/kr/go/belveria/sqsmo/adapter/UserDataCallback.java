/*
 * Handles the reply to the manager-ID check. When the response check passes, it takes the last
 * object of the results array and maps it to UserData with Gson. It then closes the ID-entry
 * dialog and opens the manager dialog for that user. A JSON error logs and shows the network-error
 * toast. A transport failure shows the not-data toast and dismisses the progress indicator.
 */
package kr.go.belveria.sqsmo.adapter;

import android.util.Log;

import com.google.gson.Gson;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.UserData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserDataCallback implements Callback<RetrofitData> {

            private final InsulatorAdapter owner;

            UserDataCallback(InsulatorAdapter owner){

                this.owner = owner;
            }


            @Override
            public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {

                if (owner.activity.checkRetrofitResponse(response)) {

                    try {
                        final JSONArray results = new JSONArray(response.body().getResults().toString());

                        // With several results the final one is used. An empty array asks for
                        // index -1, which JSONArray.get rejects with a JSONException caught below.
                        JSONObject obj = (JSONObject) results.get(results.length() - 1);

                        // This dismissal happens only after the lookup succeeded, so a parse error
                        // leaves the ID dialog open for another try.
                        owner.checkDialog.dismiss();
                        UserData resultData = new Gson().fromJson(obj.toString(), UserData.class);
                        owner.showManagerDialog(resultData);

                    } catch(JSONException e){
                        Log.e(owner.TAG, "sqsm0011_callback JSON ERROR - " + e);
                        owner.activity.showToast(owner.activity.context.getString(R.string.network_error_message));
                    }
                }
            }


            @Override
            public void onFailure(Call<RetrofitData> call, Throwable t) {
                Log.e(owner.TAG, "Retrofit Callback Fail - " + t);
                owner.activity.showToast(owner.activity.context.getString(R.string.not_data_message));
                owner.activity.dismissProgress();
            }
        }
