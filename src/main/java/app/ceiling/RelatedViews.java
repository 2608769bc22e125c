package app.ceiling;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.pagedy.container.showactionn.RelatedViewListener;

public final class RelatedViews {
    public static void attach(RelatedViewListener listener, ViewGroup container,Component component){}

    public static void attachAnimated(RelatedViewListener listener, ViewGroup container, Component component, boolean animated) {

    }

    /**
     * Returns 0 for any listener.
     */
    public static int getOffset(RelatedViewListener listener){return 0;}

    /**
     * Callers must handle null; this body always returns it.
     */
    @Nullable
    public static View getRelatedView(RelatedViewListener listener){return null;}
    public static void detach(RelatedViewListener listener){}

    /**
     * Defaults of the dynamic container's listener: a listener that implements only one of its
     * two hide forms gets nothing from the other, since RelatedShowScrollListener calls both.
     */
    public static void hide(com.kuaishou.evroza.container.showactionn.RelatedViewListener listener, ViewGroup container, Component component) {}

    public static void hide(com.kuaishou.evroza.container.showactionn.RelatedViewListener listener, ViewGroup container, Component component, boolean animated) {}

    public static void release(com.kuaishou.evroza.container.showactionn.RelatedViewListener listener) {}
}
