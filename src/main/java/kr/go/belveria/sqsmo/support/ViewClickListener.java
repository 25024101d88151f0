package kr.go.belveria.sqsmo.support;

import android.view.View;

/**
 * Callback for reporting which view was clicked.
 */
public interface ViewClickListener {
    /**
     * View clicked.
     * @param view
     *            클릭한 View
     */
    void onViewClicked(View view);
}
