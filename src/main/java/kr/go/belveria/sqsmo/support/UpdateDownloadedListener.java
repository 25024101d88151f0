/*
 * Registered by checkForUpdate. When the update service reports that an update this app started is
 * still in progress, it reopens the immediate update screen on the same activity with
 * updateRequestCode. Other availability states start nothing.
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
 * Resumes an update already in progress, with no check of whether an immediate update is allowed.
 */
class UpdateDownloadedListener implements OnSuccessListener<AppUpdateInfo> {
    final BaseActivity activity;

    UpdateDownloadedListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // Uses the shared manager created in onCreate and the activity cast from context;
                // a failure to launch is only logged.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) activity.context, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e(activity.tag, "SendIntentException - " + e);
            }
        }
    }
}
