/*
 * Shows the static activity_faq layout on top of BaseActivity's shared setup, with no data loading
 * or listeners.
 */
package kr.go.belveria.sqsmo.activity;

import android.os.Bundle;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.support.BaseActivity;

/**
 * 자주 묻는 질문 화면입니다.
 */
public class FAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }
}
