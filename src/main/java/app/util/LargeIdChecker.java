/*
 * Tells whether a numeric id string is at or above THRESHOLD; null or empty text counts as below
 * it.
 */
package app.util;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

/**
 * 大数字检测
 *
 */
public class LargeIdChecker {

    // 千亿
    public static final long THRESHOLD = 14_0_0000_0000_0L;

    @SuppressWarnings("S8006-Forbidden_Method")
    public static boolean isAboveThreshold(@NotNull String id){
        // Any result other than the PatchProxyResult.class marker is returned instead of running
        // the check.
        Object proxyResult = PatchProxy.applyOneRefs(id, null, LargeIdChecker.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (TextUtils.isEmpty(id)){
            return false;
        }
        // Text that is not a valid long throws NumberFormatException to the caller.
        long parsed = Long.parseLong(id);

        return parsed >= THRESHOLD;
    }
}
