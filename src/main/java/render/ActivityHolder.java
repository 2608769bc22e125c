package render;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.bowl.core.component.Component;

import app.anchor.ViewFactory;

/** Creates the view a ceiling or suspend action shows for a component (see app.anchor.ViewFactory). */
public final class ActivityHolder {

    private ActivityHolder() {
    }

    public static View createView(Component component, ViewGroup container) {
        return ViewFactory.createView(component, container);
    }
}
