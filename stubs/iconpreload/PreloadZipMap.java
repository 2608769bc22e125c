// Stand-in for the generated icon preload table: maps icon archive names to their CDN paths; none are bundled here.
package iconpreload;

import java.util.Collections;
import java.util.Map;

public final class PreloadZipMap {

    private PreloadZipMap() {
    }

    public static Map<String, String> getPreloadZipMap() {
        return Collections.emptyMap();
    }
}
