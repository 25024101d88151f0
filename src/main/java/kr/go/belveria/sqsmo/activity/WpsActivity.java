/*
 * Shows one person's WPS screen: it reads an InsulatorData from the "DATA" extra, lists that
 * person's history through a WpsAdapter, and on creation posts a status request built from the
 * person's ISLPRSN_SN and TRMNL_SN, the saved token and the "MNGR_SN" extra, with the reply going
 * to wpsStatusCallback. The three callback objects and the click listeners are each given this
 * activity, so they can reach its fields and methods. showWpsDialog builds the request dialog,
 * whose send button is handled by WpsRequestListener, and onDataRequested only shows a toast.
 */
package kr.go.belveria.sqsmo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.WpsAdapter;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import retrofit2.Callback;

/**
 * WPS 화면: the WPS state and history of one person (the "DATA" extra), and the WPS request.
 */
public class WpsActivity extends BaseActivity {

    /**
     * Must arrive in the "DATA" extra, because onCreate reads its ISLPRSN_SN and TRMNL_SN right
     * after loading it.
     */
    InsulatorData insulatorData;
    WpsAdapter historyAdapter;
    LinearLayout wpsLayout;

    /**
     * Built as field initialisers, before onCreate runs, so each callback exists once per activity
     * and is reused for every call that passes it.
     */
    public Callback<RetrofitData> requestCallback = new WpsDataCallback(this);
    public Callback<RetrofitData> wpsStatusCallback = new WpsStatusCallback(this);
    public Callback<RetrofitData> historyCallback = new WpsHistoryCallback(this);

    /**
     * WPS 요청 다이얼로그
     */
    final void showWpsDialog() {
        // Inflated with a null parent, so the dialog's own window decides the size rather than
        // layout parameters from this screen.
        View view = getLayoutInflater().inflate(R.layout.dialog_wps, null);
        view.findViewById(R.id.tv_wps_close).setOnClickListener(new WpsDismissClickListener(this));
        view.findViewById(R.id.ll_wps_close).setOnClickListener(new WpsDismissListener(this));
        view.findViewById(R.id.ll_wps_send).setOnClickListener(new WpsRequestListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Kept in the inherited alertDialog field, so other code of the activity can reach the
        // same dialog after it is shown.
        alertDialog = builder.create();
        // The background is set after create(), because the window only exists from then on, and
        // before show() so the first frame already uses it.
        alertDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
        alertDialog.show();
    }

    final void onDataRequested() {
        showToast("WPS 요청을 보냈습니다.");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps);

        insulatorData = (InsulatorData) getIntent().getSerializableExtra("DATA");
        wpsLayout = findViewById(R.id.ll_wps);
        findViewById(R.id.tg_wps_on).setOnClickListener(new WpsToggleListener(this));
        historyAdapter = new WpsAdapter(context);
        RecyclerView historyList = findViewById(R.id.rv_wps);
        historyList.setLayoutManager(new LinearLayoutManager(context));
        historyList.setAdapter(historyAdapter);

        // WPS 상태 조회 (SQSMO0016)
        authService.postRetrofitData(app.getToken(), getIntent().getStringExtra("MNGR_SN"),
                requestBuilder.buildMotionRequest(insulatorData.getISLPRSN_SN(), insulatorData.getTRMNL_SN()))
                .enqueue(wpsStatusCallback);
    }
}
