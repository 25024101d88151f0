/*
 * Builds the JSON request bodies for the POST endpoints of ApiService. Each public builder fills
 * an envelope with an IFID code and, for most, a PARM string holding a parameter object serialized
 * and then encrypted by AesCrypto.encrypt, so AesCrypto.setKeys must have run first. All builders
 * end in wrapRequest, which also shows the activity's progress indicator. Every build call
 * therefore has that side effect, even if the body is never sent.
 */
package kr.go.belveria.sqsmo.api;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;
import kr.go.belveria.sqsmo.data.servicedata.LocationData;
import kr.go.belveria.sqsmo.support.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    public final String tag = RequestBuilder.class.getSimpleName();
    /**
     * Held for the builder's lifetime and used only by wrapRequest to show progress.
     */
    BaseActivity activity;

    public RequestBuilder(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the activity's progress indicator as a side effect; nothing here hides it, so the code
     * that sends the request must. The envelope's JSON text becomes the body as application/json,
     * which OkHttp encodes as UTF-8 because the media type names no charset.
     */
    private RequestBody wrapRequest(JSONObject object) {
        activity.showProgress("");
        return RequestBody.create(MediaType.get("application/json"), String.valueOf(object));
    }

    /**
     * Sends IFID SQSMC0002 with an empty parameter object, so PARM is the ciphertext of the
     * two-character text {}.
     */
    public RequestBody buildInitRequest() {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMC0002");

            JSONObject jsonPARM = new JSONObject();
            String parm = jsonPARM.toString();
            // AesCrypto.encrypt logs its own checked failures and returns an empty string, so a
            // crypto problem yields a body with an empty PARM rather than an exception. The same
            // holds for every encrypted builder below.
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            // A JSONException is only logged; wrapRequest still runs and sends whatever keys were
            // put before it, possibly IFID alone.
            Log.e(tag, "SQSM_Service SQSMC002 JSON ERROR - " + e);
        }
        return wrapRequest(object);
    }

    /**
     * MNGR_LOGIN_ID is left out of PARM when empty, and also when null, since org.json drops a key
     * whose value is put as null; either way PARM encrypts {}.
     */
    public RequestBody buildMngrLoginRequest(String MNGR_LOGIN_ID) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSM0011");

            JSONObject jsonPARM = new JSONObject();
            if(!"".equals(MNGR_LOGIN_ID)){
                jsonPARM.put("MNGR_LOGIN_ID", MNGR_LOGIN_ID);
            }
            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0011 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Sends ISLPRSN_SN and PAGE under IFID SQSM0007. PAGE stays a string, so a page number must be
     * formatted by the caller, e.g. "2" rather than 2.
     */
    public RequestBody buildIslprsnPageRequest(String ISLPRSN_SN, String PAGE) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSM0007");

            JSONObject jsonPARM = new JSONObject();
            // As in every builder here, a null argument removes its key instead of writing JSON
            // null, so the server sees the field as absent.
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("PAGE", PAGE);
            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0007 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * The three values are put in a different order from the parameters. Android's JSONObject
     * keeps insertion order, so PARM lists MNGR_SN, ISLPRSN_STTUS_CODE, then ISLPRSN_SN.
     */
    public RequestBody buildStatusUpdateRequest(String MNGR_SN, String ISLPRSN_SN, String ISLPRSN_STTUS_CODE) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0005");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("MNGR_SN", MNGR_SN);
            jsonPARM.put("ISLPRSN_STTUS_CODE", ISLPRSN_STTUS_CODE);
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSMO0005 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Sends MNGR_SN, PAGE, SIDO_CODE and SGG_CODE under SQSMO0002; key order in PARM follows the
     * put calls, not the parameter list.
     */
    public RequestBody buildSidoSggPageRequest(String MNGR_SN, String SIDO_CODE, String SGG_CODE, String PAGE) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0002");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("MNGR_SN", MNGR_SN);
            jsonPARM.put("PAGE", PAGE);
            jsonPARM.put("SIDO_CODE", SIDO_CODE);
            jsonPARM.put("SGG_CODE", SGG_CODE);
            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSMO0002 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * All five values are forwarded as given, with no parsing or range check of the interval or
     * the begin and end times here.
     */
    public RequestBody buildMotionPrcpRequest(String ISLPRSN_SN, String TRMNL_SN, String MOTNPRCP_TIME_INTRVL, String MOTNPRCP_BEGIN_TIME, String MOTNPRCP_END_TIME) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0013");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            jsonPARM.put("MOTNPRCP_TIME_INTRVL", MOTNPRCP_TIME_INTRVL);
            jsonPARM.put("MOTNPRCP_BEGIN_TIME", MOTNPRCP_BEGIN_TIME);
            jsonPARM.put("MOTNPRCP_END_TIME", MOTNPRCP_END_TIME);
            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0011 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Merges address fields from loc with ISLPRSN_SN, TELNO and TRMNL_SN from insulatorData into
     * one PARM. A null loc or insulatorData throws NullPointerException at the first getter call,
     * which the JSONException handler does not catch. That exception escapes before progress is
     * shown.
     */
    public RequestBody buildLocationRequest(LocationData loc, InsulatorData insulatorData) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSM0005");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", insulatorData.getISLPRSN_SN());
            jsonPARM.put("ISLLC_XCNTS", loc.getISLLC_XCNTS());
            jsonPARM.put("ISLLC_YDNTS", loc.getISLLC_YDNTS());
            jsonPARM.put("ISLLC_CTPRVN", loc.getISLLC_CTPRVN());
            jsonPARM.put("ISLLC_SIGNGU", loc.getISLLC_SIGNGU());
            jsonPARM.put("ISLLC_DONG", loc.getISLLC_DONG());
            jsonPARM.put("ISLLC_LI", loc.getISLLC_LI());
            jsonPARM.put("ISLLC_LNBR", loc.getISLLC_LNBR());
            jsonPARM.put("ISLLC_RN", loc.getISLLC_RN());
            jsonPARM.put("ISLLC_BULD_NO", loc.getISLLC_BULD_NO());
            jsonPARM.put("ISLLC_ETC_ADRES", loc.getISLLC_ETC_ADRES());
            jsonPARM.put("TELNO", insulatorData.getTELNO());
            jsonPARM.put("TRMNL_SN", insulatorData.getTRMNL_SN());
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0005 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Same empty-parameter shape as buildInitRequest, differing only in IFID SQSMC0004.
     */
    public RequestBody buildNoParamRequest() {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMC0004");

            JSONObject jsonPARM = new JSONObject();
            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSMC004 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Single-key PARM holding SIDO_CODE under IFID SQSMC0003.
     */
    public RequestBody buildSidoRequest(String SIDO_CODE) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMC0003");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("SIDO_CODE", SIDO_CODE);

            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSMC003 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Pairs MNGR_SN with ISLPRSN_SN under IFID SQSMO0007. buildIslprsnPageRequest uses the code
     * SQSM0007, which differs by one letter, so the two must not be swapped.
     */
    public RequestBody buildMngrIslprsnRequest(String MNGR_SN, String ISLPRSN_SN) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0007");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("MNGR_SN", MNGR_SN);
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);

            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0007 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Three-key smartband request without TRMNL_SN, unlike the two four-key variants further down.
     */
    public RequestBody buildSmartbandRequest(String ISLPRSN_SN, String SMTBND_SN, String SMTBND_ESNTL_NM) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0009");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("SMTBND_SN", SMTBND_SN);
            jsonPARM.put("SMTBND_ESNTL_NM", SMTBND_ESNTL_NM);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0009 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Sends the same four keys as buildSmartbandBindRequest; only the IFID differs, SQSMO0008 here
     * versus SQSMO0010 there.
     */
    public RequestBody buildSmartbandTerminalRequest(String ISLPRSN_SN, String TRMNL_SN, String SMTBND_SN, String SMTBND_ESNTL_NM) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0008");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            jsonPARM.put("SMTBND_SN", SMTBND_SN);
            jsonPARM.put("SMTBND_ESNTL_NM", SMTBND_ESNTL_NM);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0008 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * All five login values, including LOGIN_AT and LOGIN_SE, go as caller-supplied strings under
     * IFID SQSMO0020.
     */
    public RequestBody buildLoginRequest(String MNGR_SN, String LOGIN_ID, String LOGIN_AT, String LOGIN_SE, String APP_VER) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0020");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("MNGR_SN", MNGR_SN);
            jsonPARM.put("LOGIN_ID", LOGIN_ID);
            jsonPARM.put("LOGIN_AT", LOGIN_AT);
            jsonPARM.put("LOGIN_SE", LOGIN_SE);
            jsonPARM.put("APP_VER", APP_VER);

            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSMO_Service SQSMO0020 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * The envelope holds IFID only, so no PARM is sent and this body does not need AesCrypto keys.
     * It also writes an error-level log line on every call.
     */
    public RequestBody buildRetrofitRequest() {

        Log.e(tag,"RetrofitBody SQSMO0018");
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0018");

        } catch (JSONException e) {
            Log.e(tag, "SQSMO_Service SQSMO0018 ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * PARM is the parameter JSON as plain text without AesCrypto, so this body can be built before
     * setKeys.
     */
    public RequestBody buildAppVersionRequest(String APP_VER) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0022");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("APP_VER", APP_VER);
            String parm = jsonPARM.toString();
            // Stored as a string, so the wire form nests escaped JSON; APP_VER X gives
            // "PARM":"{\"APP_VER\":\"X\"}".
            object.put("PARM", parm);

        } catch (JSONException e) {
            Log.e(tag, "SQSMO_Service SQSMO0022 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Two-key request of ISLPRSN_SN and TRMNL_SN under SQSMO0012. buildTerminalBindRequest,
     * buildMotionRequest and buildTerminalStatusRequest send the same two keys with other IFIDs.
     */
    public RequestBody buildTerminalRequest(String ISLPRSN_SN, String TRMNL_SN) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0012");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0012 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }


    /**
     * WPS_ONOFF is passed through as a string; this code does not restrict its values.
     */
    public RequestBody buildWpsRequest(String ISLPRSN_SN, String TRMNL_SN, String WPS_ONOFF) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0014");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN",  TRMNL_SN);
            jsonPARM.put("WPS_ONOFF",  WPS_ONOFF);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSMO0014 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Same keys as buildSmartbandTerminalRequest under IFID SQSMO0010.
     */
    public RequestBody buildSmartbandBindRequest(String ISLPRSN_SN, String TRMNL_SN, String SMTBND_SN, String SMTBND_ESNTL_NM) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0010");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            jsonPARM.put("SMTBND_SN", SMTBND_SN);
            jsonPARM.put("SMTBND_ESNTL_NM", SMTBND_ESNTL_NM);
            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0010 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Like buildRetrofitRequest, only IFID is set, here SQSMT0001, so no encryption takes place.
     */
    public RequestBody buildTokenRequest() {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMT0001");

        } catch (JSONException e) {
            Log.e(tag, "SQSMO_Service SQSMT0001 ERROR - " + e);
        }
        return wrapRequest(object);
    }

    public RequestBody buildTerminalBindRequest(String ISLPRSN_SN, String TRMNL_SN) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0015");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSMO0015 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * DTLS_DESC is free text put as a string; org.json escapes quotes and control characters when
     * serializing, before encryption.
     */
    public RequestBody buildDetailsRequest(String MNGR_SN, String DTLS_DESC, String ISLPRSN_SN) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0021");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("MNGR_SN", MNGR_SN);
            jsonPARM.put("DTLS_DESC", DTLS_DESC);
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);

            String parm = jsonPARM.toString();
            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSMO_Service SQSMO0021 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Sends the SMTBND_USE_AT flag together with MOTNPRCP_ONOFF in one request, alongside the two
     * identifiers.
     */
    public RequestBody buildSmartbandUseRequest(String ISLPRSN_SN, String TRMNL_SN, String SMTBND_USE_AT, String MOTNPRCP_ONOFF) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0011");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            jsonPARM.put("SMTBND_USE_AT", SMTBND_USE_AT);
            jsonPARM.put("MOTNPRCP_ONOFF", MOTNPRCP_ONOFF);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSM0011 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Besides JSONException this also catches any Exception, so runtime failures raised inside
     * AesCrypto.encrypt, such as keys never set, are logged here and the body is built without
     * PARM. The other builders let those failures propagate.
     */
    public RequestBody buildMotionRequest(String ISLPRSN_SN, String TRMNL_SN) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0016");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM0016_Service SQSMO0016 JSON ERROR - " + e);
        } catch (Exception e){
            Log.e(tag, "SQSM0016_Service SQSMO0016 Exception - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * PARM is sent as plain JSON text, not encrypted, like buildAppVersionRequest. TRMNL_KND_CODE
     * is fixed in code, so every registration carries the same value.
     */
    public RequestBody buildPushRegisterRequest(String LOGIN_ID, String MBTLNUM, String PUSHID, String MNGR_NM) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0023");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("LOGIN_ID", LOGIN_ID);
            jsonPARM.put("MBTLNUM", MBTLNUM);
            jsonPARM.put("PUSHID", PUSHID);
            jsonPARM.put("MNGR_NM", MNGR_NM);
            jsonPARM.put("TRMNL_KND_CODE", "00401");

            String parm = jsonPARM.toString();
            object.put("PARM", parm);

        } catch (JSONException e) {
            Log.e(tag, "SQSMO_Service SQSMO0023 JSON ERROR - " + e);
        }

        return wrapRequest(object);
    }

    /**
     * Same two keys as buildTerminalRequest under SQSMO0017.
     */
    public RequestBody buildTerminalStatusRequest(String ISLPRSN_SN, String TRMNL_SN) {
        JSONObject object = new JSONObject();

        try {
            object.put("IFID", "SQSMO0017");

            JSONObject jsonPARM = new JSONObject();
            jsonPARM.put("ISLPRSN_SN", ISLPRSN_SN);
            jsonPARM.put("TRMNL_SN", TRMNL_SN);
            String parm = jsonPARM.toString();

            object.put("PARM", AesCrypto.encrypt(parm));

        } catch (JSONException e) {
            Log.e(tag, "SQSM_Service SQSMO0017 JSON ERROR - " + e);
        }
        return wrapRequest(object);
    }
}
