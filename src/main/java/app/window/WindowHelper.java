/*
 * Adapts a view and window layout parameters depending on whether the context leads back to an
 * Activity. getActivity unwraps ContextWrapper layers until it finds one. The other two methods
 * call it and change nothing when it returns null.
 */
package app.window;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class WindowHelper {

    /**
     * 返回被底部居中布局包裹的视图，对于无Activity上下文则直接返回原视图
     */
    public static View wrapInBottomLayout(Context context, View view) {
        Object result = PatchProxy.applyTwoRefs(context, view, null, WindowHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return view;
        }
        // The view spans the frame's width, wraps its own height and sits at the bottom centre;
        // the frame, not the view, is returned.
        FrameLayout baseLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        baseLayout.addView(view, layoutParams);
        return baseLayout;
    }

    /**
     * 当上下文是Activity时，设置高度为 MATCH_PARENT
     * 否则不处理
     */
    public static void setFullHeight(Context context, WindowManager.LayoutParams layoutParams) {
        if (PatchProxy.applyVoidTwoRefs(context, layoutParams, null, WindowHelper.class, "2")) {
            return;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        // Only the height changes; width and every other field of the caller's params stay as they
        // were.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Nullable
    @UiThread
    public static Activity getActivity(@Nullable Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, WindowHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (Activity) result;
        }
        // Activity is itself a ContextWrapper, so it must be tested inside the loop. A plain
        // Context or null ends the loop and yields null. For example, a ContextThemeWrapper around
        // an Activity is unwrapped once, and then the Activity is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
