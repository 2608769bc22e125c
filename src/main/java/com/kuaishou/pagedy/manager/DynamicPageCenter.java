package com.kuaishou.pagedy.manager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.pagedy.callback.PageDyCallback;

import dynamicpage.PageCenterRegistry;
import helper.PageKeyUtil;
import live.watch.PageConfig;
import page.ChatParams;

/**
 * The page container's name for the dynamic page of one fragment; it is the dynamic container's
 * {@link com.kuaishou.evroza.manager.DynamicPageCenter}, so one center serves both containers.
 */
public class DynamicPageCenter extends com.kuaishou.evroza.manager.DynamicPageCenter {

    @Nullable
    private final PageDyCallback callback;

    public DynamicPageCenter(@Nullable Fragment fragment, @Nullable PageConfig pageConfig) {
        this(fragment, pageConfig, null);
    }

    /** callback is told how the page's loads end; a whole-page refresh reports to it again. */
    public DynamicPageCenter(@Nullable Fragment fragment, @Nullable PageConfig pageConfig,
            @Nullable PageDyCallback callback) {
        super(fragment, pageConfig);
        this.callback = callback;
    }

    /** The callback the page was loaded with; null when it was created without one. */
    @Nullable
    public PageDyCallback getCallback() {
        return callback;
    }

    /** The key the page registers its center under ({@link PageKeyUtil}); "" once the fragment is gone. */
    public String getPageKey() {
        return PageKeyUtil.getPageKey(getFragment());
    }

    /** The page-bus id of the fragment's activity, which scopes the page's events; "" without one. */
    public String getPageId() {
        Fragment fragment = getFragment();
        return ChatParams.pageId(fragment == null ? null : fragment.getActivity());
    }

    /** The fragment whose registered page center holds config; null when none does. */
    @Nullable
    public static Fragment findFragment(@Nullable PageConfig config) {
        if (config == null) {
            return null;
        }
        for (com.kuaishou.evroza.manager.DynamicPageCenter center : PageCenterRegistry.pageCenters.values()) {
            if (center != null && center.getPageConfig() == config) {
                return center.getFragment();
            }
        }
        return null;
    }
}
