/*
 * Hit-tests motion events against a view's on-screen rectangle using raw screen coordinates, and
 * combines two such tests into an outside-both check.
 */
package app.common;

import android.view.MotionEvent;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class TouchHitUtils {
    public static boolean isTouchInside(View view, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(view, event, null, TouchHitUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        int[] location = new int[2];
        if (view != null && event != null) {
            view.getLocationOnScreen(location);
            // Bounds are exclusive on all four edges. A view at (100, 200) sized 50x40 accepts raw
            // x in (100, 150) and y in (200, 240), so a touch exactly on an edge counts as
            // outside.
            if (!(event.getRawX() <= (float)location[0]) && !(event.getRawX() >= (float)(location[0] + view.getWidth())) && !(event.getRawY() <= (float)location[1]) && !(event.getRawY() >= (float)(location[1] + view.getHeight()))) {
                return true;
            }
        }

        return false;
    }

    public static boolean isTouchOutsideBoth(View view, MotionEvent event1, MotionEvent event2) {
        Object result = PatchProxy.applyThreeRefs(view, event1, event2, null, TouchHitUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else {
            // A null view or null event counts as outside, because isTouchInside returns false for
            // it.
            return !isTouchInside(view, event1) && !isTouchInside(view, event2);
        }
    }
}
