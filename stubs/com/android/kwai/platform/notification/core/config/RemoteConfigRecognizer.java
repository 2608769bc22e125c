// Push notification SDK (outside code): recognizes the requests of the push remote-config logic by
// their path.
package com.android.kwai.platform.notification.core.config;

import android.net.Uri;

import com.android.kwai.foundation.network.core.logicrecognize.ILogicRecognize;

public class RemoteConfigRecognizer implements ILogicRecognize {
    public static final String PATH_PREFIX = "/rest/infra/push/";

    @Override
    public boolean recognize(Uri uri, Object body, int type) {
        String path = uri == null ? null : uri.getPath();
        return path != null && path.startsWith(PATH_PREFIX) && path.endsWith("/config");
    }
}
