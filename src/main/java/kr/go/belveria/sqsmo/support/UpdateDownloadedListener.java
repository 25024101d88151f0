package kr.go.belveria.sqsmo.support;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Resumes an update whose status is 3, with no check of whether type 1 is allowed.
 */
class UpdateDownloadedListener implements OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
    final BaseActivity activity;

    UpdateDownloadedListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, (Activity) activity.context, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e(activity.tag, "SendIntentException - " + e);
            }
        }
    }
}
