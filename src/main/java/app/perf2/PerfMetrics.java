/*
 * Holds page performance figures for one bundle and a list of network request records, with field
 * names set for Gson. Request records are built as JSON objects only while ZalnedexApi reports
 * metrics enabled. When metrics are off, addRequest stores nothing and buildRequestJson returns an
 * empty object.
 */
package app.perf2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

import app.bridge7.ZalnedexApi;

public class PerfMetrics {

    @SerializedName("bundleId")
    public String bundleId;
    @SerializedName("domCount")
    public int domCount;
    @SerializedName("domDepth")
    public int domDepth;
    @SerializedName("networkRequestCount")
    public int networkRequestCount;
    @SerializedName("firstResourceLoadedCost")
    public float firstResourceLoadedCost;
    @SerializedName("fmp")
    public float firstMeaningfulPaint;
    @SerializedName("fcp")
    public float firstContentfulPaint;
    @SerializedName("lcp")
    public float largestContentfulPaint;

    @SerializedName("fps")
    public ArrayList<Float> fpsSamples;
    @SerializedName("requests")
    public ArrayList<JSONObject> requests;

    /**
     * Only requests is created here; the other fields keep Java defaults (0, 0.0f, null) until
     * they are assigned directly.
     */
    public PerfMetrics(String bundleId) {
        this.bundleId = bundleId;
        requests = new ArrayList<>();
    }

    /**
     * The enabled flag is checked here and again inside buildRequestJson, and the long size widens
     * to float on the call.
     */
    public void addRequest(String type, String url, int statusCode, long contentSize, float contentTime) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()){
            requests.add(buildRequestJson(type, url, statusCode, contentSize, contentTime));
        }
    }

    /**
     * JSONObject.put declares JSONException; any failure is printed and the partly filled object
     * is still returned.
     */
    public final JSONObject buildRequestJson(String type, String url, int statusCode, float contentSize, float contentTime) {
        JSONObject requestJson = new JSONObject();
        if (ZalnedexApi.getInstance().isMetricsEnabled()){
            try {
                requestJson.put("type", type);
                requestJson.put("url", url);
                requestJson.put("status", statusCode);
                requestJson.put("size", contentSize);
                requestJson.put("time", contentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return requestJson;
    }
}
