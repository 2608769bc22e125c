package app.refresh3;

import android.view.View;
import android.widget.AbsListView;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Base handler whose default refresh check allows a pull only when the content view is already at
 * its top.
 */
public abstract class RefreshHandlerBase implements RefreshHandler {

	/**
	 * @param view The scrollable view
	 * @return Whether it is possible for the child view of this layout to
	 *         scroll up.
	 */
	public static boolean canChildScrollUp(View view) {
      Object object = PatchProxy.applyOneRefs(view, null,
              RefreshHandlerBase.class, "1");
      if (object != PatchProxyResult.class) {

         return ((Boolean) object).booleanValue();
      }
		// Below API 14, canScrollVertically is not available, so the scroll position is measured
		// by hand.
		if (android.os.Build.VERSION.SDK_INT < 14) {
			if (view instanceof AbsListView) {
				final AbsListView absListView = (AbsListView) view;
				// A list counts as scrolled when its first visible row is past index 0 or its
				// first child sits above the top padding. An empty list never counts as scrolled.
				return absListView.getChildCount() > 0
								&& (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
												.getTop() < absListView.getPaddingTop());
			} else {
				return view.getScrollY() > 0;
			}
		} else {
			// A negative direction asks whether the view can still scroll toward its top.
			return view.canScrollVertically(-1);
		}
	}

	/**
	 * Default implement for check can perform pull to refresh
	 */
	public static boolean canRefreshIfTopReached(PtrFrameLayout frame, View content, View header) {
      Object object = PatchProxy.applyThreeRefs(frame, content, header, null,
              RefreshHandlerBase.class, "2");
      if (object != PatchProxyResult.class) {

         return ((Boolean) object).booleanValue();
      }
		return !canChildScrollUp(content);
	}

	/**
	 * Default implement for check can perform pull to refresh
	 */
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      Object object = PatchProxy.applyThreeRefs(frame, content, header, this,
              RefreshHandlerBase.class, "3");
      if (object != PatchProxyResult.class) {

         return ((Boolean) object).booleanValue();
      }
		return canRefreshIfTopReached(frame, content, header);
	}
}
