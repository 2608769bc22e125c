/*
 * Weibo auth handler built from an AuthInfo, a package name and an activity class name. It reports
 * the URL of the inherited request, and its success and cancel callbacks do nothing.
 */
package weibo.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WeiboSsoAuthHandler extends WeiboAuthHandler {
    public WeiboSsoAuthHandler() {

    }


    @Override
    public final String getRequestUrl() {
        return request.getUrl();
    }

    public WeiboSsoAuthHandler(AuthInfo authInfo, String packageName, String activityClassName) {
        // Forwards the auth info, package name and activity class name to the superclass, together
        // with the fixed value 2.
        super(authInfo, 2, packageName, activityClassName);
    }


    @Override
    public final void onSuccess(Bundle data) {
    }

    @Override
    public final void onCancel(Bundle data) {
    }
}
