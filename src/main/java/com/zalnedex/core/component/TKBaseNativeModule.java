package com.zalnedex.core.component;

import android.content.Context;

import tkcontext.GardaTroContext;

/**
 * Base of the native modules a card script can call: each is created for one card context.
 */
public class TKBaseNativeModule {

    private final GardaTroContext tkContext;

    public TKBaseNativeModule(GardaTroContext tkContext) {
        this.tkContext = tkContext;
    }

    public GardaTroContext getTKContext() {
        return tkContext;
    }

    /** The card's script context (the same object as {@link #getTKContext()}). */
    public GardaTroContext getTKJSContext() {
        return tkContext;
    }

    public Context getContext() {
        return tkContext == null ? null : tkContext.getContext();
    }
}
