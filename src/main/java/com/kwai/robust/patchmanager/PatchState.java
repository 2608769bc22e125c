/*
 * Contract for PatchManager states: enter, exit, and event handling that reports whether it
 * consumed the event.
 */
package com.kwai.robust.patchmanager;

public interface PatchState {
    boolean enabledFlag = true;
    boolean disabledFlag = false;

    void exit();

    boolean handleEvent(PatchManager.Event event);

    void enter();
}
