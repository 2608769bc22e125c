/*
 * A singleton that links scroll containers to the track-show views inside them, so that scrolling
 * re-runs their visibility checks. For each container it keeps a set of bound views, created on
 * the first bind, and only then installs a listener on that container. Later binds only add to the
 * set, and unbinds only remove from it. Vertical and horizontal Krn scroll views report through
 * onScrollChange. ReactNestedScrollView reports through two lambdas and RecyclerView through an
 * OnScrollListener, and each callback calls checkVisibility on every view in that container's set.
 */
package com.kuaishou.base_rn.bridges.trackshow;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.base_rn.bridges.scrollview.FixedFlingNestedScrollView;
import com.kuaishou.base_rn.bridges.scrollview.KrnHorizontalScrollView;
import com.kuaishou.base_rn.bridges.scrollview.KrnOnScrollChangeListener;
import com.kuaishou.base_rn.bridges.scrollview.KrnScrollView;
import com.kwai.framework.krn.bridges.viewmanager.scrollview.ReactNestedScrollView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ScrollTrackManager implements KrnOnScrollChangeListener {
    /**
     * Each map is keyed by a container, and each set holds the views bound to it. A map is null
     * until the first bind of its type and is then a WeakHashMap.
     */
    @Nullable
    public Map<ScrollView, Set<KrnTrackShowView>> scrollViewListeners;
    @Nullable
    public Map<HorizontalScrollView, Set<KrnTrackShowView>> horizontalScrollListeners;
    @Nullable
    public Map<ReactNestedScrollView, Set<KrnTrackShowView>> nestedScrollListeners;
    @Nullable
    public Map<RecyclerView, Set<KrnTrackShowView>> recyclerListeners;

    /**
     * The instance is built when this nested class is first initialized, which is on the first
     * getInstance call. The JVM's class initialization creates it only once, even when the first
     * calls run concurrently.
     */
    public static class InstanceHolder {
        public static final ScrollTrackManager instance = new ScrollTrackManager();
        public static ScrollTrackManager getInstance() {
            return instance;
        }
    }

    @NonNull
    public static ScrollTrackManager getInstance() {
        Object applyResult = PatchProxy.apply(null, null, ScrollTrackManager.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (ScrollTrackManager) applyResult;
        }
        return InstanceHolder.getInstance();
    }

    /**
     * One listener is shared by all vertical and horizontal scroll views. The container passed as
     * v picks the set from each map, and a container found in neither map is ignored.
     */
    @Override
    public void onScrollChange(@NonNull View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.isSupport(ScrollTrackManager.class) && PatchProxy.applyVoid(new Object[]
                {v, scrollX, scrollY, oldScrollX, oldScrollY}, this, ScrollTrackManager.class, "1")) {
            return;
        }
        // The maps are null until their first bind, so a scroll before any registration does
        // nothing.
        if (scrollViewListeners != null) {
            Set<KrnTrackShowView> scrollViewSet = scrollViewListeners.get(v);
            if (scrollViewSet != null && scrollViewSet.size() > 0) {
                for (KrnTrackShowView target : scrollViewSet) {
                    if (target != null) {
                        target.checkVisibility(v);
                    }
                }
            }
        }

        if (horizontalScrollListeners != null) {
            Set<KrnTrackShowView> scrollViewSet = horizontalScrollListeners.get(v);
            if (scrollViewSet != null && scrollViewSet.size() > 0) {
                for (KrnTrackShowView target : scrollViewSet) {
                    if (target != null) {
                        target.checkVisibility(v);
                    }
                }
            }
        }
    }

    /**
     * The listener is added only when a new set is created, which keeps one listener per container
     * however many views bind. For example, three tracked views in one scroll view give one
     * listener and a set of size 3. Binding the same view twice changes nothing, because the set
     * holds it once.
     */
    public void bindScrollView(@NonNull KrnScrollView scrollView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(scrollView, trackNode, this, ScrollTrackManager.class, "3")) {
            return;
        }
        if (scrollViewListeners == null) {
            scrollViewListeners = new WeakHashMap<>();
        }
        Set<KrnTrackShowView> trackNodeSet = scrollViewListeners.get(scrollView);
        if (trackNodeSet == null) {
            trackNodeSet = new HashSet<>();
            scrollViewListeners.put(scrollView, trackNodeSet);
            scrollView.addOnScrollChangeListener(this);
        }
        trackNodeSet.add(trackNode);
    }

    /**
     * Removes only the view. The possibly empty set and the installed listener stay in place, so a
     * later bind reuses them and adds no second listener.
     */
    public void unbindScrollView(@NonNull KrnScrollView scrollView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(scrollView, trackNode, this, ScrollTrackManager.class, "4")) {
            return;
        }
        if (scrollViewListeners != null) {
            Set<KrnTrackShowView> trackNodeSet = scrollViewListeners.get(scrollView);
            if (trackNodeSet != null) {
                trackNodeSet.remove(trackNode);
            }
        }
    }

    /**
     * Works like bindScrollView, but uses the horizontal map, and callbacks arrive through the
     * same onScrollChange.
     */
    public void bindHorizontalScrollView(@NonNull KrnHorizontalScrollView scrollView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(scrollView, trackNode, this, ScrollTrackManager.class, "5")) {
            return;
        }
        if (horizontalScrollListeners == null) {
            horizontalScrollListeners = new WeakHashMap<>();
        }
        Set<KrnTrackShowView> trackNodeSet = horizontalScrollListeners.get(scrollView);
        if (trackNodeSet == null) {
            trackNodeSet = new HashSet<>();
            horizontalScrollListeners.put(scrollView, trackNodeSet);
            scrollView.addOnScrollChangeListener(this);
        }
        trackNodeSet.add(trackNode);
    }

    /**
     * Like unbindScrollView, this leaves the set and listener registered.
     */
    public void unbindHorizontalScrollView(@NonNull KrnHorizontalScrollView scrollView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(scrollView, trackNode, this, ScrollTrackManager.class, "6")) {
            return;
        }
        if (horizontalScrollListeners != null) {
            Set<KrnTrackShowView> trackNodeSet = horizontalScrollListeners.get(scrollView);
            if (trackNodeSet != null) {
                trackNodeSet.remove(trackNode);
            }
        }
    }

    /**
     * The callbacks are installed only when this container's set is first created. Both lambdas
     * capture the set itself, so views added or removed later are seen by them.
     */
    public void bindNestedScrollView(@NonNull ReactNestedScrollView scrollView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(scrollView, trackNode, this, ScrollTrackManager.class, "7")) {
            return;
        }
        if (nestedScrollListeners == null) {
            nestedScrollListeners = new WeakHashMap<>();
        }
        Set<KrnTrackShowView> trackNodeSet = nestedScrollListeners.get(scrollView);
        if (trackNodeSet == null) {
            trackNodeSet = new HashSet<>();
            nestedScrollListeners.put(scrollView, trackNodeSet);
            // A local copy that is effectively final, which the lambdas require in order to
            // capture trackNodeSet.
            Set<KrnTrackShowView> finalTrackNodeSet = trackNodeSet;
            scrollView.setOnScrollChangeListener((FixedFlingNestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                dispatchNestedScroll(finalTrackNodeSet, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
            });
            scrollView.setOnDispatchParentScrollListener(() -> {
                dispatchParentScroll(finalTrackNodeSet);
            });
        }
        trackNodeSet.add(trackNode);
    }

    /**
     * Runs checkVisibility for every bound view. The scroll offsets are received, but the check
     * reads only each view's current on-screen position.
     */
    public static void dispatchNestedScroll(Set trackNodeSet, FixedFlingNestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Set<KrnTrackShowView> scrollViewSet = trackNodeSet;
        for (KrnTrackShowView target : scrollViewSet) {
            if (target != null) {
                target.checkVisibility(target);
            }
        }
    }

    /**
     * Invoked by the container's parent-scroll callback. It runs the same per-view check as
     * dispatchNestedScroll, without offsets.
     */
    public static void dispatchParentScroll(Set trackNodeSet) {
        Set<KrnTrackShowView> scrollViewSet = trackNodeSet;
        for (KrnTrackShowView target : scrollViewSet) {
            if (target != null) {
                target.checkVisibility(target);
            }
        }
    }

    /**
     * Like the other unbind methods, this leaves the set and both callbacks in place.
     */
    public void unbindNestedScrollView(@NonNull ReactNestedScrollView scrollView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(scrollView, trackNode, this, ScrollTrackManager.class, "8")) {
            return;
        }
        if (nestedScrollListeners != null) {
            Set<KrnTrackShowView> trackNodeSet = nestedScrollListeners.get(scrollView);
            if (trackNodeSet != null) {
                trackNodeSet.remove(trackNode);
            }
        }
    }

    /**
     * Uses addOnScrollListener only when the set is new, so each RecyclerView receives exactly one
     * listener from this manager.
     */
    public void bindRecyclerView(@NonNull RecyclerView recyclerView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(recyclerView, trackNode, this, ScrollTrackManager.class, "9")) {
            return;
        }
        if (recyclerListeners == null) {
            recyclerListeners = new WeakHashMap<>();
        }
        Set<KrnTrackShowView> trackNodeSet = recyclerListeners.get(recyclerView);
        if (trackNodeSet == null) {
            trackNodeSet = new HashSet<>();
            recyclerListeners.put(recyclerView, trackNodeSet);
            Set<KrnTrackShowView> finalTrackNodeSet = trackNodeSet;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(rv, dx, dy, this, getClass(), "1")) {
                        return;
                    }
                    // RecyclerView also calls onScrolled with dx and dy of 0 when the visible
                    // range changes after a layout, so bound views are re-checked after data
                    // changes too.
                    super.onScrolled(rv, dx, dy);
                    for (KrnTrackShowView target : finalTrackNodeSet) {
                        if (target != null) {
                            target.checkVisibility(rv);
                        }
                    }
                }
            });
        }
        trackNodeSet.add(trackNode);
    }

    /**
     * Removes the view only, and the scroll listener stays attached to the RecyclerView.
     */
    public void unbindRecyclerView(@NonNull RecyclerView recyclerView, @NonNull KrnTrackShowView trackNode) {
        if (PatchProxy.applyVoidTwoRefs(recyclerView, trackNode, this, ScrollTrackManager.class, "10")) {
            return;
        }
        if (recyclerListeners != null) {
            Set<KrnTrackShowView> trackNodeSet = recyclerListeners.get(recyclerView);
            if (trackNodeSet != null) {
                trackNodeSet.remove(trackNode);
            }
        }
    }
}
