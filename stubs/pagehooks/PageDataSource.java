// Stand-in for the dynamic page framework's data source hook: supplies page data instead of the network request.
package pagehooks;

import androidx.annotation.Nullable;

import java.util.Map;

public interface PageDataSource {
    @Nullable
    Object loadPageData(String pageCode);

    /** Extra props this source adds to each component's localProps, or null for none. */
    @Nullable
    Map<String, Object> getLocalProps();
}
