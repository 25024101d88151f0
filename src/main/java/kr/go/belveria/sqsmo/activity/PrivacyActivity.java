/*
 * Shows the activity_privacy layout and hands its close button to PrivacyCloseListener, which
 * receives this activity.
 */
package kr.go.belveria.sqsmo.activity;

import android.os.Bundle;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.support.BaseActivity;

/**
 * 개인정보 처리방침 화면입니다.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.bt_privacy_close).setOnClickListener(new PrivacyCloseListener(this));
    }
}
