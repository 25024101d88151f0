/*
 * Click handler that checks the app may draw over other apps before the intro goes on. On API 23
 * and above without that permission, it opens the system overlay settings for this package;
 * otherwise it calls the activity's granted path at once.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import kr.go.belveria.sqsmo.support.ViewClickListener;

class OverlayPermissionClickListener implements ViewClickListener {
    final IntroActivity activity;

    OverlayPermissionClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View unused) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity.context)) {
            Intent mIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            // The request code 3333 is returned to the intro activity with the settings result.
            activity.startActivityForResult(mIntent, 3333);
        }
        else
            activity.onOverlayPermissionGranted();
    }
}
