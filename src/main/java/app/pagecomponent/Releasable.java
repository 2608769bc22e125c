/*
 * Callback that PageLifecycleBinding invokes from onDestroyed so its owner can free resources.
 */
package app.pagecomponent;

public interface Releasable {

    /**
     * 释放方法
     */
    void release2();
}
