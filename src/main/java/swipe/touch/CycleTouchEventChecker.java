/*
 * Writes diagnostic log lines about the parent of a SwipeLayout and the MotionEvent being handled.
 * describeView turns a view into a readable identifier, using its resource entry name when it has
 * one, and logParentTree uses that identifier for the parent.
 */
package swipe.touch;

import android.view.MotionEvent;
import android.view.View;

import com.kuaishou.merchant.core.baseview.swipe.SwipeLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;

public class CycleTouchEventChecker {
    public static final String CYCLE_TOUCH_TAG = "CycleTouchEventChecker";

    public static String describeView(View view) {
        Object o = PatchProxy.applyOneRefs(view, null, CycleTouchEventChecker.class, "2");
        if (o != PatchProxyResult.class) {
            return (String) o;
        } else if (view == null) {
            return "null";
        } else if (view.getId() == -1) {
            return "no_id";
        } else {
            try {
                // getResourceEntryName throws for ids that have no resource entry, such as
                // generated ids, so the catch logs the raw id number instead.
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                return String.valueOf(view.getId());
            }
        }
    }

    public static void logParentTree(SwipeLayout swipeLayout, MotionEvent motionEvent) {
        if (PatchProxy.applyVoidTwoRefs(swipeLayout, motionEvent, null, CycleTouchEventChecker.class, "1")) {
            return;
        }
        // Builds JSON-style fields: "pn" holds the parent class name, "pid" the parent identifier
        // and "ev" the event text.
        StringBuilder sb = new StringBuilder();
        View view = (View) swipeLayout.getParent();
        sb.append("{\"pn\":");
        sb.append("\"");
        sb.append(view.getClass().getName());
        sb.append("\",");
        sb.append("\"pid\":");
        sb.append("\"");
        sb.append(describeView(view));
        sb.append("\",");
        sb.append("\"ev\":");
        sb.append("\"");
        sb.append(motionEvent.toString());
        sb.append("\",");
        KLogger.c(CYCLE_TOUCH_TAG, "parent:" + sb);
        // append changes sb in place, so this second entry repeats the first fields and then adds
        // the "vt" key.
        KLogger.c(CYCLE_TOUCH_TAG, "viewTree:" + sb.append("\"vt\":"));
    }
}
