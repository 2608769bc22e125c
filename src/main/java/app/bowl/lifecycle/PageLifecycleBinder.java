/*
 * Static entry point that takes a page lifecycle listener together with a page id, page name and
 * source string.
 */
package app.bowl.lifecycle;

import com.kuaishou.bowl.core.trigger.observer.IPageLifecycleListener;

public final class PageLifecycleBinder {

    public static void bindPage(IPageLifecycleListener listener, String pageId, String pageName, String source) {
    }
}
