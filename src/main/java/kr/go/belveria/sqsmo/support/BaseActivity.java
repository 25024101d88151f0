/*
 * Base for the app's screens, wiring the application object, API services, request builder, back
 * handler and update manager in onCreate into fields that subclasses and this package's listeners
 * read. The response checkers dismiss the progress dialog, then map a server result code to
 * success, a token refresh handled by TokenCallback, a logout to IntroActivity, or an error toast.
 * Toast, progress, JSON and user-data helpers share the context, toast and progressDialog fields.
 * The update checks pass their results to UpdateAvailableListener or UpdateDownloadedListener.
 * Helpers that use context, app or the services need onCreate to have run first.
 */
package kr.go.belveria.sqsmo.support;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import kr.go.belveria.sqsmo.ApplicationSQSMO;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.activity.IntroActivity;
import kr.go.belveria.sqsmo.api.ApiFactory;
import kr.go.belveria.sqsmo.api.ApiService;
import kr.go.belveria.sqsmo.api.RequestBuilder;
import kr.go.belveria.sqsmo.api.AesCrypto;
import kr.go.belveria.sqsmo.data.LoginServiceData;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.TokenData;
import kr.go.belveria.sqsmo.data.servicedata.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 공통화면
 */
public abstract class BaseActivity extends AppCompatActivity {
    public final String tag = this.getClass().getSimpleName();
    /**
     * Passed to startUpdateFlowForResult by both update listeners, so a subclass can match the
     * update result by this code in onActivityResult.
     */
    public final int updateRequestCode = 1000;
    /**
     * Set in onCreate by casting the application context, which requires the app's application
     * class to be ApplicationSQSMO.
     */
    public ApplicationSQSMO app;
    public Context context;
    /**
     * Used by the checkers to enqueue the token refresh; both services come from the same
     * ApiFactory.
     */
    public ApiService authService;
    public ApiService mapService;
    public ApiFactory serviceProvider;
    public BackPressHandler backPressHandler;
    public AlertDialog alertDialog;
    /**
     * Package-private so the update listeners in this package can start a flow with it; null until
     * onCreate.
     */
    AppUpdateManager appUpdateManager;
    public RequestBuilder requestBuilder;
    /**
     * Only startAppUpdate stores its task here; checkForUpdate does not keep the task it creates.
     */
    public Task<AppUpdateInfo> updateTask;
    /**
     * Set in the instance initializer, so it exists before onCreate and is shared by every refresh
     * this screen enqueues.
     */
    public Callback<TokenData> tokenCallback;
    /**
     * Holds only the latest toast from showToast and is null until the first call, so dismissToast
     * needs showToast to have run.
     */
    Toast toast;
    ArrayList<String> queue = new ArrayList<>();
    /**
     * At most one dialog at a time: showProgress replaces it and dismissProgress clears it.
     */
    private ProgressDialog progressDialog;

    {
        // Token 이 유효하지 않을때 처리
        tokenCallback = new TokenCallback(this);
    }

    public String getJsonString(JSONObject jsonObject, String key) {
        // Starts as the empty string, so a missing key, a JSON null or a JSONException all return
        // "" and callers never get null; a number value comes back in its text form.
        String s = "";
        try {
            if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                s = jsonObject.getString(key);
            }
        } catch (JSONException e) {
            Log.e(tag, "JSON ERROR - " + e);
        }
        return s;
    }

    /**
     * 메시지 알린다.
     */
    public void showAlert(String title, String message) {
        // Built from the context field, so it needs onCreate. Because the dialog is not
        // cancelable, its only way out is the exit button, which closes the whole task.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(false).setNegativeButton(context.
                getString(R.string.exit), new ExitDialogListener(this));
        builder.create().show();
    }

    /**
     * 토큰만료시 세션이 만료되었으므로 로그인화면이 떠야한다.
     * 토큰이 만료되었을 때 다른 서비스 API 중 토큰 만료 에러가 발생하면 에러 발생시 새로운 토큰을 발급
     */
    public boolean checkLoginResponse(Response<LoginServiceData> response) {
        // Returns true only when the code is "100", after first dismissing the progress dialog on
        // every path. "EI0005" (case-sensitive) enqueues an asynchronous token refresh with the
        // current token and returns false at once with no toast. "EI0002" (any case) clears login
        // data, finishes and opens IntroActivity. Any other code shows the server's res_msg, a
        // missing body or code shows the network error, and a non-2xx reply shows the no-data
        // message.
        String message;
        dismissProgress();
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getRes_cd() != null) {
                if (response.body().getRes_cd().equals("100")) {
                    return true;
                } else if ("EI0005".equals(response.body().getRes_cd())) {
                    authService.fetchToken(app.getToken(), requestBuilder.buildTokenRequest()).enqueue(this.tokenCallback);
                    return false;
                } else if("EI0002".equalsIgnoreCase(response.body().getRes_cd())) {
                    app.clearLoginData();
                    message = "키가 만료되었습니다\n 다시 로그인해 주세요.";
                    showToast(message);
                    finish();
                    Intent intent = new Intent(context, IntroActivity.class);
                    startActivity(intent);
                    return false;
                } else {
                    message = response.body().getRes_msg();
                }
            } else {
                message = getString(R.string.network_error_message);
            }
        } else {
            message = getString(R.string.not_data_message);
        }
        showToast(message);
        return false;
    }

    /**
     * Slices fixed positions: characters 0–4, 4–6 and 6–8 are joined with "-", then a space, then
     * 8–10 and 10–12 joined with ":". The input must have at least 12 characters or substring
     * throws; anything after the twelfth is dropped.
     */
    public String formatTimestamp(String YYYYMMDDHHMI) {
        return YYYYMMDDHHMI.substring(0, 4) + "-" + YYYYMMDDHHMI.substring(4, 6) + "-" + YYYYMMDDHHMI.substring(6, 8) +
                " " + YYYYMMDDHHMI.substring(8, 10) + ":" + YYYYMMDDHHMI.substring(10, 12);
    }

    public boolean checkRetrofitResponse(Response<RetrofitData> response) {
        // Same code mapping and side effects as checkLoginResponse, applied to RetrofitData
        // replies.
        String message;
        dismissProgress();
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getRes_cd() != null) {
                if (response.body().getRes_cd().equals("100")) {
                    return true;
                } else if ("EI0005".equals(response.body().getRes_cd())) {
                    authService.fetchToken(app.getToken(), requestBuilder.buildTokenRequest()).enqueue(this.tokenCallback);
                    return false;
                } else if("EI0002".equalsIgnoreCase(response.body().getRes_cd())) {
                    app.clearLoginData();
                    message = "키가 만료되었습니다\n 다시 로그인해 주세요.";
                    showToast(message);
                    finish();
                    Intent intent = new Intent(context, IntroActivity.class);
                    startActivity(intent);
                    return false;
                } else {
                    message = response.body().getRes_msg();
                }
            } else {
                message = getString(R.string.network_error_message);
            }
        } else {
            message = getString(R.string.not_data_message);
        }
        showToast(message);
        return false;
    }

    /**
     * Returns null when code is absent from the map.
     */
    public String getCountryName(String code) {
        return app.getCountryNames().get(code);
    }

    /**
     * 업데이트를 체크한다.
     */
    public void checkForUpdate() {
        // Only resumes an immediate update the app already started, through
        // UpdateDownloadedListener. No failure listener is attached, so a failed info query starts
        // nothing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateDownloadedListener(this));
    }

    public boolean checkTokenResponse(Response<TokenData> response) {
        // Unlike the other two checkers, "EI0005" is handled here like "EI0002", logging the user
        // out to IntroActivity, so a token reply never triggers another refresh from this method;
        // both matches are case-sensitive.
        String message;
        dismissProgress();
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getRes_cd() != null) {
                if (response.body().getRes_cd().equals("100")) {
                    return true;
                } else if (response.body().getRes_cd().equals("EI0002") || response.body().getRes_cd().equals("EI0005")) {
                    app.clearLoginData();
                    message = "키가 만료되었습니다\n 다시 로그인해 주세요.";
                    showToast(message);
                    finish();
                    Intent intent = new Intent(context, IntroActivity.class);
                    startActivity(intent);
                    return false;
                } else {
                    message = response.body().getRes_msg();
                }
            } else {
                message = getString(R.string.network_error_message);
            }
        } else {
            message = getString(R.string.not_data_message);
        }
        showToast(message);
        return false;
    }

    /**
     * 최신버전을 체크한다.
     */
    public void startAppUpdate() {
        // The stored task reports to UpdateAvailableListener, which starts an immediate update
        // only if one is available and allowed.
        updateTask = appUpdateManager.getAppUpdateInfo();
        updateTask.addOnSuccessListener(new UpdateAvailableListener(this));
    }

    public void logError(String message) {
        Log.e(tag, message);
    }

    public void dismissToast() {
        // Cancels only the toast last made by showToast; earlier ones still queued are not
        // affected.
        toast.cancel();
    }

    /**
     * The toast replaces the previous reference, so dismissToast cancels only the latest one. The
     * casts assume the default toast view is a LinearLayout whose first child is a TextView; a text
     * toast the system draws itself has no view and keeps its own look.
     */
    public void showToast(String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        LinearLayout layout = (LinearLayout) toast.getView();
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (layout != null) {
            TextView tv = (TextView) layout.getChildAt(0);
            tv.setGravity(Gravity.CENTER);
            // The value is in sp, the unit setTextSize(float) uses.
            tv.setTextSize(20);
        }
        toast.show();
    }

    /**
     * 전화번호를 가져온다.
     */
    public String getPhoneNumber() {
        TelephonyManager telephonyManager;
        String phone;
        // On versions before M the permission check below is skipped, since runtime permission
        // checks start at that level.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without any of the three permissions getLine1Number throws, so no number is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e(tag, "전화번호 정보 조회 권한 없음!!!");
            return "";
        }
        // Returns "" without permission or without a telephony service, null when the service
        // reports no number, and otherwise the number as read.
        if (telephonyManager != null) {
            phone = telephonyManager.getLine1Number();
        } else if (telephonyManager != null) {
            telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            phone = telephonyManager.getLine1Number();
        } else {
            phone = "";
        }
        if (phone != null) {
            // String.replace swaps every "+82" for "0", so a number read as "+8210" followed by
            // digits comes back as "010" followed by the same digits; numbers without the prefix
            // pass through unchanged.
            if (phone.startsWith("+82")) {
                phone = phone.replace("+82", "0");
            }
        } else {
            phone = null;
        }
        return phone;
    }

    public UserData parseUserData(String results) {
        // Reads only the last element of the array, and every field goes through getJsonString, so
        // absent fields become "". An empty array makes get(-1) throw JSONException, and the
        // method then returns null, even if setters have already run on the discarded object.
        UserData userData = new UserData();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(results);
            JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
            userData.setMNGR_SN(getJsonString(jsonObject, "MNGR_SN"));
            userData.setMNGR_NM(getJsonString(jsonObject, "MNGR_NM"));
            userData.setMBTLNUM(getJsonString(jsonObject, "MBTLNUM"));
            userData.setPSITN_CTPRVN_CODE(getJsonString(jsonObject, "PSITN_CTPRVN_CODE"));
            userData.setPSITN_CTPRVN_CODE_NM(getJsonString(jsonObject, "PSITN_CTPRVN_CODE_NM"));
            userData.setPSITN_SIGNGU_CODE(getJsonString(jsonObject, "PSITN_SIGNGU_CODE"));
            userData.setPSITN_SIGNGU_CODE_NM(getJsonString(jsonObject, "PSITN_SIGNGU_CODE_NM"));
            userData.setPSITN_DEPT_CODE(getJsonString(jsonObject, "PSITN_DEPT_CODE"));
            userData.setPSITN_DEPT_CODE_NM(getJsonString(jsonObject, "PSITN_DEPT_CODE_NM"));
            userData.setOFFM_TELNO(getJsonString(jsonObject, "OFFM_TELNO"));
            userData.setMNGR_SE_CODE(getJsonString(jsonObject, "MNGR_SE_CODE"));
            userData.setMNGR_SE_CODE_NM(getJsonString(jsonObject, "MNGR_SE_CODE_NM"));
            userData.setLOGIN_ID(getJsonString(jsonObject, "LOGIN_ID"));
            userData.setPUSHID(getJsonString(jsonObject, "PUSHID"));
            userData.setMNGR_CLSF(getJsonString(jsonObject, "MNGR_CLSF"));
            userData.setENCPT_DECD_KEY(getJsonString(jsonObject, "ENCPT_DECD_KEY"));

            // Splits ENCPT_DECD_KEY into its first 16 and next 16 characters for the cipher, so
            // the value must have at least 32 characters. The token "K" is saved only after this
            // step succeeds.
            AesCrypto.setKeys(getJsonString(jsonObject, "ENCPT_DECD_KEY").substring(0, 16),
                    getJsonString(jsonObject, "ENCPT_DECD_KEY").substring(16, 32));
            app.saveToken(getJsonString(jsonObject, "K"));
        } catch (JSONException e) {
            Log.e(tag, "setUser JSON ERROR - " + e);
            userData = null;
        }
        return userData;
    }

    public void dismissProgress() {
        try {
            // Skips a dialog that is not showing, and does nothing while the activity is
            // finishing, so the reference can stay set until showProgress replaces it.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            Log.e(tag, "StopProgress - " + e);
        } catch (Exception e) {
            Log.e(tag, "StopProgress - " + e);
        }
    }

    public void showProgress(String message) {
        // Casts context to Activity, so it must be the screen set in onCreate; a null context
        // before onCreate means no dialog is shown.
        if (context != null && !((Activity) context).isFinishing()) {
            // Dismisses any earlier dialog first, so only one spinner is on screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // An empty message falls back to the plz_wait string.
            if ("".equals(message)) {
                progressDialog.setMessage(context.getString(R.string.plz_wait));
            } else {
                progressDialog.setMessage(message);
            }
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so subclasses should call
        // super.onCreate before setting their layout.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // context is set before RequestBuilder and BackPressHandler are given this activity, and
        // before any helper that reads context runs.
        context = this;
        app = (ApplicationSQSMO) getApplicationContext();
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext()); // 인스턴스 만들기
        serviceProvider = new ApiFactory();
        authService = serviceProvider.getCovidService(); // TOKEN(인증용) 통신 서비스
        mapService = serviceProvider.getMapService();
        backPressHandler = new BackPressHandler(this); // 백키 눌림 예외 처리
        requestBuilder = new RequestBuilder(this); // Body
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the latest lifecycle step on the shared application object; each screen
        // overwrites it as it pauses and resumes.
        app.setLifeCycle("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.setLifeCycle("onResume");
    }

    // API 26 에서는 화면 방향을 지정하지 않는다
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
