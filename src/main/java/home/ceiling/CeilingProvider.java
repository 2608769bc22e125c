/*
 * For each CeilingPresenter it receives, registers a lazy accessor under one fixed key. The
 * accessor reads the presenter's header-view show listener each time it is asked, not once at
 * registration, so it tracks later changes to that field.
 */
package home.ceiling;

import com.kuaishou.biz_home.homepage.presenter.IHeaderViewShowListener;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import app.accessor.AccessorFactory;

/**
 * Accessor of the values {@link CeilingPresenter} provides: its header-view show listener under
 * "key_header_view_show_listener", read-only like the field.
 */
@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class CeilingProvider implements AccessorFactory {
    @Override
    public void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 registry, Object obj) {
        // The generic entry point casts to CeilingPresenter, so any other object throws
        // ClassCastException.
        addToWrapper(registry, (CeilingPresenter) obj);
    }

    public final void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 registry, final CeilingPresenter presenter) {
        registry.o("key_header_view_show_listener", new Accessor<IHeaderViewShowListener>() {
            @Override
            public IHeaderViewShowListener get() {
                return presenter.headerViewShowListener;
            }
        });
    }
}
