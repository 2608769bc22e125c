/*
 * Ties a dynamic page fragment's lifecycle to its DynamicPageCenter and to PagedyManager. Pause
 * and resume are forwarded to the page center, and on destroy the page is removed from
 * PagedyManager, using the keep-alive variant when the page config asked for it.
 */
package com.kuaishou.pagedy.manager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kuaishou.pagedy.PagedyManager;
import com.kwai.robust.PatchProxy;

import live.watch.PageConfig;

/**
 * 动态页生命周期
 */
public class PGYLifecycleObserver implements DefaultLifecycleObserver {
    public final DynamicPageCenter pageCenter;
    /**
     * Copied once from the config at construction, so later changes to pageConfig.keepAlive are
     * not seen here.
     */
    public final boolean keepAlive;

    public PGYLifecycleObserver(DynamicPageCenter pageCenter, PageConfig pageConfig) {
        this.pageCenter = pageCenter;
        this.keepAlive = pageConfig.keepAlive;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this,
                PGYLifecycleObserver.class, "1")) {
            return;
        }
        // Only Fragment owners are removed; for any other owner onDestroy does nothing.
        if (owner instanceof Fragment) {
            if (!keepAlive) {
                PagedyManager.getInstance().removePage((Fragment) owner);
            } else {
                PagedyManager.getInstance().removePageKeepAlive((Fragment) owner);
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this,
                PGYLifecycleObserver.class, "2")) {
            return;
        }
        pageCenter.pause(keepAlive, false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this,
                PGYLifecycleObserver.class, "3")) {
            return;
        }
        pageCenter.resume();
    }
}
