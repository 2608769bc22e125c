/*
 * Shows custom toast views inside an Activity: in the decor view, in a caller-supplied container,
 * in a dialog fragment's container, or as a separate WindowManager window. It falls back to the
 * platform Toast when the Activity is finishing or an official toast is requested. A ToastBuilder
 * carries the settings, and constructing a KSToast inflates its view at once. Showing goes through
 * showWhenReady and then ToastManager, whose callback posts MSG_SHOW or MSG_DISMISS to a
 * main-looper handler that runs showToast or dismissView. After the view attaches, the entrance
 * animation ends by handing the callback to ToastManager.addPending; dismissal plays the exit
 * animation and then dismissImmediately removes the view. Static state (currentToast, the default
 * builder, the system toast, listeners, the fragment-unregister slot) is shared by every toast,
 * and a residual toast can be re-shown with its remaining time in another Activity or after focus
 * loss.
 */
package com.kwai.library.widget.popup.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.library.widget.popup.common.PopupEnvironment;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.TopFragmentExcludedListener;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.velbeno.utility.Log;

import app.resource2.ResourceUtils;
import resources.PopupIds;
import resources.ToastColors;
import resources.ToastDimens;
import resources.ToastLayouts;
import dialog.DialogInitializer;
import toaststyle.ToastStyleApplier;
import compat.ToastCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义 Toast 实现类，用于展示自定义的 Toast 弹窗。
 *
 * <p>提供流式构建 API（{@link ToastBuilder}）、多种便捷工厂方法，
 * 以及基于 {@link ToastCompat} 的系统 {@link android.widget.Toast} 兜底方案。
 */
@API(level = APIAccessLevel.PUBLIC)
public class KSToast {
    public static final String TAG = "KSToast";
    /**
     * Message "what" codes for mainHandler; msg.obj carries the KSToast, and for MSG_DISMISS arg1
     * == 1 means play the exit animation.
     */
    public static final int MSG_SHOW = 0;
    public static final int MSG_DISMISS = 1;
    /**
     * Set by showToast when a custom view is added and set to null by dismissImmediately;
     * showPendingToast reads it to decide what to re-show.
     */
    public static KSToast currentToast;
    // 系统 Toast 对象
    public static Toast systemToast;
    /**
     * Passed to ToastCreator only as an unmodifiable view, so the creator can read it but not
     * change it through that reference.
     */
    public static final List<PendingToast> pendingToasts = new ArrayList<>();
    /**
     * Together with defaultBuilder, guards initialize so only the first call that stores a builder
     * takes effect.
     */
    public static boolean initialized = false;
    public static ToastBuilder defaultBuilder;
    public static TopFragmentExcludedListener topFragmentExcludedListener;
    /**
     * Weak handle to the runnable that unregisters the ViewRestoreCallback registered in
     * addViewToWindow; clearTopFragmentRef runs and drops it.
     */
    public static WeakReference<Runnable> topFragmentUnregisterRef;
    /**
     * Strong reference to the same runnable, which keeps it reachable so the weak reference above
     * is not cleared before dismissal.
     */
    private static Runnable topFragmentUnregisterAction;
    /**
     * Milliseconds a residual toast must still have left for showPendingToast to re-show it.
     */
    public static long minShowInterval = 1000L;
    // 未初始化时的重试次数
    public static int initRetryCount = 0;
    /**
     * Listeners are held weakly; notifyListeners skips cleared entries but does not remove them.
     */
    public static List<WeakReference<ToastShowDismissListener>> showDismissListeners;
    /**
     * Runs handleMessage on the main looper, so showToast and dismissView always execute on the UI
     * thread whichever thread posted the message.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), (msg) -> handleMessage(msg));
    /**
     * Owned by this toast; decorators, showPendingToast and removeFromWindow read and change its
     * fields.
     */
    public final ToastBuilder builder;
    /**
     * The identity ToastManager uses for this toast; isShowing, isDismissing, queueForManager and
     * dismissImmediately all pass this same object.
     */
    public final ToastManager.ManagerCallback visibilityCallback;
    public View contentView;
    public ViewGroup containerView; // Toast 内容视图的容器（FrameLayout）
    public long showStartTime; // 开始显示的时间戳
    // Activity 正在销毁时的重试次数
    public int attachRetryCount = 0;
    /**
     * Registered in showToast only when autoFocusChange is set, and removed again in dismissView.
     */
    public ViewTreeObserver.OnWindowFocusChangeListener focusChangeListener;

    /**
     * The callback must be created before any show, because every ToastManager call refers to it;
     * createView then inflates the views right away using the application context.
     */
    public KSToast(ToastBuilder builder) {
        this.builder = builder;
        // 与 ToastManager 交互的显示/消失回调
        visibilityCallback = new ToastManager.ManagerCallback() {
            @Override
            public void show() {
                // When PatchProxy reports that it handled the call, the body is skipped; the same
                // guard opens most methods here, and the non-void ones return the supplied object
                // instead of their own result.
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // Called by ToastManager when this toast's turn comes; posting to mainHandler
                // defers showToast, so show listeners are notified before the view is actually
                // added.
                Message msg = mainHandler.obtainMessage(MSG_SHOW, KSToast.this);
                mainHandler.sendMessage(msg);
                dispatchShowDismiss(true, KSToast.this);
            }

            @Override
            public void onDismiss(boolean animated) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(animated, this, getClass(), "2")) {
                    return;
                }
                // Drops any MSG_SHOW still queued for this toast, including showToast's 200 ms
                // retries, so a dismissed toast is not shown again later.
                mainHandler.removeMessages(MSG_SHOW, KSToast.this);
                Message msg = mainHandler.obtainMessage(MSG_DISMISS, KSToast.this);
                // Encodes the animated flag as 1 or 0, which handleMessage turns back into a
                // boolean for dismissView.
                msg.arg1 = animated ? 1 : 0;
                mainHandler.sendMessage(msg);
                dispatchShowDismiss(false, KSToast.this);
            }
        };
        // 创建视图，准备显示
        createView();
    }

    /**
     * Stores the builder that obtainDefaultBuilder clones. A default created lazily before this
     * call is replaced, because initialized is still false then; later calls are ignored.
     */
    public static void initialize(@NonNull ToastBuilder defaultBuilder) {
        if (PatchProxy.applyVoidOneRefs(defaultBuilder, null, KSToast.class, "1")) {
            return;
        }
        if (initialized && KSToast.defaultBuilder != null) { // 已经初始化过了
            return;
        }
        initialized = true;
        KSToast.defaultBuilder = defaultBuilder;
        Log.g(TAG, "init width builder: " + defaultBuilder);

    }

    /**
     * Target of the unregister runnable built in addViewToWindow, so the callback is detached from
     * the same FragmentManager it was registered with.
     */
    public static void unregisterFragmentCallback(FragmentManager fragmentManager, ViewRestoreCallback callback) {
        fragmentManager.unregisterFragmentLifecycleCallbacks(callback);
    }

    /**
     * 开始显示动画流程
     * <p>
     * 如果配置了进入动画，启动动画；否则直接交由 ToastManager 处理
     * </p>
     */
    private void showEntrance() {
        // With no entrance animation, the callback goes to ToastManager straight away instead of
        // after the animation ends.
        if (builder.inAnimator != null) {
            startInAnimation();
        } else {
            queueForManager();
        }
    }

    /**
     * 通过ToastManager显示Toast
     */
    private void showInManager() {
        // builder.duration is passed raw, so it may be Toast.LENGTH_SHORT, Toast.LENGTH_LONG or a
        // millisecond count, as getDuration also interprets it.
        ToastManager.getInstance().show(builder.duration, visibilityCallback);
    }

    /**
     * 设置WindowManager的布局参数，使Toast窗口可以包裹内容
     *
     * <p>设置窗口为不获取焦点、不拦截窗口外触摸事件的状态
     *
     * @param params WindowManager的布局参数
     */
    public static void applyWrapLayoutParams(WindowManager.LayoutParams params) {
        // Used by showToast as the layout-params callback for WidgetUtils.addWindowView; the flags
        // are ORed in, so flags already set on params are kept.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // We shouldn't focus Toast
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    /**
     * 窗口失去焦点时，尝试重新显示当前 Toast
     */
    public static void onWindowFocusChanged(Activity activity, boolean isWindowFocused) {
        // Only focus loss triggers a re-show; regaining focus is ignored.
        if (!isWindowFocused) {
            showPendingToast(activity, true);
        }
    }

    /**
     * 处理Handler接收的消息
     *
     * @param msg 消息对象
     * @return 是否处理了该消息
     */
    public static boolean handleMessage(Message msg) {
        // Returns false for unknown codes so the Handler's own handleMessage still gets them; both
        // known codes cast msg.obj to KSToast, so obj must be set when posting them.
        switch (msg.what) {
            case MSG_SHOW: {
                KSToast toast = (KSToast) msg.obj;
                toast.showToast();
                return true;
            }
            case MSG_DISMISS: {
                KSToast toast = (KSToast) msg.obj;
                // MSG_DISMISS falls out of its block to the shared return true below.
                toast.dismissView(msg.arg1 == 1);
            }
            return true;
        }
        return false;
    }

    /**
     * 解析Builder中的回调和监听器
     *
     * <p>为Builder设置默认的添加/移除监听器，如果尚未设置
     *
     * @param builder Toast Builder
     */
    public static void fillDefaults(@NonNull ToastBuilder builder) {
        // Only fills listeners that are still null, so values set by the caller win over those of
        // the default builder.
        if (PatchProxy.applyVoidOneRefs(builder, null, KSToast.class, "43")) {
            return;
        }
        ToastBuilder defaultBuilder = obtainDefaultBuilder();
        if (builder.getViewAddListener() == null) {
            builder.setViewAddListener(defaultBuilder.getViewAddListener());
        }
        if (builder.getViewRemoveListener() == null) {
            builder.setViewRemoveListener(defaultBuilder.getViewRemoveListener());
        }
    }

    /**
     * 通知所有显示/消失监听器Toast状态发生变化
     *
     * @param show 是否为显示事件
     * @param toast 触发事件的Toast对象
     */
    public static void notifyListeners(boolean show, KSToast toast) {
        if (PatchProxy.isSupport(KSToast.class) && PatchProxy.applyVoidTwoRefs(show, toast, null, KSToast.class, "5")) {
            return;
        }
        // No listeners registered means nothing to do; a null list is the initial state.
        if (showDismissListeners == null || showDismissListeners.isEmpty()) {
            return;
        }
        // Every live listener gets onShow when show is true and onDismiss when it is false.
        for (WeakReference<ToastShowDismissListener> reference : showDismissListeners) {
            if (reference == null || reference.get() == null) {
                continue;
            }
            ToastShowDismissListener listener = reference.get();
            if (show) {
                listener.onShow(toast);
            } else {
                listener.onDismiss(toast);
            }
        }
    }

    /**
     * 设置全局的顶层Fragment排除监听器，用于查找承载Toast的DialogFragment
     *
     * @param listener Fragment排除监听器
     */
    public static void setTopFragmentExcludedListener(@NonNull TopFragmentExcludedListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, KSToast.class, "9")) {
            return;
        }
        // Global fallback; addViewToWindow prefers a builder's own fragmentExcludedListener when
        // one is set.
        topFragmentExcludedListener = listener;
        Log.g(TAG, "setTopFragmentExcludedListener: " + topFragmentExcludedListener);
    }

    /**
     * 根据 builder 构建 Toast，文本不为空时显示
     */
    @NonNull
    public static <T extends KSToast> T createAndShow(@NonNull ToastBuilder builder) {
        // Builds the toast through ToastCreator from the builder and the pending list, then shows
        // it only if its text is non-empty; with empty text the unshown toast is still returned.
        Object applied = PatchProxy.applyOneRefs(builder, null, KSToast.class, "12");
        if (applied != PatchProxyResult.class) {
            return (T) applied;
        }
        return new ToastCreator(Collections.unmodifiableList(pendingToasts), builder)
                .proceed(builder)
                .build()
                .showIfTextPresent();
    }

    /**
     * Activity 可见时显示 pending Toast
     *
     * @param activity Activity
     */
    public static void onActivityResumed(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, KSToast.class, "10")) {
            return;
        }
        // A resume is not a focus change, so a toast whose context is this same Activity is not
        // re-shown here.
        showPendingToast(activity, false);
    }

    /**
     * Activity 可见或者焦点变化时，显示 pending Toast
     *
     * @param activity Activity
     * @param isFocusChange 是否窗口焦点变化
     */
    public static void showPendingToast(Activity activity, boolean isFocusChange) {
        if (PatchProxy.isSupport(KSToast.class) && PatchProxy.applyVoidTwoRefs(activity, isFocusChange, null, KSToast.class, "11")) {
            return;
        }
        KSToast currentToast = getCurrentToast();
        // Only a current toast whose builder keeps residual set, which is the default, can be
        // carried over.
        if (currentToast == null || !currentToast.builder.residual) {
            return;
        }
        boolean success = false;
        // Example: LENGTH_LONG gives getDuration 2000; after 500 ms remainTime is 1500, which
        // beats minShowInterval 1000, so the toast is re-shown; after 1200 ms remainTime is 800
        // and it is not.
        long remainTime = currentToast.getDuration() - currentToast.getElapsedTime();
        // A different context is required on resume, while a focus change accepts the same
        // context; either way enough time must remain.
        if ((currentToast.getContext() != activity || isFocusChange) && remainTime > minShowInterval) {
            // 焦点变化时不过滤同窗口
            success = true;
        }
        if (!success) {
            Log.g(TAG, "showPendingToast fail: " + activity + " isFocusChange: " + isFocusChange);
            return;
        }
        Log.g(TAG, "showPendingToast success: " + activity + " isFocusChange: " + isFocusChange);
        // The copy drops the old container so the new toast chooses its parent afresh in
        // addViewToWindow, and after a focus change it is added as its own window.
        ToastBuilder builder = currentToast.copyBuilder().setContainerView(null);
        if (isFocusChange) {
            builder.setAddToWindow(true);
        }
        // The copy was taken first, so it keeps the exit animator while the old toast loses it;
        // dismissView then removes the old one without animation.
        currentToast.clearOutAnimator();
        // No entrance animation, and the remaining milliseconds become the new duration (for
        // example 1500), which getDuration reads as milliseconds.
        createAndShow(builder.setInAnimator(null).setDuration((int) remainTime));
    }

    /**
     * Thin wrapper that the ToastManager callback uses so show and dismiss events reach
     * notifyListeners.
     */
    public static void dispatchShowDismiss(boolean show, KSToast toast) {
        notifyListeners(show, toast);
    }

    /**
     * Called when the exit animation ends and after a detach that happens while dismissing.
     */
    public static void dismissToast(KSToast toast) {
        toast.dismissImmediately();
    }

    /**
     * Despite its name it does not remove anything; it passes the toast to ToastManager.addPending
     * once the entrance animation ends.
     */
    public static void hideToast(KSToast toast) {
        toast.queueForManager();
    }

    @NonNull
    public static KSToast makeWithResId(@StyleRes int styleResId, @StringRes int strResId) {
        // Resolves the string and goes down the chain makeWithText, makeWithTextDuration with
        // Toast.LENGTH_SHORT, then makeWithBuilder.
        if (PatchProxy.isSupport(KSToast.class)) {
            Object applied = PatchProxy.applyTwoRefs(styleResId, strResId, null, KSToast.class, "36");
            if (applied != PatchProxyResult.class) {
                return (KSToast) applied;
            }
        }
        return makeWithText(styleResId, WidgetUtils.getString(strResId));
    }

    @NonNull
    public static KSToast makeWithBuilder(@StyleRes int styleResId, @NonNull ToastBuilder builder) {
        if (PatchProxy.isSupport(KSToast.class)) {
            Object applied = PatchProxy.applyTwoRefs(styleResId, builder, null, KSToast.class, "42");
            if (applied != PatchProxyResult.class) {
                return (KSToast) applied;
            }
        }
        // The style decorator is appended after any decorators already on the builder, so
        // setupContent applies it last.
        fillDefaults(builder);
        builder.addDecorator(new ToastStyleApplier(styleResId));
        return createAndShow(builder);
    }

    @NonNull
    public static KSToast makeWithText(@StyleRes int styleResId, @NonNull CharSequence text) {
        if (PatchProxy.isSupport(KSToast.class)) {
            Object applied = PatchProxy.applyTwoRefs(styleResId, text, null, KSToast.class, "38");
            if (applied != PatchProxyResult.class) {
                return (KSToast) applied;
            }
        }
        // LENGTH_SHORT means getDuration reports 1500 ms for this toast.
        return makeWithTextDuration(styleResId, text, Toast.LENGTH_SHORT);
    }

    @NonNull
    public static KSToast makeWithTextDuration(@StyleRes int styleResId, @NonNull CharSequence text, int duration) {
        if (PatchProxy.isSupport(KSToast.class)) {
            Object applied = PatchProxy.applyThreeRefs(styleResId, text, duration, null, KSToast.class, "41");
            if (applied != PatchProxyResult.class) {
                return (KSToast) applied;
            }
        }
        // Starts from a clone of the default builder, so the shared default is not changed by
        // setText or setDuration.
        return makeWithBuilder(styleResId, obtainDefaultBuilder().setText(text).setDuration(duration));
    }

    @Nullable
    public static KSToast getCurrentToast() {
        return currentToast;
    }

    @NonNull
    public static ToastBuilder obtainDefaultBuilder() {
        Object applied = PatchProxy.apply(null, null, KSToast.class, "2");
        if (applied != PatchProxyResult.class) {
            return (ToastBuilder) applied;
        }
        // Created lazily when initialize was never called; the instance returned is always a
        // clone, so callers cannot change the stored default's own fields.
        if (defaultBuilder == null) {
            defaultBuilder = new ToastBuilder();
        }
        return defaultBuilder.clone();
    }

    @SuppressWarnings("unchecked")
    public final <T extends KSToast> T showIfTextPresent() {
        Object applied = PatchProxy.apply(null, this, KSToast.class, "19");
        if (applied != PatchProxyResult.class) {
            return (T) applied;
        }
        // TextUtils.isEmpty treats null and "" alike, so a builder without text yields an unshown
        // toast.
        if (!TextUtils.isEmpty(builder.text)) {
            showWhenReady();
        }
        return (T) this;
    }

    /**
     * 执行Toast进入动画
     *
     * <p>动画结束后交由 ToastManager 继续处理
     */
    public final void startInAnimation() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "31")) {
            return;
        }
        // Runs once the content view is attached; when the animation ends the toast is handed to
        // ToastManager.addPending through hideToast.
        builder.inAnimator.animate(contentView,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                            return;
                        }
                        KSToast.this.hideToast(KSToast.this);
                    }
                });
    }

    /**
     * 执行Toast消失动画
     *
     * <p>动画结束后移除Toast
     */
    public final void startOutAnimation() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "32")) {
            return;
        }
        // Runs from dismissView when an exit animation was requested; when it ends, dismissToast
        // removes the view immediately.
        builder.outAnimator.animate(contentView,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                            return;
                        }
                        KSToast.this.dismissToast(KSToast.this);
                    }
                });
    }

    /**
     * 执行解除Fragment生命周期监听
     *
     * <p>使用弱引用机制，避免内存泄漏，在Toast显示完成后解除Fragment生命周期监听
     */
    public final void clearTopFragmentRef() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "30")) {
            return;
        }
        // The slot is static and holds only the most recent registration, so dismissing any toast
        // runs and clears whatever unregister action is stored.
        if (topFragmentUnregisterRef == null) {
            return;
        }
        // If no runnable is present, nothing is unregistered, but the slot is still cleared.
        Runnable runnable = topFragmentUnregisterRef.get();
        if (runnable != null) {
            runnable.run();
        }
        topFragmentUnregisterRef.clear();
        topFragmentUnregisterRef = null;
        // Dropping the strong field as well lets the runnable and the FragmentManager it captures
        // be collected.
        topFragmentUnregisterAction = null;
        Log.g(TAG, "clearTopFragmentUnregisterRef");
    }

    /**
     * 处理Toast消失的核心逻辑
     *
     * <p>取消焦点监听、取消Fragment监听、执行消失动画或直接移除Toast
     *
     * @param animate 是否播放动画效果
     */
    public final void dismissView(boolean animate) {
        if (PatchProxy.isSupport(KSToast.class) && PatchProxy.applyVoidOneRefs(animate, this, KSToast.class, "29")) {
            return;
        }
        // The focus listener goes first so a focus loss during teardown cannot trigger
        // showPendingToast for a toast being dismissed.
        if (focusChangeListener != null) {
            containerView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusChangeListener);
        }
        clearTopFragmentRef();
        // Animation is skipped when animate is false or the out animator was cleared, for example
        // by showPendingToast.
        if (animate && builder.outAnimator != null) {
            startOutAnimation();
        } else {
            dismissImmediately();
        }
        Log.g(TAG, "dismissView: " + this + " builder: " + builder);
    }

    public void clearOutAnimator() {
        // Only this builder is affected; copies taken earlier keep their animator.
        builder.outAnimator = null;
    }

    @NonNull
    public ToastBuilder copyBuilder() {
        Object applied = PatchProxy.apply(null, this, KSToast.class, "16");
        if (applied != PatchProxyResult.class) {
            return (ToastBuilder) applied;
        }
        return builder.clone();
    }

    public long getDuration() {
        // Toast.LENGTH_SHORT maps to 1500 ms and Toast.LENGTH_LONG to 2000 ms; any other value is
        // taken as milliseconds, so setDuration(3000) gives 3000.
        if (builder.duration == Toast.LENGTH_SHORT) {
            return 1500;
        } else if (builder.duration == Toast.LENGTH_LONG) {
            return 2000;
        } else {
            return builder.duration;
        }
    }

    /**
     * 获取Toast自开始显示以来经过的时间
     */
    public long getElapsedTime() {
        Object applied = PatchProxy.apply(null, this, KSToast.class, "18");
        if (applied != PatchProxyResult.class) {
            return ((Number) applied).longValue();
        }
        // showStartTime is set in showToast; before that it is 0, so the result is the whole
        // elapsedRealtime.
        return SystemClock.elapsedRealtime() - showStartTime;
    }

    @NonNull
    public Context getContext() {
        Object applied = PatchProxy.apply(null, this, KSToast.class, "17");
        if (applied != PatchProxyResult.class) {
            return (Context) applied;
        }
        // This is the context the content view was inflated with in createView, which
        // showPendingToast compares with the resumed Activity.
        return contentView.getContext();
    }

    @NonNull
    public ToastBuilder getBuilder() {
        return builder;
    }

    @NonNull
    public View getContentView() {
        return contentView;
    }

    /**
     * 准备Toast视图资源
     *
     * <p>创建容器视图和内容视图，处理可能的异常情况（如Android 4.4版本的兼容性问题）
     */
    public final void createView() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "22")) {
            return;
        }
        // The container is a FrameLayout, so inflating with it as parent and attach false gives
        // the content view FrameLayout params; setupContent adds it later.
        Context context = PopupEnvironment.getAppContext();
        containerView = new FrameLayout(context);
        try {
            contentView =
                    LayoutInflater.from(context).inflate(builder.layoutRes, containerView, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Recovery only for the default layout on API 19; any other layout or API level
            // rethrows the inflation error.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && builder.layoutRes == ToastLayouts.DEFAULT) {
                contentView = LayoutInflater.from(context)
                        .inflate(ToastLayouts.FALLBACK, containerView, false);
                // fallback
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // The fallback layout gets a programmatic 8 dp rounded rectangle filled with the
                // toast background color in place of the default layout's background.
                gradientDrawable.setCornerRadius(ResourceUtils.dpToPx(8.0F));
                gradientDrawable.setColor(ContextCompat.getColor(context, ToastColors.BACKGROUND));
                contentView.setBackground(gradientDrawable);
            } else {
                throw e;
            }
        }
    }

    /**
     * 判断当前Toast是否正在显示
     *
     * @return Toast是否正在显示
     */
    public boolean isShowing() {
        Object applied = PatchProxy.apply(null, this, KSToast.class, "14");
        if (applied != PatchProxyResult.class) {
            return (boolean) applied;
        }
        // Both state queries delegate to ToastManager by way of visibilityCallback, so they
        // reflect the manager's view of this toast, not the view hierarchy.
        return ToastManager.getInstance().isShowing(visibilityCallback);
    }

    /**
     * 判断当前Toast是否正在消失
     *
     * @return Toast是否正在消失
     */
    public boolean isDismissing() {
        Object applied = PatchProxy.apply(null, this, KSToast.class, "15");
        if (applied != PatchProxyResult.class) {
            return (boolean) applied;
        }
        return ToastManager.getInstance().isDismissing(visibilityCallback);
    }

    public final void setupViewListeners() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "27")) {
            return;
        }
        // Called by showToast before setupContent adds the content view to the container, so the
        // attach caused by that add can start the entrance flow.
        WidgetUtils.runWhenAttached(
                contentView,
                () -> KSToast.this.showEntrance());
        // 视图 detach 时销毁
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // A detach counts only while ToastManager reports the toast as dismissing; a
                // detach at any other time is ignored here.
                if (KSToast.this.isDismissing()) {
                    // Posting runs the cleanup after the current detach dispatch instead of
                    // changing the hierarchy in the middle of it.
                    mainHandler.post(this::dismissOnDetach);
                }
            }

            private void dismissOnDetach() {
                KSToast.this.dismissToast(KSToast.this);
            }
        });
    }

    /**
     * 立即移除Toast视图，无动画效果
     *
     * <p>从WindowManager或容器视图中移除Toast，并清理相关资源
     */
    public final void dismissImmediately() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "34")) {
            return;
        }
        // Removes the callback from ToastManager first, then the view, then tells the remove
        // listener, and finally clears currentToast so getCurrentToast returns null until the next
        // showToast.
        ToastManager.getInstance().remove(visibilityCallback);
        removeFromWindow();
        if (builder.viewRemoveListener != null) {
            builder.viewRemoveListener.onViewRemoved(contentView);
        }
        currentToast = null;
    }

    /**
     * 入场结束后交由 ToastManager 继续处理
     */
    public final void queueForManager() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "33")) {
            return;
        }
        // The ToastManager step after the entrance; also used on the official-toast path, where no
        // custom view was added.
        ToastManager.getInstance().addPending(visibilityCallback);
    }

    /**
     * 记录调用者的堆栈信息，用于调试
     */
    public final void logCallerStack() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "21")) {
            return;
        }
        // Logs up to nine caller frames for debugging; any exception while collecting them is only
        // printed.
        try {
            final StackTraceElement[] stackTrace =
                    Thread.currentThread().getStackTrace();
            if (stackTrace.length < 2) {
                return;
            }
            String ksToastCanonicalName = KSToast.class.getCanonicalName();
            if (ksToastCanonicalName != null) {
                // Removing ".KSToast" turns the class name into its package name, so frames from
                // any class in this package are skipped.
                ksToastCanonicalName = ksToastCanonicalName.replace(".KSToast", "");
            }
            Log.g(TAG, "KSToast 调用方信息如下：");
            int count = 0;
            // Starting at index 2 skips the first two frames of the trace.
            for (int i = 2; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                if (element == null) {
                    continue;
                }
                if (ksToastCanonicalName != null && element.getClassName()
                        .startsWith(ksToastCanonicalName)) {
                    continue;
                }
                String s = String.format(
                        "%s#%s:%d", element.getClassName(), element.getMethodName(), element.getLineNumber());
                Log.g(TAG, s);
                // count reaches 9 after the ninth logged frame, so at most nine lines follow the
                // header.
                if (++count > 8) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showWhenReady() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "20")) {
            return;
        }
        // If the environment is not ready, the call reschedules itself with delays of 500, 1000,
        // 1500 and 2000 ms; when initRetryCount has reached 4 the toast is dropped with a log
        // line.
        if (!PopupEnvironment.isReady()) {
            if (initRetryCount <= 3) {
                long delay = 500 * (++initRetryCount);
                Log.g(TAG, "show without init delay : " + delay + " retry count: " + initRetryCount);
                WidgetUtils.runDelayed(KSToast.this::showWhenReady, delay);
            } else {
                Log.g(TAG, "show without init fail, discard toast!!!");
            }
        } else {
            logCallerStack();
            // Hands over to ToastManager on the main thread; the manager later calls
            // visibilityCallback.show.
            WidgetUtils.runOnMainThread(KSToast.this::showInManager);
        }
    }

    /**
     * 将Toast视图从窗口或容器中移除
     *
     * <p>处理Activity生命周期中的特殊情况，如Activity已销毁或正在销毁
     */
    public final void removeFromWindow() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "35")) {
            return;
        }
        // windowActivity is set in showToast; null or collected means the view was never added or
        // the Activity is gone, so only the field is cleared.
        WeakReference<Activity> activityRef = builder.windowActivity;
        if (activityRef == null || activityRef.get() == null) {
            builder.windowActivity = null;
            return;
        }
        Activity activity = activityRef.get();
        // For a finishing or destroyed Activity the reference is dropped without removing the
        // view.
        if (WidgetUtils.isFinishingOrDestroyed(activity)) {
            activityRef.clear();
            builder.windowActivity = null;
            return;
        }
        // Window-mode views are removed through WidgetUtils first; if that fails, the code falls
        // through to removal from the parent view.
        if (builder.addToWindow) {
            boolean success = WidgetUtils.removeWindowView(activity, containerView);
            if (success) {
                activityRef.clear();
                builder.windowActivity = null;
                Log.g(TAG, "remove window toast success");
                return;
            } else {
                Log.g(TAG, "remove window toast fail!!");
            }
        }
        // Covers the decor view, a dialog-fragment container and a caller-supplied container
        // alike, because each is the container's ViewGroup parent.
        ViewParent viewParent = containerView.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(containerView);
        }
        // Whatever path was taken, the Activity reference is released here so the builder does not
        // keep it.
        activityRef.clear();
        builder.windowActivity = null;
    }

    /**
     * 设置Toast内容视图，包括图标、文本和装饰器
     *
     * @param context 上下文
     */
    public final void setupContent(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, KSToast.class, "25")) {
            return;
        }
        // The content view joins the container before decorators run, so they see it in the
        // hierarchy.
        containerView.addView(contentView);
        // Decorators run in insertion order, which puts the style from makeWithBuilder after those
        // added earlier.
        if (builder.decorators != null && builder.decorators.size() > 0) {
            for (DialogInitializer<KSToast> initializer : builder.decorators) {
                initializer.apply(this);
            }
        }
        // An explicit builder background takes precedence over the one the layout or decorators
        // gave the content view.
        Drawable background = builder.toastBackground;
        if (background == null) {
            background = contentView.getBackground();
        }
        // If the rounded-corner adaptation does not apply (no background, or not a
        // GradientDrawable), a non-null background is set as is.
        if (!adaptRoundedCornerBackground2(context, background, contentView) && background != null) { // 没有适配就当做通用处理
            contentView.setBackground(background);
        }
        // The icon is shown only when both the view and builder.icon exist; otherwise the layout's
        // own visibility stays.
        ImageView icon = contentView.findViewById(PopupIds.ICON);
        if (icon != null) {
            Drawable iconDrawable = builder.icon;
            if (iconDrawable != null) {
                icon.setImageDrawable(iconDrawable);
                icon.setVisibility(View.VISIBLE);
            }
        }
        // Text is bound after decorators, so builder.text replaces any text a decorator put in
        // this view.
        TextView text = contentView.findViewById(PopupIds.TEXT);
        if (text != null) {
            text.setText(builder.text);
            text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示系统官方Toast
     *
     * @param context 上下文
     */
    public final void showOfficialToast(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, KSToast.class, "24")) {
            return;
        }
        // Nothing is shown for null or empty text; showToast still queues the toast with
        // ToastManager afterwards.
        CharSequence text = builder.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // systemToast is static, so each new official toast cancels the previous one and at
            // most one is tracked.
            if (systemToast != null) {
                systemToast.cancel();
            }
            // The platform toast always uses LENGTH_SHORT, whatever builder.duration holds.
            systemToast = ToastCompat.makeText(context, text, android.widget.Toast.LENGTH_SHORT);
            systemToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Toast的核心方法
     *
     * <p>确定显示环境，添加Toast到窗口或容器，设置监听器和动画，处理残留机制等
     */
    public final void showToast() {
        if (PatchProxy.applyVoid(null, this, KSToast.class, "23")) {
            return;
        }
        // Prefers the builder's Activity and otherwise uses the application context; a null result
        // means nothing is shown.
        Context context = builder.getActivity() != null ? builder.getActivity() : PopupEnvironment.getAppContext();
        if (context == null) {
            return;
        }
        boolean finishingOrDestroyed = WidgetUtils.isFinishingOrDestroyed(context);
        // Activity 正在结束或已销毁时延迟重试
        if (finishingOrDestroyed && attachRetryCount <= 2) {
            attachRetryCount += 1;
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(KSToast.MSG_SHOW, KSToast.this), 200);
            return;
        }
        if (!finishingOrDestroyed && !builder.officialToast) {
            showStartTime = SystemClock.elapsedRealtime();
            currentToast = this;
            // The cast requires this context to be an Activity whenever the custom-view branch is
            // taken.
            Activity activity = (Activity) context;
            // Recorded so removeFromWindow can later find the Activity whose window or hierarchy
            // holds the container.
            builder.windowActivity = new WeakReference<>(activity);
            if (builder.addToWindow) {
                // The container is added through WidgetUtils as a separate window, with
                // applyWrapLayoutParams adjusting its layout params.
                WidgetUtils.addWindowView(activity, containerView,
                        256, KSToast::applyWrapLayoutParams);
            } else {
                addViewToWindow(activity, containerView);
            }
            if (builder.autoFocusChange) { // 窗口失去焦点时重新显示
                focusChangeListener =
                        (isWindowFocused) -> KSToast.onWindowFocusChanged(activity, isWindowFocused);
                containerView.getViewTreeObserver()
                        .addOnWindowFocusChangeListener(focusChangeListener);
            }
            // Listeners are set up before setupContent adds the content view, and the add listener
            // fires last, after text is bound and announced.
            setupViewListeners();
            setupContent(context);
            if (builder.speakText) {
                // Reads the text to accessibility services unless setSpeakText(false) was used;
                // the default is true.
                contentView.announceForAccessibility(builder.text);
            }
            ToastBuilder builder = this.builder;
            if (builder.viewAddListener != null) {
                builder.viewAddListener.onViewAdded(contentView, builder);
            }
            Log.g(TAG, "showToast: " + this + " builder: " + builder);
        } else { // 无可用 Activity 或指定官方 Toast 时，使用系统 Toast
            // The custom view was never attached here, so the platform toast is shown with the
            // application context and the callback still goes to ToastManager.
            showOfficialToast(context.getApplicationContext());
            queueForManager();
            Log.g(TAG, "showOfficialToast: " + builder);
        }
    }

    /**
     * 适配圆角背景（仅处理 GradientDrawable）
     *
     * @param context 上下文
     * @param background 背景Drawable
     * @param view 背景所在的视图
     * @return 是否成功设置了圆角背景
     */
    public final boolean adaptRoundedCornerBackground2(Context context, Drawable background, View view) {
        // Returns true only when it set a rounded GradientDrawable on the view; setupContent uses
        // false to apply the background unchanged.
        Object applied = PatchProxy.applyThreeRefs(context, background, view, this, KSToast.class, "26");
        if (applied != PatchProxyResult.class) {
            return (boolean) applied;
        }
        boolean adapted = false;
        if (view != null && background != null) {
            // newDrawable().mutate() yields an instance with its own state, so changing the corner
            // radius does not affect other users of the same drawable resource.
            Drawable newDrawable = background.getConstantState().newDrawable().mutate();
            // Other drawable types keep their own shape and are set by the caller as they are.
            if (!(newDrawable instanceof GradientDrawable)) {
                //只处理GradientDrawable圆角
                return false;
            }
            GradientDrawable gradientDrawable = (GradientDrawable) newDrawable;
            float radius = context.getResources().getDimension(ToastDimens.CORNER_RADIUS);
            gradientDrawable.setCornerRadius(radius);
            view.setBackground(gradientDrawable);
            adapted = true;
            Log.b(TAG, "adaptRoundedCornerBackground() ");
        }
        return adapted;
    }

    public final void addViewToWindow(Activity activity, View view) {
        if (PatchProxy.applyVoidTwoRefs(activity, view, this, KSToast.class, "28")) {
            return;
        }
        // A caller-supplied container wins; otherwise a dialog fragment's container is used if one
        // is found, and the decor view is the last resort.
        if (builder.containerView != null) {
            builder.containerView.addView(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            return;
        }
        // The builder's own listener overrides the global one for choosing the dialog fragment.
        TopFragmentExcludedListener listener = builder.fragmentExcludedListener != null
                ? builder.fragmentExcludedListener : topFragmentExcludedListener;
        DialogFragment fragment = WidgetUtils.findDialogFragment(listener);
        ViewGroup parent = fragment != null ? WidgetUtils.getContainer(fragment) : null;
        // The decor view is read even when a fragment parent is used, because it is the target
        // ViewRestoreCallback moves the toast back into.
        ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
        if (parent == null) {
            container.addView(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            // Registers a non-recursive lifecycle callback so the toast can move to the decor view
            // if the hosting fragment detaches.
            ViewRestoreCallback callback = null;
            if (fragment != null) {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null) {
                    callback = new ViewRestoreCallback(container, view);
                    fragmentManager.registerFragmentLifecycleCallbacks(callback, false);
                    FragmentManager finalFragmentManager = fragmentManager;
                    ViewRestoreCallback finalCallback = callback;
                    // The unregister action captures this FragmentManager and callback so
                    // clearTopFragmentRef can detach the exact pair at dismissal.
                    Runnable unregisterAction =
                            () -> unregisterFragmentCallback(finalFragmentManager, finalCallback);
                    // A newer registration overwrites the static slot, so only the latest callback
                    // can be unregistered this way.
                    topFragmentUnregisterAction = unregisterAction;
                    topFragmentUnregisterRef = new WeakReference<Runnable>(unregisterAction);
                }
            }
            parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 承载 Toast 的 Fragment detach 时，将 Toast 移回 Activity 的 DecorView
     */
    public static class ViewRestoreCallback extends FragmentManager.FragmentLifecycleCallbacks {
        /**
         * Both references are weak so a pending callback does not keep the toast view or the decor
         * view alive.
         */
        public final WeakReference<View> viewRef;
        public final WeakReference<ViewGroup> groupRef;

        /**
         * The first argument is the container to move into (the decor view from addViewToWindow),
         * despite its name.
         */
        public ViewRestoreCallback(ViewGroup groupRef, View toastContainer) {
            viewRef = new WeakReference<View>(toastContainer);
            this.groupRef = new WeakReference<>(groupRef);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (PatchProxy.applyVoidTwoRefs(fm, f, this, ViewRestoreCallback.class, "1")) {
                return;
            }
            // Unregisters on the first detach event, so this callback acts at most once.
            fm.unregisterFragmentLifecycleCallbacks(this);
            KSToast toast = getCurrentToast();
            // do-while(false) lets each failed check break straight to the end without nested ifs.
            do { // 当前显示在窗口上的 Toast 不可用时不做其他处理
                if (toast == null || !toast.isShowing()) {
                    break;
                }
                long runningTime = toast.getElapsedTime();
                // The move happens only early in the toast's life: with getDuration 2000 the limit
                // is 2000 / 3 = 666 ms, so at 700 ms nothing is moved.
                if (runningTime >= toast.getDuration() / 3) {
                    break;
                }
                View curView = viewRef.get();
                ViewGroup newContainer = groupRef.get();
                // The current toast's container must be the very view this callback was made for,
                // so a newer toast is never moved by an older callback.
                if (newContainer == null || curView == null || toast.containerView != curView) {
                    break;
                }
                ViewParent parent = curView.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(curView);
                }
                // The view is detached from its old parent first, since a view with a parent
                // cannot be added elsewhere.
                newContainer.addView(curView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } while (false);
        }

    }

    /**
     * Toast显示/消失监听器接口
     *
     * <p>提供回调方法，在Toast显示或消失时执行
     */
    @API(level = APIAccessLevel.PUBLIC)
    public interface ToastShowDismissListener {

        /**
         * Called through notifyListeners when ToastManager invokes show, which happens before
         * showToast actually adds the view.
         */
        void onShow(KSToast toast);

        /**
         * Called when ToastManager invokes onDismiss, before dismissView runs on the main thread.
         */
        void onDismiss(KSToast toast);
    }

    /**
     * Toast视图添加监听器接口
     *
     * <p>在Toast视图添加到窗口时回调，可用于自定义视图初始化
     */
    @API(level = APIAccessLevel.PUBLIC)
    public interface ViewAddListener {

        /**
         * Called at the end of showToast once content, decorators and accessibility announcement
         * are done; fillDefaults may supply it from the default builder.
         */
        void onViewAdded(@NonNull View view, @NonNull ToastBuilder builder);
    }

    /**
     * Toast视图移除监听器接口
     *
     * <p>在Toast视图从窗口移除时回调，可用于清理资源
     */
    @API(level = APIAccessLevel.PUBLIC)
    public interface ViewRemoveListener {

        /**
         * Called from dismissImmediately after the container has been taken out of its window or
         * parent.
         */
        void onViewRemoved(@NonNull View view);
    }

    /**
     * Toast构建类，用于配置Toast的各种属性
     *
     * <p>实现Cloneable接口支持配置的复制，提供流式API
     */
    @API(level = APIAccessLevel.PUBLIC)
    public static class ToastBuilder implements Cloneable {
        public int layoutRes = ToastLayouts.DEFAULT; // 布局引用
        /**
         * Read by getDuration; the default LENGTH_LONG means 2000 ms.
         */
        public int duration = Toast.LENGTH_LONG; // 显示时长
        public CharSequence text;
        /**
         * When null, showToast falls back to the application context.
         */
        public Activity activity; // 显示在某个 Activity 中
        public Drawable icon; // 图标
        @Deprecated
        public Drawable toastBackground; // 背景
        /**
         * When set, addViewToWindow adds the toast here with MATCH_PARENT size and skips fragment
         * lookup.
         */
        public ViewGroup containerView;
        public Object tag;
        /**
         * Chooses WidgetUtils.addWindowView over adding to a view hierarchy; showPendingToast
         * turns it on after focus loss.
         */
        public boolean addToWindow; // 通过 WindowManager 添加到窗口
        /**
         * Forces the platform toast path in showToast even when an Activity is available.
         */
        public boolean officialToast; // 系统 toast
        /**
         * Makes showToast register a focus listener that re-shows the toast via showPendingToast
         * when the window loses focus.
         */
        public boolean autoFocusChange; // 窗口失去焦点时重新显示
        public ViewRemoveListener viewRemoveListener;
        public ViewAddListener viewAddListener;
        public List<DialogInitializer<KSToast>> decorators;
        public TopFragmentExcludedListener fragmentExcludedListener;
        /**
         * Both animators start from ToastUtils defaults; setting one to null makes the flow skip
         * that animation.
         */
        public PopupInterface.AnimatorCallback inAnimator = ToastUtils.defaultInAnimator();
        public PopupInterface.AnimatorCallback outAnimator = ToastUtils.defaultOutAnimator();
        public boolean residual = true; // 默认残留，短时间的窗口级别切换后进行重新显示
        public boolean speakText = true; // 该 Toast 是否朗读内容
        /**
         * Becomes true only through setSpeakText, so code can tell an explicit choice from the
         * default true.
         */
        public boolean speakTextSet = false;
        // 记录上一次显示所在的 Activity, 当窗口 removed 时, 释放之
        public WeakReference<Activity> windowActivity;

        public ToastBuilder() {
        }

        /**
         * 添加装饰器，对Toast视图进行自定义修饰
         *
         * @param dialogDecorator 装饰器
         * @return Builder对象
         */
        public ToastBuilder addDecorator(DialogInitializer<KSToast> dialogDecorator) {
            // The list is created on first use and keeps insertion order, which setupContent
            // follows.
            Object applied = PatchProxy.applyOneRefs(dialogDecorator, this, ToastBuilder.class, "4");
            if (applied != PatchProxyResult.class) {
                return (ToastBuilder) applied;
            }
            if (decorators == null) {
                decorators = new ArrayList<>();
            }
            decorators.add(dialogDecorator);
            return this;
        }

        /**
         * 构建KSToast实例
         *
         * @return KSToast实例
         */
        public KSToast build() {
            // Each call makes a new KSToast that inflates its own views and shares this builder
            // instance.
            Object applied = PatchProxy.apply(null, this, ToastBuilder.class, "2");
            if (applied != PatchProxyResult.class) {
                return (KSToast) applied;
            }
            return new KSToast(this);
        }

        /**
         * 复制当前Builder
         *
         * @return 新的Builder对象
         */
        public ToastBuilder clone() {
            // The decorator list is copied so decorators added to one builder do not show up in
            // the other.
            Object applied = PatchProxy.apply(null, this, ToastBuilder.class, "1");
            if (applied != PatchProxyResult.class) {
                return (ToastBuilder) applied;
            }
            try {
                // Object.clone makes a shallow copy. The decorators list is copied; listeners,
                // drawables, activity and windowActivity are shared with the source builder.
                ToastBuilder copy = (ToastBuilder) super.clone();
                if (copy.decorators != null) {
                    copy.decorators = new ArrayList<>(copy.decorators);
                }
                return copy;
            } catch (Exception ignored) {
            }
            // Reached only if the copy throws; the result then carries default settings instead of
            // this builder's.
            return new ToastBuilder();
        }

        // Getter方法集合

        @Nullable
        public Activity getActivity() {
            return activity;
        }

        /**
         * 设置图标
         *
         * @param icon 图标Drawable
         * @return Builder对象
         */
        public ToastBuilder setIcon(@Nullable Drawable icon) {
            this.icon = icon;
            return this;
        }

        @Nullable
        public Drawable getIcon() {
            return icon;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        @NonNull
        public CharSequence getText() {
            return text;
        }

        @Nullable
        public ViewAddListener getViewAddListener() {
            return viewAddListener;
        }

        @Nullable
        public ViewRemoveListener getViewRemoveListener() {
            return viewRemoveListener;
        }

        public boolean isSpeakTextSet() {
            return speakTextSet;
        }

        public boolean isSpeakText() {
            return speakText;
        }

        // Setter方法集合

        public ToastBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 设置是否添加到窗口
         *
         * @param addToWindow 是否添加到窗口
         * @return Builder对象
         */
        public ToastBuilder setAddToWindow(boolean addToWindow) {
            this.addToWindow = addToWindow;
            return this;
        }

        public ToastBuilder setAutoFocusChange(boolean autoFocusChange) {
            this.autoFocusChange = autoFocusChange;
            return this;
        }

        /**
         * 设置容器视图
         *
         * @param containerView 容器视图
         * @return Builder对象
         */
        public ToastBuilder setContainerView(@Nullable ViewGroup containerView) {
            this.containerView = containerView;
            return this;
        }

        /**
         * 设置Toast显示时长
         *
         * @param duration 显示时长
         * @return Builder对象
         */
        public ToastBuilder setDuration(@IntRange(from = -2L) int duration) {
            // Accepts Toast.LENGTH_SHORT, Toast.LENGTH_LONG or milliseconds; getDuration and
            // ToastManager read the same value.
            this.duration = duration;
            return this;
        }

        /**
         * 设置进入动画
         *
         * @param inCallback 进入动画回调
         * @return Builder对象
         */
        public ToastBuilder setInAnimator(@Nullable PopupInterface.AnimatorCallback inCallback) {
            this.inAnimator = inCallback;
            return this;
        }

        public ToastBuilder setOfficialToast(boolean officialToast) {
            this.officialToast = officialToast;
            return this;
        }

        public ToastBuilder setResidual(boolean residual) {
            this.residual = residual;
            return this;
        }

        /**
         * 设置是否朗读文本
         *
         * @param speakText 是否朗读文本
         * @return Builder对象
         */
        public ToastBuilder setSpeakText(boolean speakText) {
            // Also marks speakTextSet, so isSpeakTextSet turns true even when the value equals the
            // default.
            this.speakText = speakText;
            this.speakTextSet = true;
            return this;
        }

        /**
         * 设置Toast文本
         *
         * @param text Toast文本内容
         * @return Builder对象
         */
        public ToastBuilder setText(@NonNull CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * 设置视图添加监听器
         *
         * @param viewAddListener 视图添加监听器
         * @return Builder对象
         */
        public ToastBuilder setViewAddListener(@Nullable ViewAddListener viewAddListener) {
            this.viewAddListener = viewAddListener;
            return this;
        }

        /**
         * 设置视图移除监听器
         *
         * @param viewRemoveListener 视图移除监听器
         * @return Builder对象
         */
        public ToastBuilder setViewRemoveListener(@Nullable ViewRemoveListener viewRemoveListener) {
            this.viewRemoveListener = viewRemoveListener;
            return this;
        }

        @Override
        public String toString() {
            Object applied = PatchProxy.apply(null, this, ToastBuilder.class, "6");
            if (applied != PatchProxyResult.class) {
                return (String) applied;
            }
            // Used in the log lines of initialize, showToast and dismissView; fields print through
            // their own toString, so text appears in full.
            return "Builder{"
                    + "mLayoutRes=" + layoutRes
                    + ", mDuration=" + duration
                    + ", mText=" + text
                    + ", mActivity=" + activity
                    + ", mIcon=" + icon
                    + ", mToastBackground=" + toastBackground
                    + ", mContainerView=" + containerView
                    + ", mTag=" + tag
                    + ", mIsAddToWindow=" + addToWindow
                    + ", mIsOfficialToast=" + officialToast
                    + ", mIsAutoFocusChange=" + autoFocusChange
                    + ", mViewRemoveListener=" + viewRemoveListener
                    + ", mViewAddListener=" + viewAddListener
                    + ", mTopFragmentExcludedListener=" + fragmentExcludedListener
                    + ", mInAnimatorCallback=" + inAnimator
                    + ", mOutAnimatorCallback=" + outAnimator
                    + ", mResidual=" + residual
                    + ", mSpeakText=" + speakText
                    + ", mWindowActivity=" + windowActivity
                    + '}';
        }
    }
}
