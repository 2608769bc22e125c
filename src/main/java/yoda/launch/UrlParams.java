/*
 * Reads query parameters from a URL, first through the platform Uri parser. When that yields
 * nothing, it falls back to a manual parse of the decoded URL, which runs once and is cached in a
 * map.
 */
package yoda.launch;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import log.Logger2;

import text.StringUtils;

public class UrlParams {
    public String url;
    @NonNull
    public final Uri uri;
    /**
     * Set before parsing starts, so a failed parse is not retried and leaves the map empty.
     */
    public boolean parsed;
    public Map<String, String> params = new HashMap<>();

    public UrlParams(String url) {
        this.uri = Uri.parse(url);
        this.url = url;
    }

    @Nullable
    public String getParam(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, UrlParams.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String rawParam = uri.getQueryParameter(key);
        // Falls back to the manual parse when the Uri lookup gives null or an empty string.
        if (StringUtils.isEmpty(rawParam)) {
            return getCachedParam(key);
        }
        return rawParam;
    }

    @Nullable
    public String getCachedParam(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, UrlParams.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        parseQuery();
        return params.get(key);
    }

    public final void parseQuery() {
        if (PatchProxy.applyVoid(null, this, UrlParams.class, "2")) {
            return;
        }
        if (parsed) {
            return;
        }
        parsed = true;
        String[] pairs;
        try {
            String decodeUrl = URLDecoder.decode(url, "UTF-8");
            // the offset of '?' is taken from the decoded url
            String query = decodeUrl.substring(decodeUrl.indexOf('?') + 1);
            // With no '?', indexOf gives -1, so the whole decoded URL is split as the query.
            pairs = query.split("&");
        } catch (Exception e) {
            pairs = new String[0];
            Logger2.report(e);
        }
        int length = pairs.length;
        for (int i = 0; i < length; i++) {
            String[] pair = pairs[i].split("=");
            // Pieces without '=' or with an empty value are skipped: "a=1&b&c=" stores only a
            // mapped to 1.
            if (pair.length >= 2) {
                params.put(pair[0], pair[1]);
            }
        }
    }
}
