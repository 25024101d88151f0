/*
 * Turns the server's sigungu code list into picker entries for SigunguListActivity. Once the
 * activity's response check passes, each JSON element becomes a one-entry map from its CODE_NM
 * name to its CODE, kept in array order. The list is shown with type "sqsmoc0003", which
 * ListItemClickListener handles in its non-sido branch by setting the sigungu name and code. A
 * parse error is only logged, leaving no dialog.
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

class SigunguListCallback implements Callback<RetrofitData> {
  final SigunguListActivity activity;

  SigunguListCallback(SigunguListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
    activity.dismissProgress();
    if (activity.checkRetrofitResponse(response)) {
      try {
        ArrayList items = new ArrayList();
        // The results are converted to a string and parsed again, so their text form must be a
        // JSON array.
        JSONArray json = new JSONArray(response.body().getResults().toString());
        for (int i = 0; i < json.length(); i++) {
          JSONObject obj = (JSONObject) json.get(i);
          String sigungu = activity.getJsonString(obj, "CODE_NM");
          String code = activity.getJsonString(obj, "CODE");
          HashMap hash = new HashMap();
          hash.put(sigungu, code);
          items.add(hash);
        }
        activity.showSigunguDialog("sqsmoc0003", items);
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
