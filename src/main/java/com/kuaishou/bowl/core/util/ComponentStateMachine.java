/*
 * Encodes which component lifecycle moves are allowed and the intermediate states each move passes
 * through. The table is keyed by the (current, target) pair and holds the ordered list of states
 * to visit. The transition method looks up the pair and feeds each listed state to a
 * caller-supplied callback, and it returns false for pairs the table lacks. The class keeps no
 * mutable state of its own, so the caller tracks the current state.
 */
package com.kuaishou.bowl.core.util;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableTable;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ComponentStateMachine {
    /**
     * Called once for each entry of the looked-up list, synchronously on the thread that called
     * transition and in list order.
     */
    public interface TransitionCallback {
        void onState(ComponentState state);
    }

    public enum ComponentState {
        INIT(0), CREATE(1), BIND(2), UNBIND(3), DESTROY(4);

        /**
         * Holds the number given to the constructor; 0 to 4 follow declaration order, so for every
         * constant it equals ordinal().
         */
        public int mIndex;
        ComponentState(int index) {
            this.mIndex = index;
        }

        public int index() {
            return this.mIndex;
        }
    }

    // INIT 态可以转到 CREATE / BIND / DESTROY 态
    // CREATE 态可以转到 BIND / DESTROY / UNBIND 态
    // BIND 态可以转到 UNBIND / DESTROY / BIND 态
    // UNBIND 态可以转到 DESTROY / BIND 态
    public static final ImmutableTable<ComponentState, ComponentState, List<ComponentState>> TRANSITIONS =
            ImmutableTable.<ComponentState, ComponentState, List<ComponentState>>builder()
                    .put(ComponentState.INIT, ComponentState.CREATE, ImmutableList.of(ComponentState.CREATE))
                    .put(ComponentState.INIT, ComponentState.BIND, ImmutableList.of(ComponentState.CREATE, ComponentState.BIND))
                    .put(ComponentState.CREATE, ComponentState.BIND, ImmutableList.of(ComponentState.BIND))
                    .put(ComponentState.BIND, ComponentState.BIND, ImmutableList.of(ComponentState.BIND))
                    .put(ComponentState.UNBIND, ComponentState.BIND, ImmutableList.of(ComponentState.BIND))
                    .put(ComponentState.BIND, ComponentState.UNBIND, ImmutableList.of(ComponentState.UNBIND))
                    .put(ComponentState.INIT, ComponentState.DESTROY, ImmutableList.of())
                    .put(ComponentState.CREATE, ComponentState.DESTROY, ImmutableList.of(ComponentState.DESTROY))
                    .put(ComponentState.CREATE, ComponentState.UNBIND, ImmutableList.of(ComponentState.BIND, ComponentState.UNBIND))
                    .put(ComponentState.BIND, ComponentState.DESTROY, ImmutableList.of(ComponentState.UNBIND, ComponentState.DESTROY))
                    .put(ComponentState.UNBIND, ComponentState.DESTROY, ImmutableList.of(ComponentState.DESTROY))
                    .build();

    /**
     * Walks the states between curState and targetState, calling the callback for each one.
     * Returns false if the transition is not allowed.
     */
    public static boolean transition(@NonNull ComponentState curState, @NonNull ComponentState targetState,
                                     @NonNull TransitionCallback transitionCallback) {
        // If the PatchProxy call yields anything other than the PatchProxyResult.class marker,
        // that value becomes the result and the table lookup is skipped.
        Object patchResult = PatchProxy.applyThreeRefs(curState, targetState, transitionCallback, null,
                ComponentStateMachine.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // Pairs absent from TRANSITIONS give null, for example any move out of DESTROY, BIND to
        // CREATE, or CREATE to CREATE.
        List<ComponentState> states = TRANSITIONS.get(curState, targetState);
        if (states == null) {
            return false;
        }

        // INIT to BIND calls back with CREATE then BIND; INIT to DESTROY has an empty list, so it
        // returns true with no callback. A throwing callback skips the remaining states.
        for (ComponentState state : states) {
            transitionCallback.onState(state);
        }
        return true;
    }
}
