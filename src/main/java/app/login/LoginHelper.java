package app.login;

import android.app.Activity;

import com.kwai.middleware.login.model.LoginInfo;

import java.util.Map;

import login2.LoginCallback;

/**
 * The login requests' view of the shop's login helpers
 * ({@link com.kuaishou.biz_account.login.LoginHelper}).
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /** Signs in through the video app's authorization (app if installed, else H5). */
    public static void authorizeKwaiLogin(Activity activity, LoginCallback<LoginInfo> callback, String extrasJson) {
        com.kuaishou.biz_account.login.LoginHelper.loginWithKwai(activity, callback, extrasJson);
    }

    /** The extras as a JSON object string; "" for none. */
    public static String mapToJsonString(Map<String, String> extras) {
        return com.kuaishou.biz_account.login.LoginHelper.mapToJson(extras);
    }

    public static void reportLoginStatus(String pageName, String loginStatus, String errorMsg) {
        com.kuaishou.biz_account.login.LoginHelper.reportLoginStatus(pageName, loginStatus, errorMsg);
    }

    /** Makes the signed-in user's tokens current in memory after a login. */
    public static void updateMemoryDataWhenLoginInfoChange(LoginInfo loginInfo, String source) {
        com.kuaishou.biz_account.login.LoginHelper.updateMemoryData(loginInfo, source);
    }

    /** Stores the user's display data (JSON) shared between the account screens. */
    public static void setSharedUserInfo(String userId, String userInfoJson) {
        com.kuaishou.biz_account.login.LoginHelper.setSharedUserInfo(userId, userInfoJson);
    }
}
