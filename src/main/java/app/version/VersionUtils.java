/*
 * Builds the version string from BundleConfig.versionInfo and caches it in a static field.
 */
package app.version;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class VersionUtils {
    private static String version;
    private static Integer versionCode;

    public static String getVersion() {
        Object proxyResult = PatchProxy.apply(null, null, VersionUtils.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // A new string is built only while the cached value is null or empty, so a result that
        // comes out empty is rebuilt on every call.
        if (TextUtils.isEmpty(VersionUtils.version)) {
            StringBuilder result = new StringBuilder();
            Map<String, Object> map = app.config.BundleConfig.versionInfo;
            Object value = map.get("major");
            // Only Integer values are used; a missing part or a non-Integer part is skipped
            // without its dot. For example, major 1, minor 2 and patch 5 with no prerelease give
            // "1.2.5", and with no major the string starts with a dot, as in ".2.5".
            if (value instanceof Integer) {
                result.append(value);
            }
            value = map.get("minor");
            if (value instanceof Integer) {
                result.append(".");
                result.append(value);
            }
            value = map.get("patch");
            if (value instanceof Integer) {
                result.append(".");
                result.append(value);
            }
            value = map.get("prerelease");
            if (value instanceof Integer) {
                result.append(".");
                result.append(value);
            }
            version = result.toString();
        }
        return version;
    }

    public static int getVersionCode() {
        return 0;
    }
}
