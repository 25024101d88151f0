package kr.go.belveria.sqsmo;

import android.util.Log;

import c.c.a.b.h.e_2;
import c.c.a.b.h.k;

import com.google.firebase.iid.a_2;

/**
 * Stores the messaging token on the application when the token request completes.
 */
class FcmTokenListener implements e_2<a_2> {

    final ApplicationSQSMO app;

    FcmTokenListener(ApplicationSQSMO app) {
        this.app = app;
    }

    @Override
    public void onComplete(k<a_2> task) {
        // On failure the previous fcmToken is left unchanged.
        if (!task.e()) {
            Log.w(app.TAG, "getInstanceId - ", task.a());
            return;
        } else {
            app.fcmToken = task.b().a();
            Log.e(app.TAG, "FCM - token received");
        }
    }
}
