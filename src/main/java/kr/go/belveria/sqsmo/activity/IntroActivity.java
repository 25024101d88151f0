/*
 * Runs start-up as a chain of callbacks. onCreate sends the version request, and
 * AppVersionCallback either leaves for the update screen or calls showPermissionDialog. Accepting
 * that dialog goes through OverlayPermissionClickListener; an activity result with request code
 * 3333 leads to onOverlayPermissionGranted. That method asks for any missing runtime permission,
 * and onRequestPermissionsResult either blocks with a settings/exit dialog or calls goOn.
 * permissionDialog is the state shared across these steps.
 */
package kr.go.belveria.sqsmo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import retrofit2.Callback;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.TokenData;
import kr.go.belveria.sqsmo.dialog.PermissionDialog;
import kr.go.belveria.sqsmo.support.BaseActivity;

/**
 * 시작 화면입니다.
 * 버전을 확인하고 권한 안내와 권한 요청을 거친 뒤, 저장된 값에 따라 로그인 화면이나 토큰 확인으로 갑니다.
 */
public class IntroActivity extends BaseActivity {

    /**
     * Requested as one group: if any single entry is missing, all five are asked for again.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    PermissionDialog permissionDialog;
    /**
     * Both callbacks are built at construction and keep this activity to call back into it.
     */
    Callback<TokenData> introTokenCallback = new IntroTokenCallback(this);
    Callback<TokenData> versionCallback = new AppVersionCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        startAppUpdate();
        // The reply decides whether the permission notice is shown at all.
        authService.fetchToken(app.getToken(), requestBuilder.buildAppVersionRequest(app.getAppVersion())).enqueue(versionCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkForUpdate();
    }

    /**
     * 권한 안내 다이얼로그를 띄웁니다. 동의하면 다른 앱 위에 그리기 권한을 확인합니다.
     */
    void showPermissionDialog() {
        permissionDialog = new PermissionDialog(context, new OverlayPermissionClickListener(this));
        permissionDialog.show(getSupportFragmentManager(), tag);
    }

    void onOverlayPermissionGranted() {
        // Assumes showPermissionDialog has already set permissionDialog.
        permissionDialog.dismiss();
        // Stops at the first permission not held and requests the whole array with code 0;
        // onRequestPermissionsResult then takes over. If all are held, it goes straight to goOn.
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
                return;
            }
        }
        goOn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3333 moves on; any other result is ignored here.
        if (requestCode == 3333) onOverlayPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial is enough to block. An empty grantResults array, which Android delivers
        // when the request is interrupted, falls through to goOn.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Not cancelable, so the user must pick app settings or exit.
                new AlertDialog.Builder(context).setMessage("앱을 사용하려면 권한을 허용해 주세요.").setCancelable(false)
                        .setPositiveButton("설정", new AppSettingsDialogListener(this))
                        .setNegativeButton(R.string.exit, new ExitDialogListener(this)).show();
                return;
            }
        }
        goOn();
    }

    /**
     * 저장된 PIN 이 있으면 로그인 화면(PIN 확인), 토큰만 있으면 토큰 확인, 아무것도 없으면 로그인 화면입니다.
     */
    void goOn() {
        // Example: no PIN and token "abc" sends the token request; a saved PIN, or an empty token,
        // opens login.
        if ("".equals(app.getPin()) && !"".equals(app.getToken())) {
            // The wait message is kept in the shared alertDialog field while IntroTokenCallback
            // handles the reply.
            alertDialog = new AlertDialog.Builder(context).setMessage(R.string.please_wait).setCancelable(false).show();
            authService.fetchToken(app.getToken(), requestBuilder.buildTokenRequest()).enqueue(introTokenCallback);
        } else {
            // Posting to the main looper opens login after the current callback or event has
            // returned, not inside it.
            new Handler(Looper.getMainLooper()).post(new OpenLoginRunnable(this));
        }
    }
}
