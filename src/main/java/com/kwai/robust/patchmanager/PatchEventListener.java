package com.kwai.robust.patchmanager;

import androidx.annotation.NonNull;

/**
 * Report event listener
 */
public interface PatchEventListener {
    /**
     * Patch callback
     *
     * @param event     Event type
     * @param robustId  Robust id of the running app
     * @param extraArgs Extended fields
     */
    void onPatchEvent(PatchManager.Event event, @NonNull String robustId, Object... extraArgs);
}
