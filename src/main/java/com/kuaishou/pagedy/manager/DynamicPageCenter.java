package com.kuaishou.pagedy.manager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import live.watch.PageConfig;

/**
 * The page container's name for the dynamic page of one fragment; it is the dynamic container's
 * {@link com.kuaishou.evroza.manager.DynamicPageCenter}, so one center serves both containers.
 */
public class DynamicPageCenter extends com.kuaishou.evroza.manager.DynamicPageCenter {

    public DynamicPageCenter(@Nullable Fragment fragment, @Nullable PageConfig pageConfig) {
        super(fragment, pageConfig);
    }
}
