/*
 * Forwards each click, with the clicked view, to the ViewClickListener held by the
 * PermissionDialog.
 */
package kr.go.belveria.sqsmo.dialog;

import android.view.View;

class PermissionButtonListener implements View.OnClickListener {

    final PermissionDialog fragment;

    PermissionButtonListener(PermissionDialog fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) { fragment.listener.onViewClicked(v); }
}
