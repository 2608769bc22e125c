// CDN address record of the app framework (outside code): one URL of a resource on one CDN, with its pattern and flags.
package com.velbeno.gifshow.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A resource URL on one CDN. {@link #getSpecialSizeUrl} fills the "{size}" placeholder of the URL
 * pattern when there is one.
 */
public class CDNUrl implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cdn")
    public String mCdn;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("ip")
    public String mIp;
    @SerializedName("urlPattern")
    public String mUrlPattern;
    @SerializedName("freeTraffic")
    public boolean mIsFreeTrafficCdn;
    @SerializedName("feature")
    public String mFeature;
    @SerializedName("urlType")
    public String mUrlType;
    @SerializedName("pushCdn")
    public boolean mPushCdn;
    @SerializedName("headers")
    public Map<String, String> mHeaders;

    public CDNUrl() {
    }

    public CDNUrl(String cdn, String url) {
        mCdn = cdn;
        mUrl = url;
    }

    public CDNUrl(String cdn, String url, String ip, String urlPattern) {
        this(cdn, url);
        mIp = ip;
        mUrlPattern = urlPattern;
    }

    public CDNUrl(String cdn, String url, String ip, String urlPattern, boolean isFreeTrafficCdn,
            String feature, String urlType, boolean pushCdn, Map<String, String> headers) {
        this(cdn, url, ip, urlPattern);
        mIsFreeTrafficCdn = isFreeTrafficCdn;
        mFeature = feature;
        mUrlType = urlType;
        mPushCdn = pushCdn;
        mHeaders = headers;
    }

    public String getCdn() {
        return mCdn;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getIp() {
        return mIp;
    }

    public String getUrlPattern() {
        return mUrlPattern;
    }

    /** The URL for a square image of {@code size} px, or the plain URL without a pattern. */
    public String getSpecialSizeUrl(int size) {
        if (mUrlPattern == null || !mUrlPattern.contains("{size}")) {
            return mUrl;
        }
        return mUrlPattern.replace("{size}", String.valueOf(size));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("cdn", mCdn);
        o.put("url", mUrl);
        o.put("ip", mIp);
        o.put("urlPattern", mUrlPattern);
        return o;
    }

    public static CDNUrl fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        return new CDNUrl(o.optString("cdn", null), o.optString("url", null), o.optString("ip", null),
                o.optString("urlPattern", null));
    }

    public static CDNUrl[] fromJsonArray(JSONArray array) {
        if (array == null) {
            return new CDNUrl[0];
        }
        List<CDNUrl> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            CDNUrl u = fromJson(array.optJSONObject(i));
            if (u != null) {
                out.add(u);
            }
        }
        return out.toArray(new CDNUrl[0]);
    }

    public static JSONArray toJsonArray(CDNUrl[] urls) throws JSONException {
        JSONArray array = new JSONArray();
        if (urls != null) {
            for (CDNUrl u : urls) {
                if (u != null) {
                    array.put(u.toJson());
                }
            }
        }
        return array;
    }

    @Override
    public String toString() {
        return "CDNUrl{cdn=" + mCdn + ", url=" + mUrl + "}";
    }
}
