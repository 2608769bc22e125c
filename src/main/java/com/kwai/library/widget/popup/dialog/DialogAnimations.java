/*
 * Builds the dialogs' enter and exit animator callbacks, both sharing one fade over a fixed
 * duration and passing the caller's listener through so it learns when the fade ends.
 */
package com.kwai.library.widget.popup.dialog;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupInterface;

/** The dialogs' default animations: a short fade in and out. */
public final class DialogAnimations {
    private static final long DURATION_MS = 200;

    private DialogAnimations() {
    }

    public static PopupInterface.AnimatorCallback enterAnimation() {
        return (view, listener) -> fade(view, listener, 0f, 1f);
    }

    public static PopupInterface.AnimatorCallback exitAnimation() {
        return (view, listener) -> fade(view, listener, 1f, 0f);
    }

    private static void fade(@NonNull View view, @Nullable Animator.AnimatorListener listener, float from, float to) {
        // Setting the start alpha first makes each fade begin from a known value, even when an
        // earlier fade left the view partly transparent.
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(DURATION_MS).setListener(listener).start();
    }
}
