/*
 * Self-check list screen backed by a SelfCheckAdapter, which is given the ISLPRSN_SN extra.
 * onCreate must call initViews before setupList, because setupList attaches the adapter and
 * toolbar that initViews creates. It then posts a request for page 1 with the token and the
 * MNGR_SN extra, and DiagnosisListCallback receives the reply.
 */
package kr.go.belveria.sqsmo.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.SelfCheckAdapter;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.SelfCheckData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import retrofit2.Callback;

/**
 * Shows a person's self-check list. onCreate requests page 1; the scroll listener asks for the
 * next pages and the callback adds them.
 */
public class DialgnosisListActivity extends BaseActivity {

    RecyclerView recyclerView;
    Toolbar toolbar;
    SelfCheckAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Total page count; nothing in this class assigns it.
     */
    int totalPage;
    /**
     * This list starts empty, and this class never adds to it.
     */
    ArrayList<SelfCheckData> selfCheckList = new ArrayList<>();
    int page = 1;
    SelfCheckData selfCheck = new SelfCheckData();

    /**
     * One callback instance is created with the activity, and onCreate enqueues the page-1 request
     * with it.
     */
    public Callback<RetrofitData> retrofitCallback = new DiagnosisListCallback(this);

    protected void initViews() {
        recyclerView = findViewById(R.id.rv_diagnosis_list);
        toolbar = findViewById(R.id.toolbar);
        adapter = new SelfCheckAdapter(getIntent().getStringExtra("ISLPRSN_SN"), context, this);
    }

    protected void setupList() {
        layoutManager = new LinearLayoutManager(context);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DiagnosisListScrollListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialgnosis_list);

        initViews();
        setupList();
        // page is still 1 here, so String.valueOf turns it into "1" and the first page is fetched.
        authService.postRetrofitData(
                app.getToken(), getIntent().getStringExtra("MNGR_SN"),
                requestBuilder.buildIslprsnPageRequest(getIntent().getStringExtra("ISLPRSN_SN"), String.valueOf(page)))
                .enqueue(retrofitCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow (android.R.id.home) finishes the screen, and any other item goes to the
        // default handler.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
