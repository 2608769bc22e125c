/*
 * Fans each animation callback out to every registered listener, in registration order, and
 * exposes frame stats from the first registered AnimationMetricsListener. The listener list is a
 * CopyOnWriteArrayList, so listeners can be added while callbacks run. Each loop walks a snapshot
 * taken when it began, so a listener added mid-callback is first called on the next event.
 */
package com.velbeno.image.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.metrics.AnimationMetricsListener;
import app.metrics.FrameStats;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.infer.annotation.ThreadSafe;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.CopyOnWriteArrayList;

@ThreadSafe
public class ForwardingAnimationListener implements AnimationListener {
    public static final String TAG = "ForwardingAnimationListener";

    /**
     * Adds are not deduplicated, so a listener added twice receives each callback twice.
     */
    public CopyOnWriteArrayList<AnimationListener> mAnimationListeners = new CopyOnWriteArrayList<>();

    public void addAnimationListener(@NonNull AnimationListener animationListener) {
        if (PatchProxy.applyVoidOneRefs(animationListener, this, ForwardingAnimationListener.class, "6")) {
            return;
        }
        // @NonNull is not enforced at run time, so a null argument is dropped here instead of
        // being added.
        if (animationListener == null) {
            return;
        }
        mAnimationListeners.add(animationListener);
    }
    @Nullable
    public FrameStats getAnimationInfoSnapShot() {
        Object apply = PatchProxy.apply(null,this,ForwardingAnimationListener.class,"7");
        if(apply!=PatchProxyResult.class){
            return (FrameStats) apply;
        }
        // The first matching listener wins; null is returned when none is registered.
        for (AnimationListener l : mAnimationListeners) {
            if (l instanceof AnimationMetricsListener) {
                return ((AnimationMetricsListener) l).getStats();
            }
        }
        return null;
    }
    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        if (PatchProxy.isSupport(ForwardingAnimationListener.class) && PatchProxy.applyVoidTwoRefs(drawable, frameNumber, this, ForwardingAnimationListener.class, "5")) {
            return;
        }
        // An exception thrown by one listener stops delivery to the listeners after it for this
        // callback.
        for (AnimationListener l : mAnimationListeners) {
            l.onAnimationFrame(drawable, frameNumber);
        }
    }
    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "4")) {
            return;
        }
        for (AnimationListener l : mAnimationListeners) {
            l.onAnimationRepeat(drawable);
        }
    }
    @Override
    public void onAnimationReset(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "3")) {
            return;
        }
        for (AnimationListener l : mAnimationListeners) {
            l.onAnimationReset(drawable);
        }
    }
    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "1")) {
            return;
        }
        for (AnimationListener l : mAnimationListeners) {
            l.onAnimationStart(drawable);
        }
    }
    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "2")) {
            return;
        }
        for (AnimationListener l : mAnimationListeners) {
            l.onAnimationStop(drawable);
        }
    }
}
