package com.kuaishou.merchant.core.init.image;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.velbeno.image.ImageInitParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Moves image requests from one CDN host to another. The mapping (old host to new host) starts
 * empty, so URLs pass unchanged until a mapping is set, e.g. when a host is reported as failing.
 */
public class CdnHostInterceptor implements ImageInitParams.HostInterceptor {

    private static volatile Map<String, String> sHostMapping = Collections.emptyMap();

    @Override
    public String intercept(String url) {
        Map<String, String> mapping = sHostMapping;
        if (url == null || mapping.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return url;
        }
        String target = mapping.get(host);
        if (target == null || target.isEmpty() || target.equals(host)) {
            return url;
        }
        String authority = uri.getPort() > 0 ? target + ":" + uri.getPort() : target;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }
}
