package org.wysaid.game.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

/**
 * 动画基类: 参照 android.view.animation<br/>
 * Animation base class: Referring to {@link android.view.animation}
 */

public abstract class CGEAnimation<T> {
    /**
     * Static final constants are set before instance fields, so referring to REPEAT_RESTART here,
     * above its declaration, is valid.
     */
    public boolean started = false;
    public boolean paused = false;
    public boolean ended = false;
    public boolean reversed = false;
    public boolean cancelled = false;
    public boolean looping = false;
    public boolean running = false;

    public long startTime;
    public long duration;
    public long delay = 0;

    public int repeatCount = 0;
    public int repeatedCount = 0;
    public int repeatMode = REPEAT_RESTART;

    public float speed = 1.0f;

    public Interpolator interpolator;

    public boolean m_fillBefore = true;
    public boolean m_fillAfter = true;

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public List<AnimationListener> listeners;

    public abstract void applyProgress(float progress, long millisCost, T target);

    /**
     * Calls initInterpolator so a new animation never starts with a null interpolator.
     */
    public CGEAnimation() {
        initInterpolator();
    }

    /**
     * Replaces the interpolator only when it is null, so one assigned before this call is kept;
     * setting it to null and calling again restores linear timing.
     */
    public void initInterpolator() {
        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }
    }

    /**
     * 动画状态监听<br/>
     * Animation listener.
     */
    public interface AnimationListener {
        /**
         * 开始时执行<br/>
         * Executed at the start of the animation
         *
         * @param animation 动画对象<br/> Animation object.
         */
        void onAnimationStart(CGEAnimation animation);

        /**
         * 结束时执行<br/>
         * Executed at the end of the animation
         *
         * @param animation 动画对象<br/> Animation object.
         */
        void onAnimationEnd(CGEAnimation animation);

        /**
         * 动画重复开始的时候执行<br/>
         * Executed at repeat of the animation
         *
         * @param animation 动画对象<br/> Animation object.
         */
        void onAnimationRepeat(CGEAnimation animation);

        /**
         * 动画被取消时执行<br/>
         * Executed when the animation is cancelled
         *
         * @param animation 动画对象<br/> Animation object.
         */
        void onAnimationCancel(CGEAnimation animation);
    }

    public static final int REPEAT_INFINITE = -1;   //无限循环<br/> Loop infinitely
    public static final int REPEAT_RESTART = 1;     //重新开始 <br/> Restart
    public static final int REPEAT_REVERSE = 2;     //Reverse
}
