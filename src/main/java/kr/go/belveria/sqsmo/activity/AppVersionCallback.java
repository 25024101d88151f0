/*
 * Decides where the intro goes once the version reply arrives. On a successful reply with result
 * code "100", the results are parsed into app records and the last record's Android version is
 * compared with the installed one. A newer server version opens UpdateDialog with the record's
 * download link and finishes the intro. Otherwise, and on network failure, the progress is closed
 * and IntroActivity.showPermissionDialog continues the start-up chain.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsmo.data.TokenData;
import kr.go.belveria.sqsmo.data.servicedata.Appdata;
import kr.go.belveria.sqsmo.dialog.UpdateDialog;

/**
 * Handles the intro's version check (SQSMO0022): a newer server version opens the update screen,
 * anything else goes on to the permission notice.
 */
class AppVersionCallback implements Callback<TokenData> {
    final IntroActivity activity;

    AppVersionCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TokenData> call, Response<TokenData> response) {
        // Closed first so it does not stay on screen whichever branch follows.
        activity.dismissProgress();
        if (response.isSuccessful() && response.body() != null && "100".equals(response.body().getRes_cd())) {
            Appdata[] apps = new Gson().fromJson(response.body().getResults(), Appdata[].class);
            // Only the last record of the array counts; with an empty array this index is -1 and
            // throws.
            Appdata appdata = apps[apps.length - 1];
            // Example: server "1.10", installed "1.9" gives true, so the update screen opens and
            // the intro finishes.
            if (isNewer(appdata.getANDROID_VER(), activity.app.getAppVersion())) {
                activity.startActivity(new Intent(activity.context, UpdateDialog.class).putExtra("APP_URL", appdata.getANDROID_DOWN_LINK()));
                activity.finish();
                return;
            }
        }
        activity.showPermissionDialog();
    }

    @Override
    public void onFailure(Call<TokenData> call, Throwable t) {
        Log.e(activity.tag, "Retrofit Callback Fail - " + t);
        activity.dismissProgress();
        activity.showPermissionDialog();
    }

    /**
     * Compares dotted versions number by number, e.g. "1.10" is newer than "1.9".
     */
    static boolean isNewer(String server, String installed) {
        // The dot is escaped because split takes a regular expression; an unescaped "." would
        // match every character.
        String[] serverParts = server.split("\\."), installedParts = installed.split("\\.");
        // Runs to the longer length and counts missing parts as 0, so "1.2" and "1.2.0" are equal
        // and give false. A non-numeric part makes parseInt throw.
        for (int n = 0; n < Math.max(serverParts.length, installedParts.length); n++) {
            int serverPart = n < serverParts.length ? Integer.parseInt(serverParts[n]) : 0;
            int installedPart = n < installedParts.length ? Integer.parseInt(installedParts[n]) : 0;
            // The first differing part decides. In "2.0" vs "1.9" the first part already returns
            // true.
            if (serverPart != installedPart) return serverPart > installedPart;
        }
        return false;
    }
}
