package com.kuaishou.krn.event;

/**
 * Hears the lifecycle of every React Native page the container runs; the host registers it with
 * {@code KrnManager.addLifeCycleListener} when it sets KRN up. Each call carries the page's launch
 * model.
 */
public interface LifeCycleListener {

    /** The page was created. */
    void notifyCreateEvent(KrnLifeCycleEvent event);

    /** The page's bundle loaded and the page rendered. */
    void notifyPageLoadSuccess(KrnLifeCycleEvent event);

    /** The page's bundle failed to load. */
    void notifyPageLoadFail(KrnLifeCycleEvent event);

    /** The page came to the front. */
    void notifyPageEnterEvent(KrnLifeCycleEvent event);

    /** The page left the front. */
    void notifyPageLeave(KrnLifeCycleEvent event);

    /** The page was destroyed. */
    void notifyPageDestroy(KrnLifeCycleEvent event);
}
