// Page host contract (outside code): a screen that hosts embedded pages and gives them its activity and name.
package host;

import android.app.Activity;

import androidx.annotation.Nullable;

public interface PageHost {
    /** The name of the hosting activity or fragment page. */
    String getActivityOrFragmentPageName();

    /** The hosting activity; the host itself when it is one. */
    @Nullable
    default Activity getActivity() {
        return this instanceof Activity ? (Activity) this : null;
    }
}
