/*
 * Contract for creating a page component of a given class, tied to a lifecycle owner.
 */
package app.page6;

import androidx.lifecycle.LifecycleOwner;

public interface ComponentFactory {
    com.kwai.page.component.PageComponent<?, ?> createComponent(Class<? extends com.kwai.page.component.PageComponent<?, ?>> componentClass, LifecycleOwner owner);
}
