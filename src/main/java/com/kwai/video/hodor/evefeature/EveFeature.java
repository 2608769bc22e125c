/*
 * Holds a feature JSON object with a score and timestamp, mapped by Gson under its SerializedName
 * keys, and serializes them back to a JSON string.
 */
package com.kwai.video.hodor.evefeature;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONObject;

public class EveFeature {
    @SerializedName("feature")
    public JSONObject feature;
    @SerializedName("score")
    public int score;
    @SerializedName("timestamp")
    public long timestamp;
    public String toJsonStr() {
        Object apply = PatchProxy.apply(null, this, EveFeature.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Writes the same three keys Gson uses. A null feature leaves its key out, since
        // org.json's put removes a key given null, and any exception yields an empty string
        // instead of propagating.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("score", this.score);
            jSONObject.put("feature", this.feature);
            jSONObject.put("timestamp", this.timestamp);
            return jSONObject.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
