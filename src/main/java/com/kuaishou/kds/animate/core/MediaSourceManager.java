package com.kuaishou.kds.animate.core;

/**
 * The owner of running native animations, told when one of them is cancelled so it can drop it.
 */
public interface MediaSourceManager {
    void onCancel(String animationId);
}
