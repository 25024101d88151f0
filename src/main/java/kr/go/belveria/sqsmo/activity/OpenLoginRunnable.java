/*
 * Replaces the intro screen with the login screen: run starts the login activity and then finishes
 * the intro.
 */
package kr.go.belveria.sqsmo.activity;

import android.content.Intent;

class OpenLoginRunnable implements Runnable {
    final IntroActivity activity;

    OpenLoginRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.context, LoginActivity.class));
        activity.finish();
    }
}
