package weibo.auth;

import android.net.Uri;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * One Weibo sign-in: the request it sends (the authorize page for the app's registration, the
 * auth type, and the package and activity that the answer goes back to) and the answer's
 * callbacks.
 */
public abstract class WeiboAuthHandler {

    public final AuthRequest request;

    public WeiboAuthHandler() {
        request = new AuthRequest(null, 0, null, null);
    }

    public WeiboAuthHandler(AuthInfo authInfo, int authType, String packageName, String activityClassName) {
        request = new AuthRequest(authInfo, authType, packageName, activityClassName);
    }

    public abstract void onSuccess(Bundle data);

    public abstract void onCancel(Bundle data);

    public abstract String getRequestUrl();

    /** What a sign-in asks for; the url is null when no registration is given. */
    public static class AuthRequest {
        public final AuthInfo authInfo;
        public final int authType;
        public final String packageName;
        public final String activityClassName;

        public AuthRequest(AuthInfo authInfo, int authType, String packageName, String activityClassName) {
            this.authInfo = authInfo;
            this.authType = authType;
            this.packageName = packageName;
            this.activityClassName = activityClassName;
        }

        public String getUrl() {
            if (authInfo == null) {
                return null;
            }
            Uri.Builder builder = Uri.parse("https://open.weibo.cn/oauth2/authorize").buildUpon()
                    .appendQueryParameter("client_id", authInfo.getAppKey())
                    .appendQueryParameter("redirect_uri", authInfo.getRedirectUrl())
                    .appendQueryParameter("scope", authInfo.getScope())
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("display", "mobile");
            if (packageName != null) {
                builder.appendQueryParameter("packagename", packageName);
            }
            return builder.build().toString();
        }
    }
}
