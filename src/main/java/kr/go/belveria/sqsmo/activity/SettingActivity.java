/*
 * Manages one person's band and motion settings. Every request shares the stored token, the
 * MNGR_SN extra and the person's ISLPRSN_SN and TRMNL_SN from the DATA extra. onCreate wires
 * toggles, pickers and buttons, then sends the SQSMO0010 settings query to settingCallback, which
 * also receives requestUse's mode changes. The hour and term pickers only fill selectedBegin,
 * selectedEnd and selectedTerm, and the save button sends their current values with
 * motionSetCallback. Band reset goes through showResetDialog, whose confirm button is handled by
 * SendRequestClickListener.
 */
package kr.go.belveria.sqsmo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.BandAdapter;
import kr.go.belveria.sqsmo.adapter.MotionAdapter;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import retrofit2.Callback;

/**
 * 밴드 / 모션 설정 화면: band mode, motion mode or off for one person (the "DATA" extra), with that
 * mode's history, the motion schedule and the band reset.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Read from the DATA extra at the start of onCreate; every request here reads it, so the extra
     * must hold an InsulatorData.
     */
    InsulatorData insulatorData;
    ToggleButton bandToggle;
    ToggleButton motionToggle;
    ToggleButton offToggle;
    LinearLayout bandLayout;
    LinearLayout motionLayout;
    BandAdapter bandAdapter;
    MotionAdapter motionAdapter;
    Button bandResetButton;
    ImageView bandStatusIcon;
    TextView bandStatusText;
    TextView bandNameText;
    TextView motionBeginText;
    TextView motionEndText;
    TextView motionTermText;
    /**
     * These stay null until the user picks a value, and are passed to buildMotionPrcpRequest as
     * they are.
     */
    String selectedBegin;
    String selectedEnd;
    String selectedTerm;
    /**
     * Filled in onCreate with "00:00" through "23:00".
     */
    final String[] hours = new String[24];
    final String[] terms = {"1", "2", "3", "4", "5", "6"};

    /**
     * Built at construction with this activity, so each callback can reach the views and fields
     * above.
     */
    public Callback<RetrofitData> settingCallback = new SettingCallback(this);
    public Callback<RetrofitData> bandCallback = new BandCallback(this);
    public Callback<RetrofitData> motionCallback = new MotionCallback(this);
    public Callback<RetrofitData> motionSetCallback = new MotionSetCallback(this);
    public Callback<RetrofitData> resetCallback = new BandResetCallback(this);

    /**
     * SQSMO0011: band = ("Y", "OFF"), motion = ("N", "ON"), off = ("N", "OFF"); the reply holds the
     * new settings and is shown by SettingCallback.
     */
    final void requestUse(String SMTBND_USE_AT, String MOTNPRCP_ONOFF) {
        // The manager number comes from the MNGR_SN intent extra, not from the user data.
        authService.postRetrofitData(app.getToken(), getIntent().getStringExtra("MNGR_SN"),
                requestBuilder.buildSmartbandUseRequest(insulatorData.getISLPRSN_SN(), insulatorData.getTRMNL_SN(), SMTBND_USE_AT, MOTNPRCP_ONOFF))
                .enqueue(settingCallback);
    }

    /**
     * 밴드 초기화 확인
     */
    final void showResetDialog() {
        alertDialog = new AlertDialog.Builder(context).setMessage("밴드를 초기화하시겠습니까?")
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, null).create();
        // show() must come first: getButton returns null until the dialog is shown.
        alertDialog.show();
        // Listeners attached directly to the buttons replace the builder's null ones and stop the
        // dialog from closing by itself, so these listeners decide when it closes.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogListener2(this));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SendRequestClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The cast assumes the extra is an InsulatorData.
        insulatorData = (InsulatorData) getIntent().getSerializableExtra("DATA");
        bandToggle = findViewById(R.id.tg_band);
        motionToggle = findViewById(R.id.tg_motion);
        offToggle = findViewById(R.id.tg_off);
        bandLayout = findViewById(R.id.ll_band);
        motionLayout = findViewById(R.id.ll_motion);
        bandResetButton = findViewById(R.id.bt_band_reset);
        bandStatusIcon = findViewById(R.id.iv_band_status);
        bandStatusText = findViewById(R.id.tv_band_status);
        bandNameText = findViewById(R.id.tv_band_name);
        motionBeginText = findViewById(R.id.tv_motion_begin);
        motionEndText = findViewById(R.id.tv_motion_end);
        motionTermText = findViewById(R.id.tv_motion_term);

        bandAdapter = new BandAdapter(context);
        RecyclerView bandList = findViewById(R.id.rv_band);
        bandList.setLayoutManager(new LinearLayoutManager(context));
        bandList.setAdapter(bandAdapter);
        motionAdapter = new MotionAdapter(context);
        RecyclerView motionList = findViewById(R.id.rv_motion);
        motionList.setLayoutManager(new LinearLayoutManager(context));
        motionList.setAdapter(motionAdapter);

        for (int i = 0; i < hours.length; i++) {
            // Example: i = 7 gives "07:00".
            hours[i] = String.format("%02d:00", i);
        }
        // Each click sends its request at once, even when that mode is already active; the pairs
        // are the ones listed on requestUse.
        bandToggle.setOnClickListener(v -> requestUse("Y", "OFF"));
        motionToggle.setOnClickListener(v -> requestUse("N", "ON"));
        offToggle.setOnClickListener(v -> requestUse("N", "OFF"));
        // A new picker is built on every click. Choosing the first entry stores "00:00" and shows
        // it.
        motionBeginText.setOnClickListener(v -> new AlertDialog.Builder(context).setItems(hours, (dialog, which) -> {
            selectedBegin = hours[which];
            motionBeginText.setText(selectedBegin);
        }).show());
        motionEndText.setOnClickListener(v -> new AlertDialog.Builder(context).setItems(hours, (dialog, which) -> {
            selectedEnd = hours[which];
            motionEndText.setText(selectedEnd);
        }).show());
        // selectedTerm keeps the bare digit, while the label adds " 시간". For example, the third
        // entry stores "3" and shows "3 시간".
        motionTermText.setOnClickListener(v -> new AlertDialog.Builder(context).setItems(terms, (dialog, which) -> {
            selectedTerm = terms[which];
            motionTermText.setText(selectedTerm + " 시간");
        }).show());
        // Arguments go in the order term, begin, end, with whatever the pickers currently hold.
        findViewById(R.id.bt_motion_save).setOnClickListener(v -> authService.postRetrofitData(app.getToken(), getIntent().getStringExtra("MNGR_SN"),
                requestBuilder.buildMotionPrcpRequest(insulatorData.getISLPRSN_SN(), insulatorData.getTRMNL_SN(), selectedTerm, selectedBegin, selectedEnd))
                .enqueue(motionSetCallback));
        bandResetButton.setOnClickListener(v -> showResetDialog());

        // 설정 조회 (SQSMO0010)
        authService.postRetrofitData(app.getToken(), getIntent().getStringExtra("MNGR_SN"),
                requestBuilder.buildSmartbandBindRequest(insulatorData.getISLPRSN_SN(), insulatorData.getTRMNL_SN(), insulatorData.getSMTBND_SN(), insulatorData.getSMTBND_ESNTL_NM()))
                .enqueue(settingCallback);
    }
}
