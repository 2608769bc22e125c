/*
 * Default pull-to-refresh check: a refresh is allowed only when the content view cannot scroll
 * further up. Subclasses still have to supply onRefreshBegin.
 */
package app.ptr.handler;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

public abstract class PtrDefaultHandler implements PtrHandler {
    public static boolean canChildScrollUp(View view) {
        // Below API 14 canScrollVertically is not available, so a list counts as scrolled when its
        // first visible row is past 0 or its first child sits above the top padding; other views
        // use scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (!(view instanceof AbsListView)) {
                return view.getScrollY() > 0;
            }
            AbsListView listView = (AbsListView) view;
            return listView.getChildCount() > 0 && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < listView.getPaddingTop());
        }
        // Direction -1 asks about scrolling toward the top.
        return view.canScrollVertically(-1);
    }

    public static boolean canRefreshNow(PtrFrameLayout frame, View content, View header) {
        // The frame and header are ignored.
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canRefreshNow(frame, content, header);
    }
}
