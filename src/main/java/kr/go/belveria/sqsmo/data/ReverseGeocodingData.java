/*
 * Here status binds as a JsonObject and results as a JsonArray, so a reply whose status is a plain
 * string fails to parse into this class.
 */
package kr.go.belveria.sqsmo.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ReverseGeocodingData {
    @SerializedName("status")
    JsonObject status;

    @SerializedName("results")
    JsonArray results;

    public JsonArray getResults() {
        return results;
    }

    public JsonObject getStatus() {
        return status;
    }
}
