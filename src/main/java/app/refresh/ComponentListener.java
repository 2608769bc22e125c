package app.refresh;

import com.kuaishou.bowl.core.component.Component;

import app.bowl.component2.ConfigHolder;

/**
 * Component listener. If the component changed, this listener will be notified.
 */
public interface ComponentListener extends ConfigHolder {

    /**
     * Called when component changes.
     *
     * @param component The component instance
     */
    void onComponentChanged(Component component);
}
