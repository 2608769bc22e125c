/*
 * Holds one pre-request description read from JSON through Gson's @SerializedName keys: target url
 * and method, headers, params, timeout, bundle and business names, and two optional callback
 * lists. Headers and params are created lazily on first access, while the other getters hand back
 * fields as stored. All fields are public, so code may also read or replace them directly.
 */
package elvoto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PreRequestParams {

    /**
     * When PatchProxy.apply returns anything but PatchProxyResult.class, that value wins;
     * otherwise a missing map is replaced by an empty HashMap stored in the field, so every later
     * call returns and mutates that same instance.
     */
    public Map<String, String> getHeaders() {
        Object apply = PatchProxy.apply(null, this, PreRequestParams.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        return this.headers;
    }

    public int getPreRequestTimeout() {
        return this.preRequestTimeout;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    /**
     * Same lazy creation as getHeaders: a null params field becomes a stored empty HashMap on
     * first call.
     */
    public Map<String, Object> getParams() {
        Object apply = PatchProxy.apply(null, this, PreRequestParams.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        if (this.params == null) {
            this.params = new HashMap();
        }
        return this.params;
    }

    public String getMethod() {
        return this.method;
    }

    /**
     * Not lazily created; both callback lists stay null when absent from the JSON, so callers must
     * check.
     */
    public ArrayList<Object> getOnComplete() {
        return this.onComplete;
    }

    public ArrayList<Object> getOnDone() {
        return this.onDone;
    }

    public String getUrl() {
        return this.url;
    }

    public void setPreRequestTimeout(int preRequestTimeout) {
        this.preRequestTimeout = preRequestTimeout;
    }

    @SerializedName("businessName")
    public String businessName;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("headers")
    public Map<String, String> headers;

    @SerializedName("method")
    public String method;

    @Nullable
    @SerializedName("onComplete")
    public ArrayList<Object> onComplete;

    @Nullable
    @SerializedName("onDone")
    public ArrayList<Object> onDone;

    @SerializedName("params")
    public Map<String, Object> params;

    /**
     * A primitive int, so a JSON document without this key leaves it at 0.
     */
    @SerializedName("preRequestTimeout")
    public int preRequestTimeout;

    @SerializedName("url")
    public String url;
}
