/*
 * Provides default implementations that a PassportConfig can delegate to: a Gson factory with a
 * LoginInfo deserializer, a load callback that forwards results to NoopEventLogger, a login check
 * against the stored token for the app id, and fixed values for the remaining settings.
 */
package com.velbeno.passport;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.LoginInfoDeserializer;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UserProfile;

import java.util.Map;

import app.auth2.NoopEventLogger;
import json.GsonBuilderFactory;

public final class PassportDefaults {

    public static GsonBuilderFactory createGson(PassportConfig config) {
        // The deserializer is built with the config's app id, so LoginInfo parsing is tied to that
        // app.
        return new GsonBuilderFactory()
                .registerTypeAdapter(LoginInfo.class, new LoginInfoDeserializer(config.getAppId()))
                .build();
    }

    public static UserTokenStore.TokenLoadCallback createLoadCallback(PassportConfig config) {
        return new UserTokenStore.TokenLoadCallback() {
            @Override
            public void onLoaded(Map<String, TokenInfo> data) {
                // Passes the callback object itself as the first argument, together with the
                // loaded map.
                NoopEventLogger.reportEventWithParams(this, data);
            }

            @Override
            public void onFailed(String exception) {
                NoopEventLogger.reportEvent(this, exception);
            }
        };
    }

    public static Class getUserProfileClass(PassportConfig config) {
        return UserProfile.class;
    }

    /**
     * True only when MultiUserManager holds a token for the app id and both its service token and
     * pass token are non-empty; a token carrying just one of them counts as logged out.
     */
    public static boolean isUserLoggedIn(PassportConfig config) {
        TokenInfo tokenInfo = MultiUserManager.getInstance().getTokenInfo(config.getAppId());
        return tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getServiceToken()) && !TextUtils.isEmpty(tokenInfo.getPassToken());
    }

    /**
     * This and the methods below return constants whatever config is passed.
     */
    public static int getRetryCount(PassportConfig config) {
        return 1;
    }

    public static int getErrorCode(PassportConfig config) {
        return -401;
    }

    public static int getMaxConnections(PassportConfig config) {
        return 5;
    }

    public static int getTimeoutSeconds(PassportConfig config, String host) {
        return 3;
    }

    public static boolean isDebugEnabled(PassportConfig config) {
        return false;
    }

    public static String getDefaultString(PassportConfig config) {
        return "";
    }

    @Nullable
    public static String getOptionalAccountId(PassportConfig config) {
        return null;
    }

    public static boolean isEnabled(PassportConfig config) {
        return true;
    }

}
