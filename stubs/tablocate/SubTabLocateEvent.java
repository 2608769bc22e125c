// Stand-in for the message module's tab-locate event: which container tab to open, and the arguments that pick the sub-tab inside it.
package tablocate;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class SubTabLocateEvent {
    /** The id of the container tab to open. */
    public final String tabId;
    /** The arguments handed to that tab, which pick its sub-tab. */
    @Nullable
    public final Bundle subTabId;

    public SubTabLocateEvent(String tabId, @Nullable Bundle subTabId) {
        this.tabId = tabId;
        this.subTabId = subTabId;
    }
}
