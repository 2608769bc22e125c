/*
 * Decides whether a request URL counts as a feed request: a PatchProxy result wins first, then the
 * enabled flag makes every URL match, even an empty one, and otherwise the URL must contain one of
 * feedPaths.
 */
package app.feed.filter;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FeedUrlFilter {
    public static String[] feedPaths = {"/rest/n/feed/"};
    public static boolean enabled = false;

    public static boolean isFeedRequest(String url) {
        Object applyOneRefs = PatchProxy.applyOneRefs(url, null, FeedUrlFilter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (enabled) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Plain substring match: a URL containing "/rest/n/feed/hot" matches, while
        // "/rest/n/feeds" does not because the path needs the trailing slash.
        for (String path : feedPaths) {
            if (url.contains(path)) {
                return true;
            }
        }
        return false;
    }
}
