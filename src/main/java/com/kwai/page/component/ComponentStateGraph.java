package com.kwai.page.component;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.core.util.ComponentStateMachine;

/**
 * The state graph of page components: the states (INIT, CREATE, BIND, UNBIND, DESTROY) and the
 * allowed transitions of the component state machine, under the name page components use.
 */
public class ComponentStateGraph extends ComponentStateMachine {

    /**
     * Walks from {@code current} to {@code target}, calling {@code callback} for each state on the
     * way; false when the graph has no such transition.
     */
    public static boolean a(@NonNull ComponentState current, @NonNull ComponentState target,
            @NonNull TransitionCallback callback) {
        return transition(current, target, callback);
    }
}
