/*
 * Lets the user search postal addresses by keyword in Korean or English mode and pick one from a
 * growing list. Searches go through searchRoadAddress or searchJibunAddress, which hide the
 * keyboard and enqueue a request for the current page with addressCallback as receiver.
 * isValidResponse screens a reply and showAddressResults parses its JSON into SearchAddrData items
 * appended to the adapter. resetSearchResults puts page back to 1 and empties the list. The
 * language, page and keyword fields carry state between the listeners, the requests and the
 * parsing.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.adapter.SearchAddressAdapter;
import kr.go.belveria.sqsmo.data.AddressData;
import kr.go.belveria.sqsmo.data.servicedata.SearchAddrData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddressActivity extends BaseActivity {
    ImageButton clearButton;
    Button koreanButton;
    Button englishButton;
    EditText searchBar;
    TextView guideText;
    Toolbar toolbar;

    SearchAddressAdapter adapter;

    Intent resultIntent;
    /**
     * Only the value "korean" is tested; any other value makes showAddressResults read korAddr
     * from each result.
     */
    String language = "korean";
    private InputMethodManager inputMethodManager;

    private RecyclerView resultList;
    private ImageButton searchButton; // 검색 버튼
    /**
     * 1-based page sent with each request; page 1 selects the no-result toast, later pages the
     * no-more-result toast.
     */
    int page = 1;
    String keyword = "";


    TextWatcher searchTextWatcher = new SearchTextWatcher(this);

    // 검색어창 키보드 키 리스너
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    // 버튼 리스너
    private View.OnClickListener clickListener = new SearchButtonListener(this);

    /** Callback **/
    public Callback<AddressData> addressCallback = new AddressSearchCallback(this);


    /**
     * 우편 API 응답 데이터 정상적인지 체크 (true), 아니면 오류 토스트 표시
     */
    boolean isValidResponse(Response<AddressData> response) {
        // A successful status with a body whose results are non-null counts as valid; anything
        // else shows the network error toast here, so callers need not show their own.
        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
            return true;
        }
        Toast.makeText(context, R.string.network_error_message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 우편 도로명주소 검색 API 호출
     */
    final void searchRoadAddress(String keyword) {
        inputMethodManager.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
        // Requests 10 results of the current page as JSON; the road and jibun searches differ only
        // in the service method and key, and share addressCallback.
        authService.searchAddress("YOUR_ROAD_ADDRESS_API_KEY", page, 10, keyword, "json").enqueue(addressCallback);
    }

    /**
     * 우편 지번주소 검색 API 호출
     */
    final void searchJibunAddress(String keyword) {
        inputMethodManager.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
        authService.searchAddressLink("YOUR_JIBUN_ADDRESS_API_KEY", page, 10, keyword, "json").enqueue(addressCallback);
    }

    /**
     * 페이징 초기화 및 어댑터 아이템 초기화
     */
    final void resetSearchResults() {
        // Starting again from page 1 keeps the empty-result toast correct for a fresh search.
        page = 1;
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 우편 API 검색 결과 보여주기 (JSON 파싱)
     */
    public void showAddressResults(Response<AddressData> response) {
        JSONArray addressListArray;
        JSONObject addressListObject;
        SearchAddrData addressData;

        try {
            // Parses the string form of getResults(); a null body would throw here, so only
            // replies passing isValidResponse belong here.
            JSONObject jsonObject = new JSONObject(String.valueOf(response.body().getResults()));
            JSONObject commonObject = jsonObject.getJSONObject("common"); // common 키로 값 참조
            String errorMessage;

            // 에러 코드가 0이면 정상
            if (commonObject.get("errorCode").equals("0")) {

                // api 결과 => JSON Array로 변환
                addressListArray = jsonObject.getJSONArray("juso");

                // 도로명주소 아이템 리스트 설정
                if(addressListArray.length() != 0) {
                    // Items are appended, so successive pages accumulate in the list; a single
                    // notifyDataSetChanged after the loop redraws once.
                    for(int i=0;i<addressListArray.length();i++) {
                        addressListObject = addressListArray.getJSONObject(i);
                        addressData = new SearchAddrData();

                        addressData.setZoneCode((String) addressListObject.get("zipNo"));
                        addressData.setRoadAddr((String) addressListObject.get("roadAddr"));
                        addressData.setJibunAddr((String) addressListObject.get("jibunAddr"));

                        // In Korean mode korAddr is set to an empty string instead of being read
                        // from the result.
                        if(language.equals("korean"))
                            addressData.setKorAddr("");
                        else
                            addressData.setKorAddr((String) addressListObject.get("korAddr"));

                        adapter.addItem(addressData);
                    }
                    adapter.notifyDataSetChanged();
                }
                else {
                    guideText.setVisibility(View.INVISIBLE); // 안내 텍스트 뷰 감춤

                    // On page 1 the keyword matched nothing; on a later page the earlier pages
                    // already held every match.
                    if(page == 1)
                        Toast.makeText(context, R.string.none_result, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(context, getString(R.string.no_more_result), Toast.LENGTH_SHORT).show();
                }
            }
            else { // 우편 검색 API 에러
                // For a non-"0" code the API's own errorMessage text becomes the toast.
                errorMessage = (String) commonObject.get("errorMessage");
                Toast.makeText(context, errorMessage , Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonException) {
            // Parse errors are only printed; no toast is shown.
            jsonException.printStackTrace();
        }
    }

    protected void initViews() {
        toolbar = findViewById(R.id.toolbar); // 툴바
        resultList = findViewById(R.id.rv_searchResult); // 검색 결과 recyclerView 초기화
        clearButton = findViewById(R.id.bt_clearQuery); // 검색어 초기화 버튼 초기화
        searchButton = findViewById(R.id.bt_search); // 주소 검색 버튼
        koreanButton = findViewById(R.id.bt_choiceKorean); // 한국어 검색 버튼
        englishButton = findViewById(R.id.bt_choiceEnglish); // 영어 검색 버튼
        searchBar = findViewById(R.id.et_searchBar); // 검색어 창
        guideText = findViewById(R.id.tv_searchGuide); // 주소 검색 안내 텍스트
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void setupListeners() {
        clearButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        koreanButton.setOnClickListener(clickListener);
        englishButton.setOnClickListener(clickListener);
        searchBar.addTextChangedListener(searchTextWatcher);
        searchBar.setOnEditorActionListener(editorActionListener);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Five pixels go above each row, in addition to the vertical divider.
        resultList.addItemDecoration(new ItemSpacingDecoration(5));
        // The adapter exists only from here on, so resetSearchResults and showAddressResults must
        // not run before onCreate has called this.
        adapter = new SearchAddressAdapter(context, new SearchResultClickListener(this));

        resultList.setAdapter(adapter);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);

        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initViews();
        setupListeners();
    }

    // 액션바 백버튼 리스너 설정
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 리사이클러뷰 사용자 정의 클래스 (간격설정) **/
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Only the top offset is set, so every row, the first included, gets the gap above it
            // and nothing on other sides.
            outRect.top = spacing;
        }
    }
}
