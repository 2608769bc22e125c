// Stand-in for the script-view (TK) render engine as its Kotlin callers name it (the container the factory builds for a TK bundle, so it is the ElveLia and TKPageContainer its Java callers cast to): no script engine runs here, so rendering binds the data to the container's view, and the render listener is kept for when an engine reports.
package com.kuaishou.render.engine.tk;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import java.util.Map;

import app.render2.RenderParams;

public class TKRenderEngine extends ElveLia {

    @Nullable
    private TKViewContainerWrapView.RenderListener renderListener;

    public TKRenderEngine(FragmentActivity activity, RenderParams renderParams) {
        super(activity, renderParams);
    }

    /** Sets who is told that the page rendered or failed; null removes it. */
    public void setRenderListener(@Nullable TKViewContainerWrapView.RenderListener listener) {
        renderListener = listener;
    }

    /** Renders the page into the view with the data. */
    public void render(@Nullable View view, @Nullable Map<String, Object> data) {
        q(view, data);
    }
}
