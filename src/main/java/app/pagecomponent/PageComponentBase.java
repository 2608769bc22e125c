/*
 * Base page component that pairs each component with a PageLifecycleBinding widget and a new
 * PageDataContext. createWidget passes the component itself as the Releasable, so the widget's
 * onDestroyed calls back into the component's release2, which concrete subclasses must implement.
 * Both factory methods let PatchProxy supply the object instead of creating it.
 */
package app.pagecomponent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.page.component.PageComponent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class PageComponentBase extends PageComponent<PageLifecycleBinding, PageDataContext>
        implements Releasable {

    public PageComponentBase(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @NonNull
    @Override
    public PageLifecycleBinding createWidget() {
        Object result = PatchProxy.apply(null, this, PageComponentBase.class, "1");
        if (result != PatchProxyResult.class) {
            return (PageLifecycleBinding) result;
        } else {
            return new PageLifecycleBinding(this);
        }
    }

    @NonNull
    @Override
    public PageDataContext createDataContext() {
        Object result = PatchProxy.apply(null, this, PageComponentBase.class, "2");
        if (result != PatchProxyResult.class) {
            return (PageDataContext) result;
        } else {
            return new PageDataContext();
        }
    }

}
