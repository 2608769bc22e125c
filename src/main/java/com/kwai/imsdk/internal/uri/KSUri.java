package com.kwai.imsdk.internal.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * A resource reference of the chat service, "ks://TYPE/ID": TYPE is the numeric resource type
 * that picks the download rule, ID the resource's id. Such uris are resolved to CDN urls before
 * download.
 */
public class KSUri {
    public static final String SCHEME = "ks";

    private final String uri;
    private final int resourceType;
    private final String resourceId;

    public KSUri(String uri) {
        this.uri = uri == null ? "" : uri;
        Uri parsed = Uri.parse(this.uri);
        int type = 0;
        try {
            String host = parsed.getHost();
            type = host == null ? 0 : Integer.parseInt(host);
        } catch (NumberFormatException ignored) {
            // not a numeric type
        }
        resourceType = type;
        String path = parsed.getPath();
        resourceId = path == null ? "" : (path.startsWith("/") ? path.substring(1) : path);
    }

    public static boolean isKSUri(String uri) {
        return uri != null && uri.startsWith(SCHEME + "://");
    }

    public int getResourceType() {
        return resourceType;
    }

    @NonNull
    public String getResourceId() {
        return resourceId;
    }

    @NonNull
    public String getUri() {
        return uri;
    }

    @NonNull
    @Override
    public String toString() {
        return uri;
    }
}
