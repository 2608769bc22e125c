package app.resource2

import android.animation.Animator
import android.util.Log

/**
 * Animator listener whose callbacks are guarded: subclasses override the doOnAnimationXxx
 * methods, and an exception thrown in one of them is logged instead of crashing the frame.
 */
open class MediaSourceManager : Animator.AnimatorListener {

    open fun doOnAnimationStart(animation: Animator?) {}

    open fun doOnAnimationEnd(animation: Animator?) {}

    open fun doOnAnimationCancel(animation: Animator?) {}

    open fun doOnAnimationRepeat(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator) = guard { doOnAnimationStart(animation) }

    override fun onAnimationEnd(animation: Animator) = guard { doOnAnimationEnd(animation) }

    override fun onAnimationCancel(animation: Animator) = guard { doOnAnimationCancel(animation) }

    override fun onAnimationRepeat(animation: Animator) = guard { doOnAnimationRepeat(animation) }

    private inline fun guard(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Log.e(TAG, "animator callback failed", e)
        }
    }

    companion object {
        private const val TAG = "SafeAnimatorListener"
    }
}
