/*
 * Shows incoming messages in a dialog-styled activity that turns the screen on over the lock
 * screen, plays an alert, and lists each message body and date from its launching intent in a
 * RecyclerView. onNewIntent repeats the load for later intents into the same adapter.
 * BreakAwayScrollListener calls updateOkButton on each scroll to set the OK button's state.
 * BreakAwayOkListener clears the adapter and closes the activity. Outside touches and all key
 * presses skip the default handling.
 */
package kr.go.belveria.sqsmo.dialog;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.support.BaseActivity;
import kr.go.belveria.sqsmo.support.NotificationAlert;
import kr.go.belveria.sqsmo.adapter.PushAdapter;

public class BreakAwayDialog extends BaseActivity {

    TextView messageText, okButton;
    RecyclerView recyclerView;

    PushAdapter adapter;

    String title, messageBody, flag, date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_break_away);
        getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // initViews must run first because it creates the adapter that loadIntentData fills.
        initViews();
        loadIntentData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);

        loadIntentData(); // 새로운 intent로 데이터 다시 로드 매값을 초기화 하지 않으면 기존 값으로 intent가 호출되기 때문에 호출해주어야 한다
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);

        // A touch whose int-cast point lies outside the decor view's hit rectangle returns false
        // here, so it never reaches the default dispatch.
        if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
            // outside touch
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // super.onKeyDown is never called, so every key, not only back, ends here unhandled.
        return false;
    }

    protected void initViews() {
        okButton = findViewById(R.id.tv_breakaway_ok);
        messageText = findViewById(R.id.tv_breakaway_text);

        adapter = new PushAdapter(context);

        okButton.setOnClickListener(new BreakAwayOkListener(this));
    }

    protected void loadIntentData() {
        logError("LifeCycle - " + app.getLifeCycle().toString());

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            messageBody = getIntent().getStringExtra("messageBody");
            flag = getIntent().getStringExtra("flag");
            date = getIntent().getStringExtra("date");

            // Each load passes this intent's body and date to the same adapter, and the OK
            // listener clears it.
            adapter.addItem(messageBody);
            adapter.addDate(date);
        }

        playBeep();
        initRecyclerView();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new BreakAwayScrollListener(this));
    }

    private void playBeep() {
        // A RuntimeException from the alert is only logged, so loading still goes on to the list
        // setup.
        try {
            new NotificationAlert(this).playAlert();
        } catch (RuntimeException e) {
            Log.e(tag, "Beep Error - " + e);
        }
    }

    void updateOkButton(RecyclerView rv_dialog) {
        Log.e(tag,  ((LinearLayoutManager)rv_dialog.getLayoutManager()).findLastCompletelyVisibleItemPosition()+ "첫번째");
        Log.e(tag,  ((LinearLayoutManager)rv_dialog.getLayoutManager()).findLastVisibleItemPosition() + "첫번째1");
        Log.e(tag,  ((LinearLayoutManager)rv_dialog.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + "첫번째2");
        Log.e(tag,  rv_dialog.getAdapter().getItemCount()-1 +"두번째");

        // The button is disabled while there is more than one item and the last one is not
        // visible. For example, with 3 items and last visible position 1, 1 < 2 gives gray and
        // disabled, while position 2 enables it. A single item always enables it, and so does an
        // empty list, where the position is -1.
        if (rv_dialog.getAdapter().getItemCount() != 1 && ((LinearLayoutManager)rv_dialog.getLayoutManager()).findLastVisibleItemPosition() < rv_dialog.getAdapter().getItemCount()-1) {
            okButton.setBackgroundResource(R.drawable.bg_button_gray);
            okButton.setEnabled(false);
        } else {
            okButton.setBackgroundResource(R.drawable.bg_button_red);
            okButton.setEnabled(true);
        }
    }
}
