/*
 * Orders page states from preload to destroyed, so that a state can be tested against a lower
 * bound.
 */
package com.kwai.horae;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum Horae$State {
    PRELOAD,
    CREATED,
    RENDER_BEGIN,
    RENDER_END,
    RENDER_IDLE,
    DESTROYED;

    Horae$State() {
    }

    public boolean isAtLeast(@NonNull Horae$State state) {
        // A patch result, when present, replaces the comparison. Otherwise the result follows
        // declaration order: RENDER_END.isAtLeast(CREATED) is true because ordinal 3 is at least
        // 1, so reordering the constants changes every answer.
        Object applyOneRefs = PatchProxy.applyOneRefs(state, this, Horae$State.class, "3");
        return applyOneRefs != PatchProxyResult.class ? ((Boolean) applyOneRefs).booleanValue() : compareTo(state) >= 0;
    }
}
