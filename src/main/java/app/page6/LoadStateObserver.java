/*
 * Reacts to LoadState changes for one page component and forwards them to the host that owns it.
 * attachComponent records the host and subscribes this observer to stateData, after which
 * onChanged compares each posted state with the component's own loaded flag and asks the host to
 * load, unload or destroy it. bind pushes dataProvider into the component once the host reports
 * that it is bound, then posts LOAD if stateData does not already hold it. unobserve removes the
 * subscription, and reset nulls each reference, sets index to -1 and mode to 0, and sets bound to
 * true so the instance can be pooled.
 */
package app.page6;

import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.Observer;

import app.component2.ComponentBinder;
import app.loadstate.DefaultLoadStateHolder;
import app.loadstate.LoadStateHolder;

import com.kwai.page.component.actions.LoadAction;
import com.kwai.page.component.data.DataProvider;
import com.kwai.page.component.load.LoadState;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import state.StateLiveData;

import ui.widget.ViewRef;

public class LoadStateObserver implements Observer<LoadState> {
    public ViewRef context;
    public LoadStateHolder state;
    /**
     * Read through isBound; DelayedUnbinder calls bind only while this is false, and reset sets it
     * to true.
     */
    public boolean bound;
    public Class<? extends com.kwai.page.component.PageComponent<?, ?>> componentClass;
    public int mode = 0;
    public ComponentBinder pageInfo;
    public com.kwai.page.component.PageComponent pageComponent;
    public DataProvider dataProvider;
    /**
     * Set to -1 by reset.
     */
    public int index;
    public View view;
    /**
     * While this is null, attachComponent and unobserve do nothing and bind posts no LOAD.
     */
    public StateLiveData<LoadState> stateData;
    public com.kwai.page.component.ComponentHost boundComponent;

    /**
     * Needs both pageComponent and boundComponent; if either is missing, the call does nothing.
     */
    public void bind() {
        if (PatchProxy.applyVoid(null, this, LoadStateObserver.class, "2")) {
            return;
        }
        if (this.pageComponent != null && this.boundComponent != null) {
            if (this.boundComponent.isBound()) {
                this.pageComponent.bindData(this.dataProvider);
                // LOAD is posted only when the value differs, so binding an already loaded
                // component does not trigger onChanged again.
                if (this.stateData != null && this.stateData.getValue() != LoadState.LOAD) {
                    this.stateData.postUpdate(LoadAction.BUILDER_SYNC, LoadState.LOAD);
                }
            } else {
                new StringBuilder().append(this.boundComponent.getClass().getName()).append(" is not in bind state");
                new Throwable();
            }
        }
    }

    /**
     * EMPTY_HOLDER counts as having no state, the same as null.
     */
    public boolean hasValidState() {
        return this.state != null && this.state != DefaultLoadStateHolder.EMPTY_HOLDER;
    }

    public LoadState getLoadState() {
        Object result = PatchProxy.apply(null, this, LoadStateObserver.class, "3");
        if (result != PatchProxyResult.class) {
            return (LoadState) result;
        }
        // With no component attached, the state reads as UNLOAD, so an incoming UNLOAD is dropped
        // by onChanged.
        if (this.pageComponent == null) {
            return LoadState.UNLOAD;
        }

        return this.pageComponent.isLoaded() ? LoadState.LOAD : LoadState.UNLOAD;
    }

    public int getIndex() {
        return this.index;
    }

    public Resources getResources2() {
        Object result = PatchProxy.apply(null, this, LoadStateObserver.class, "4");
        if (result != PatchProxyResult.class) {
            return (Resources) result;
        }
        // Prefers the ViewRef context and falls back to the view's context, so at least one of
        // them must be set.
        return this.context != null ? this.context.getContext().getResources() : this.view.getContext().getResources();
    }

    public View getView() {
        return this.view;
    }

    public boolean isBound() {
        return this.bound;
    }

    /**
     * Does nothing when stateData is null, so stateData must be assigned before this call for the
     * host to be recorded.
     */
    public void attachComponent(com.kwai.page.component.ComponentHost pageComponent) {
        if (PatchProxy.applyVoidOneRefs(pageComponent, this, LoadStateObserver.class, "5")) {
            return;
        }
        if (this.stateData != null) {
            this.boundComponent = pageComponent;
            // The subscription is not tied to a lifecycle owner here; unobserve is what removes
            // it.
            this.stateData.observeForever(this);
        }
    }

    @Override
    public void onChanged(LoadState state) {
        if (PatchProxy.applyVoidOneRefs(state, this, LoadStateObserver.class, "7")) {
            return;
        }
        // A state matching the component's current flag is ignored. For example, LOAD arriving
        // while pageComponent.isLoaded() is true does nothing. DESTROY can never match, because
        // getLoadState returns only LOAD or UNLOAD, so it always reaches the host.
        if (state == getLoadState()) {
            return;
        }

        switch (state) {
            case LOAD:
                this.boundComponent.loadComponent(this);
                break;
            case DESTROY:
                this.boundComponent.destroyComponent(this);
                break;
            case UNLOAD:
                this.boundComponent.unloadComponent(this);
                break;
        }
    }

    /**
     * PresenterPool.recycle calls this before pooling; because bound ends up true, DelayedUnbinder
     * skips a pooled instance until something clears the flag.
     */
    public void reset() {
        this.bound = true;
        this.context = null;
        this.state = null;
        this.componentClass = null;
        this.mode = 0;
        this.pageInfo = null;
        this.pageComponent = null;
        this.dataProvider = null;
        this.index = -1;
        this.view = null;
        this.stateData = null;
        this.boundComponent = null;
    }

    /**
     * With no stateData there is no subscription to remove, and the call returns without effect.
     */
    public void unobserve() {
        if (PatchProxy.applyVoid(null, this, LoadStateObserver.class, "6")) {
            return;
        }
        if (this.stateData != null) {
            this.stateData.removeObserver(this);
        }
    }
}
