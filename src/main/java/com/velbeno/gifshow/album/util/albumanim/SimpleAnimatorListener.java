/*
 * Implements every Animator.AnimatorListener callback as a no-op, so a subclass overrides only the
 * events it needs. Each callback accepts a null animator.
 */
package com.velbeno.gifshow.album.util.albumanim;

import android.animation.Animator;

import org.jetbrains.annotations.Nullable;

public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationCancel(@Nullable Animator animator) {

    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animator) {

    }

    @Override
    public void onAnimationStart(@Nullable Animator animator) {

    }
}
