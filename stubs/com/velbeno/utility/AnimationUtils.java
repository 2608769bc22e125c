// Stand-in for the shared animation helper library: listener adapter and view/animator housekeeping.
package com.velbeno.utility;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** An AnimationListener whose callbacks do nothing unless overridden. */
    public static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** Stops the animator, if any, and drops its listeners. */
    public static void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /** Lets the view pad itself above the navigation bar. */
    public static void fitsWindowInsetBottom(View view) {
        if (view == null) {
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
        view.requestApplyInsets();
    }

    /** Resets what an earlier animation may have left on the view. */
    public static void prepareView(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
