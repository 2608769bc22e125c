/*
 * Holds a main View and an array of Views. getContext and getView both read the main view, so view
 * must be set before getContext is called.
 */
package ui.widget;

import android.content.Context;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 持有一个 {@link View} 及一组 View
 */
public final class ViewRef {
    public View view;

    public View[] views;

    public Context getContext() {
        Object result = PatchProxy.apply(null, this, ViewRef.class, "1");
        if (result != PatchProxyResult.class) {
            return (Context) result;
        }
        return view.getContext();
    }

    public View getView() {
        return view;
    }
}
