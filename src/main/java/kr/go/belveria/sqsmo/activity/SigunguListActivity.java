/*
 * Lists supervised people for the manager in app.getUserData, filtered by sidoCode and sigunguCode
 * and fetched by pageNumber. onCreate restores the user from the USER extra when present. It hands
 * one shared SigunguListClickListener to eight views and requests the first page with
 * insulatorListCallback. Region choices are shown by showSigunguDialog and resolved by
 * ListItemClickListener. A StatsChangeReceiver registered for "stats_change" from onCreate until
 * onDestroy lets pushes from PushMessagingService reach this screen.
 */
package kr.go.belveria.sqsmo.activity;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.InsulatorAdapter;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.UserData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import retrofit2.Callback;

/**
 * 시군구별 격리자 목록 화면입니다.
 * 시도/시군구로 걸러 페이지 단위로 불러오고, 담당자 정보, 로그아웃, FAQ, 개인정보 처리방침으로 이동합니다.
 */
public class SigunguListActivity extends BaseActivity {

    RecyclerView supervisorList;
    InsulatorAdapter supervisorAdapter;

    TextView sidoText;
    TextView sigunguText;
    TextView refreshText;
    TextView moreText;
    TextView insulatorCountText;

    /**
     * Kept in a field so it can be closed after a choice or by DismissDialogListener3.
     */
    AlertDialog sigunguDialog;

    /**
     * pageNumber is the next page to ask for; totalPage the total page count of the last reply.
     */
    int pageNumber = 1;
    int totalPage = 0;

    /**
     * Empty codes ask for every region.
     */
    String sidoCode = "";
    String sigunguCode = "";

    View.OnClickListener clickListener = new SigunguListClickListener(this);
    StatsChangeReceiver statsChangeReceiver = new StatsChangeReceiver(this);

    public Callback<RetrofitData> insulatorListCallback = new InsulatorListCallback(this);
    public Callback<RetrofitData> sidoListCallback = new SidoListCallback(this);
    public Callback<RetrofitData> sigunguListCallback = new SigunguListCallback(this);
    public Callback<RetrofitData> logoutCallback = new LogoutCallback(this);

    /**
     * Shows the sido or sigungu picker; each entry is a one-entry map of name to code.
     */
    void showSigunguDialog(String type, ArrayList items) {
        ArrayList names = new ArrayList();
        // All keys of each map are collected in order. names lines up index for index with items
        // only while every map holds exactly one entry.
        for (int i = 0; i < items.size(); i++) {
            names.addAll(((HashMap) items.get(i)).keySet());
        }

        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.select_dialog_item, names));
        // The listener receives the type, both lists and the view so it can map a clicked name
        // back to its code.
        listView.setOnItemClickListener(new ListItemClickListener(this, type, names, items, listView));

        sigunguDialog = new AlertDialog.Builder(context).setView(listView)
                .setNegativeButton(context.getString(R.string.cancel), new DismissDialogListener3(this)).create();
        sigunguDialog.show();
    }

    void showManagerInfoDialog() {
        // Requires user data already set, either from the USER extra in onCreate or earlier.
        UserData user = app.getUserData();
        // The title reads "name / class"; the message shows department, login id and phone number
        // on separate lines.
        new AlertDialog.Builder(context)
                .setTitle(user.getMNGR_NM() + " / " + user.getMNGR_CLSF())
                .setMessage(user.getPSITN_DEPT_CODE_NM() + "\n" + user.getLOGIN_ID() + "\n" + user.getMBTLNUM())
                .setPositiveButton(context.getString(R.string.ok), new DismissDialogListener3(this))
                .create().show();
    }

    /**
     * On confirmation the session is ended on the server (SQSMO0018); LogoutCallback clears it
     * here and returns to the intro.
     */
    void showLogoutDialog() {
        // Nothing is sent until OK is pressed; the request uses the generic body with the manager
        // number as the second argument.
        new AlertDialog.Builder(context)
                .setMessage("로그아웃 하시겠습니까?")
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) ->
                        authService.postRetrofitData(app.getToken(), app.getUserData().getMNGR_SN(),
                                requestBuilder.buildRetrofitRequest()).enqueue(logoutCallback))
                .setNegativeButton(context.getString(R.string.cancel), new DismissDialogListener3(this))
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sigungu_list);

        // IntroTokenCallback passes the token reply as "USER"; after a restart the app holds no user.
        if (getIntent().getStringExtra("USER") != null)
            app.setUserData(parseUserData(getIntent().getStringExtra("USER")));

        // The list view is found here but its layout manager and adapter are set further down.
        supervisorList = findViewById(R.id.rv_insulator_list);
        sidoText = findViewById(R.id.tv_insulator_sido);
        sigunguText = findViewById(R.id.tv_insulator_sigungu);
        refreshText = findViewById(R.id.tv_insulator_refreash);
        moreText = findViewById(R.id.tv_more);
        insulatorCountText = findViewById(R.id.tv_insulator_count);

        // One listener instance serves all eight views, so it must tell them apart by the clicked
        // view. The search view instead goes to ReloadClickListener.
        sidoText.setOnClickListener(clickListener);
        sigunguText.setOnClickListener(clickListener);
        refreshText.setOnClickListener(clickListener);
        moreText.setOnClickListener(clickListener);
        findViewById(R.id.ll_id_check).setOnClickListener(clickListener);
        findViewById(R.id.ll_logout).setOnClickListener(clickListener);
        findViewById(R.id.tv_main_FAQ).setOnClickListener(clickListener);
        findViewById(R.id.tv_main_privacy).setOnClickListener(clickListener);
        findViewById(R.id.tv_insulator_search).setOnClickListener(new ReloadClickListener(this));

        supervisorList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the user data at creation, which is why the USER extra is parsed
        // earlier in this method.
        supervisorAdapter = new InsulatorAdapter(context, this, app.getUserData());
        supervisorList.setAdapter(supervisorAdapter);
        // The first request uses empty codes (all regions) and page 1.
        authService.postRetrofitData(app.getToken(), app.getUserData().getMNGR_SN(),
                requestBuilder.buildSidoSggPageRequest(app.getUserData().getMNGR_SN(), sidoCode, sigunguCode, String.valueOf(pageNumber))).enqueue(insulatorListCallback);

        // Registered here and unregistered in onDestroy, so the pair stays balanced over the
        // activity's life.
        registerReceiver(statsChangeReceiver, new IntentFilter("stats_change"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(statsChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key is handed to BaseActivity's backPressHandler instead of the default finish.
        backPressHandler.onBackPressed();
    }
}
