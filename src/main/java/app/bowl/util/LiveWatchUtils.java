/*
 * Resolves a page's name from its PageConfig and classifies business-type strings as live-watch
 * kinds. Both resolveName overloads look up a PageConfig, by key or by hash code, and return its
 * requestUrl, or its bizType when requestUrl is null. All methods except the int overload first
 * let the patch proxy supply the result.
 */
package app.bowl.util;

import com.kuaishou.bowl.core.util.Constants;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import live.watch.PageConfig;

public class LiveWatchUtils {
    public static String resolveName(String bizType) {
        Object patchResult = PatchProxy.applyOneRefs(bizType, null, LiveWatchUtils.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String)patchResult;
        }
        if (TextUtils.k(bizType)) {
            return null;
        }
        PageConfig pc = PageConfig.findByKey(bizType);
        if (pc == null) {
            return null;
        }
        String result = pc.requestUrl;
        // The fallback can itself be null, so a registered page may still resolve to null.
        if (result == null) {
            result = pc.bizType;
        }
        return result;
    }

    /** As resolveName(String), for the page registered under pageHashCode. */
    public static String resolveName(int pageHashCode) {
        PageConfig pc = PageConfig.getBizType(pageHashCode);
        if (pc == null) {
            return null;
        }
        String result = pc.requestUrl;
        if (result == null) {
            result = pc.bizType;
        }
        return result;
    }

    public static boolean isLiveWatchType(String bizType) {
        Object patchResult = PatchProxy.applyOneRefs(bizType, null, LiveWatchUtils.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean)patchResult;
        }
        // True for the two literals or the two Constants values; putting the constant first in
        // equals makes a null bizType return false.
        return "LIVE_WATCH".equals(bizType)
                || "LIVE_WATCH_LITE".equals(bizType)
                || Constants.DETAIL_TYPE.equals(bizType)
                || Constants.MERCHANT_LIVE_WATCH_TYPE.equals(bizType);
    }

    public static boolean isLiveWatch(String bizType) {
        Object patchResult = PatchProxy.applyOneRefs(bizType, null, LiveWatchUtils.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean)patchResult;
        }
        // Narrower than isLiveWatchType: only the exact "LIVE_WATCH" string matches.
        return "LIVE_WATCH".equals(bizType);
    }
}
