// Stand-in for the render engine's preload record: the views pre-rendered for one container, queued per view key.
package preloadinfo;

import androidx.annotation.Nullable;

import com.kuaishou.render.engine.tk.view.TKWrapView;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Each pre-rendered view is handed out once, oldest first. */
public class PreloadContainerInfo {

    private final Map<String, List<TKViewContainerWrapView>> viewMap = new ConcurrentHashMap<>();

    public synchronized void putView(String viewKey, TKViewContainerWrapView view) {
        if (viewKey == null || view == null) {
            return;
        }
        List<TKViewContainerWrapView> views = viewMap.get(viewKey);
        if (views == null) {
            views = new ArrayList<>();
            viewMap.put(viewKey, views);
        }
        views.add(view);
    }

    public Map<String, List<TKViewContainerWrapView>> getViewMap() {
        return viewMap;
    }

    /** Takes the oldest pre-rendered view of the key; null when none (or it is not a TKWrapView). */
    @Nullable
    public synchronized TKWrapView getView(String viewKey) {
        List<TKViewContainerWrapView> views = viewKey == null ? null : viewMap.get(viewKey);
        while (views != null && !views.isEmpty()) {
            TKViewContainerWrapView view = views.remove(0);
            if (view instanceof TKWrapView) {
                return (TKWrapView) view;
            }
        }
        return null;
    }

    /** Drops every queued view. */
    public synchronized void release() {
        viewMap.clear();
    }
}
