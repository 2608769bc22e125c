package com.kuaishou.evroza.manager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import live.watch.PageConfig;

/**
 * The dynamic page of one fragment: its config and whether it is paused. The lifecycle observer
 * pauses it when the fragment pauses and resumes it when the fragment resumes.
 */
public class DynamicPageCenter {

    /** Told of the stages of the page's load. */
    public interface PageLoadListener {
    }

    private final WeakReference<Fragment> fragmentRef;
    private final PageConfig pageConfig;
    private boolean paused;
    private boolean keptAlive;

    public DynamicPageCenter(@Nullable Fragment fragment, @Nullable PageConfig pageConfig) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.pageConfig = pageConfig;
    }

    /**
     * Marks the page paused; keepAlive tells that the page stays held while away. A second pause
     * without a resume in between changes nothing unless force is set.
     */
    public void pause(boolean keepAlive, boolean force) {
        if (paused && !force) {
            return;
        }
        paused = true;
        keptAlive = keepAlive;
    }

    /** Marks the page running again. */
    public void resume() {
        paused = false;
        keptAlive = false;
    }
}
