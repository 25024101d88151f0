/*
 * Implements a double-press exit from a shared timestamp. A back press more than 2000 ms after the
 * last recorded one shows the exit toast and records the time. A second press within that window
 * closes every activity in the task through finishAffinity.
 */
package kr.go.belveria.sqsmo.support;

import android.app.AlertDialog;

import kr.go.belveria.sqsmo.R;

public class BackPressHandler {
	private final String tag = BackPressHandler.class.getSimpleName();
	private BaseActivity activity;
	/**
	 * Starts at 0, so the first press always shows the toast. Example: a press at 10000 sets the
	 * stamp; a press at 11500 (not past 12000) exits, while one at 12500 starts a new cycle.
	 */
	private long lastBackPressTime = 0;

	public BackPressHandler(BaseActivity activity) {
		this.activity = activity;
	}

	public void onBackPressed() {
		if (System.currentTimeMillis() > lastBackPressTime + 2000) {
			lastBackPressTime = System.currentTimeMillis();
			activity.showToast(activity.getString(R.string.exit_message));
		} else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
			activity.dismissToast();
			activity.finishAffinity();
		}
	}

	public void onBackPressedWithDialog(AlertDialog dialog) {
		if (System.currentTimeMillis() > lastBackPressTime + 2000) {
			lastBackPressTime = System.currentTimeMillis();
			activity.showToast(activity.getString(R.string.exit_message));
		} else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
			// The dialog is dismissed before the task finishes, so it is not left on a closing
			// window.
			dialog.dismiss();
			activity.dismissToast();
			activity.finishAffinity();
		}
	}
}
