// Stand-in for the in-app WebView engine's API: a page's request for device resources.
package com.kuaishou.webkit;

import android.net.Uri;

public class PermissionRequest {
    public static final String RESOURCE_VIDEO_CAPTURE = android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE;
    public static final String RESOURCE_AUDIO_CAPTURE = android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE;

    private final android.webkit.PermissionRequest platform;

    public PermissionRequest(android.webkit.PermissionRequest platform) {
        this.platform = platform;
    }

    public Uri getOrigin() {
        return platform.getOrigin();
    }

    public String[] getResources() {
        return platform.getResources();
    }

    public void grant(String[] resources) {
        platform.grant(resources);
    }

    public void deny() {
        platform.deny();
    }
}
