/*
 * Static hooks for a page load's start, success, failure and response update, each taking a
 * DynamicPageCenter.PageLoadListener; every method returns without using its arguments, so calling
 * any of them has no effect.
 */
package dynamicpage;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;
import com.kuaishou.evroza.manager.DynamicPageCenter;

public final class PageLoadEvents {
    public static void reportSuccess(DynamicPageCenter.PageLoadListener loadEvent, PageComponentResponse response, PageComponentResponse oldResponse) {
    }

    public static void reportStart(DynamicPageCenter.PageLoadListener loadEvent) {
    }

    public static void reportFailure(DynamicPageCenter.PageLoadListener loadEvent, Throwable error) {
    }

    public static void onResponseUpdated(DynamicPageCenter.PageLoadListener loadEvent, PageComponentResponse oldResponse, PageComponentResponse newResponse) {
    }
}
