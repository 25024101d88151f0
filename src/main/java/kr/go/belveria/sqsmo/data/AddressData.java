/*
 * Gson fills results from the JSON key "results"; without that key the getter returns null.
 */
package kr.go.belveria.sqsmo.data;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class AddressData {
    @SerializedName("results")
    JsonObject results;

    public JsonObject getResults() {
        return results;
    }
}
