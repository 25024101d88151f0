/*
 * Turns a code-list reply into entries for the status picker and passes them to
 * InsulatorAdapter.showStatusDialog. Each result object becomes its own one-entry map from display
 * name (CODE_NM) to code (CODE), kept in server order. A JSON parse error is only logged, so no
 * picker appears. A transport failure shows a toast and dismisses the progress indicator.
 */
package kr.go.belveria.sqsmo.adapter;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CodeListCallback implements Callback<RetrofitData> {

        private final InsulatorAdapter owner;

        CodeListCallback(InsulatorAdapter owner){

            this.owner = owner;
        }

        @Override
        public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {

            if (owner.activity.checkRetrofitResponse(response)) {
                try {
                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    final JSONArray results = new JSONArray(response.body().getResults().toString());
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject obj = (JSONObject) results.get(i);
                        String statusName = owner.activity.getJsonString(obj,"CODE_NM");
                        String statusValue = owner.activity.getJsonString(obj,"CODE");
                        HashMap<String, String> codeEntry = new HashMap<>();
                        // The name is the key, because SpinnerItemClickListener looks up a code by
                        // the tapped row's text. For example, [{CODE_NM: A, CODE: 1}] becomes
                        // [{A=1}].
                        codeEntry.put(statusName, statusValue);
                        list.add(codeEntry);
                    }

                    // This runs only after the whole array has parsed, so an error partway through
                    // shows nothing.
                    owner.showStatusDialog(list);

                } catch(JSONException e){
                    Log.e(owner.TAG, "sqsmo0004_callback JSON ERROR - " + e);
                }


            }
        }


        @Override
        public void onFailure(Call<RetrofitData> call, Throwable t) {
            Log.e(owner.TAG, "Retrofit Callback Fail - " + t);
            owner.activity.showToast(owner.context.getString(R.string.not_data_message));
            owner.activity.dismissProgress();
        }
    }
