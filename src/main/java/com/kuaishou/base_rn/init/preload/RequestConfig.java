/*
 * Describes one network request sent from JavaScript, with a Gson name for each field and support
 * for Java serialization. Identity covers only what the request fetches: URL, method, params,
 * headers, business name and, in equals, response type. Callback ids, root tag, stream flags and
 * the unique id therefore never tell two configs apart. getParams and getHeaders create empty maps
 * on demand.
 */
package com.kuaishou.base_rn.init.preload;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import equality.EqualityUtils;

public class RequestConfig implements Serializable {
  /**
   * Kept fixed so serialized instances stay readable; changing it makes objects serialized earlier
   * fail to deserialize.
   */
  public static final long serialVersionUID = -5784926879939347547L;

  @SerializedName("url")
  public String url;
  @SerializedName("params")
  public Map<String, Object> params;
  @SerializedName("method")
  public String method;
  @SerializedName("headers")
  public Map<String, String> headers;
  @SerializedName("businessName")
  public String businessName;
  @SerializedName("callbackId")
  public String mCallbackId;
  @SerializedName("jsReqId")
  public String mJsReqId;
  @SerializedName("isStream")
  public boolean mIsStream = false;
  @SerializedName("responseType")
  public String mResponseType;
  @SerializedName("isPreRequest")
  public boolean mIsPreRequest;
  @SerializedName("rootTag")
  public int mRootTag;
  // request 参数版本
  @SerializedName("requestVersion")
  public int mRequestVersion = 0;
  // 是否上报
  @SerializedName("shouldReport")
  public Boolean mShouldReport;
  public int mUniqueId;
  // 流式透传参数
  @SerializedName("streamCallbackId")
  @NonNull
  public String mStreamCallbackId = "KdsRequestStreamCallbackId";
  // 流式参数解析时，是否开启数据的连续回调
  @SerializedName("enableSerialCallback")
  public boolean mEnableSerialCallback = false;

  @Override
  public boolean equals(Object object) {
    // instanceof also rejects null, so equals(null) returns false without a separate check.
    if (!(object instanceof RequestConfig)) {
      return false;
    }
    RequestConfig that = (RequestConfig) object;
    return EqualityUtils.equal(url, that.url)
        && EqualityUtils.equal(method, that.method)
        && EqualityUtils.equal(params, that.params)
        && EqualityUtils.equal(headers, that.headers)
        && EqualityUtils.equal(businessName, that.businessName)
        && EqualityUtils.equal(mResponseType, that.mResponseType);
  }

  public String getBusinessName() {
    return businessName;
  }

  public Map<String, String> getHeaders() {
    // Created lazily and stored, so headers added to the returned map are kept; setHeaders(null)
    // clears it until the next call here.
    if (headers == null) {
      headers = new HashMap<>();
    }
    return headers;
  }

  public String getMethod() {
    return method;
  }

  public Map<String, Object> getParams() {
    // Same lazy creation as getHeaders, so callers can put params into the returned map directly.
    if (params == null) {
      params = new HashMap<>();
    }
    return params;
  }

  public int getRootTag() {
    return mRootTag;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public int hashCode() {
    // Leaves out mResponseType, which equals does compare. Equal configs still agree on all five
    // hashed fields, so they hash alike, and configs that differ only in response type simply
    // share a hash.
    return EqualityUtils.hash(url, method, params, headers, businessName);
  }

  public int requestVersion() {
    return mRequestVersion;
  }

  public void setBusinessName(String businessName) {
    this.businessName = businessName;
  }

  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setParams(Map<String, Object> params) {
    this.params = params;
  }

  public void setRequestVersion(int requestVersion) {
    this.mRequestVersion = requestVersion;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
