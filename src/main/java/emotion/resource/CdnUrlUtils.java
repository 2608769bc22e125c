/*
 * Decides which URL strings can be loaded and builds an ordered, duplicate-free list of them. The
 * list comes from a set of CDN entries plus an optional fallback string. A string counts as
 * loadable if it is a network URL, an existing regular file, or a content URI whose host is media.
 */
package emotion.resource;

import android.text.TextUtils;

import com.kuaishou.webkit.URLUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.model.CDNUrl;

import common.UriParamUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CdnUrlUtils {
    public static boolean isLoadable(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, CdnUrlUtils.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (URLUtil.isNetworkUrl(str)) {
            return true;
        }
        // The string is parsed twice, once for the scheme check and once for the host check.
        return isLocalFile(str) || (TextUtils.equals("content", UriParamUtils.parseUri(str).getScheme()) && TextUtils.equals("media", UriParamUtils.parseUri(str).getHost()));
    }

    public static boolean isLocalFile(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, CdnUrlUtils.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        File file = new File(str);
        // A directory at the path returns false even though it exists.
        return file.exists() && file.isFile();
    }

    /**
     * Keeps list order and drops repeats, then appends the fallback last. Example: entries [a, a,
     * b] with fallback /x.png naming an existing file give [a, b, the URI string built from
     * /x.png].
     */
    public static String[] collectUrls(List<CDNUrl> list, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(list, str, null, CdnUrlUtils.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String[]) applyTwoRefs;
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (CDNUrl cDNUrl : list) {
                if (isLoadable(cDNUrl.getUrl()) && !arrayList.contains(cDNUrl.getUrl())) {
                    arrayList.add(cDNUrl.getUrl());
                }
            }
        }
        // The duplicate check compares the raw fallback string, before a local path is turned into
        // a URI.
        if (isLoadable(str) && !arrayList.contains(str)) {
            if (isLocalFile(str)) {
                arrayList.add(UriParamUtils.fromFile(new File(str)).toString());
            } else {
                arrayList.add(str);
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }
}
