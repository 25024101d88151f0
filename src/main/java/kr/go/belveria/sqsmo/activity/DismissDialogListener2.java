/*
 * Closes SettingActivity's current alertDialog when the view this listener is attached to is
 * clicked.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;

// 다이얼로그 닫기 클릭리스너
class DismissDialogListener2 implements View.OnClickListener {
    final SettingActivity activity;
    DismissDialogListener2(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
