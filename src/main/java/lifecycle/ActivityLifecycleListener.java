package lifecycle;

import android.view.View;

/**
 * Something that lives with a page: it binds its views once the page's view exists and lets go
 * of them when the page is destroyed. Both steps do nothing unless overridden.
 */
public interface ActivityLifecycleListener {
    default void bindViews(View root) {
    }

    default void onDestroy() {
    }
}
