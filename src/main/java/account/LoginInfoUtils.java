package account;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.middleware.login.model.LoginInfo;

/** Checks on sign-in results. */
public final class LoginInfoUtils {

    private LoginInfoUtils() {
    }

    /** Tokens of a result without a user id or service token are not worth keeping. */
    public static boolean shouldSkipTokenSave(@Nullable LoginInfo loginInfo) {
        return loginInfo == null || TextUtils.isEmpty(loginInfo.getUserID())
                || TextUtils.isEmpty(loginInfo.getServiceToken());
    }
}
