/*
 * Turns the server's sido code list into picker entries for SigunguListActivity. Once the
 * activity's response check passes, each element of the results JSON array becomes a one-entry map
 * from its CODE_NM name to its CODE, kept in array order. The list is shown through
 * showSigunguDialog with type "sqsmoc0002", which ListItemClickListener treats as a sido choice. A
 * JSON parse error is only logged and no dialog appears.
 */
package kr.go.belveria.sqsmo.activity;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SidoListCallback implements Callback<RetrofitData> {
  final SigunguListActivity activity;

  SidoListCallback(SigunguListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
    activity.dismissProgress();
    if (activity.checkRetrofitResponse(response)) {
      try {
        ArrayList items = new ArrayList();
        // results is turned into text and parsed again, so its string form must be a JSON array.
        JSONArray json = new JSONArray(response.body().getResults().toString());
        for (int i = 0; i < json.length(); i++) {
          JSONObject obj = (JSONObject) json.get(i);
          String sido = activity.getJsonString(obj, "CODE_NM");
          String code = activity.getJsonString(obj, "CODE");
          HashMap hash = new HashMap();
          hash.put(sido, code);
          items.add(hash);
        }
        activity.showSigunguDialog("sqsmoc0002", items);
      } catch (JSONException e) {
        Log.e(activity.tag, "sqsmo0003_callback JSON ERROR - " + e);
      }
    }
  }

  @Override
  public void onFailure(Call<RetrofitData> call, Throwable t) {
    Log.e(activity.tag, "Retrofit Callback Fail - " + t);
    activity.showToast(activity.context.getString(R.string.not_data_message));
    activity.dismissProgress();
  }
}
