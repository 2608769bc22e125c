// Stand-in for the render engine's preload record: the views pre-rendered for one container, queued per view key.
package preloadinfo;

import androidx.annotation.Nullable;

import com.kuaishou.render.engine.tk.view.TKWrapView;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Each pre-rendered view is handed out once, oldest first. */
public class PreloadContainerInfo {

    private final Map<String, List<TKViewContainerWrapView>> viewMap = new ConcurrentHashMap<>();
    /** How many views were pre-rendered per view key, used or not. */
    private final Map<String, Integer> totalCountMap = new ConcurrentHashMap<>();
    /** The page the container was pre-rendered for. */
    public String pageName;
    /** The container the views were pre-rendered in. */
    public TKContainer tkContainer;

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
        Integer total = totalCountMap.get(viewKey);
        totalCountMap.put(viewKey, total == null ? 1 : total + 1);
    }

    /** The views not handed out yet, per view key. */
    public Map<String, List<TKViewContainerWrapView>> getCacheViewMap() {
        return viewMap;
    }

    public Map<String, Integer> getTotalCountMap() {
        return totalCountMap;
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
        totalCountMap.clear();
    }
}
