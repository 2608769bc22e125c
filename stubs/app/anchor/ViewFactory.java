// Stand-in for the component view factory: creates the view of a related or footer component inside a container.
package app.anchor;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.bowl.core.component.Component;

import app.render2.RenderParams;

public final class ViewFactory {

    private ViewFactory() {
    }

    /** The view of [component] for [container], or null when there is no activity to create it in. */
    public static View createView(Component component, ViewGroup container) {
        if (component == null || container == null) {
            return null;
        }
        FragmentActivity activity = component.getCurActivity();
        if (activity == null) {
            activity = findActivity(container.getContext());
        }
        if (activity == null) {
            return null;
        }
        RenderParams params = component.componentData == null ? null
                : new RenderParams(component.componentData.bundleUrl, component.componentData.mapParams);
        return component.getView(activity, params, container, null);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
