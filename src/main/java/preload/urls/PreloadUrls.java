/*
 * Builds a fresh map of preload archive URLs on every call, holding one entry keyed common, unless
 * PatchProxy supplies a replacement map.
 */
package preload.urls;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class PreloadUrls {

    @SuppressWarnings("unchecked")
    public static Map<String, String> getPreloadUrls() {
        Object result = PatchProxy.apply(null, null, PreloadUrls.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map<String, String>) result;
        }
        final Map<String, String> map = new HashMap<>();

        map.put("common", "https://cdn.example/preload/21/common/f9532f91a8644bffbb7722922f4eebe9.zip");
        return map;
    }
}
