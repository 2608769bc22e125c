/*
 * Deprecated page component base that lets subclasses supply slices by hand. Its constructor
 * installs an interceptor through PageComponents, and that interceptor reads two public
 * collections owned by the host. presenters maps a slice class to a replacement instance that
 * intercept returns. items lists objects that dispatch adds to a container in list order. clear
 * empties both collections, subclasses give their layout through getLayoutId, and stub inflation
 * is passed on to PageComponents.inflate.
 */
package app.component2;

import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.page.component.ComponentContainer;
import app.page.component.ComponentSlice;

import com.kwai.page.component.PageComponent;
import com.kwai.page.component.PageComponents;
import com.kwai.page.component.data.DataContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.widget.UIWidget;

@Deprecated
public abstract class PageComponentHost<UI extends UIWidget, DATA extends DataContext> extends PageComponent<UI, DATA> {

    /**
     * Each entry must be a ComponentSlice: dispatch casts it, so any other object throws
     * ClassCastException there.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Keyed by exact runtime class, because intercept looks up slice.getClass(). A subclass of a
     * registered key is therefore not matched, and each value must be a ComponentSlice.
     */
    public final Map<Class<? extends ComponentSlice<UI, DATA>>, Object> presenters = new HashMap<>();

    public abstract int getLayoutId();

    public PageComponentHost(@NonNull LifecycleOwner owner) {
        super(owner);
        // Both collections already exist here, because field initializers run right after
        // super(owner) and before this line.
        PageComponents.installInterceptor(this, new ComponentInterceptor<UI, DATA>() {

            @Override
            public ComponentSlice<UI, DATA> intercept(
                    @NonNull ComponentSlice<UI, DATA> slice) {
                // Inside the anonymous class, this and getClass() refer to the interceptor, not
                // the host. Any PatchProxy result other than the PatchProxyResult.class sentinel
                // is returned instead of the normal lookup.
                Object result = PatchProxy.applyOneRefs(slice, this, getClass(), "3");
                if (result != PatchProxyResult.class) {
                    return (ComponentSlice<UI, DATA>) result;
                }
                // Example: if presenters maps FooSlice.class to instance p, an incoming FooSlice
                // is swapped for p. With no entry, the given slice comes back as is.
                ComponentSlice<UI, DATA> item = (ComponentSlice<UI, DATA>) presenters.get(slice.getClass());
                if (item != null) {
                    return item;
                }
                return slice;
            }

            @Override
            public void dispatch(ComponentContainer<UI, DATA> container) {
                if (PatchProxy.applyVoidOneRefs(container, this, getClass(), "1")) {
                    return;
                }
                // Slices are added in list order; an empty list adds nothing.
                for (Object item : items) {
                    container.addSlice((ComponentSlice<UI, DATA>) item);
                }
            }

            @Override
            public void clear() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                items.clear();
                presenters.clear();
            }
        });
    }


    @Override
    public void inflateStub(@NonNull ViewStub stub, @LayoutRes int resId) {
        // isSupport is checked first, so the hook is consulted only when PatchProxy reports
        // support for this class.
        if (PatchProxy.isSupport(PageComponentHost.class) && PatchProxy.applyVoidTwoRefs(stub, resId, this, PageComponentHost.class, "1")) {
            return;
        }
        PageComponents.inflate(this, stub, resId);
    }

}
