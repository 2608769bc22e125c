/*
 * Implements CallbackListener by ignoring every callback, for callers that need a listener but no
 * reaction.
 */
package app.listener3;

import org.jetbrains.annotations.Nullable;

import app.callback.CallbackListener;

public final class NoopCallback implements CallbackListener {
    @Override
    public void onCallback(@Nullable String a, @Nullable String b) {
        // no-op
    }
}
