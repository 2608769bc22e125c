/*
 * Keeps per-bundle registries of the root view proxies, wrapper proxies and native view nodes of a
 * rendered UI, and answers inspector messages that arrive through onMessage. The register methods
 * fill the maps. buildTreeForKey and buildViewTree turn a root into a JSON tree and record each
 * node by id in nativeViews. Later calls such as findViewByKey, getNodeAttributes, DOM.detail and
 * DOM.update look nodes up in that map, so a tree must be built before its nodes can be found.
 * Highlighting draws a red border either as a child of the root's parent or as a separate window.
 * When the bundle is being inspected, tree snapshots are stored and replayed for DOM.treeDiff.
 * Each method of LayoutManager first checks ZalnedexApi.isMetricsEnabled and returns a neutral
 * default (empty, null, 0, 1, -1, false or "") when it is off.
 */
package dallevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge7.ZalnedexApi;
import app.profiler.TKProfilerManager;
import app.render.AppContextHolder;
import app.render.ScreenInfo;

import component.LookupKey;

import com.zalnedex.core.component.TKBaseView;
import com.zalnedex.core.component.view.ElveLia;
import com.zalnedex.core.debug.DebugMessageHandler;
import com.gardatro.v8.V8ObjectProxy;

import runtime.FunctionChecker;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.DebugLog2;

import devtools.DebugSwitch;

public class LayoutManager extends DebugMessageHandler {

    public static final String TAG = "TKLayoutManager";

    /**
     * Lazily creates the singleton with double-checked locking on the class, which is why the
     * field is volatile. When metrics are disabled and no instance exists yet, this returns null,
     * so callers must handle a null manager.
     */
    public static LayoutManager getInstance() {
        if (ZalnedexApi.getInstance().isMetricsEnabled() && instance == null) {
            synchronized (LayoutManager.class) {
                if (instance == null) {
                    instance = new LayoutManager();
                }
            }
        }
        return instance;
    }

    /**
     * Counter for the suffix that registerProxy appends to a view key already used in the same
     * bundle. It is shared across all bundles and only advances when such a repeat occurs.
     */
    public int nextIndex = 1;
    public static volatile LayoutManager instance;

    /**
     * bundleId → view key → root proxy. The view key here may carry the "_N" suffix added by
     * registerProxy.
     */
    public final Map<String, Map<String, V8ObjectProxy>> rootProxies = new HashMap<>();
    /**
     * Unsuffixed view key → every proxy registered under it, in registration order and from all
     * bundles. getRootJsObj picks from this list by index after filtering by bundle.
     */
    public final Map<String, ArrayList<V8ObjectProxy>> proxiesByViewKey = new HashMap<>();

    /**
     * bundleId → view key → wrapper proxy. When an entry exists, buildTreeForKey shows the wrapper
     * beside the root, and highlighting of its nodes uses the window overlay.
     */
    public final Map<String, Map<String, V8ObjectProxy>> wrapperProxies = new HashMap<>();

    /**
     * View key → node id (the handle as a string) → native view. It is filled only by
     * buildViewTree through buildTreeForKey and is not cleared between builds.
     */
    public final Map<String, Map<String, TKBaseView>> nativeViews = new HashMap<>();
    /**
     * View key → node currently highlighted. DOM.highlightNode compares against it to toggle.
     */
    public final Map<String, TKBaseView> highlightedViews = new HashMap<>();

    /**
     * View key → border View added inside the root view's parent by showHighlightOverlay.
     */
    public final Map<String, View> highlightOverlays = new HashMap<>();
    /**
     * The single window-level border shared by all bundles. showWindowOverlay replaces it and
     * removeWindowOverlay clears it.
     */
    public View highlightOverlay;

    /**
     * bundleId → view key → index → snapshots in the order they were added. It is only written and
     * read while isInspectedBundle holds for that bundle.
     */
    public final Map<String, Map<String, Map<Integer, ArrayList<JSONObject>>>> treeSnapshots = new HashMap<>();

    /**
     * Returns (node count, depth) for the index-th root of viewKey in the bundle, or (0, 0) when
     * there is no such root or anything throws. The count also includes the wrapper's subtree, but
     * the depth covers only the root. Example: a root with two children, one of which has one
     * child, gives (4, 3).
     */
    public Pair<Integer, Integer> getNodeCountAndDepth(@NonNull String bundleId, @NonNull String viewKey, int index) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            try {
                V8ObjectProxy root = getRootJsObj(bundleId, viewKey, index);
                if (root != null) {
                    int cnt = countNodes(root);
                    if (wrapperProxies.containsKey(bundleId)) {
                        V8ObjectProxy wrapper = wrapperProxies.get(bundleId).get(viewKey);
                        if (wrapper != null) {
                            cnt += countNodes(wrapper);
                        }
                    }
                    int depth = computeDepth(root);
                    return new Pair<>(cnt, depth);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return new Pair<>(0, 0);
    }

    /**
     * Breadth-first walk over the native view tree that counts every node including the root. A
     * null root gives 0. Each root is expected to have a TKBaseView as its native object, because
     * the cast is unchecked.
     */
    public final int countNodes(V8ObjectProxy root) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (root == null) return 0;

            TKBaseView rootView = (TKBaseView) root.getNativeObject();
            Deque<TKBaseView> queue = new LinkedList<>();

            int cnt = 0;

            queue.offer(rootView);
            while (!queue.isEmpty()) {
                TKBaseView view = queue.poll();
                cnt++;

                if (view.getChildren() != null) {
                    for (TKBaseView child : (List<TKBaseView>) view.getChildren()) {
                        queue.offer(child);
                    }
                }
            }

            return cnt;
        }
        return 0;
    }

    /**
     * Recursive depth where a leaf counts as 1 and each level adds 1. Children are reached through
     * their JS object, so each child's getJsObj must be a V8ObjectProxy with a native view.
     */
    public final int computeDepth(@NonNull V8ObjectProxy element) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            int depth = 1;
            TKBaseView rootView = (TKBaseView) element.getNativeObject();

            List<TKBaseView> children = rootView.getChildren();
            if (children != null && children.size() > 0) {
                for (TKBaseView child : children) {
                    int childDepth = computeDepth((V8ObjectProxy) child.getJsObj()) + 1;
                    if (childDepth > depth) {
                        depth = childDepth;
                    }
                }
            }
            return depth;
        }
        return 1;
    }

    /**
     * True only when metrics are on, an inspection session is active, and the selected bundle is
     * non-empty and equal to bundleId. Snapshot storage and removal depend on this check.
     */
    public final boolean isInspectedBundle(String bundleId) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return false;
        }
        if (DebugSwitch.getInstance().isInspecting()) {
            String selectedBundle = DebugSwitch.getInstance().getSelectedBundle();
            return !TextUtils.isEmpty(selectedBundle) && selectedBundle.equals(bundleId);
        }
        return false;
    }

    /**
     * Depth-first search that treats a proxy as its own descendant. Proxies are compared by
     * getHandle, not by reference. Any exception is logged and the result is false.
     */
    public final boolean isDescendant(@NonNull V8ObjectProxy ancestor, @NonNull V8ObjectProxy descendant) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            try {
                if (ancestor.getHandle() == descendant.getHandle()) {
                    return true;
                }
                TKBaseView ancestorView = (TKBaseView) ancestor.getNativeObject();
                List<TKBaseView> children = ancestorView.getChildren();
                if (null != children && children.size() > 0) {
                    for (TKBaseView child : children) {
                        if (isDescendant((V8ObjectProxy) child.getJsObj(), descendant)) {
                            return true;
                        }
                    }
                }
            }catch (Throwable e) {
                DebugLog2.warn("Container", "TKLayoutManager", "isViewOnScreen Exception " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Drops the wrapper registered with the same handle as proxy, if there is one. It then removes
     * the window overlay whatever the match, using proxy's native view only to get a Context.
     */
    public void unregisterProxy(@NonNull String bundleId, @NonNull V8ObjectProxy proxy) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        Map<String, V8ObjectProxy> wrappers = wrapperProxies.get(bundleId);
        if (wrappers != null) {
            for (String viewKey : wrappers.keySet()) {
                V8ObjectProxy om = wrappers.get(viewKey);
                // The break right after removal is needed: carrying on over wrappers.keySet()
                // after removeWrapperProxy has changed that map would fail with a concurrent
                // modification error.
                if (om.v8.getHandle() == proxy.v8.getHandle()) {
                    removeWrapperProxy(bundleId, viewKey);
                    break;
                }
            }
        }
        TKBaseView view = (TKBaseView) proxy.getNativeObject();
        removeWindowOverlay(view);
    }

    /**
     * Removes one wrapper and then drops the bundle's map once it is empty, so wrapperProxies
     * never keeps empty inner maps from this path.
     */
    public final void removeWrapperProxy(@NonNull String bundleId, @NonNull String viewKey) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        Map<String, V8ObjectProxy> wrappers = wrapperProxies.get(bundleId);
        if (wrappers != null) {
            wrappers.remove(viewKey);
            if (wrappers.isEmpty()) {
                wrapperProxies.remove(bundleId);
            }
        }
    }

    /**
     * Detaches the in-parent border for viewKey from the root view's parent, which is found again
     * through rootProxies. Failures, such as a missing root or parent, are only printed.
     */
    public final void removeHighlightOverlay(String bundleId, String viewKey) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        try {
            // The overlay is taken out of the map before the view work, so a later failure still
            // leaves the map without the entry.
            View overlay = highlightOverlays.remove(viewKey);
            if (overlay != null) {
                Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
                V8ObjectProxy root = roots.get(viewKey);
                TKBaseView rootView = (TKBaseView) root.getNativeObject();
                ViewGroup parent = (ViewGroup) rootView.getView().getParent();
                parent.removeView(overlay);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the window-level border through the WindowManager of the given view's Context. The
     * field is cleared only after a successful removal.
     */
    public final void removeWindowOverlay(@NonNull TKBaseView view) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        try {
            if (highlightOverlay != null) {
                Context context = view.getContext();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(highlightOverlay);
                highlightOverlay = null;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Removes every proxy, under any view key, whose handle matches proxyHandle, and then drops
     * all state keyed by this bundle's roots. On the way it deletes proxies that FunctionChecker
     * no longer accepts and view keys whose list is null or empty.
     */
    public void removeRootJsObj(@NonNull String bundleId, long proxyHandle) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        try {
            // Matches are only collected during the scan and removed afterwards in a second loop.
            // The two lists are parallel: entry i of viewKeyList belongs to entry i of proxyList.
            ArrayList<String> viewKeyList = new ArrayList<>();
            ArrayList<V8ObjectProxy> proxyList = new ArrayList<>();
            // Prune released proxies and empty entries while collecting the matches.
            Iterator<String> keyIterator = proxiesByViewKey.keySet().iterator();
            while (keyIterator.hasNext()) {
                String viewKey = keyIterator.next();
                ArrayList<V8ObjectProxy> proxies = proxiesByViewKey.get(viewKey);
                if (proxies != null && !proxies.isEmpty()) {
                    Iterator<V8ObjectProxy> proxyIterator = proxies.iterator();
                    while (proxyIterator.hasNext()) {
                        V8ObjectProxy proxy = proxyIterator.next();
                        if (FunctionChecker.isValid(proxy)) {
                            if (proxy.v8.getHandle() == proxyHandle) {
                                viewKeyList.add(viewKey);
                                proxyList.add(proxy);
                            }
                        } else {
                            proxyIterator.remove();
                        }
                    }
                } else {
                    // A list emptied by the pruning in this same pass is not removed here. It is
                    // removed by the second loop if it also had a match, or otherwise on a later
                    // call.
                    keyIterator.remove();
                }
            }
            int size = viewKeyList.size();
            for (int i = 0; i < size; i++) {
                ArrayList<V8ObjectProxy> proxies = proxiesByViewKey.get(viewKeyList.get(i));
                proxies.remove(proxyList.get(i));
                if (proxies.isEmpty()) {
                    proxiesByViewKey.remove(viewKeyList.get(i));
                }
            }
            // The whole bundle entry is removed, not only the matching root. Each of its view keys
            // is then used to clear nativeViews, highlightedViews and highlightOverlays. The
            // overlay Views are dropped from the map but not detached from their parent here.
            Map<String, V8ObjectProxy> roots = rootProxies.remove(bundleId);
            if (roots != null) {
                for (String viewKey : roots.keySet()) {
                    nativeViews.remove(viewKey);
                    highlightedViews.remove(viewKey);
                    highlightOverlays.remove(viewKey);
                }
            }
            wrapperProxies.remove(bundleId);
            // Snapshots are kept unless this bundle is the one being inspected at the moment of
            // the call.
            if (isInspectedBundle(bundleId)) {
                treeSnapshots.remove(bundleId);
            }
        } catch (Throwable e) {
            DebugLog2.error("Container", "TKLayoutManager", "removeRootJsObj Exception: " + bundleId, e);
        }
    }

    /**
     * Unregisters a single root: its proxy from proxiesByViewKey, its key from rootProxies
     * (dropping empty bundle maps), the per-key node, highlight and wrapper state, and, for the
     * inspected bundle, the snapshot list stored under index.
     */
    public void removeChildProxy(@NonNull String bundleId, @NonNull String viewKey, int index, @NonNull V8ObjectProxy proxy) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        try {
            ArrayList<V8ObjectProxy> proxies = proxiesByViewKey.get(viewKey);
            if (proxies != null) {
                proxies.remove(proxy);
                if (proxies.isEmpty()) {
                    proxiesByViewKey.remove(viewKey);
                }
            }
            Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
            if (roots != null) {
                roots.remove(viewKey);
                if (roots.isEmpty()) {
                    rootProxies.remove(bundleId);
                }
                // These per-key removals run only when the bundle still has a roots map. A bundle
                // already removed by removeRootJsObj skips them.
                nativeViews.remove(viewKey);
                highlightedViews.remove(viewKey);
                highlightOverlays.remove(viewKey);
                removeWrapperProxy(bundleId, viewKey);
            }
            if (isInspectedBundle(bundleId)) {
                Map<String, Map<Integer, ArrayList<JSONObject>>> bundles = treeSnapshots.get(bundleId);
                if (bundles != null && bundles.containsKey(viewKey)) {
                    Map<Integer, ArrayList<JSONObject>> subviews = bundles.get(viewKey);
                    if (subviews != null) {
                        // Map.remove takes an Object, so index is boxed to Integer and removes
                        // that key rather than a position.
                        subviews.remove(index);
                        if (subviews.isEmpty()) {
                            bundles.remove(viewKey);
                            if (bundles.isEmpty()) {
                                treeSnapshots.remove(bundleId);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            DebugLog2.error("Container", "TKLayoutManager", "removeRootJsObj Exception: " + bundleId + ", " + viewKey + ", " + index, e);
        }
    }

    /**
     * Builds one payload that combines the device env, the tree and every node's attributes for a
     * view key. This is the reply to DOM.save.
     */
    public final JSONObject createSavePayload(@NonNull String bundleId, @NonNull String viewKey) {
        JSONObject payload = new JSONObject();
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return payload;
        }

        try {
            payload.put("bundleId", bundleId);
            payload.put("viewKey", viewKey);
            payload.put("DOM.env", getDeviceEnv());
            // The tree must be built first: buildTreeForKey fills nativeViews for viewKey, and the
            // loop below reads that map to collect the details.
            payload.put("DOM.request", buildTreeForKey(bundleId, viewKey));
            JSONObject details = new JSONObject();
            Map<String, TKBaseView> nodes = nativeViews.get(viewKey);
            if (nodes != null) {
                for (String key : nodes.keySet()) {
                    details.put(key, getNodeAttributes(bundleId, viewKey, key));
                }
            }
            payload.put("DOM.detail", details);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return payload;
    }

    // Draws the highlight frame inside the root view's parent, offset relative to that parent.
    public final void showHighlightOverlay(String bundleId, String viewKey, TKBaseView targetView) {
        // The overlay View is created once per view key, filling the parent. Later calls only move
        // and resize it through its margins.
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        try {
            Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
            V8ObjectProxy root = roots.get(viewKey);
            TKBaseView rootView = (TKBaseView) root.getNativeObject();
            ViewGroup parent = (ViewGroup) rootView.getView().getParent();
            Context context = parent.getContext();
            View overlay = highlightOverlays.get(viewKey);
            if (overlay == null) {
                overlay = createOverlayView(context);
                parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlay.bringToFront();
                highlightOverlays.put(viewKey, overlay);
            }
            // Screen positions are converted to a margin inside the parent and divided by the
            // parent's scale. Example: target at x 300 and parent at x 100 with scaleX 2 gives
            // leftMargin 100. Width and height are the target's unscaled size.
            int[] parentPos = new int[2];
            parent.getLocationOnScreen(parentPos);
            int[] viewPos = new int[2];
            targetView.getView().getLocationOnScreen(viewPos);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)overlay.getLayoutParams();
            float sx = parent.getScaleX();
            float sy = parent.getScaleY();
            lp.leftMargin = (int) ((viewPos[0] - parentPos[0]) / sx);
            lp.topMargin = (int) ((viewPos[1] - parentPos[1]) / sy);
            lp.width = targetView.getView().getWidth();
            lp.height = targetView.getView().getHeight();
            overlay.setLayoutParams(lp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Draws the highlight frame as a separate window, used for views of a wrapper proxy.
    public final void showWindowOverlay(String bundleId, String viewKey, @NonNull TKBaseView targetView) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        try {
            // Any earlier window border is removed first because highlightOverlay holds only one
            // window at a time.
            removeWindowOverlay(targetView);
            Context context = targetView.getContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            highlightOverlay = createOverlayView(context);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.packageName = context.getPackageName();
            // Not focusable and not touchable, so the border window takes no input and touches
            // reach the views below. The alpha of 0.7 applies to the whole window.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            lp.alpha = 0.7f;
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            int[] pos = new int[2];
            targetView.getView().getLocationOnScreen(pos);
            Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
            V8ObjectProxy root = roots.get(viewKey);
            TKBaseView rootView = (TKBaseView) root.getNativeObject();
            ViewGroup parent = (ViewGroup) rootView.getView().getParent();
            float sx = parent.getScaleX();
            float sy = parent.getScaleY();
            // The window is placed from the top-left of the screen minus the status bar height and
            // divided by the scale of the root's parent. Example: target at (50, 400), a 60 px
            // status bar and scale 1 give x 50, y 340.
            lp.x = (int) (pos[0] / sx);
            lp.y = (int) ((pos[1] - ScreenInfo.getStatusBarHeight()) / sy);
            lp.width = targetView.getView().getWidth();
            lp.height = targetView.getView().getHeight();
            wm.addView(highlightOverlay, lp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores a wrapper under a view key. The default key is bundleId + "_" + handle (bundle "b",
     * handle 42 → "b_42"). If a root of the same bundle has the same handle, that root's key is
     * used instead, so buildTreeForKey pairs the wrapper with that root.
     */
    public void registerWrapperProxy(@NonNull String bundleId, @NonNull V8ObjectProxy proxy) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        String viewKey = bundleId + "_" + proxy.v8.getHandle();
        Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
        if (roots != null) {
            for (String key : roots.keySet()) {
                V8ObjectProxy om = roots.get(key);
                if (om.v8.getHandle() == proxy.v8.getHandle()) {
                    viewKey = key;
                    break;
                }
            }
        }
        Map<String, V8ObjectProxy> wrappers = wrapperProxies.get(bundleId);
        if (wrappers == null) {
            wrappers = new HashMap<>();
            wrapperProxies.put(bundleId, wrappers);
        }
        // A second wrapper mapped to the same key replaces the first.
        wrappers.put(viewKey, proxy);
    }

    /**
     * Records a root proxy in two maps under possibly different keys. proxiesByViewKey always uses
     * the unsuffixed viewKey, while rootProxies uses a suffixed key when the bundle already has
     * that key.
     */
    public void registerProxy(@NonNull String bundleId, @NonNull String viewKey, @NonNull V8ObjectProxy proxy) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        ArrayList<V8ObjectProxy> proxies = proxiesByViewKey.get(viewKey);
        if (null == proxies) {
            proxies = new ArrayList<>();
            proxiesByViewKey.put(viewKey, proxies);
        }
        proxies.add(proxy);

        Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
        if (roots == null) {
            roots = new HashMap<>();
            rootProxies.put(bundleId, roots);
        } else if (roots.containsKey(viewKey)) {
            // A repeated view key within a bundle gets a numeric suffix.
            viewKey += "_" + nextIndex++;
        }
        roots.put(viewKey, proxy);
    }

    /**
     * Stores a titled tree snapshot of targetView under bundle, view key and index, but only for
     * the bundle under inspection. Snapshots are appended, so the list keeps the order in which
     * they were added.
     */
    public void addTreeSnapshot(@NonNull String bundleId, @NonNull String viewKey, int index, @NonNull String snapshotTitle, @NonNull TKBaseView targetView) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        try {
            if (!isInspectedBundle(bundleId)) {
                return;
            }
            // The snapshot is built before the maps are touched. If building throws, the warning
            // is logged and no empty entries are left behind.
            JSONObject snapshot = createTreeSnapshot(snapshotTitle, targetView);

            Map<String, Map<Integer, ArrayList<JSONObject>>> bundles = treeSnapshots.get(bundleId);
            if (bundles == null) {
                bundles = new HashMap<>();
                treeSnapshots.put(bundleId, bundles);
            }
            Map<Integer, ArrayList<JSONObject>> subviews = bundles.get(viewKey);
            if (subviews == null) {
                subviews = new HashMap<>();
                bundles.put(viewKey, subviews);
            }
            ArrayList<JSONObject> snapshots = subviews.get(index);
            if (snapshots == null) {
                snapshots = new ArrayList<>();
                subviews.put(index, snapshots);
            }
            snapshots.add(snapshot);
        } catch (Throwable e) {
            DebugLog2.warn("Container", "TKLayoutManager", "addTreeSnapshot Exception " + e.getMessage());
        }
    }

    /**
     * Plain View whose background is a BorderDrawable. It is shared by both overlay kinds and is
     * null when metrics are off.
     */
    public final View createOverlayView(@NonNull Context context) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        View overlay = new View(context);
        overlay.setBackground(new BorderDrawable());
        return overlay;
    }

    /**
     * Draws a 5 px red stroked rectangle around its bounds. The Paint is created on the first draw
     * and reused. Alpha and color filter calls are ignored.
     */
    public static class BorderDrawable extends Drawable {
        public Paint paint;

        public BorderDrawable() {
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (null == paint) {
                paint = new Paint();
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(5);
            }
            canvas.drawRect(getBounds(), paint);
        }

        @Override
        public void setAlpha(int i) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // The opacity is reported as transparent, since only the stroke is painted.
            return PixelFormat.TRANSPARENT;
        }
    }

    // Synthetic container that shows a root view and its wrapper side by side in the tree.
    public class SnapshotView extends ElveLia {

        /**
         * Takes a lookup key built in buildTreeForKey for a proxy named
         * "layout-inspector-container".
         */
        public SnapshotView(LookupKey lookupKey) {
            super(lookupKey);
        }

        /**
         * Adds the child's native module to orderedChildList in call order. A child without one is
         * skipped silently.
         */
        public void attachChild(@NonNull V8ObjectProxy child) {
            TKBaseView childView = (TKBaseView) getNativeModule(child);
            if (childView == null) {
                return;
            }
            orderedChildList.add(childView);
        }
    }


    /**
     * Builds the JSON node for rootView and its subtree recursively, and registers each visited
     * view in nodes under its id. A leaf has no "children" key. Any exception returns null for
     * that subtree.
     */
    public final JSONObject buildViewTree(@NonNull TKBaseView rootView, @NonNull Map<String, TKBaseView> nodes) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        try {
            JSONObject node = new JSONObject();
            // The node id is the decimal string of the JS object's handle. findViewByHandle parses
            // it back with Long.parseLong.
            String nodeId = String.valueOf(rootView.getJsObj().getHandle());
            nodes.put(nodeId, rootView);
            node.put("id", nodeId);
            node.put("name", rootView.getClass().getSimpleName());
            // Views whose JS origin class name is "Dialog-customContainer" are reported as
            // "Dialog" instead of their Java class name.
            if ("Dialog-customContainer".equals(((V8ObjectProxy) rootView.getJsObj()).getOriginClzzName())) {
                node.put("name", "Dialog");
            }
            List<TKBaseView> childList = rootView.getChildren();
            int n = childList != null ? childList.size() : 0;
            if (n == 0) {
                return node;
            }
            JSONArray children = new JSONArray();
            for (int i = 0; i < n; i++) {
                // A child subtree that failed comes back as null and is still placed in the array
                // at its position.
                JSONObject child = buildViewTree(childList.get(i), nodes);
                children.put(child);
            }
            node.put("children", children);
            return node;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onMessage(@NonNull String bundleId, long messageId, String category, JSONObject data) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }

        // Dispatches inspector requests by category. Each case sends a reply through sendResponse,
        // except when an exception is caught; the exception is then printed or logged and no reply
        // is sent. Unknown categories are ignored.
        switch (category) {
            case "DOM.env":
                try {
                    sendResponse(bundleId, messageId, getDeviceEnv());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Replies with one tree per root view key of the bundle, keyed by that view key, and
            // refreshes nativeViews for each.
            case "DOM.request":
                try {
                    JSONObject payload = new JSONObject();
                    Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
                    for (String viewKey : roots.keySet()) {
                        payload.put(viewKey, buildTreeForKey(bundleId, viewKey));
                    }
                    sendResponse(bundleId, messageId, payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DOM.save":
                try {
                    data.optString("bundleId");
                    String viewKey = data.optString("viewKey");
                    sendResponse(bundleId, messageId, createSavePayload(bundleId, viewKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Looks up a node's yogaAttrs and viewAttrs by view key and id. It works only after
            // the tree for that key has been built.
            case "DOM.detail":
                try {
                    sendResponse(bundleId, messageId, getNodeAttributes(bundleId, data.optString("viewKey"), data.optString("id")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DOM.update":
                try {
                    String type = data.optString("type");
                    JSONObject d = data.optJSONObject("data");
                    String viewKey = d.optString("viewKey");
                    String id = d.optString("id");
                    String attr = d.optString("key");
                    Object value = d.opt("value");
                    TKBaseView view = findViewByKey(viewKey, id);
                    // Calls the JS function "onPropChanged" with the node's JS object, the update
                    // type, the attribute key and the new value. It then replies with an empty
                    // object.
                    view.getJsObj().v8.executeFunction("onPropChanged", new Object[]{view.getJsObj(), type, attr, value});
                    sendResponse(bundleId, messageId, new JSONObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DOM.highlightNode":
                String viewKey = data.optString("viewKey");
                String id = data.optString("id");
                try {
                    // The wrapper tree is searched first. A node found there is shown with the
                    // window overlay, and any other node with the in-parent overlay. Each branch
                    // removes the other kind first, so only one kind is visible.
                    TKBaseView view = findViewInWrapper(bundleId, viewKey, id);
                    boolean isWrapperView = true;
                    if (null == view) {
                        isWrapperView = false;
                        view = findViewByKey(viewKey, id);
                    }
                    // Highlighting the same node again toggles the highlight off.
                    if (view == highlightedViews.get(viewKey)) {
                        highlightedViews.remove(viewKey);
                        removeWindowOverlay(view);
                        removeHighlightOverlay(bundleId, viewKey);
                    } else {
                        highlightedViews.put(viewKey, view);
                        if (isWrapperView) {
                            removeHighlightOverlay(bundleId, viewKey);
                            showWindowOverlay(bundleId, viewKey, view);
                        }else {
                            removeWindowOverlay(view);
                            showHighlightOverlay(bundleId, viewKey, view);
                        }
                    }
                    sendResponse(bundleId, messageId, new JSONObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The view key is resolved to a proxy and a view id (tag). Suffixed keys are looked up
            // in rootProxies and sent without their suffix. The reply is an empty object when
            // component actions are switched off. A non-numeric id makes Long.valueOf throw, so no
            // reply is sent.
            case "DOM.componentActions":
                try {
                    viewKey = data.optString("viewKey");
                    String uuid = data.optString("id");
                    JSONObject payload = new JSONObject();
                    if (DebugSwitch.getInstance().isComponentActionsEnabled()) {
                        int tag;
                        V8ObjectProxy proxy;
                        ArrayList<V8ObjectProxy> list = proxiesByViewKey.get(viewKey);
                        if (null != list && !list.isEmpty()) {
                            proxy = list.get(0);
                            tag = getViewId2(proxy);
                        } else {
                            proxy = rootProxies.get(bundleId).get(viewKey);
                            // A key with no "_" after its first character gets tag 0, and proxy
                            // stays the rootProxies entry, which may be null.
                            int pos = viewKey.lastIndexOf("_");
                            if (pos > 0) {
                                tag = getViewId2(proxy);
                                viewKey = viewKey.substring(0, pos);
                            } else {
                                tag = 0;
                            }
                        }
                        DebugLog2.debug("Container", "TKLayoutManager", "DOM.componentActions: " + viewKey + ", " + tag);
                        JSONArray actions = TKProfilerManager.getInstance().getComponentActions(proxy.v8.getHandle(), viewKey, tag, Long.valueOf(uuid));
                        payload.put("data", actions);
                    }
                    sendResponse(bundleId, messageId, payload);
                } catch (Throwable e) {
                    DebugLog2.warn("Container", "TKLayoutManager", "DOM.componentActions Exception " + e.getMessage());
                }
                break;
            // Replies with the stored snapshots for the resolved tag, followed by a fresh snapshot
            // titled "snapshot" of the current root. The tag is used both as the snapshot index
            // and as the index for getRootJsObj.
            case "DOM.treeDiff":
                try {
                    viewKey = data.optString("viewKey");
                    JSONObject payload = new JSONObject();
                    if (isInspectedBundle(bundleId)) {
                        int tag;
                        ArrayList<V8ObjectProxy> list = proxiesByViewKey.get(viewKey);
                        if (null != list && !list.isEmpty()) {
                            tag = getViewId2(list.get(0));
                        }else {
                            int pos = viewKey.lastIndexOf("_");
                            if (pos > 0) {
                                tag = getViewId2(rootProxies.get(bundleId).get(viewKey));
                                viewKey = viewKey.substring(0, pos);
                            }else {
                                tag = 0;
                            }
                        }
                        DebugLog2.debug("Container", "TKLayoutManager", "DOM.treeDiff: " + viewKey + ", " + tag);
                        JSONArray diff = getTreeSnapshots(bundleId, viewKey, tag);
                        JSONObject snapshot = createTreeSnapshot("snapshot", (TKBaseView) getRootJsObj(bundleId, viewKey, tag).getNativeObject());
                        diff.put(snapshot);
                        payload.put("data", diff);
                    }
                    sendResponse(bundleId, messageId, payload);
                } catch (Throwable e) {
                    DebugLog2.warn("Container", "TKLayoutManager", "DOM.treeDiff Exception " + e.getMessage());
                }
                break;
        }
    }

    /**
     * Copies the snapshot list for bundle, view key and index into a JSONArray. A missing level at
     * any depth throws inside the try and yields an empty array with a warning.
     */
    public final JSONArray getTreeSnapshots(@NonNull String bundleId, @NonNull String viewKey, int index) {
        JSONArray snapshotData = new JSONArray();
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return snapshotData;
        }

        try {
            if (isInspectedBundle(bundleId)) {
                Map<Integer, ArrayList<JSONObject>> subviews = treeSnapshots.get(bundleId).get(viewKey);
                ArrayList<JSONObject> snapshots = subviews.get(index);
                for (JSONObject snapshot : snapshots) {
                    snapshotData.put(snapshot);
                }
            }
        } catch (Throwable e) {
            DebugLog2.warn("Container", "TKLayoutManager", "getTreeSnapshots Exception " + e.getMessage());
        }
        return snapshotData;
    }

    /**
     * Snapshot with "section", the tree under "DOM.request" and per-node attributes under
     * "DOM.detail". It uses its own node map, so nativeViews is left as it was.
     */
    public final JSONObject createTreeSnapshot(@NonNull String snapshotTitle, @NonNull TKBaseView rootView) {
        JSONObject snapshot = new JSONObject();
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return snapshot;
        }

        try {
            Map<String, TKBaseView> nodes = new HashMap<>();
            snapshot.put("section", snapshotTitle);
            snapshot.put("DOM.request", buildViewTree(rootView, nodes));
            JSONObject attrMap = new JSONObject();
            if (!nodes.isEmpty()) {
                for (String key : nodes.keySet()) {
                    // rootView is reused as the loop variable. From here on it refers to each
                    // collected node in turn, not the original root.
                    rootView = nodes.get(key);
                    JSONObject d = new JSONObject();
                    JSONObject kvMap = rootView.collectYogaAttrs();
                    d.put("yogaAttrs", kvMap);
                    kvMap = rootView.collectViewAttrs();
                    d.put("viewAttrs", kvMap);
                    attrMap.put(key, d);
                }
            }
            snapshot.put("DOM.detail", attrMap);
        } catch (Throwable e) {
            DebugLog2.error("Container", "TKLayoutManager", "createTreeSnapshot Exception " + snapshotTitle, e);
        }
        return snapshot;
    }


    /**
     * Depth-first search comparing each proxy's handle with id parsed as a long. A non-numeric id
     * throws NumberFormatException, which this method does not catch.
     */
    public final TKBaseView findViewByHandle(@NonNull V8ObjectProxy root, @NonNull String id) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        TKBaseView rootView = (TKBaseView) root.getNativeObject();
        if (root.getHandle() == Long.parseLong(id)) {
            return rootView;
        }
        List<TKBaseView> children = rootView.getChildren();
        if (children != null) {
            for (TKBaseView child : children) {
                TKBaseView result = findViewByHandle((V8ObjectProxy) child.getJsObj(), id);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Requires that buildTreeForKey has run for viewKey. Without a nativeViews entry, nodes is
     * null and the loop throws. Returns null when the id is absent.
     */
    public final TKBaseView findViewByKey(@NonNull String viewKey, @NonNull String id) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        Map<String, TKBaseView> nodes = nativeViews.get(viewKey);
        for (String key : nodes.keySet()) {
            if (key.equals(id)) {
                return nodes.get(id);
            }
        }
        return null;
    }

    /**
     * Searches only the wrapper tree registered for this bundle and view key. Returns null when
     * there is none or when the id is not found.
     */
    public final TKBaseView findViewInWrapper(@NonNull String bundleId, @NonNull String viewKey, @NonNull String id) {
        TKBaseView result = null;
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return result;
        }

        Map<String, V8ObjectProxy> wrappers = wrapperProxies.get(bundleId);
        if (wrappers != null) {
            V8ObjectProxy wrapper = wrappers.get(viewKey);
            if (wrapper != null) {
                result = findViewByHandle(wrapper, id);
            }
        }
        return result;
    }

    /**
     * Follows getParent links recursively up to the topmost view. A null view gives null.
     */
    public final TKBaseView getRootView(TKBaseView view) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (view == null) {
                return null;
            }
            TKBaseView p = view.getParent();
            if (p != null) {
                return getRootView(p);
            } else {
                return view;
            }
        }
        return null;
    }

    /**
     * The native node map is tried before the wrapper tree. The lookups run outside the try, while
     * a null view inside the try fails on collectYogaAttrs and returns null.
     */
    public final JSONObject getNodeAttributes(String bundleId, String viewKey, String id) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        TKBaseView view = findViewByKey(viewKey, id);
        if (view == null) {
            view = findViewInWrapper(bundleId, viewKey, id);
        }
        try {
            JSONObject attrMap = new JSONObject();
            JSONObject kvMap = view.collectYogaAttrs();
            attrMap.put("yogaAttrs", kvMap);
            kvMap = view.collectViewAttrs();
            attrMap.put("viewAttrs", kvMap);
            return attrMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the tree for one root and records its nodes in nativeViews for viewKey. A missing
     * bundle or key throws, because roots and root are not checked.
     */
    public final JSONObject buildTreeForKey(@NonNull String bundleId, @NonNull String viewKey) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        Map<String, V8ObjectProxy> roots = rootProxies.get(bundleId);
        V8ObjectProxy root = roots.get(viewKey);
        TKBaseView rootView = (TKBaseView) root.getNativeObject();
        Map<String, V8ObjectProxy> wrappers = wrapperProxies.get(bundleId);
        if (wrappers != null) {
            V8ObjectProxy wrapper = wrappers.get(viewKey);
            // When a wrapper exists, a synthetic SnapshotView with a new proxy on the wrapper's v8
            // becomes the tree root. The original root is attached first and the wrapper second.
            // Its own handle becomes the id of the top node.
            if (wrapper != null) {
                V8ObjectProxy jsObj = new V8ObjectProxy(wrapper.v8, "layout-inspector-container");
                LookupKey rootKey = new LookupKey.Builder(rootView.getTKContext(), jsObj).build();
                SnapshotView snapshotView = new SnapshotView(rootKey);
                jsObj.setNativeObject(snapshotView);
                snapshotView.attachChild(root);
                snapshotView.attachChild(wrapper);
                rootView = snapshotView;
            }
        }
        // The node map for the key is reused, so ids from earlier builds stay in it alongside new
        // ones.
        Map<String, TKBaseView> nodes = nativeViews.get(viewKey);
        if (nodes == null) {
            nodes = new HashMap<>();
            nativeViews.put(viewKey, nodes);
        }
        return buildViewTree(rootView, nodes);
    }

    /**
     * Used as the tag in DOM.componentActions and DOM.treeDiff, where it also serves as the index
     * into snapshots and roots.
     */
    public int getViewId2(@NonNull V8ObjectProxy root) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            // Returns -1 unless the proxy passes FunctionChecker and its topmost view is a ElveLia.
            if (FunctionChecker.isValid(root) && root.getNativeObject() instanceof TKBaseView) {
                TKBaseView view = getRootView((TKBaseView) root.getNativeObject());
                if (view instanceof ElveLia) {
                    return ((ElveLia) view).getViewId();
                }
            }
        }
        return -1;
    }

    /**
     * Same walk as getViewId2 but returns the view key. Any exception is swallowed and gives "".
     */
    public String getViewKey2(V8ObjectProxy root) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            try {
                if (FunctionChecker.isValid(root) && root.getNativeObject() instanceof TKBaseView) {
                    TKBaseView view = getRootView((TKBaseView) root.getNativeObject());
                    if (view instanceof ElveLia) {
                        return ((ElveLia) view).getViewKey();
                    }
                }
            }catch (Throwable ignored) {
            }
        }
        return "";
    }

    /**
     * Screen width and height are converted from pixels with ScreenInfo.pxToDp, while density is
     * the raw DisplayMetrics factor. A failure leaves a partly filled object.
     */
    public final JSONObject getDeviceEnv() {
        JSONObject env = new JSONObject();
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return env;
        }

        try {
            DisplayMetrics dm = AppContextHolder.getContext().getResources().getDisplayMetrics();
            env.put("deviceWidth", ScreenInfo.pxToDp(dm.widthPixels));
            env.put("deviceHeight", ScreenInfo.pxToDp(dm.heightPixels));
            env.put("density", dm.density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return env;
    }

    // Counts nodes that look redundant: empty leaves and ElveLia wrappers holding a single ElveLia.
    public HashMap<String, Integer> countViewTypes(@NonNull String bundleId, @NonNull String viewKey, int index) {
        // Returns only nonzero counts, keyed "ElveLia", "TKText", "TKButton" and "TKImageView". A
        // negative or too-large index, or a missing root, gives an empty map.
        HashMap<String, Integer> counts = new HashMap<>();
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return counts;
        }

        if (index < 0) {
            return counts;
        }
        // As in getRootJsObj, index counts only the given bundle's proxies for viewKey.
        ArrayList<V8ObjectProxy> proxies = proxiesByViewKey.get(viewKey);
        // This bound uses the unfiltered list size. getRootJsObj then applies the bundle filter
        // and may still return null.
        if (null == proxies || index >= proxies.size()) {
            return counts;
        }

        V8ObjectProxy root = getRootJsObj(bundleId, viewKey, index);
        if (root == null) return counts;
        TKBaseView rootView = (TKBaseView) root.getNativeObject();
        Deque<TKBaseView> queue = new LinkedList<>();

        // v counts ElveLia cases, and t, b and p count TKText, TKButton and TKImageView leaves.
        int v = 0, t = 0, b = 0, p = 0;

        queue.offer(rootView);
        while (!queue.isEmpty()) {
            boolean isCounted = false;
            TKBaseView view = queue.poll();
            // Every child is queued before the attribute check, so an exception while reading
            // attributes still lets the walk continue below this node.
            if (view.getChildren() != null && view.getChildren().size() > 0) {
                List<TKBaseView> children = view.getChildren();
                for (TKBaseView child : children) {
                    queue.offer(child);
                }

                try {
                    JSONObject attrs = view.collectViewAttrs();
                    String className = attrs.optString("className");
                    // A node with children counts only when it is a ElveLia whose single child is
                    // also a ElveLia. Example: a ElveLia holding one ElveLia leaf with an empty style
                    // gives 2.
                    if (className.equals("ElveLia") && children.size() == 1) {
                        String childClassName = children.get(0).collectViewAttrs().optString("className");
                        if (childClassName.equals("ElveLia")) {
                            isCounted = true;
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject attrs = view.collectViewAttrs();
                    String className = attrs.optString("className");
                    switch (className) {
                        case "ElveLia":
                            // Leaf rules: a ElveLia counts with an empty style, a TKText without
                            // text or richText, a TKButton without text and with an empty style,
                            // and a TKImageView without uri, cdnUrl, iconName or src.
                            isCounted = view.style.isEmpty();
                            break;
                        case "TKText":
                            if (!attrs.has("text") && !attrs.has("richText")) {
                                t++;
                            }
                            break;
                        case "TKButton":
                            if (!attrs.has("text") && view.style.isEmpty()) {
                                b++;
                            }
                            break;
                        case "TKImageView":
                            if (!attrs.has("uri") && !attrs.has("cdnUrl") && !attrs.has("iconName") && !attrs.has("src")) {
                                p++;
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isCounted) {
                v++;
            }
        }

        // Types with a zero count are left out rather than stored as 0.
        if (v > 0) {
            counts.put("ElveLia", v);
        }
        if (t > 0) {
            counts.put("TKText", t);
        }
        if (b > 0) {
            counts.put("TKButton", b);
        }
        if (p > 0) {
            counts.put("TKImageView", p);
        }
        return counts;
    }

    /**
     * Returns viewAttrs for each given proxy that is not inside the index-th root's subtree, in
     * input order. An empty list, a missing root or any exception gives null.
     */
    public JSONArray getNewNodeAttributes(@NonNull String bundleId, @NonNull String viewKey, int index, @NonNull List<V8ObjectProxy> proxies) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        try {
            if (proxies.isEmpty()) {
                return null;
            }
            V8ObjectProxy root = getRootJsObj(bundleId, viewKey, index);
            if (root != null) {
                JSONArray ary = new JSONArray();
                for (V8ObjectProxy proxy : proxies) {
                    if (!isDescendant(root, proxy)) {
                        TKBaseView view = (TKBaseView) proxy.getNativeObject();
                        JSONObject attrs = view.collectViewAttrs();
                        ary.put(attrs);
                    }
                }
                return ary;
            }
        }catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Picks the index-th proxy registered under the unsuffixed viewKey among those whose v8
     * bundleId equals bundleId. Example: registrations from bundles A, B, A make index 1 for A the
     * third proxy. A negative or out-of-range index gives null.
     */
    public final V8ObjectProxy getRootJsObj(@NonNull String bundleId, @NonNull String viewKey, int index) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }

        try {
            if (index < 0) return null;
            ArrayList<V8ObjectProxy> proxies = proxiesByViewKey.get(viewKey);
            if(null == proxies || proxies.size() <= 0) return null;
            ArrayList<V8ObjectProxy> proxies2 = new ArrayList<>();
            for (V8ObjectProxy proxy : proxies) {
                if (proxy.v8.bundleId.equals(bundleId)) {
                    proxies2.add(proxy);
                }
            }
            return index < proxies2.size() ? proxies2.get(index) : null;
        } catch (Throwable e) {
            DebugLog2.warn("Container", "TKLayoutManager", "getRootJsObj Exception " + e.getMessage());
        }
        return null;
    }
}
