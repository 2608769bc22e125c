/*
 * Static helpers that give a UIWidget its lifecycle owner and data context and fire its onCreated
 * and onDestroyed hooks. None of them checks the attached flag, so the caller decides their order
 * relative to attaching.
 */
package ui.widget;

import androidx.lifecycle.LifecycleOwner;

import com.kwai.page.component.data.DataContext;
import com.kwai.robust.PatchProxy;

public class UiBindings {

    public static void bind(UIWidget widget, LifecycleOwner lifecycleOwner, DataContext dataContext) {
        if (PatchProxy.applyVoidThreeRefs(widget, lifecycleOwner, dataContext, null, UiBindings.class, "1")) {
            return;
        }
        widget.lifecycleOwner = lifecycleOwner;
        // Going through setDataContext rather than the field lets a subclass override react to the
        // new context.
        widget.setDataContext(dataContext);
    }

    public static void dispatchCreate(UIWidget widget) {
        if (PatchProxy.applyVoidOneRefs(widget, null, UiBindings.class, "2")) {
            return;
        }
        widget.onCreated();
    }

    public static void dispatchDestroy(UIWidget widget) {
        if (PatchProxy.applyVoidOneRefs(widget, null, UiBindings.class, "3")) {
            return;
        }
        widget.onDestroyed();
    }
}
