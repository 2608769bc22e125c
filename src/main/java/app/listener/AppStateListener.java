/*
 * Callbacks for entering, updating and exiting a Prioritized state; on update the old state may be
 * null.
 */
package app.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Prioritized;

public interface AppStateListener {
    void onEnter(@NonNull Prioritized state);

    void onUpdate(@Nullable Prioritized oldState, @NonNull Prioritized newState);

    void onExit(@NonNull Prioritized state);
}
