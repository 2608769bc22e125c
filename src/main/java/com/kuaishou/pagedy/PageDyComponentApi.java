/*
 * Keeps, for each hosting fragment, the root component of a dynamic page and a key-to-value map of
 * data sent to its components. Every lookup flattens the tree with walk and tests components in
 * that order, so when several match, the one nearest the root wins. The find and get overloads run
 * the same search under different names, and sendComponentData and sendAnchorInfo both write into
 * the same per-page map.
 */
package com.kuaishou.pagedy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.bowl.core.component.Component;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lookups into the component tree of a dynamic page. A page registers its root component with
 * {@link #registerRoot}; lookups walk that tree breadth-first. Data sent to components is kept
 * per page and component key until the page is unregistered.
 */
public final class PageDyComponentApi {

    /** Picks components out of a page's tree. */
    public interface ComponentFilter {
        /**
         * Called with each component of the walked tree. In findComponent the first true ends the
         * search; in getDisplayComponents it only decides inclusion.
         */
        boolean matches(@Nullable Component component);
    }

    /**
     * Weak keys mean an entry lasts only while something else holds the fragment, even without a
     * call to unregister.
     */
    private static final Map<Fragment, Component> sRoots = new WeakHashMap<>();
    private static final Map<Fragment, Map<String, Object>> sComponentData = new WeakHashMap<>();

    private PageDyComponentApi() {
    }

    public static synchronized void registerRoot(@NonNull Fragment fragment, @Nullable Component root) {
        // Registering null clears the root, so later lookups on that page find nothing.
        if (root == null) {
            sRoots.remove(fragment);
        } else {
            sRoots.put(fragment, root);
        }
    }

    public static synchronized void unregister(@NonNull Fragment fragment) {
        sRoots.remove(fragment);
        // Unlike registerRoot with null, this also drops the data sent to the page's components.
        sComponentData.remove(fragment);
    }

    @Nullable
    private static synchronized Component rootOf(@Nullable Fragment fragment) {
        return fragment == null ? null : sRoots.get(fragment);
    }

    /**
     * Makes a breadth-first list of the tree. For a root with children A and B, where A has child
     * C, the list is root, A, B, C. Null children are skipped, and an unregistered page gives an
     * empty list.
     */
    private static List<Component> walk(@Nullable Fragment fragment) {
        Component root = rootOf(fragment);
        if (root == null) {
            return Collections.emptyList();
        }
        List<Component> out = new ArrayList<>();
        Deque<Component> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            Component c = queue.poll();
            out.add(c);
            if (c.children != null) {
                for (Component child : c.children) {
                    if (child != null) {
                        queue.add(child);
                    }
                }
            }
        }
        return out;
    }

    @Nullable
    public static Component findComponent(@Nullable Fragment fragment, @Nullable ComponentFilter filter) {
        if (filter == null) {
            return null;
        }
        for (Component c : walk(fragment)) {
            if (filter.matches(c)) {
                return c;
            }
        }
        return null;
    }

    /** The component whose name or instance id is key. */
    @Nullable
    public static Component findComponent(@Nullable Fragment fragment, @Nullable String key) {
        if (key == null) {
            return null;
        }
        // A name match and an instance-id match count the same. If one component's name equals
        // another's instance id, the one reached first in breadth-first order is returned.
        return findComponent(fragment, c -> c != null
                && (key.equals(c.getComponentName()) || key.equals(c.getInstanceId())));
    }

    @Nullable
    public static Component getComponent(@Nullable Fragment fragment, @Nullable String key) {
        return findComponent(fragment, key);
    }

    @Nullable
    public static Component getComponent(@Nullable Fragment fragment, @Nullable ComponentFilter filter) {
        return findComponent(fragment, filter);
    }

    @Nullable
    public static Component findComponentByInstanceId(@Nullable Fragment fragment, @Nullable String instanceId) {
        if (instanceId == null) {
            return null;
        }
        return findComponent(fragment, c -> c != null && instanceId.equals(c.getInstanceId()));
    }

    /** Components that pass the filter; with onlyVisible, only those whose view is shown. */
    public static List<Component> getDisplayComponents(@Nullable Fragment fragment,
            @Nullable ComponentFilter filter, boolean onlyVisible) {
        List<Component> out = new ArrayList<>();
        for (Component c : walk(fragment)) {
            if (filter != null && !filter.matches(c)) {
                continue;
            }
            // With onlyVisible, a component is skipped when its view is missing or isShown is
            // false, that is, when the view or one of its ancestors is not visible. A null filter
            // keeps every component.
            if (onlyVisible && (c.getView() == null || !c.getView().isShown())) {
                continue;
            }
            out.add(c);
        }
        return out;
    }

    public static synchronized void updateComponentData(@Nullable Fragment fragment, @Nullable String key,
            @Nullable Object data) {
        if (fragment == null || key == null) {
            return;
        }
        Map<String, Object> map = sComponentData.get(fragment);
        // The per-page map is created on first write. A later write with the same key replaces the
        // earlier value, and null is stored as a value.
        if (map == null) {
            map = new java.util.HashMap<>();
            sComponentData.put(fragment, map);
        }
        map.put(key, data);
    }

    @Nullable
    public static synchronized Object getComponentData(@Nullable Fragment fragment, @Nullable String key) {
        Map<String, Object> map = fragment == null ? null : sComponentData.get(fragment);
        // A key never written and a key written with null both give null.
        return map == null ? null : map.get(key);
    }

    public static void sendComponentData(@Nullable Fragment fragment, @Nullable String key, @Nullable Object data) {
        updateComponentData(fragment, key, data);
    }

    public static void sendAnchorInfo(@Nullable Fragment fragment, @Nullable String key, @Nullable Object anchorInfo) {
        // Anchor info shares the map with component data, so it overwrites any data sent under the
        // same key.
        updateComponentData(fragment, key, anchorInfo);
    }

    /**
     * Runs the callback once the page's components are ready. Readiness is signalled by the page
     * engine, which is not part of this app, so the callback is not run.
     */
    public static void waitForReady(@Nullable Fragment fragment, @Nullable Object callback) {
    }
}
