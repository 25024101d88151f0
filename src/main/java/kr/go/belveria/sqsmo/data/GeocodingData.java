/*
 * Gson binds the reply's "addresses" array as a raw JsonArray for callers to walk, and "status" as
 * a plain string; a missing key leaves its field null.
 */
package kr.go.belveria.sqsmo.data;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class GeocodingData {

    @SerializedName("addresses")
    JsonArray addresses;

    @SerializedName("status")
    String status;

    public JsonArray getAddresses() {
        return addresses;
    }

    public String getStatus() {
        return status;
    }
}
