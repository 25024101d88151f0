/*
 * Consumes the back key for the permission dialog by returning true only for KEYCODE_BACK, while
 * other keys pass through.
 */
package kr.go.belveria.sqsmo.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PermissionKeyListener implements DialogInterface.OnKeyListener {

    final PermissionDialog fragment;

    PermissionKeyListener(PermissionDialog fragment) { this.fragment = fragment; }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { return keyCode == KeyEvent.KEYCODE_BACK; }
}
