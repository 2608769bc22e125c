/*
 * A Gson-mapped and Java-serializable model of a login response, holding an error code, token
 * data, the user profile, multi-user entries and extra tokens. Token-related getters delegate to
 * the nested TokenInfo and return an empty string when it is absent, so callers never get a null
 * from the missing object itself. The JSON key constants are shared with LoginInfoDeserializer,
 * which reads the same names by hand and fills this object through its setters. Predicates report
 * login state, multi-user state and whether a given key has an extra token.
 */
package com.kwai.middleware.login.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LoginInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after fields change;
     * changing it makes previously stored objects fail to load.
     */
    public static final long serialVersionUID = -2068303684623338689L;

    /**
     * LoginInfoDeserializer looks these keys up directly, so renaming one changes which JSON field
     * is parsed.
     */
    public static final String KEY_TOKEN_INFO = "tokenInfo";
    public static final String KEY_ERRORCODE = "result";
    public static final String KEY_USER_PROFILE = "userProfile";
    public static final String KEY_EXTRA = "extraMap";
    public static final String KEY_MULTIUSERTOKEN = "multiUserToken";
    public static final String KEY_USERINFOS = "userInfos";
    public static final String KEY_CAPTCHAURL = "captchaUrl";
    public static final String KEY_TRACE_ID = "traceId";
    public static final String KEY_IS_NEW_USER = "isNewUser";
    /**
     * LoginInfoDeserializer uses this as the error code when the "result" key is missing.
     */
    public static final int SUCCESS_CODE = 1;
    public static final int CAPTCHAURL_CODE = 100110013;
    public static final String KEY_SNS_PROFILE = "snsProfile";
    public static final String KEY_MULTI_TOKEN_MAP = "multiTokenMap";
    public static final String BUSERID = "bUserId";

    @SerializedName(KEY_ERRORCODE)
    public int mErrorCode;

    @SerializedName(KEY_USERINFOS)
    public List<UserInfo> mMultiUserInfos;

    @SerializedName(value = KEY_MULTIUSERTOKEN)
    public String mMultiUserToken;

    @SerializedName(value = KEY_CAPTCHAURL)
    public String mCaptchaUrl;

    @SerializedName(value = KEY_IS_NEW_USER)
    public boolean mIsNewUser = false;

    /**
     * Holds the raw JSON text of the sns profile; LoginInfoDeserializer stores "" when the key is
     * absent, so null appears only on other construction paths.
     */
    @Nullable
    @SerializedName(value = KEY_SNS_PROFILE)
    public String mSnsProfileJson;

    @SerializedName(value = KEY_TOKEN_INFO)
    public TokenInfo mTokenInfo;

    @SerializedName(value = KEY_TRACE_ID)
    public String mTraceId;

    @SerializedName(value = KEY_USER_PROFILE)
    public UserProfile mUserProfile;

    /**
     * LoginInfoDeserializer does not set this, so it stays null on that path.
     */
    @SerializedName(value = KEY_EXTRA)
    public JsonObject mExtraMap;

    /**
     * Maps each top-level response key ending in ".mt" or ".at" to its token string.
     */
    @SerializedName(value = KEY_MULTI_TOKEN_MAP)
    public Map<String, String> mMultiTokenMap;

    @SerializedName(value = "BUSERID")
    public String bUserId;

    public String getBUserId() {
        return bUserId;
    }

    public void setBUserId(String bUserId) {
        this.bUserId = bUserId;
    }

    public String getUserID() {
        Object result = PatchProxy.apply(null, this, LoginInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // If the token info itself holds a null user id, that null is returned; only a missing
        // TokenInfo yields "".
        TokenInfo tokenInfo = getTokenInfo();
        return tokenInfo != null ? tokenInfo.getUserID() : "";
    }

    public String getServiceToken() {
        Object result = PatchProxy.apply(null, this, LoginInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        TokenInfo tokenInfo = getTokenInfo();
        return tokenInfo != null ? tokenInfo.getServiceToken() : "";
    }

    public String getSecurity() {
        Object result = PatchProxy.apply(null, this, LoginInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        TokenInfo tokenInfo = getTokenInfo();
        return tokenInfo != null ? tokenInfo.getSecurity() : "";
    }

    public String getPassToken() {
        Object result = PatchProxy.apply(null, this, LoginInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        TokenInfo tokenInfo = getTokenInfo();
        return tokenInfo != null ? tokenInfo.getPassToken() : "";
    }

    /**
     * True as soon as a TokenInfo object is present, even when its service token is empty; it is
     * false only when the token field is null.
     */
    public boolean isLogined() {
        Object result = PatchProxy.apply(null, this, LoginInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getTokenInfo() != null;
    }

    public boolean isMultiUser() {
        Object result = PatchProxy.apply(null, this, LoginInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Needs at least two entries: a list with one user returns false, as does a null list.
        return mMultiUserInfos != null && mMultiUserInfos.size() > 1;
    }

    public boolean isMultiTokenUser(String userID) {
        Object result = PatchProxy.applyOneRefs(userID, this, LoginInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The lookup uses the whole stored key including its suffix; with a key "a.mt" in the map,
        // isMultiTokenUser("a") is false and isMultiTokenUser("a.mt") is true.
        return mMultiTokenMap != null && mMultiTokenMap.containsKey(userID);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public List<UserInfo> getMultiUserInfos() {
        return mMultiUserInfos;
    }

    public void setMultiUserInfos(List<UserInfo> multiUserInfos) {
        mMultiUserInfos = multiUserInfos;
    }

    public String getMultiUserToken() {
        return mMultiUserToken;
    }

    public void setMultiUserToken(String multiUserToken) {
        mMultiUserToken = multiUserToken;
    }

    public String getCaptchaUrl() {
        return mCaptchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        mCaptchaUrl = captchaUrl;
    }

    public boolean isIsNewUser() {
        return mIsNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        mIsNewUser = isNewUser;
    }

    @Nullable
    public String getSnsProfileJson() {
        return mSnsProfileJson;
    }

    public void setSnsProfileJson(@Nullable String snsProfileJson) {
        mSnsProfileJson = snsProfileJson;
    }

    public TokenInfo getTokenInfo() {
        return mTokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        mTokenInfo = tokenInfo;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    public UserProfile getUserProfile() {
        return mUserProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

    public Map<String, String> getMultiTokenMap() {
        return mMultiTokenMap;
    }

    public void setMultiTokenMap(Map<String, String> multiTokenMap) {
        mMultiTokenMap = multiTokenMap;
    }

}
