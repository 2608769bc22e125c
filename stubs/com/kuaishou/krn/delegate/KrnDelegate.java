// Stand-in for the KRN page delegate, the controller of one React-Native page inside its host: no JS runtime runs here, so a reload only re-arms the page and exiting goes to the host's page controller.
package com.kuaishou.krn.delegate;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class KrnDelegate {

    /** Closes or keeps the page in its host. */
    public interface PageController {
        void exitPage();
    }

    private final PageController pageController;
    private volatile boolean reloadPrepared;
    @Nullable
    private volatile Bundle reloadProperties;

    public KrnDelegate(PageController pageController) {
        this.pageController = pageController;
    }

    @Nullable
    private volatile com.facebook.react.ReactRootView reactRootView;

    /** The root view the page renders into, once the host has made one. */
    @Nullable
    public com.facebook.react.ReactRootView getReactRootView() {
        return reactRootView;
    }

    public void setReactRootView(@Nullable com.facebook.react.ReactRootView reactRootView) {
        this.reactRootView = reactRootView;
    }

    private final PageRequest pageRequest = new PageRequest();

    /** The page's load request: it carries the listener that the load callbacks go to. */
    public PageRequest z() {
        return pageRequest;
    }

    /** One page load: its request listener hands the callbacks on to the listeners added to it. */
    public static class PageRequest {
        private final com.kuaishou.krn.listener.ForwardingKrnRequestListener requestListener =
                new com.kuaishou.krn.listener.ForwardingKrnRequestListener();

        public com.kuaishou.krn.listener.KrnRequestListener v() {
            return requestListener;
        }
    }

    public PageController getPageController() {
        return pageController;
    }

    /** Readies the page for a reload: the next unsafeReload goes through. */
    public void prepareReload() {
        reloadPrepared = true;
    }

    /**
     * Reloads the page with new properties (null keeps the old ones). Without prepareReload it
     * only goes through when forced.
     */
    public void unsafeReload(@Nullable Bundle properties, boolean force) {
        if (!reloadPrepared && !force) {
            return;
        }
        reloadPrepared = false;
        if (properties != null) {
            reloadProperties = properties;
        }
    }
}
