/*
 * Extends LoginInfo so the signed-in user's fields are written through to the "user"
 * SharedPreferences file and read back lazily. Each setter updates the in-memory value and then
 * commits one key. Most getters return the cached field and read preferences only while it is
 * empty or null, but isIsNewUser reads preferences every time. onLogin copies a fresh LoginInfo
 * through the setters and onLogout resets most of them.
 */
package com.kuaishou.biz_account.model;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kuaishou.merchant.core.App;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CurrentUser extends LoginInfo {

    public static final long serialVersionUID = -6295430333953424338L;

    public static final String KEY_SNS_TYPE = "KEY_SNS_TYPE";
    public static final String KEY_B_USER_ID = "KEY_B_USER_ID";

    /**
     * Opened once per instance in the constructor, so App must already hold its Application.
     */
    public SharedPreferences mPreferences;
    public String mSnsType;
    public String mBUserId;

    @SuppressLint("SharedPreferencesObtain")
    public CurrentUser() {
        Application application = App.Companion.getInstance().getApplication();
        // MODE_MULTI_PROCESS lets other processes reread the file, but getters that already hold a
        // non-empty cached value never go back to preferences.
        mPreferences = application.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
    }

    @Override
    public void setIsNewUser(boolean isNewUser) {
        if (PatchProxy.isSupport(CurrentUser.class) && PatchProxy.applyVoidOneRefs(isNewUser, this, CurrentUser.class, "2")) {
            return;
        }
        super.setIsNewUser(isNewUser);
        // commit() writes synchronously on the calling thread before returning, so the setters
        // should not run on a busy UI path.
        mPreferences.edit().putBoolean("isNewUser", isNewUser).commit();
    }

    @Override
    public void setSnsProfileJson(@Nullable String snsProfileJson) {
        if (PatchProxy.applyVoidOneRefs(snsProfileJson, this, CurrentUser.class, "6")) {
            return;
        }
        super.setSnsProfileJson(snsProfileJson);
        mPreferences.edit().putString("snsProfile", snsProfileJson).commit();
    }

    @Override
    public void setTokenInfo(TokenInfo tokenInfo) {
        if (PatchProxy.applyVoidOneRefs(tokenInfo, this, CurrentUser.class, "4")) {
            return;
        }
        super.setTokenInfo(tokenInfo);
        // Gson writes a null TokenInfo as the text "null", which reads back as null in
        // getTokenInfo.
        mPreferences.edit().putString("tokenInfo", new Gson().toJson(tokenInfo)).commit();
    }

    public void setSnsType(String snsType) {
        if (PatchProxy.applyVoidOneRefs(snsType, this, CurrentUser.class, "8")) {
            return;
        }
        mSnsType = snsType;
        mPreferences.edit().putString(KEY_SNS_TYPE, snsType).commit();
    }

    @Override
    public void setBUserId(String userId) {
        if (PatchProxy.applyVoidOneRefs(userId, this, CurrentUser.class, "10")) {
            return;
        }
        mBUserId = userId;
        mPreferences.edit().putString(KEY_B_USER_ID, userId).commit();
    }

    @Override
    public boolean isIsNewUser() {
        Object result = PatchProxy.apply(null, this, CurrentUser.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return mPreferences.getBoolean("isNewUser", false);
    }

    @Override
    @Nullable
    public String getSnsProfileJson() {
        Object result = PatchProxy.apply(null, this, CurrentUser.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Only an empty cache triggers the read, so a value written elsewhere after the first
        // non-empty read is not seen here.
        if (TextUtils.isEmpty(mSnsProfileJson)) {
            mSnsProfileJson = mPreferences.getString("snsProfile", "");
        }

        return mSnsProfileJson;
    }

    @Override
    public TokenInfo getTokenInfo() {
        Object result = PatchProxy.apply(null, this, CurrentUser.class, "3");
        if (result != PatchProxyResult.class) {
            return (TokenInfo) result;
        }
        if (mTokenInfo == null) {
            // With no stored key the default "" makes Gson return null, so callers must handle a
            // null TokenInfo.
            mTokenInfo = new Gson().fromJson(mPreferences.getString("tokenInfo", ""), TokenInfo.class);
        }
        return mTokenInfo;
    }

    public String getSnsType() {
        Object result = PatchProxy.apply(null, this, CurrentUser.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (TextUtils.isEmpty(mSnsType)) {
            mSnsType = mPreferences.getString(KEY_SNS_TYPE, "");
        }
        return mSnsType;
    }

    @Override
    public String getBUserId() {
        Object result = PatchProxy.apply(null, this, CurrentUser.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (TextUtils.isEmpty(mBUserId)) {
            mBUserId = mPreferences.getString(KEY_B_USER_ID, "");
        }
        return mBUserId;
    }

    public void onLogin(LoginInfo userData, String snsType) {
        if (PatchProxy.applyVoidTwoRefs(userData, snsType, this, CurrentUser.class, "11")) {
            return;
        }
        // Each setter commits on its own, so the five writes are separate commits rather than one
        // atomic update.
        setIsNewUser(userData.isIsNewUser());
        setTokenInfo(userData.getTokenInfo());
        setSnsProfileJson(userData.getSnsProfileJson());
        setBUserId(userData.bUserId);
        setSnsType(snsType);
    }

    public void onLogout() {
        if (PatchProxy.applyVoid(null, this, CurrentUser.class, "12")) {
            return;
        }
        setIsNewUser(false);
        setTokenInfo(null);
        setSnsProfileJson("");
        // SharedPreferences treats putString with null as removing the key, so getSnsType
        // afterwards reads its "" default.
        setSnsType(null);
    }
}
