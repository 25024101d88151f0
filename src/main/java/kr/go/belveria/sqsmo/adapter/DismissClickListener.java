/*
 * Closes whichever dialog the adapter's statusDialog field holds at click time, because only the
 * adapter is captured.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final InsulatorAdapter adapter;

    DismissClickListener(InsulatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.statusDialog.dismiss();
    }
}
