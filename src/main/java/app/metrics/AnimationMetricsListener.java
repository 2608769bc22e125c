/*
 * Collects playback metrics for an animated drawable into a FrameStats that this listener creates
 * and owns. Animation start sets the started flag, each rendered frame adds one to the frame
 * count, and each dropped-frame report adds its size. Stop, repeat and reset callbacks change
 * nothing, so the numbers keep accumulating across repeats until reset is called on the object
 * returned by getStats.
 */
package app.metrics;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.metrics.FrameDroppedListener;

import app.time2.MillisClock;

public class AnimationMetricsListener extends BaseAnimationListener implements FrameDroppedListener {

    public static final String TAG = "ImageAnimationListener";
    public final MillisClock reporter;
    public final FrameStats stats;

    public AnimationMetricsListener(MillisClock reporter) {
        this.reporter = reporter;
        // Starts with every counter at -1 and started false.
        stats = new FrameStats();
    }

    public FrameStats getStats() {
        return stats;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, AnimationMetricsListener.class, "1")) {
            return;
        }
        stats.setStarted(true);
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {

    }

    @Override
    public void onFrameDropped(int size) {
        if (PatchProxy.isSupport(AnimationMetricsListener.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(size), this, AnimationMetricsListener.class, "3")) {
            return;
        }
        // size is added as given, so several reports accumulate rather than replace one another.
        stats.addDroppedFrames(size);
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        if (PatchProxy.isSupport(AnimationMetricsListener.class) && PatchProxy.applyVoidTwoRefs(drawable, Integer.valueOf(frameNumber), this, AnimationMetricsListener.class, "2")) {
            return;
        }
        // frameNumber is ignored; the count is the number of callbacks, so a looping animation
        // keeps raising it past its own frame total.
        stats.incrementFrameCount();
    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationReset(AnimatedDrawable2 drawable) {
    }

}
