/*
 * Registered by startAppUpdate on the update-info task. It launches the immediate flow through the
 * activity's shared AppUpdateManager, with the activity as host and updateRequestCode, so the
 * outcome returns to that activity's onActivityResult.
 */
package kr.go.belveria.sqsmo.support;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * On a successful update-info query, starts an update flow only when an update is available and
 * an immediate update is allowed.
 */
class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {
    final BaseActivity activity;

    UpdateAvailableListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // The cast needs context to be the activity itself, as onCreate sets it. A
                    // SendIntentException is only logged, and no update starts.
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) activity.context, activity.updateRequestCode);
                } catch (IntentSender.SendIntentException e) {
                    Log.e(activity.tag, "SendIntentException - " + e);
                }
            }
        }
    }
}
