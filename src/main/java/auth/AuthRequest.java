/*
 * Carries the parameters of one authorization request, built and checked by the nested builder.
 * build copies each builder field into a fresh AuthRequest through the static apply helpers or
 * setters and throws IllegalArgumentException at the first invalid value. On the normal path the
 * returned request therefore has an activity, a non-empty state, a login type of 1 or 2 and an
 * auth mode of code or token.
 */
package auth;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwai.middleware.authcore.common.CommonConstants;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;

public class AuthRequest {

    public Activity activity;

    public String state;

    @CommonConstants.AuthMode
    public String authMode;

    /**
     * Defaults to 1, one of the two values build accepts.
     */
    @CommonConstants.LoginType
    public int loginType = 1;

    @CommonConstants.MobileMode
    public String mobileMode;

    /**
     * Stays 0 unless build saw a recognised mobile mode and a positive timeout.
     */
    public int timeoutSeconds;

    /**
     * JSON object text produced by Gson from the builder's string map, or null when that map was
     * null or empty.
     */
    public String extraParams;


    public static void applyActivity(AuthRequest request, Activity activity) {
        request.setActivity(activity);
    }

    public static void applyState(AuthRequest request, String state) {
        request.setState(state);
    }

    public static void applyLoginType(AuthRequest request, int loginType) {
        request.setLoginType(loginType);
    }

    public static void applyAuthMode(AuthRequest request, String authMode) {
        request.setAuthMode(authMode);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public final void setLoginType(int loginType) {
        this.loginType = loginType;
    }


    public String getAuthMode() {
        return authMode;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getState() {
        return state;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setMobileMode(String mobileMode) {
        this.mobileMode = mobileMode;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public static final class AuthRequestBuilder {
        public Activity activity;
        public String state;
        @CommonConstants.AuthMode
        public String authMode;
        @CommonConstants.LoginType
        public int loginType = 1;
        @CommonConstants.MobileMode
        public String mobileMode;
        /**
         * Serialized to JSON in build; mobileMode, extraParams and timeoutSeconds have no builder
         * setters and are assigned directly.
         */
        public HashMap<String, String> extraParams;
        public int timeoutSeconds;

        public AuthRequest build() {
            Object result = PatchProxy.apply(null, this, AuthRequestBuilder.class, "1");
            if (result != PatchProxyResult.class) {
                return (AuthRequest) result;
            }
            AuthRequest request = new AuthRequest();
            // Checks run in this order, so the first invalid field decides the exception message,
            // and each field is copied only after its check passes.
            if (activity == null) {
                throw new IllegalArgumentException("curActivity cannot be null");
            }

            AuthRequest.applyActivity(request, activity);

            // TextUtils.isEmpty treats both null and an empty string as missing.
            if (TextUtils.isEmpty(state)) {
                throw new IllegalArgumentException("state is empty");
            }

            AuthRequest.applyState(request, state);

            if (loginType != 1 && loginType != 2) {
                throw new IllegalArgumentException("loginType is illegal");
            }
            AuthRequest.applyLoginType(request, loginType);

            // TextUtils.equals is null-safe, so a null auth mode fails both comparisons and
            // throws.
            if (TextUtils.equals(authMode, "code") || TextUtils.equals(authMode, "token")) {
                AuthRequest.applyAuthMode(request, authMode);
            } else {
                throw new IllegalArgumentException("authMode is illegal");
            }

            // Any other mobile mode, including null, is dropped rather than rejected, and the
            // timeout is then dropped too.
            if (TextUtils.equals(mobileMode, "oauth")
                    || TextUtils.equals(mobileMode, "prefetch")) {
                request.setMobileMode(mobileMode);
                // A zero or negative timeout leaves the request at 0; for example prefetch with 5
                // stores 5, while prefetch with -1 stores 0.
                if (timeoutSeconds > 0) {
                    request.setTimeoutSeconds(timeoutSeconds);
                }
            }

            // For example a map with the single entry a to 1 becomes the text {"a":"1"}.
            if (extraParams != null && extraParams.size() > 0) {
                Gson gson = new Gson();
                request.setExtraParams(gson.toJson(extraParams));
            }

            return request;
        }

        public AuthRequestBuilder setAuthMode(@CommonConstants.AuthMode String authMode) {
            this.authMode = authMode;
            return this;
        }

        public AuthRequestBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AuthRequestBuilder setLoginType(@CommonConstants.LoginType int loginType) {
            this.loginType = loginType;
            return this;
        }

        public AuthRequestBuilder setState(String state) {
            this.state = state;
            return this;
        }

    }
}
