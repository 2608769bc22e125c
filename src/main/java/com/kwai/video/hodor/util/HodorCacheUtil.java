/*
 * Builds cache key strings from URLs. The String overload parses the text into a Uri and calls the
 * two-argument Uri overload, which calls the four-argument one with no extension and an empty
 * suffix. In the four-argument method, a clientCacheKey query parameter wins outright and
 * m3u8ClientCacheKey comes next with a fixed suffix. Otherwise the key is the MD5 hex of the path
 * (plus the query if asked, or the whole URL when the path is empty) and the suffix, optionally
 * followed by the file extension. Each method first asks PatchProxy and returns its value unless
 * it is the PatchProxyResult.class sentinel.
 */
package com.kwai.video.hodor.util;

import android.net.Uri;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class HodorCacheUtil {
    /**
     * Null or empty input returns "" without building a Uri.
     */
    public static String getCacheKey(String originalString, boolean includeQuery) {
        if (PatchProxy.isSupport(HodorCacheUtil.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(originalString, Boolean.valueOf(includeQuery), null, HodorCacheUtil.class, "1");
            return applyTwoRefs != PatchProxyResult.class ? (String) applyTwoRefs : TextUtils.isEmpty(originalString) ? "" : getCacheKey(Uri.parse(originalString), includeQuery);
        }
        return TextUtils.isEmpty(originalString) ? "" : getCacheKey(Uri.parse(originalString), includeQuery);
    }

    /**
     * Opaque URIs make getQueryParameter throw UnsupportedOperationException. That is caught and
     * turned into "", which callers treat as absent through TextUtils.isEmpty.
     */
    public static String getQueryParameter(Uri uri, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(uri, str, null, HodorCacheUtil.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        try {
            return uri.getQueryParameter(str);
        } catch (UnsupportedOperationException unused) {
            new StringBuilder().append("[getQueryParameter] the uri is opaque(not hierarchical) like \"mailto:nobody@google.com\", url:");
            uri.toString();
            return "";
        }
    }

    public static String getCacheKey(Uri uri, boolean includeQuery) {
        if (PatchProxy.isSupport(HodorCacheUtil.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(uri, Boolean.valueOf(includeQuery), null, HodorCacheUtil.class, "2");
            return applyTwoRefs != PatchProxyResult.class ? (String) applyTwoRefs : getCacheKey(uri, includeQuery, false, "");
        }
        return getCacheKey(uri, includeQuery, false, "");
    }

    public static String getCacheKey(Uri uri, boolean includeQuery, boolean includeExtension, String s) {
        if (PatchProxy.isSupport(HodorCacheUtil.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(uri, Boolean.valueOf(includeQuery), Boolean.valueOf(includeExtension), s, null, HodorCacheUtil.class, "3");
            if (applyFourRefs != PatchProxyResult.class) {
                return (String) applyFourRefs;
            }
        }
        String queryParameter = getQueryParameter(uri, "clientCacheKey");
        if (!TextUtils.isEmpty(queryParameter)) {
            return queryParameter;
        }
        // The "_v2Fixed" suffix keeps these keys apart from an equal clientCacheKey value: "abc"
        // from clientCacheKey stays "abc", while from this parameter it becomes "abc_v2Fixed".
        String m3u8ClientCacheKey = getQueryParameter(uri, "m3u8ClientCacheKey");
        if (!TextUtils.isEmpty(m3u8ClientCacheKey)) {
            return m3u8ClientCacheKey + "_v2Fixed";
        }
        StringBuilder sb = new StringBuilder();
        String path = uri.getPath();
        String query = uri.getQuery();
        if (!TextUtils.isEmpty(path)) {
            sb.append(path);
            // With includeQuery, path /v/a.mp4 and query t=1 hash the string "/v/a.mp4t=1", so
            // URLs that differ only in their query get different keys.
            if (includeQuery) {
                sb.append(query);
            }
        } else {
            new StringBuilder().append("[getCacheKey] url path is empty, url:");
            uri.toString();
            sb.append(uri.toString());
        }
        sb.append(s);
        String md5Hex = DigestUtil.md5Hex(sb.toString());
        if (includeExtension) {
            String lastPathSegment = uri.getLastPathSegment();
            String str = "";
            // The index must be greater than 0, so a segment whose only dot comes first, such as
            // ".mp4", gives no extension. "a.mp4" gives "mp4" and the key "<md5>.mp4". A trailing
            // dot, as in "a.", yields "" and falls back to the plain hash.
            if (lastPathSegment != null && lastPathSegment.lastIndexOf('.') > 0) {
                str = lastPathSegment.substring(lastPathSegment.lastIndexOf('.') + 1);
            }
            if (!TextUtils.isEmpty(str)) {
                return md5Hex + "." + str;
            }
        }
        return md5Hex;
    }
}
