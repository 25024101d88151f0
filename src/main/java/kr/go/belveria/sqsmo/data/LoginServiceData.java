/*
 * Gson maps the keys RES_DATA, RES_CD and RES_MSG onto these string fields; getResults returns the
 * RES_DATA value, or null when that key is missing.
 */
package kr.go.belveria.sqsmo.data;

import com.google.gson.annotations.SerializedName;

public class LoginServiceData {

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
