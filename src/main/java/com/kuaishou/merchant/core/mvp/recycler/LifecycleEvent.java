package com.kuaishou.merchant.core.mvp.recycler;

/**
 * One event in the life of a list page, as published by its fragment. mLifecycle says which:
 * {@link #PAGE_SELECT} when the page becomes the one shown.
 */
public class LifecycleEvent {

    public static final int PAGE_SELECT = 3;

    public final int mLifecycle;

    public LifecycleEvent(int lifecycle) {
        this.mLifecycle = lifecycle;
    }
}
