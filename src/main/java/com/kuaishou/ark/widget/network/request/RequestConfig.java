/*
 * Describes one network request as fields that Gson maps to JSON keys of the same names. The two
 * map getters consult PatchProxy first. When no patch result comes back, they create and store an
 * empty HashMap on first use, so later calls return that same map and entries added by callers
 * stay on the request.
 */
package com.kuaishou.ark.widget.network.request;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestConfig implements Serializable {

    /**
     * Fixes the Java serialization identity of this class; changing it stops instances written
     * before from being read back.
     */
    public static final long serialVersionUID = 4429445317053135078L;

    @SerializedName("method")
    public String method;

    @SerializedName("url")
    public String url;

    @SerializedName("headers")
    public Map<String, String> headers;

    @SerializedName("params")
    public Map<String, Object> params;

    @SerializedName("responseType")
    public String responseType;

    @SerializedName("localFilePath")
    public String localFilePath;

    @SerializedName("upload")
    public boolean upload;

    @SerializedName("parts")
    public Map<String, Object> parts;

    @SerializedName("showProgress")
    public boolean showProgress;

    @SerializedName("customUploadEventKey")
    public String customUploadEventKey;

    /**
     * Kept as an int: getIsAddCommonParameters treats any nonzero value, such as 1 or 2, as true
     * and only 0 as false.
     */
    @SerializedName("isAddCommonParameters")
    public int isAddCommonParameters = 1; //1:默认公参，0:不使用公参

    @SerializedName("fileKey")
    public String fileKey;

    @SerializedName("businessName")
    public String businessName;

    public  Map<String, String> getHeaders() {
        // A result other than the PatchProxyResult.class sentinel replaces the rest of the method.
        Object ret = PatchProxy.apply(null, this, RequestConfig.class, "2");
        if (ret != PatchProxyResult.class) {
            return (Map) ret;
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public Map<String, Object> getParams() {
        Object ret = PatchProxy.apply(null, this, RequestConfig.class, "1");
        if (ret != PatchProxyResult.class) {
            return (Map) ret;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public boolean getIsAddCommonParameters() {
        return isAddCommonParameters != 0;
    }
}
