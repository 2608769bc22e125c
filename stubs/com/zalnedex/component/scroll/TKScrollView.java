// Stand-in for the dynamic-UI engine's scroll-view component: the script-facing component is not
// rebuilt here; it keeps the engine switch that picks the paging logic of the native scroll views.
package com.zalnedex.component.scroll;

/** The scroll component of a dynamic-UI page; its native views are TKHorizontalScrollView and TKVerticalScrollView. */
public final class TKScrollView {
    private static volatile boolean useNewScrollViewPagingLogic;

    private TKScrollView() {
    }

    /**
     * Whether paging snaps to a page after the finger lifts (new logic) instead of paging by fling
     * velocity (old logic).
     */
    public static boolean isUseNewScrollViewPagingLogic() {
        return useNewScrollViewPagingLogic;
    }

}
