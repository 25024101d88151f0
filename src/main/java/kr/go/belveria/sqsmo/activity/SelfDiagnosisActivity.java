/*
 * Finds one record through a page-by-page search shared with SelfDiagnosisCallback. requestPage
 * sends the SQSM0007 request for the current page. The callback adds matches to adapter and, while
 * nothing has matched and totalPage is larger, raises page and calls requestPage again. The up
 * button simply finishes the screen.
 */
package kr.go.belveria.sqsmo.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.DetailDialogAdapter;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import retrofit2.Callback;

/**
 * Shows the self-diagnosis record of one check time (extras DATE = SLFDGNSS_DT, ISLPRSN_SN) as a
 * detail row. The record is looked up page by page in the person's SQSM0007 list.
 */
public class SelfDiagnosisActivity extends BaseActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    DetailDialogAdapter adapter;
    /**
     * Starts at 1 and is raised only by SelfDiagnosisCallback before each further request.
     */
    int page = 1;
    /**
     * Total pages reported by the server.
     */
    int totalPage;

    public Callback<RetrofitData> retrofitCallback = new SelfDiagnosisCallback(this);

    void requestPage() {
        // Unlike the list screens, the manager number comes from the logged-in user data rather
        // than an MNGR_SN extra.
        authService.postRetrofitData(
                app.getToken(), app.getUserData().getMNGR_SN(),
                requestBuilder.buildIslprsnPageRequest(getIntent().getStringExtra("ISLPRSN_SN"), String.valueOf(page)))
                .enqueue(retrofitCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the detail screen's layout and its rv_diagnosis_dtl_list view.
        setContentView(R.layout.activity_dialgnosis_dtl);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_diagnosis_dtl_list);
        adapter = new DetailDialogAdapter(context, this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Sent only after the adapter is attached, because the callback adds into it.
        requestPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
