/*
 * Shows a map with up to two markers built from the InsulatorData in the launching intent: a red
 * home marker and a green quarantine-location marker. onCreate binds views and listeners and
 * requests the map asynchronously; onMapReady then reads the intent, places markers, centers or
 * fits the camera, and falls back to following the device location when neither coordinate parsed.
 * The register, cancel, modify, close and search buttons share one listener. An address chosen on
 * the search screen comes back through onActivityResult and is geocoded, with the reply going to
 * geocodeCallback. Fields such as naverMap, locationData and the two LatLng values are state read
 * by the dialog and camera methods.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Callback;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.UiSettings;
import com.naver.maps.map.overlay.Align;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.util.FusedLocationSource;
import com.naver.maps.map.widget.CompassView;
import com.naver.maps.map.widget.ScaleBarView;
import com.naver.maps.map.widget.ZoomControlView;

import java.util.Objects;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.GeocodingData;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.ReverseGeocodingData;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;
import kr.go.belveria.sqsmo.data.servicedata.LocationData;
import kr.go.belveria.sqsmo.support.BaseActivity;

public class NaverMapActivity extends BaseActivity implements OnMapReadyCallback {
    Toolbar toolbar;
    TextView guideText;
    Button registerButton;
    Button modifyButton;
    Button cancelButton;
    ImageView markerImage;
    Button closeButton;

    LinearLayout addressLayout;
    TextView zoneCodeText;
    TextView addressText;

    Button searchAddressButton;

    MapFragment mapFragment;
    NaverMap naverMap;
    Marker selfContainedMarker, quarantineMarker;
    CameraPosition cameraPosition, confirmedCameraPosition;
    CameraUpdate cameraUpdate;

    /**
     * Filled in onMapReady from the "InsulatorData" extra; it can be null, which
     * moveCameraToLocations checks.
     */
    InsulatorData insulatorData;
    /**
     * The two location fields stay null when their coordinates are empty or fail to parse;
     * onMapReady and resetMapState use that to choose between fitting, centering and following.
     * cameraCenter ends as the last location that parsed.
     */
    LatLng cameraCenter, selfContainedLatLng, quarantineLatLng;
    LocationData locationData;
    /**
     * Created in onCreate with request code 2000, the code it uses for its location permission
     * request and recognises again in onRequestPermissionsResult.
     */
    private FusedLocationSource locationSource;


    /** Callback **/
    // 역지오코딩 API 응답 콜백
    public Callback<ReverseGeocodingData> reverseGeocodeCallback = new NaverReverseGeocodeCallback(this);

    // RetrofitData 응답 콜백
    public Callback<RetrofitData> retrofitCallback = new NaverSaveLocationCallback(this);

    // 버튼 리스너
    private View.OnClickListener clickListener = new NaverMapButtonListener(this);


    /**
     * 주소, 기타 정보를 수정가능한 다이얼로그 생성
     */
    final void showAddressDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_etc_address, null);
        EditText address = dialogView.findViewById(R.id.et_addr_address);
        EditText etc = dialogView.findViewById(R.id.et_addr_etc);

        // 신주소 있으면 신주소 출력
        if(locationData.getNEW_ADDR() != null) {
            address.setText(locationData.getNEW_ADDR());
        }
        // 구주소만 있으면 구주소 출력
        else if(locationData.getOLD_ADDR() != null) {
            address.setText(locationData.getOLD_ADDR());
        }
        // 주소 없으면 재시도
        else {
            // Execution continues after this branch, so the dialog below is still built and shown,
            // with the address field left empty.
            showToast(context.getString(R.string.not_address_please_retry));
            // alertDialog is null on first use, or an older dialog; the new one is assigned below.
            if(alertDialog != null) alertDialog.dismiss();
        }
        dialogView.findViewById(R.id.ll_addr_close).setOnClickListener(new DismissDialogListener(this));
        // The save listener is given only the etc field, not the address field.
        dialogView.findViewById(R.id.ll_addr_save).setOnClickListener(new AddressSaveClickListener(this, etc));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setView(dialogView);
        // Keeping the dialog in the shared alertDialog field lets resetMapState and a later call
        // of this method dismiss it.
        alertDialog = dialogBuilder.create();
        // getWindow() is non-null only after create(), so this must follow create() and precede
        // show().
        alertDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
        alertDialog.show();
    }

    /**
     * @param text
     * @return if text is Null then return Empty */
    final String nullToEmpty(String text) {
        String result = "";
        if(text != null)
            return text;
        return result;
    }


    /***** 지도 관련 함수 *****/
    /**
     * 주어진 좌표를 모두 포함하는 지도 영역 설정
     */
    final synchronized void fitCameraToBounds() {
        // Both LatLng fields must be non-null; onMapReady calls this only when both locations
        // parsed.
        LatLngBounds bounds = new LatLngBounds(
                selfContainedLatLng,
                quarantineLatLng);

        // fitBounds padding runs left, top, right, bottom in pixels, so both markers keep 100 px
        // from the sides, 300 px from the top and 200 px from the bottom.
        naverMap.moveCamera(CameraUpdate.fitBounds(bounds, 100, 300, 100, 200));
        cameraPosition = naverMap.getCameraPosition();
    }

    /**
     * 위치 변경 취소 (지도) 후 뷰(UI) 리셋
     */
    final void resetMapState() {
        // Restores the idle layout: guide text, pin image, register and cancel hidden; modify and
        // close shown.
        guideText.setVisibility(View.INVISIBLE);
        modifyButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        markerImage.setVisibility(View.INVISIBLE);
        registerButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);

        // GONE, unlike INVISIBLE, also frees the address panel's space in the layout.
        addressLayout.setVisibility(View.GONE);
        if(alertDialog != null) alertDialog.dismiss();

        // Only when neither location is stored does the map return to following the device, the
        // same fallback onMapReady uses.
        if(selfContainedLatLng == null && quarantineLatLng == null) {
            naverMap.setLocationTrackingMode(LocationTrackingMode.Follow);
        }
    }


    /***** MapFragment 초기화 *****/
    protected void initViews() {
        // 툴바 및 UI 설정
        toolbar = findViewById(R.id.toolbar);

        registerButton = findViewById(R.id.bt_location_regist); // 위치 등록 버튼
        cancelButton = findViewById(R.id.bt_location_cancel); // 위치 등록 취소 버튼
        modifyButton = findViewById(R.id.bt_location_modify); // 위치 변경 버튼
        closeButton = findViewById(R.id.bt_location_close); // 위치 선택 종료 버튼
        searchAddressButton = findViewById(R.id.bt_search_address); // 주소 검색버튼

        guideText = findViewById(R.id.tv_location_guide); // 안내 텍스트
        zoneCodeText = findViewById(R.id.tv_zoneCode); // 우편번호 텍스트
        addressText = findViewById(R.id.tv_address); // 주소 텍스트

        markerImage = findViewById(R.id.iv_location_marker); // 마커 이미지

        // 주소찾기 레이아웃 (바텀 다이얼로그)
        addressLayout = findViewById(R.id.ll_find_address);

        FragmentManager fm = getSupportFragmentManager();
        // An existing MapFragment in the container, such as one restored when the activity is
        // recreated, is reused; a new one is added only when none is found.
        mapFragment = (MapFragment) fm.findFragmentById(R.id.location_map);

        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.location_map, mapFragment);
            transaction.commit();
        }

        // The NaverMap arrives later in onMapReady, so naverMap stays null until then and no map
        // method may run earlier.
        mapFragment.getMapAsync(this);
    }

    /**
     * Requires quarantineLatLng and naverMap to be set; moveCameraToLocations calls it after
     * parsing. Each call builds a new Marker and replaces the field reference.
     */
    public void addQuarantineMarker() {
        quarantineMarker = new Marker();
        quarantineMarker.setPosition(quarantineLatLng);

        quarantineMarker.setCaptionText(context.getString(R.string.now_self_quarantine_location));
        // The green caption matches the location_green icon, as red does for the home marker.
        quarantineMarker.setCaptionColor(Color.rgb(65, 175, 57));
        quarantineMarker.setCaptionAligns(Align.Top);
        quarantineMarker.setHeight(150);
        quarantineMarker.setWidth(150);
        quarantineMarker.setIcon(OverlayImage.fromResource(R.drawable.location_green));
        quarantineMarker.setCaptionTextSize(16);

        // setMap attaches the marker to the map, which makes it visible.
        quarantineMarker.setMap(naverMap);
    }

    /**
     * Same layout as the quarantine marker but red; requires selfContainedLatLng and naverMap.
     */
    public void addSelfContainedMarker() {
        selfContainedMarker = new Marker();
        selfContainedMarker.setPosition(selfContainedLatLng);
        selfContainedMarker.setCaptionText(context.getString(R.string.self_contained_location));
        selfContainedMarker.setCaptionAligns(Align.Top);
        selfContainedMarker.setCaptionColor(Color.RED);
        selfContainedMarker.setHeight(150);
        selfContainedMarker.setWidth(150);
        selfContainedMarker.setIcon(OverlayImage.fromResource(R.drawable.location_red));
        selfContainedMarker.setCaptionTextSize(16);

        selfContainedMarker.setMap(naverMap);
    }

    protected void setupClickListeners() {
        registerButton.setOnClickListener(clickListener); // 버튼 리스너 설정
        cancelButton.setOnClickListener(clickListener);
        modifyButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        searchAddressButton.setOnClickListener(clickListener);

        setSupportActionBar(toolbar);
        // setSupportActionBar must come first so these settings apply to the toolbar; the up arrow
        // is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /***** 지도 초기화 및 지도 설정 *****/
    /**
     * 지도 위치 초기화 (이동)
     */
    public void moveCameraToLocations() {
        // Requires naverMap; a null insulatorData leaves the map and both location fields
        // untouched.
        if(insulatorData != null) {
            // 자택위치 (Red)
            if(!"".equals(insulatorData.getISLLC_YDNTS()) && !"".equals(insulatorData.getISLLC_XCNTS())) {
                try {
                    selfContainedLatLng = new LatLng(Double.parseDouble(insulatorData.getISLLC_YDNTS()), Double.parseDouble(insulatorData.getISLLC_XCNTS()));
                    cameraCenter = selfContainedLatLng;
                    // The marker is added only after both values parse, so a bad coordinate leaves
                    // no marker and no stored location.
                    addSelfContainedMarker();
                } catch (NumberFormatException e) { Log.e(tag, ("Double parse Error - " + e)); }
                catch (Exception e) { Log.e(tag, "Double parse Error - " + e); }
            }

            // 자가격리장소 (Green)
            if(!"".equals(insulatorData.getISLPRSN_YDNTS()) && !"".equals(insulatorData.getISLPRSN_XCNTS())) {
                try {
                    quarantineLatLng = new LatLng(Double.parseDouble(insulatorData.getISLPRSN_YDNTS()), Double.parseDouble(insulatorData.getISLPRSN_XCNTS()));
                    // Parsed after the home location, so when both exist the quarantine location
                    // becomes the camera center; onMapReady then overrides it with fitCameraToBounds.
                    cameraCenter = quarantineLatLng;
                    addQuarantineMarker();
                } catch(NumberFormatException e) { Log.e(tag, ("Double parse Error - " + e)); }
                catch (Exception e) { Log.e(tag, "Double parse Error - " + e); }
            }

            // 좌표가 있다면 마지막으로 설정된 위치로 지도중심 이동
            if(cameraCenter != null) {
                // Zoom 16 on the last parsed location is the final view when only one location
                // exists; with two, onMapReady replaces it with a bounds fit.
                cameraUpdate = CameraUpdate.scrollAndZoomTo(cameraCenter, 16);
                naverMap.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * 지도 컨트롤러 사용자정의 (나침반, 축적바, 줌버튼)
     */
    public void setupMapControls() {
        UiSettings uiSettings = naverMap.getUiSettings();
        // Built-in controls are turned off and replaced by the layout's own zoom, scale-bar and
        // compass views, each bound to the map with setMap so it follows the camera.
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleBarEnabled(false);
        uiSettings.setZoomControlEnabled(false);
        uiSettings.setLocationButtonEnabled(false);

        // Zoom Control
        ZoomControlView zoomControlView = findViewById(R.id.map_zoom);
        zoomControlView.setMap(naverMap);

        // Scale Bar
        ScaleBarView scaleBarView = findViewById(R.id.map_scale);
        scaleBarView.setMap(naverMap);

        // Compass
        CompassView compassView = findViewById(R.id.map_compass);
        compassView.setMap(naverMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that carries no intent is ignored entirely.
        if(data != null) {
            String zoneCode, address, englishAddress;

            zoneCode = data.getStringExtra("zoneCode");
            address = data.getStringExtra("address");
            englishAddress = data.getStringExtra("addressEnglish");

            // The text colours turn black for any returned intent, before the request and result
            // codes are checked.
            zoneCodeText.setTextColor(Color.BLACK);
            addressText.setTextColor(Color.BLACK);

            // Only request code 1000 with RESULT_OK updates the fields and starts geocoding.
            if (requestCode == 1000) {
                // 주소검색 결과 반환
                if (resultCode == RESULT_OK) {
                    zoneCodeText.setText(zoneCode);

                    // englishAddress must be non-null here or this throws; the Korean road address is
                    // the fallback.
                    if(englishAddress.length() != 0) addressText.setText(englishAddress);
                    else addressText.setText(address);

                    // Geocoding always uses the Korean address, even when the English one is
                    // displayed; the reply arrives on geocodeCallback.
                    mapService.geocode("YOUR_NAVER_CLIENT_ID", "YOUR_NAVER_CLIENT_SECRET", address).enqueue(geocodeCallback);
                }
            }
        }
    }

    /**
     * Field initializers run at construction, so this callback is set before any activity result
     * can arrive.
     */
    public Callback<GeocodingData> geocodeCallback = new GeocodeCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);

        initViews(); // 초기 뷰 설정
        setupClickListeners(); // 초기 리스너 설정

        // 현재 위치 추적
        locationSource = new FusedLocationSource(this, 2000);
    }

    @Override // 지도 준비 완료될 때 호출 (네이버 지도 SDK)
    public void onMapReady(NaverMap naverMap) {
        this.naverMap = naverMap;
        this.naverMap.setMapType(NaverMap.MapType.Basic);
        // requireNonNull throws if the intent carried no extras at all; a missing "InsulatorData"
        // entry instead yields null, which moveCameraToLocations tolerates.
        insulatorData = (InsulatorData) Objects.requireNonNull(getIntent().getExtras()).getSerializable("InsulatorData");

        // naverMap must be assigned above first, because the markers and camera moves need it.
        moveCameraToLocations();
        setupMapControls();

        this.naverMap.setLocationSource(locationSource);
        // Tracking starts off; the branch below turns on Follow only when no coordinate parsed.
        this.naverMap.setLocationTrackingMode(LocationTrackingMode.None);

        // Both locations: fit both in view. Exactly one: keep the zoom-16 centering from
        // moveCameraToLocations. None: follow the device.
        if(selfContainedLatLng != null && quarantineLatLng != null)
            fitCameraToBounds();

        else if(selfContainedLatLng == null && quarantineLatLng == null) {
            this.naverMap.setLocationTrackingMode(LocationTrackingMode.Follow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow just finishes this activity.
            case android.R.id.home: // 백 버튼 누를때
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 위치 권한 요청 결과 처리
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // The location source returns true for results of its own request code and handles them;
        // other codes fall through to the default handling.
        if (locationSource.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
