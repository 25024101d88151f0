package kr.go.belveria.sqsmo.data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the ifcall.do service: RES_CD, RES_MSG and RES_DATA (the JSON text of the result rows).
 */
public class RetrofitData {
    /**
     * RES_DATA is read as a plain String; an object or array value would fail to parse.
     */
    @SerializedName(value = "RES_DATA")
    String results;

    @SerializedName(value = "RES_CD")
    String res_cd;

    @SerializedName(value = "RES_MSG")
    String res_msg;

    public String getRes_cd() {
        return res_cd;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public String getResults() {
        return results;
    }
}
