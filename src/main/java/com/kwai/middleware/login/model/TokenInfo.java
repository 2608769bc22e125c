/*
 * A Java-serializable token bundle for a login, carrying service token, security value, user id,
 * pass token and a second user id, mapped to JSON field names by Gson annotations.
 * parseTokenFromResponse builds one from a JSON response text and then takes the service token
 * from a key built from a caller-supplied prefix. The getters and setters expose the fields
 * directly, and toString renders the object back to JSON with Gson.
 */
package com.kwai.middleware.login.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInfo implements Serializable {

    /**
     * Fixed so that Java-serialized copies stay readable after field changes.
     */
    public static final long serialVersionUID = 2503935685089540478L;

    @SerializedName(value = "serviceToken")
    public String mServiceToken;
    /**
     * The JSON field name "ssecurity" differs from the Java name, so responses must use that
     * spelling.
     */
    @SerializedName(value = "ssecurity")
    public String mSecurity;
    @SerializedName(value = "userId")
    public String mUserID;
    @SerializedName(value = "passToken")
    public String mPassToken;
    @SerializedName(value = "bUserId")
    public String mBUserId;

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_B_USER_ID = "bUserId";

    public static TokenInfo parseTokenFromResponse(String serviceTokenPrefix, String serviceTokenResponse) {
        Object result = PatchProxy.applyTwoRefs(serviceTokenPrefix, serviceTokenResponse, null, TokenInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (TokenInfo) result;
        }
        // Gson first fills every annotated field present in the response text, which must be a
        // JSON object.
        TokenInfo tokenInfo = new Gson().fromJson(serviceTokenResponse, TokenInfo.class);
        try {
            // Overrides any "serviceToken" value Gson mapped; for prefix "abc" and {"abc_st":"t"}
            // the result is "t", and "" if the key is missing.
            tokenInfo.mServiceToken = new JSONObject(serviceTokenResponse)
                    .optString(serviceTokenPrefix + "_st", "");
        } catch (JSONException e) {
            // On a JSONException the Gson-filled object is still returned with whatever service
            // token Gson set.
            new StringBuilder().append("parseTokenFromResponse failed. response: ").append(serviceTokenResponse);
        }
        return tokenInfo;
    }

    public TokenInfo(String serviceToken, String security) {
        this.mServiceToken = serviceToken;
        this.mSecurity = security;
    }

    public TokenInfo(String serviceToken, String security, String userID, String passToken) {
        this.mServiceToken = serviceToken;
        this.mSecurity = security;
        this.mUserID = userID;
        this.mPassToken = passToken;
    }

    /**
     * Used by Gson and by LoginInfoDeserializer, which fill the fields afterward.
     */
    public TokenInfo() {
    }

    public String getUserID() { return mUserID; }

    public void setUserID(String id) { mUserID = id; }

    public String getServiceToken() {
        return mServiceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.mServiceToken = serviceToken;
    }

    public String getSecurity() {
        return mSecurity;
    }

    public void setSecurity(String security) {
        this.mSecurity = security;
    }

    public String getPassToken() { return mPassToken; }

    public void setPassToken(String passToken) { this.mPassToken = passToken;}

    public String getBUserId() {
        return mBUserId;
    }

    public void setBUserId(String bUserId) {
        mBUserId = bUserId;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, TokenInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The JSON includes the token and security values along with the ids; Gson omits null
        // fields by default.
        return new Gson().toJson(this);
    }
}
