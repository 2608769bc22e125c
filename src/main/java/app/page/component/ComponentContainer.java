/*
 * Drives a list of slices through the component states INIT, CREATE, BIND, UNBIND and DESTROY for
 * one lifecycle owner. Callers add slices first, then call createUi, bindData, unbind and destroy.
 * Each of these stores its argument and asks transitionTo to move the state. dispatchState runs
 * the container-wide step for the chosen state, followed by the matching callback on each slice.
 * The container's ui and data are handed to every slice, and every slice receives the same weak
 * owner reference. Each patched method first consults PatchProxy and skips its own body when that
 * call reports it handled the call.
 */
package app.page.component;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.page.component.ComponentStateGraph;
import com.kwai.page.component.data.DataContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.page.lifecycle.LifecycleObservers;
import ui.widget.UIWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ComponentContainer<UI extends UIWidget, DATA extends DataContext> {
    public DATA data;
    /**
     * transitionTo returns early on an empty slice list, so a container without slices stays at
     * INIT whatever the caller requests.
     */
    public ComponentStateGraph.ComponentState state;
    public UI ui;
    public final ArrayList<ComponentSlice<UI, DATA>> slices;
    /**
     * Weak, so the container does not keep the owner alive; addSlice gives this same reference
     * object to each slice.
     */
    public final WeakReference<LifecycleOwner> owner;

    /**
     * Every case runs the container step before the per-slice loop. As a result, slices already
     * hold the new ui or data, and observers are already registered or removed, by the time their
     * onCreate, onBind or onUnbind runs. INIT only resets the field, and DESTROY marks the state
     * before slices hear onDestroy.
     */
    private void dispatchState(ComponentStateGraph.ComponentState target) {
        switch (target) {
            case INIT:
                this.state = ComponentStateGraph.ComponentState.INIT;
                return;
            case CREATE:
                createInternal();
                createSlices();
                return;
            case BIND:
                bindInternal();
                bindSlices();
                return;
            case UNBIND:
                unbindInternal();
                unbindSlices();
                return;
            case DESTROY:
                markDestroyed();
                destroySlices();
                return;
            default:
                return;
        }
    }

    public ComponentContainer(LifecycleOwner owner) {
        this.state = ComponentStateGraph.ComponentState.INIT;
        this.slices = new ArrayList<>();
        this.owner = new WeakReference<>(owner);
    }

    @UiThread
    public final void addSlice(@NonNull ComponentSlice<UI, DATA> slice) {
        if (PatchProxy.applyVoidOneRefs(slice, this, ComponentContainer.class, "2")) {
            return;
        }
        // A slice added after CREATE never gets setUi or onCreate, but it still takes part in the
        // later bind, unbind and destroy loops.
        slice.owner = this.owner;
        this.slices.add(slice);
    }

    @UiThread
    public final void createUi(@NonNull UI ui) {
        if (PatchProxy.applyVoidOneRefs(ui, this, ComponentContainer.class, "3")) {
            return;
        }
        // ui is stored before the transition because createInternal, through checkInitialized,
        // rejects a null ui and then passes this value to each slice.
        this.ui = ui;
        transitionTo(ComponentStateGraph.ComponentState.CREATE);
    }

    @UiThread
    public final void bindData(@NonNull DATA data) {
        if (PatchProxy.applyVoidOneRefs(data, this, ComponentContainer.class, "6")) {
            return;
        }
        // Stored first so that updateData can hand it to every slice during the BIND step.
        this.data = data;
        transitionTo(ComponentStateGraph.ComponentState.BIND);
    }

    @UiThread
    public final void unbind() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "10")) {
            return;
        }
        transitionTo(ComponentStateGraph.ComponentState.UNBIND);
    }

    @UiThread
    public final void destroy() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "13")) {
            return;
        }
        transitionTo(ComponentStateGraph.ComponentState.DESTROY);
    }

    /**
     * Guards CREATE: throws IllegalStateException if the state is already CREATE or later, or if
     * no ui has been set.
     */
    public final void checkInitialized() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "17")) {
            return;
        }
        if (isCreated()) {
            throw new IllegalStateException("Slice只能被初始化一次.");
        }
        if (this.ui == null) {
            throw new IllegalStateException("UIWidget 还没初始化");
        }
    }

    public final boolean hasSlices() {
        Object result = PatchProxy.apply(null, this, ComponentContainer.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return this.slices.size() > 0;
    }

    @UiThread
    public final boolean isCreated() {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value is cast and returned instead of counting slices.
        Object result = PatchProxy.apply(null, this, ComponentContainer.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Compares by index, so CREATE and any state with a higher index count as created, while
        // INIT does not.
        return this.state.index() >= ComponentStateGraph.ComponentState.CREATE.index();
    }

    public final void transitionTo(ComponentStateGraph.ComponentState target) {
        if (PatchProxy.applyVoidOneRefs(target, this, ComponentContainer.class, "15")) {
            return;
        }
        // With no slices the call returns here, so no step, check or exception happens, and
        // createUi and bindData only store their argument.
        if (this.slices.isEmpty()) {
            return;
        }
        // ComponentStateGraph.a receives the current state, the target and dispatchState as a
        // callback. A false result is turned into an IllegalStateException that names both states.
        boolean changed = ComponentStateGraph.a(this.state, target, this::dispatchState);
        if (!changed) {
            throw new IllegalStateException("不能从 " + this.state + " 跳到 " + target + ", class:" + ComponentContainer.class.getName());
        }
    }

    public final void createSlices() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "5")) {
            return;
        }
        Iterator<ComponentSlice<UI, DATA>> it = this.slices.iterator();
        while (it.hasNext()) {
            ComponentSlice<UI, DATA> slice = it.next();
            ComponentStateGraph.ComponentState componentState = ComponentStateGraph.ComponentState.CREATE;
            // The slice's own state is set before its callback, so onCreate already sees CREATE;
            // the other loops follow the same order.
            slice.state = componentState;
            slice.onCreate();
        }
    }

    public final void bindSlices() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "9")) {
            return;
        }
        Iterator<ComponentSlice<UI, DATA>> it = this.slices.iterator();
        while (it.hasNext()) {
            ComponentSlice<UI, DATA> slice = it.next();
            // The observer is registered before onBind, so lifecycle events can reach the slice's
            // onLifecycleEvent from bind onward.
            LifecycleObservers.addObserver(slice.lifecycleObserver, owner);
            ComponentStateGraph.ComponentState componentState = ComponentStateGraph.ComponentState.BIND;
            slice.state = componentState;
            slice.onBind();
        }
    }

    public final void unbindSlices() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "12")) {
            return;
        }
        Iterator<ComponentSlice<UI, DATA>> it = this.slices.iterator();
        while (it.hasNext()) {
            ComponentSlice<UI, DATA> slice = it.next();
            ComponentStateGraph.ComponentState componentState = ComponentStateGraph.ComponentState.UNBIND;
            slice.state = componentState;
            slice.onUnbind();
        }
    }

    public final void destroySlices() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "14")) {
            return;
        }
        Iterator<ComponentSlice<UI, DATA>> it = this.slices.iterator();
        while (it.hasNext()) {
            ComponentSlice<UI, DATA> slice = it.next();
            ComponentStateGraph.ComponentState componentState = ComponentStateGraph.ComponentState.DESTROY;
            slice.state = componentState;
            slice.onDestroy();
        }
    }

    public final void createInternal() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "4")) {
            return;
        }
        // Throws before any slice is touched, so a rejected CREATE leaves the slices and the state
        // unchanged.
        checkInitialized();
        Iterator<ComponentSlice<UI, DATA>> it = this.slices.iterator();
        while (it.hasNext()) {
            ComponentSlice<UI, DATA> slice = it.next();
            slice.setUi(ui);
        }
        // The state moves only after every slice holds the ui.
        this.state = ComponentStateGraph.ComponentState.CREATE;
    }

    public final void bindInternal() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "7")) {
            return;
        }
        // Rejects binding unless the state is CREATE or later. Unlike the other guards, this one
        // throws IllegalArgumentException.
        checkBound();
        updateData();
        this.state = ComponentStateGraph.ComponentState.BIND;
    }

    public final void unbindInternal() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "11")) {
            return;
        }
        // Every slice has its observer removed and gets onDetach here, all before unbindSlices
        // calls any onUnbind.
        for (ComponentSlice<UI, DATA> slice : this.slices) {
            LifecycleObservers.removeObserver(slice.lifecycleObserver, this.owner);
            slice.onDetach();
        }
        this.state = ComponentStateGraph.ComponentState.UNBIND;
    }

    /**
     * Sets the state without a PatchProxy check or any guard; destroySlices then notifies the
     * slices.
     */
    public final void markDestroyed() {
        this.state = ComponentStateGraph.ComponentState.DESTROY;
    }

    /**
     * Copies the container's current data reference into every slice, in list order.
     */
    public final void updateData() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "8")) {
            return;
        }
        Iterator<ComponentSlice<UI, DATA>> it = this.slices.iterator();
        while (it.hasNext()) {
            ComponentSlice<UI, DATA> slice = it.next();
            slice.setData(data);
        }
    }

    public final void checkBound() {
        if (PatchProxy.applyVoid(null, this, ComponentContainer.class, "16")) {
            return;
        }
        if (!isCreated()) {
            throw new IllegalArgumentException("This method should not be invoke before bind.");
        }
    }
}
