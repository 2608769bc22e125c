package com.kuaishou.merchant.tk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kuaishou.merchant.tk.utils.TKInitUtils;
import com.kwai.robust.PatchProxy;

public class TKInitModule {

    public static void init() {
        if (PatchProxy.applyVoid(null, null, TKInitModule.class, "1")) {
            return;
        }
        // Loads right away unless an earlier load already finished.
        if (!TKInitUtils.INSTANCE.getLoadFinished()) {
            TKInitUtils.initZalnedexIfNeeded();
        }
        // The observer is never removed, so each return to the foreground retries an unfinished
        // load. getLoadFinished keeps a finished load from running again. The lifecycle takes
        // observers on the main thread only, and this runs on the start's background thread.
        new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                if (PatchProxy.applyVoidOneRefs(owner, this, getClass(), "1")) {
                    return;
                }
                if (!TKInitUtils.INSTANCE.getLoadFinished()) {
                    TKInitUtils.initZalnedexIfNeeded();
                }
            }
        }));
    }
}
