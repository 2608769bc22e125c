/*
 * Auth handler whose success and cancel callbacks do nothing and whose request URL is null.
 */
package weibo.auth;

import android.os.Bundle;

public final class WeiboNullAuthHandler extends WeiboAuthHandler {
    @Override
    public final void onSuccess(Bundle data) {
    }

    @Override
    public final void onCancel(Bundle data) {
    }

    @Override
    public final String getRequestUrl() {
        return null;
    }

}
