// Stand-in for the script-view (TK) render engine's page container, under the short name the engine's code gives it: no script engine runs here, so it renders by binding the data to the base container's view and tells its load listener nothing; the caller's listener is kept for when an engine reports.
package com.kuaishou.render.engine.tk;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import java.util.Map;

import app.render2.PageContainer;
import app.render2.RenderParams;

public class b_2 extends PageContainer {

    @Nullable
    private TKViewContainerWrapView.d_2 loadListener;

    public b_2(FragmentActivity activity, RenderParams renderParams) {
        super(activity, renderParams);
    }

    /** Sets who is told that the engine's view loaded (e) or failed (m); null removes it. */
    public void P(@Nullable TKViewContainerWrapView.d_2 listener) {
        loadListener = listener;
    }

    /** Renders the page into the view with the data. */
    @SuppressWarnings("unchecked")
    public void q(View view, Map<String, Object> data) {
        bind(view, data);
    }

    /** The view the engine draws into. */
    public View f() {
        return getView();
    }

    /** Ends the engine and empties its container. */
    public void l() {
        destroy();
    }
}
