/*
 * Callback that receives the finished Animator once an animation sequence ends.
 */
package app.animation2;

import android.animation.Animator;

public interface AnimationEndListener {
    void onAnimationEnd(Animator animator);
}
