/*
 * Enumerates three slide-up modes, each paired with a stable integer. fromValue turns a stored
 * integer back into a mode and getValue exposes the integer, so the pair round-trips.
 */
package com.velbeno.gifshow.album.home;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum SlideUpStyle {
    NO_SLIDE_UP(0),
    LARGE_SCREEN(1),
    FULL_SCREEN(2);
    
    public final int value;

    SlideUpStyle(int value) {
        this.value = value;
    }

    /**
     * Accepts only 0, 1 or 2; for example, fromValue(2) gives FULL_SCREEN. Any other input, such
     * as 3, throws IllegalArgumentException instead of returning null.
     */
    public static SlideUpStyle fromValue(int value) {
        Object applyOneRefs = PatchProxy.isSupport(SlideUpStyle.class) ? PatchProxy.applyOneRefs(Integer.valueOf(value),
                null, SlideUpStyle.class, "3") : PatchProxyResult.class;
        if (applyOneRefs != PatchProxyResult.class) {
            return (SlideUpStyle) applyOneRefs;
        }
        switch (value) {
            case 0:
                return NO_SLIDE_UP;
            case 1:
                return LARGE_SCREEN;
            case 2:
                return FULL_SCREEN;
            default:
                throw new IllegalArgumentException("Unknown value: " + value);
        }
    }

    public int getValue() {
        return this.value;
    }
}
