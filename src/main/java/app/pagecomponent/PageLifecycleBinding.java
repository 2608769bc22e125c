/*
 * Widget that only forwards lifecycle: when destroyed it calls release2 on the Releasable given at
 * construction, and binding a view does nothing.
 */
package app.pagecomponent;

import com.kwai.robust.PatchProxy;

import ui.widget.UIWidget;

public class PageLifecycleBinding extends UIWidget {

    public final Releasable listener;

    public PageLifecycleBinding(Releasable listener) {
        super(true);

        this.listener = listener;
    }

    @Override
    public void onBindView() {
    }

    @Override
    public void onDestroyed() {
        if (PatchProxy.applyVoid(null, this, PageLifecycleBinding.class, "1")) {
            return;
        }
        listener.release2();
    }
}
