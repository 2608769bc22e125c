// Stand-in for the scroll-suspend helper: creates a component's view inside its container (see app.anchor.ViewFactory).
package scroll;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.bowl.core.component.Component;

import app.anchor.ViewFactory;

public final class ActivityHolder {

    private ActivityHolder() {
    }

    /** The component's view for the container, or null when no activity is there to create it in. */
    public static View createView(Component component, ViewGroup container) {
        return ViewFactory.createView(component, container);
    }
}
