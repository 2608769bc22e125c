// Stand-in for the dynamic page framework's data source hook: supplies page data instead of the network request.
package pagehooks;

import androidx.annotation.Nullable;

public interface PageDataSource {
    @Nullable
    Object loadPageData(String pageCode);
}
