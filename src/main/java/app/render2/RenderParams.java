package app.render2;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * What a render engine (KRN, TK, web) is asked to render: the bundle / page url, the parameters
 * handed to the page, and the host's options (caching, loading view, tags, lifecycle owner,
 * listener of the render result).
 */
public class RenderParams {

    /** Told how the render ended. */
    public interface RenderListener {
        void onRenderSuccess(View view, boolean sync);

        void onFailed(String error);
    }

    public String bundleUrl;
    public Map<String, Object> renderParams;
    public Map<String, Object> initParams;

    public RenderListener listener;
    public LifecycleOwner lifecycleOwner;
    public Object controller;

    public String tag;
    public String pageTag;
    public String fragmentTag;
    public String sessionId;

    public boolean showLoading = true;
    public boolean cacheable;
    public boolean cacheEnabled;
    public boolean enabled = true;
    public boolean encodeOpt;
    public boolean isRemote;
    /** Set once initParams carry the page hash and the component key. */
    public boolean isInitialized;

    public RenderParams(String bundleUrl, Map<String, ?> params) {
        this.bundleUrl = bundleUrl;
        this.renderParams = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public Map<String, Object> getMapParams() {
        return renderParams;
    }

    public void put(String key, Object value) {
        renderParams.put(key, value);
    }
}
