/*
 * Base unit of page logic driven by ComponentContainer. The container sets its ui, data, owner and
 * state and calls the empty on* hooks in lifecycle order, and subclasses override the hooks they
 * need.
 */
package app.page.component;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.page.component.ComponentStateGraph;
import com.kwai.page.component.data.DataContext;

import ui.widget.UIWidget;

import java.lang.ref.WeakReference;

public class ComponentSlice<UI extends UIWidget, DATA extends DataContext> {
    public DATA data;
    public ComponentStateGraph.ComponentState state;
    public UI ui;
    public final LifecycleObserver lifecycleObserver;
    public WeakReference<LifecycleOwner> owner;

    public void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
    }

    public ComponentSlice() {
        this.state = ComponentStateGraph.ComponentState.INIT;
        // Built once per slice, the observer forwards each lifecycle event to onLifecycleEvent.
        // The container registers it on bind and removes it on unbind.
        this.lifecycleObserver = (LifecycleEventObserver) this::onLifecycleEvent;
    }

    public void setUi(UI ui) {
        this.ui = ui;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDetach() {
    }

    public void onDestroy() {
    }
}
