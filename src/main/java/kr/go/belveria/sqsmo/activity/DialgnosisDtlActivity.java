/*
 * Lists detail records for one person, fetched page by page from the server. onCreate sets the
 * layout, finds the views and wires the toolbar and list. It then posts a request for page 1 using
 * the ISLPRSN_SN and MNGR_SN intent extras. DiagnosisDtlCallback receives the reply, and
 * DiagnosisDtlScrollListener is attached to the list; both are handed this activity.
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

public class DialgnosisDtlActivity extends BaseActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    DetailDialogAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Total page count; nothing in this class assigns it.
     */
    int totalPage;
    /**
     * Current page number. onCreate sends it as a string, so the first request is for page "1".
     */
    int page = 1;

    public Callback<RetrofitData> retrofitCallback = new DiagnosisDtlCallback(this);

    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_diagnosis_dtl_list);
        // The adapter is created here and attached in setupList, so initViews has to run before
        // setupList.
        adapter = new DetailDialogAdapter(context, this);
    }

    protected void setupList() {
        setSupportActionBar(toolbar);
        // This relies on the toolbar having just been set as the action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DiagnosisDtlScrollListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialgnosis_dtl);

        initViews();
        setupList();
        authService.postRetrofitData(
                app.getToken(), getIntent().getStringExtra("MNGR_SN"),
                requestBuilder.buildIslprsnPageRequest(getIntent().getStringExtra("ISLPRSN_SN"), String.valueOf(page)))
                .enqueue(retrofitCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen, while other
        // items fall through to the default handling.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
