/*
 * Countdown that shows the seconds left on the region list's refresh button and, when time runs
 * out, re-enables the button with its plain label; it reaches the button through the click
 * listener's activity.
 */
package kr.go.belveria.sqsmo.activity;

import android.os.CountDownTimer;

import kr.go.belveria.sqsmo.R;

class RefreshCountDownTimer extends CountDownTimer {
    final SigunguListClickListener host;

    RefreshCountDownTimer(SigunguListClickListener host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    @Override
    public void onFinish() {
        host.activity.refreshText.setEnabled(true);
        host.activity.refreshText.setText(host.activity.context.getString(R.string.refresh));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 1 to the whole seconds shows 5 at 4600 ms and 1 at 300 ms, so the label never
        // reads 0.
        host.activity.refreshText.setText(host.activity.context.getString(R.string.refresh) +
                " " +
                String.valueOf((millisUntilFinished / 1000) + 1));
    }
}
