/*
 * Resizes a view to fill its parent's width and fit its content's height, unless a dimension
 * already uses MATCH_PARENT or WRAP_CONTENT.
 */
package ui.util;

import android.view.View;
import android.view.ViewGroup;

import com.kwai.robust.PatchProxy;

public class ViewUtils {

    /**
     * 宽度不是 MATCH_PARENT / WRAP_CONTENT 时改为 MATCH_PARENT，高度不是时改为 WRAP_CONTENT
     */
    public static void adjustLayoutParams(View view) {
        if (PatchProxy.applyVoidOneRefs(view, null, ViewUtils.class, "1")) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // A view with no params gets new MATCH_PARENT by WRAP_CONTENT ones, which the checks below
        // leave unchanged.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }

        // A fixed width such as 200 px becomes MATCH_PARENT; likewise a fixed height becomes
        // WRAP_CONTENT below.
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT
                && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
                && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Existing params are changed in place without setLayoutParams, so a layout pass is
        // requested to apply them.
        view.requestLayout();
    }

}
