/*
 * Base class for one animation driven from React Native parameters. The constructor parses options
 * and property value holders through subclass hooks. start() asks the subclass for an Animator,
 * wires listeners to it and starts it. Animator callbacks and explicit cancels become state
 * strings, which notifyState posts to the JS queue thread as a device event. A detach listener on
 * the target view ends the animation if the view leaves its window, and onAnimationEnd removes
 * that listener, reports "end" and calls onFinished.
 */
package com.kuaishou.kds.animate.core;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import animate.AnimatedContext;
import matrix.MatrixDecomposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OPTIONS is whatever parseOptions builds; it is parsed once in the constructor and handed
 * unchanged to every createAnimator call.
 */
public abstract class AnimatedController<OPTIONS> {

    public final static int PARAM_DEFAULT = 2;
    /**
     * The square root of 5, about 2.236, kept as a float constant.
     */
    public final static float cameraDistanceFactor = (float) Math.sqrt(5D);
    /**
     * These three fields are static, so every controller instance shares them rather than owning
     * its own; the matrix buffer holds 16 doubles, enough for a 4x4 matrix, and the vector buffer
     * holds 3.
     */
    public static MatrixDecomposer.Decomposition defaultConfig = new MatrixDecomposer.Decomposition();
    public static double[] matrixBuffer = new double[16];
    public static double[] vectorBuffer = new double[3];

    public final AnimatedContext context;
    public final OPTIONS options;
    public final List<PropertyValuesHolder> propertyValues;
    public final Map<String, Object> values;
    public final Map<String, Object> extras;

    public String tag;
    /**
     * Null until start() gets one from createAnimator; every control method checks for null, so
     * calls made before start do nothing.
     */
    public Animator animator;

    public AnimatedController(AnimatedContext context) {
        this.context = context;
        // The maps are assigned before the parse hooks run, so subclass overrides can already use
        // them; the hooks run from this constructor, before any subclass field initialisers or
        // constructor body, so they must not depend on subclass state.
        this.values = new HashMap<>();
        this.extras = new HashMap<>();
        this.options = parseOptions(context.params);
        // Options are parsed first, so parsePropertyValues can already read this.options.
        this.propertyValues = parsePropertyValues(context.params);
    }

    public abstract OPTIONS parseOptions(ReadableMap params);

    public abstract List<PropertyValuesHolder> parsePropertyValues(ReadableMap params);

    /**
     * Called on each start(); returning null makes start do nothing, with no listeners attached
     * and no state events sent.
     */
    public abstract Animator createAnimator(AnimatedContext context, List<PropertyValuesHolder> propertyValues, OPTIONS options);

    /**
     * Invoked from onAnimationEnd just after "end" is queued, so it runs whether the animation ran
     * out, was ended or was cancelled.
     */
    public abstract void onFinished();

    public void cancel(boolean callback) {
        // With callback false the animator is still cancelled but no "cancel" state is sent;
        // Android's cancel on a started animator also runs onAnimationCancel and onAnimationEnd,
        // so the media manager is told and "end" is queued ahead of "cancel".
        if (PatchProxy.isSupport(AnimatedController.class) && PatchProxy.applyVoidOneRefs((Boolean.valueOf(callback)), this, AnimatedController.class, "2")) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            if (callback) {
                notifyState("cancel");
            }
        }
    }

    public void end() {
        if (PatchProxy.applyVoid(null, this, AnimatedController.class, "5")) {
            return;
        }
        // Android's end() jumps to the final values and fires onAnimationEnd, which removes the
        // view listener and calls onFinished.
        if (animator != null) {
            animator.end();
        }
    }

    public boolean isPaused() {
        Object apply = PatchProxy.apply(null, this, AnimatedController.class, "8");
        // Below API 19 there is no pause support, so the controller reports not paused.
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : Build.VERSION.SDK_INT >= 19 && animator != null && animator.isPaused();
    }

    public boolean isRunning() {
        Object apply = PatchProxy.apply(null, this, AnimatedController.class, "7");
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : animator != null && animator.isRunning();
    }

    /**
     * Runs on the JS queue thread; the context's type, viewTag and animationId let JavaScript tell
     * which animation changed state.
     */
    private void emitStateEvent(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", context.type);
        map.put("viewTag", context.viewTag);
        map.put("animationId", context.animationId);
        map.put("state", state);
        context.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("kdsAnimatedStateEvent", Arguments.makeNativeMap(map));
    }

    public void notifyState(String state) {
        if (PatchProxy.applyVoidOneRefs(state, this, AnimatedController.class, "6")) {
            return;
        }
        AnimatedContext animatedContext = context;
        // Without a context or React context there is nowhere to emit, so the state is dropped
        // without an error.
        if (animatedContext == null || animatedContext.reactContext == null) {
            return;
        }
        // Posting to the JS queue thread means emission happens there, after this call returns, in
        // the order states were posted.
        context.reactContext.runOnJSQueueThread(() -> emitStateEvent(state));
    }

    public void pause() {
        if (PatchProxy.applyVoid(null, this, AnimatedController.class, "3")) {
            return;
        }
        // pause only acts on a running animator and resume only on a paused one, so mismatched
        // calls are ignored; below API 19 both do nothing.
        if (Build.VERSION.SDK_INT >= 19 && animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public void resume() {
        if (PatchProxy.applyVoid(null, this, AnimatedController.class, "4")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19 && animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public void start(MediaSourceManager manager) {
        if (PatchProxy.applyVoidOneRefs(manager, this, AnimatedController.class, "1")) {
            return;
        }
        // A fresh Animator is created on each call and replaces the field, so a previous one is no
        // longer reachable through cancel, end or pause.
        animator = createAnimator(context, propertyValues, options);
        if (animator != null) {
            View view = context.getView();
            // If the view detaches mid-animation, end() finishes it, which in turn runs
            // onAnimationEnd below.
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                        return;
                    }
                    end();
                }
            };
            if (view != null) {
                view.addOnAttachStateChangeListener(detachListener);
            }
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                        return;
                    }
                    // Only the media manager is notified here, keyed by this controller's
                    // animationId; the JS "cancel" state comes from cancel(true), not from this
                    // callback.
                    MediaSourceManager mediaSourceManager = manager;
                    if (mediaSourceManager != null) {
                        mediaSourceManager.onCancel(getContext(AnimatedController.this).animationId);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "2")) {
                        return;
                    }
                    // Removing the detach listener keeps a finished controller from being ended
                    // again when its view later detaches.
                    if (view != null) {
                        view.removeOnAttachStateChangeListener(detachListener);
                    }
                    notifyState("end");
                    onFinished();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "4")) {
                        return;
                    }
                    notifyState("repeat");
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                        return;
                    }
                    notifyState("start");
                }
            });
            // Pause listeners exist only from API 19, matching the guards in pause and resume.
            if (Build.VERSION.SDK_INT >= 19) {
                animator.addPauseListener(new Animator.AnimatorPauseListener() {
                    @Override
                    public void onAnimationPause(Animator animation) {
                        if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                            return;
                        }
                        notifyState("pause");
                    }

                    @Override
                    public void onAnimationResume(Animator animation) {
                        if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                            return;
                        }
                        notifyState("resume");
                    }
                });
            }
            // Starting fires onAnimationStart, which queues the "start" state.
            animator.start();
        }
    }

    public static AnimatedContext getContext(AnimatedController controller) {
        return controller.context;
    }

}
