// Stand-in for the sync-render list's item callback: told each item as it is rendered.
package listkit;

import com.facebook.react.bridge.ReadableMap;

public interface ListItemCallback {
    void onItemRendered(int index, ReadableMap item);
}
