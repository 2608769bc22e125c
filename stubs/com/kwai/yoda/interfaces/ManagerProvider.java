// Stand-in for the web container SDK's manager provider: the page controller that hands a page's web view its managers.
package com.kwai.yoda.interfaces;

import androidx.annotation.Nullable;

import com.kwai.yoda.manager.c_2;
import com.kwai.yoda.manager.d_2;

import app.timing.StatusBarListener;

public interface ManagerProvider {

    /** The view-component manager (native views laid over the page). */
    @Nullable
    a_2 a();

    /** The title bar manager; null when the page has none. */
    d_2 b();

    /** The status bar manager. */
    @Nullable
    StatusBarListener c();

    /** The page action manager (open, back, close). */
    @Nullable
    c_2 d();

    /** The header view manager: it hands out the title bar view of {@link #b}. */
    @Nullable
    default webmanager.ViewManager getViewManager() {
        d_2 titleBarManager = b();
        return titleBarManager == null ? null : titleBarManager::c;
    }
}
