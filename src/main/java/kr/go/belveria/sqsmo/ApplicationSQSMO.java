/*
 * Sets up process-wide state when the app starts. It opens one private SharedPreferences store
 * with a single reused editor, builds a sorted country list and a code-to-name map, configures the
 * map SDK client, seeds the selected-id list with "App", initializes Firebase and asks for a
 * messaging token. Screens read this state through getters: the stored PIN hash and token from
 * preferences, the user data set after login, and the lifecycle string. The FCM token arrives
 * later, when FcmTokenListener writes the public fcmToken field, so getFcmToken returns null until
 * that first success.
 */
package kr.go.belveria.sqsmo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.naver.maps.map.NaverMapSdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.CountryComparator;
import kr.go.belveria.sqsmo.data.CountryData;
import kr.go.belveria.sqsmo.data.servicedata.UserData;

public class ApplicationSQSMO extends Application {

    final String TAG = ApplicationSQSMO.class.getSimpleName();

    /**
     * Written only by FcmTokenListener after a successful instance-id task; stays null until then.
     */
    public String fcmToken;

    private UserData userData;
    private SharedPreferences preferences;
    /**
     * Shared by every write method below, and each of them commits at once, so every write is
     * synchronous.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Duplicates are allowed, and removeSelectedId drops only the first equal entry, so an id
     * added twice must be removed twice.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    private final String pinPassKey = "PIN_PASS";

    // The current screen's lifecycle state, kept by BaseActivity's onResume and onPause.
    private String lifeCycle = "onCreate";

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = getSharedPreferences(getString(R.string.application), Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
        prefsEditor.commit();

        // Must run before anything reads getCountries or getCountryNames, because the name map is
        // filled at the end of this call.
        loadCountries();
        initNaverMap();
        addSelectedId("App");
        // A no-op where FirebaseInitProvider already ran; a host that creates no providers needs it.
        FirebaseApp.initializeApp(this);
        fetchFcmToken();
    }

    private void initNaverMap() {
        NaverMapSdk.getInstance(this)
                .setClient(new NaverMapSdk.NaverCloudPlatformClient("YOUR_NAVER_CLIENT_ID"));
    }

    /**
     * Hashes the bytes of plainPass in the platform default charset and encodes the 32-byte digest
     * as URL-safe Base64 with no padding or line breaks, which gives 43 characters; if SHA-256 is
     * unavailable it returns "".
     */
    public String hashSha256(String plainPass) {
        MessageDigest sh;
        String sentPass = "";
        try {
            sh = MessageDigest.getInstance("SHA-256");
            sh.update(plainPass.getBytes());
            sentPass = Base64.encodeToString(sh.digest(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "SHA 256 ERROR - " + e);
        }
        return sentPass;
    }

    public String getAppVersion() {
        String version;
        PackageInfo pi;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "PackageManger error - " + e);
            version = "0.0.0";
        }
        return version;
    }

    /**
     * Same lookup as getAppVersion with "A-" prepended, so versionName "1.2.0" gives "A-1.2.0" and
     * a lookup failure gives "A-0.0.0".
     */
    public String getPrefixedAppVersion() {
        String version;
        PackageInfo pi;

        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "PackageManger error - " + e);
            version = "0.0.0";
        }
        version = "A-" + version;
        return version;
    }

    // Login Data in Persistent Data - Shared Preference
    public void clearLoginData() {
        // Removes only the five login keys; the countries, the selected ids and the in-memory
        // userData are left as they are.
        prefsEditor.remove("PIN");
        prefsEditor.remove("USER_DATA");
        prefsEditor.remove("PRIVATE_KEY");
        prefsEditor.remove("PRIVATE_VECTOR");
        prefsEditor.remove("TOKEN");
        prefsEditor.commit();
    }

    public void clearSelectedIds() {
        selectedIds.clear();
    }

    public void addSelectedId(String id) {
        selectedIds.add(id);
    }

    public void removeSelectedId(String id) {
        selectedIds.remove(id);
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Only the hash is stored, so getPin returns that hash (or "" if none was saved), and input
     * must be compared as hashSha256(input).
     */
    public void savePin(String pinpass) {
        prefsEditor.putString("PIN", hashSha256(pinpass));
        prefsEditor.commit();
    }

    public String getPin() {
        return preferences.getString("PIN", "");
    }

    public void saveToken(String token) {
        prefsEditor.putString("TOKEN", token);
        prefsEditor.commit();
    }

    public String getToken() {
        return preferences.getString("TOKEN", "");
    }

    private ArrayList<CountryData> countries = new ArrayList<>();
    private HashMap<String, String> countryNames = new HashMap<>();

    /**
     * Should run once: countries is never cleared, so each extra call appends a full set again,
     * and buildCountryNames then rewrites the same keys.
     */
    public void loadCountries() {
        ArrayList<CountryData> temp = new ArrayList<>();
        Locale locale;

        for (String isoCountry : Locale.getISOCountries()) {
            locale = new Locale("en", isoCountry);

            String iso = locale.getISO3Country();
            String code = locale.getCountry();
            String name = locale.getDisplayCountry();
            // Skips any locale that lacks a three-letter code, a two-letter code or an English
            // display name.
            if ("".equals(iso) || "".equals(code) || "".equals(name)) continue;
            CountryData countryData = new CountryData();
            countryData.iso = iso;
            countryData.code = code;
            countryData.name = name;

            if (code.equals("KR") || code.equals("CN")) {
                temp.add(countryData);
            } else {
                countries.add(countryData);
            }
        }

        // KR and CN are appended after the sorted countries
        Collections.sort(countries, new CountryComparator());
        // get(1) then get(0) adds KR and CN in the reverse of the order the loop met them; both
        // must have been found, or get throws IndexOutOfBoundsException.
        countries.add(temp.get(1));
        countries.add(temp.get(0));

        buildCountryNames();
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public ArrayList<CountryData> getCountries() {
        return countries;
    }

    /**
     * Keyed by the two-letter code; a repeated code overwrites the earlier name.
     */
    public void buildCountryNames() {
        for(CountryData data : getCountries()) {
            countryNames.put(data.getCode(), data.getName());
        }
    }

    public HashMap<String, String> getCountryNames() {
        return countryNames;
    }

    /**
     * Returns at once; the token is delivered later on the task's completion listener.
     */
    public void fetchFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new FcmTokenListener(this));
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }

    public void setLifeCycle(String lifeCycle) {
        this.lifeCycle = lifeCycle;
    }
}
