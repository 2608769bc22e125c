package com.kuaishou.bowl.core.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.render.engine.tk.TKRenderEngine;

import app.render2.PageListener;
import app.render2.RenderParams;

/**
 * A component rendered by the TK (script) engine: its view is the engine's script view for the
 * component's bundle, and binding renders the component's params into it.
 */
public class TKComponent extends Component {

    private TKRenderEngine engine;
    private RenderParams params;

    @Override
    public View createView(FragmentActivity activity, RenderParams renderParams, ViewGroup parent,
            PageListener pageListener) {
        params = renderParams != null ? renderParams
                : new RenderParams(componentData == null ? null : componentData.bundleUrl, null);
        engine = new TKRenderEngine(activity, params);
        return engine.getView();
    }

    @Override
    public void onBindView(Component component, View itemView, int position) {
        if (engine != null) {
            engine.render(itemView, params.renderParams);
        }
    }
}
