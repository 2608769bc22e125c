/*
 * Adapts a ShareCallback to Azeroth's activity-result callback type by keeping it in a public
 * final field; ShareHelper.launchShare wraps callers' callbacks this way.
 */
package com.kwai.middleware.sharekit;

import com.kwai.middleware.azeroth.interfaces.ActivityResultCallback;
import app.share8.ShareCallback;

public final class ShareCallbackAdapter implements ActivityResultCallback {
    public final ShareCallback callback;

    public ShareCallbackAdapter(ShareCallback shareCallback) {
        this.callback = shareCallback;
    }
}
