// Listener of the page-dynamic render engine: component errors and visibility, page refresh, the page's global info.
package com.kuaishou.pagedy.callback;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentGlobalInfo;

import java.util.Map;

public interface PageDyListener {
    void onComponentError(Component component, int code, Throwable error);

    /** A component became (in)visible; firstRendered marks its first render. */
    default void onComponentVisible(Component component, boolean visible, boolean firstRendered) {
    }

    /** The page was pulled to refresh. */
    default void onRefresh() {
    }

    /** The page's global info (track, common data); nothing to do by default. */
    default void onGlobalInfo(PageComponentGlobalInfo globalInfo, Map<String, Object> extras) {
    }
}
