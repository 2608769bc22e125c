/*
 * React Native callback bound to one multi-tab fragment, its UI manager, a tab index and a
 * listener, all fixed at construction. Each invoke passes its arguments together with these four
 * values to KrnMultiTabFragment.onMeasureInWindow, while string-argument invocations go through
 * CallbackUtil.
 */
package krn.multitab;

import com.facebook.react.bridge.Callback;
import com.facebook.react.uimanager.UIManagerModule;
import com.kuaishou.base_rn.tabs.KrnMultiTabFragment;

import tabs.TabListener;
import reactnative.utils.CallbackUtil;

public final class KrnMultiTabCallback implements Callback {

    // fields -----------------------------------------------------------------------------------------------
    public final KrnMultiTabFragment fragment;
    public final UIManagerModule uiManager;
    public final int tabIndex;
    public final TabListener tabListener;

    // constructors -----------------------------------------------------------------------------------------------
    public KrnMultiTabCallback(KrnMultiTabFragment fragment, UIManagerModule uiManager, int tabIndex, TabListener tabListener) {
        this.fragment = fragment;
        this.uiManager = uiManager;
        this.tabIndex = tabIndex;
        this.tabListener = tabListener;
    }

    // implement methods ------------------------------------------------------------------------------------------
    @Override
    public void invokeNew(Boolean async, String... arguments) {
        // Hands this callback, the async flag and the string arguments to
        // CallbackUtil.resolveCallback.
        CallbackUtil.resolveCallback(this, async, arguments);
    }

    @Override
    public final void invoke(Object... args) {
        // The listener is cast to measure.MeasureCallback here, so a TabListener that does not
        // implement it throws ClassCastException on invocation.
        KrnMultiTabFragment.onMeasureInWindow(fragment, uiManager, tabIndex, (measure.MeasureCallback) tabListener, args);
    }
}
