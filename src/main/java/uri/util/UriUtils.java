/*
 * Static helpers that turn an android.net.Uri into display and lookup strings and parse strings
 * into Uri values, falling back to the text undefined or to Uri.EMPTY when input is empty.
 */
package uri.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class UriUtils {
    @NonNull
    public static String toUrlString(@NonNull Uri uri) {
        Object applyOneRefs = PatchProxy.applyOneRefs(uri, (Object) null, UriUtils.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        if (!TextUtils.isEmpty(uri.getScheme())) {
            return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        }
        String path = uri.getPath();
        return !TextUtils.isEmpty(path) ? path : "undefined";
    }

    @NonNull
    public static String toKey(@NonNull Uri uri) {
        Object applyOneRefs = PatchProxy.applyOneRefs(uri, (Object) null, UriUtils.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        if (!TextUtils.isEmpty(uri.getScheme())) {
            return uri.getHost() + uri.getPath();
        }
        String path = uri.getPath();
        return !TextUtils.isEmpty(path) ? path : "undefined";
    }

    public static boolean isNonEmpty(@NonNull Uri uri) {
        Object applyOneRefs = PatchProxy.applyOneRefs(uri, (Object) null, UriUtils.class, "3");
        return applyOneRefs != PatchProxyResult.class ? ((Boolean) applyOneRefs).booleanValue() : !TextUtils.isEmpty(uri.toString());
    }

    @NonNull
    public static Uri parseUri(@NonNull String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, (Object) null, UriUtils.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Uri) applyOneRefs;
        }
        // Null or empty input gives Uri.EMPTY, whose string form is empty, so isNonEmpty returns
        // false for it.
        return TextUtils.isEmpty(str) ? Uri.EMPTY : Uri.parse(str);
    }
}
