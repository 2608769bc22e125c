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

    /** The title bar manager. */
    @Nullable
    d_2 b();

    /** The status bar manager. */
    @Nullable
    StatusBarListener c();

    /** The page action manager (open, back, close). */
    @Nullable
    c_2 d();
}
