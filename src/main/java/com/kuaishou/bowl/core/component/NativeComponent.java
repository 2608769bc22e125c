/*
 * Forwards the generic createView call to the view a subclass inflates, and reports itself as
 * native through isTypeNative.
 */
package com.kuaishou.bowl.core.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.render2.PageListener;
import app.render2.RenderParams;

/** A component rendered by native Android views that the subclass inflates. */
public abstract class NativeComponent extends Component {

    public abstract View onCreateView(FragmentActivity activity, ViewGroup parent);

    @Override
    public View createView(FragmentActivity activity, RenderParams renderParams, ViewGroup parent,
            PageListener pageListener) {
        // The render params and page listener are dropped here, so a subclass sees only the
        // activity and the parent.
        return onCreateView(activity, parent);
    }

    @Override
    public boolean isTypeNative() {
        return true;
    }
}
