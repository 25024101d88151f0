/*
 * Shows an update prompt as a dialog-styled activity that can appear over the lock screen and turn
 * the screen on. onCreate sets the layout and window, finds the update button, then attaches
 * UpdateClickListener, which reads the APP_URL extra from this activity's intent.
 */
package kr.go.belveria.sqsmo.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.support.BaseActivity;

public class UpdateDialog extends BaseActivity {

    TextView updateButton;

    View.OnClickListener clickListener = new UpdateClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update);
        getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                 | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                 | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        initViews();
        // This depends on initViews having already found updateButton.
        setClickListener();
    }

    protected void initViews() {
        updateButton = findViewById(R.id.tv_update);
    }

    protected void setClickListener() {
        updateButton.setOnClickListener(clickListener);
    }

}
