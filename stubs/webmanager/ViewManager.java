// Stand-in for the web container SDK's header view manager: hands out the view laid over the top of the page (the title bar).
package webmanager;

import android.view.View;

import androidx.annotation.Nullable;

public interface ViewManager {

    /** The header view, or null when the page has none. */
    @Nullable
    View getView();
}
