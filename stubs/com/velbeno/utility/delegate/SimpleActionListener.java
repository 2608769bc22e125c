// Action callback of the app framework (outside code): start, completion and failure of a user action; every hook optional.
package com.velbeno.utility.delegate;

/** Told how an action went; all hooks do nothing unless overridden. */
public interface SimpleActionListener {
    default void onStart() {
    }

    default void onComplete() {
    }

    default void onError(int code, String message) {
    }
}
