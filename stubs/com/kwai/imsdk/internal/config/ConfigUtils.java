// Outside code (the IM SDK's resource rules): turns a rule and a resource URI into a download URL.
package com.kwai.imsdk.internal.config;

import android.graphics.Point;
import android.text.TextUtils;

import com.kwai.imsdk.internal.uri.KSUri;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    /** The rule's URL of the resource, or null when the rule has no URL. */
    public static String getUrlInternal(ResourceRule rule, KSUri ksUri, Point size, boolean webp, String subBiz) {
        if (rule == null || ksUri == null) {
            return null;
        }
        return buildUrl(rule.mUrl, rule.mWebpUrl, rule.mWebpScaleUrl, ksUri, size, webp);
    }

    /**
     * Picks the prefix (scaled webp when a size is asked for, webp, else plain; plain when the
     * chosen one is empty), appends the resource id and, with a size, its width and height.
     */
    static String buildUrl(String url, String webpUrl, String webpScaleUrl, KSUri ksUri, Point size, boolean webp) {
        String prefix = url;
        if (webp) {
            String chosen = size != null && !TextUtils.isEmpty(webpScaleUrl) ? webpScaleUrl : webpUrl;
            if (!TextUtils.isEmpty(chosen)) {
                prefix = chosen;
            }
        }
        if (TextUtils.isEmpty(prefix)) {
            return null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        if (!prefix.endsWith("/")) {
            sb.append('/');
        }
        sb.append(ksUri.getResourceId());
        if (size != null && size.x > 0 && size.y > 0) {
            sb.append(prefix.contains("?") ? '&' : '?').append("w=").append(size.x).append("&h=").append(size.y);
        }
        return sb.toString();
    }
}
