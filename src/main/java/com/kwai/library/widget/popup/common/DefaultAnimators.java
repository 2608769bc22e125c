/*
 * Fades a popup view in (alpha 0 to 1) or out (alpha 1 to 0) over the same fixed duration with an
 * ObjectAnimator, adding the caller's listener when one is given so it hears the animation's start
 * and end.
 */
package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The default enter and exit animations of a popup: a short fade in and out. */
public final class DefaultAnimators {

    /**
     * Shared by both directions, so a fade in and a fade out take equally long.
     */
    private static final long DURATION_MS = 200;

    private DefaultAnimators() {
    }

    public static void showAnimator(@NonNull View view, @Nullable Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(DURATION_MS);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void dismissAnimator(@NonNull View view, @Nullable Animator.AnimatorListener listener) {
        // Starts from 1 whatever the current alpha is, so a view still fading in jumps to opaque
        // before it fades out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(DURATION_MS);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
