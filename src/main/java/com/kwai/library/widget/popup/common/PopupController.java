package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A popup shown over the content of an activity: a dimmed full-size frame holding the popup's
 * view. A popup whose builder excludes the same type waits while one of its type shows in the
 * activity, and shows when that one goes.
 */
public abstract class PopupController {
    /** Reason code of a dismiss that no button asked for. */
    public static final int DISMISS_DEFAULT = 0;

    private static final List<PopupController> SHOWING = new ArrayList<>();
    private static final List<PopupController> PENDING = new ArrayList<>();
    private static boolean watching;

    @NonNull
    public final Builder builder;
    /** The builder, by the name some popups use. */
    @NonNull
    public final Builder params;
    @Nullable
    public View rootView;
    @Nullable
    public View anchorView;
    @Nullable
    public FrameLayout container;
    public boolean showing;

    protected PopupController(@NonNull Builder builder) {
        this.builder = builder;
        this.params = builder;
        this.anchorView = builder.anchorView;
    }

    @NonNull
    public Context getContext() {
        return builder.activity;
    }

    /** A view of the popup by id; null before the popup shows. */
    @Nullable
    public View findViewById(@IdRes int id) {
        return findView(id);
    }

    public void setCancelable(boolean cancelable) {
        builder.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        builder.canceledOnTouchOutside = canceled;
    }

    /** Whether a back press or an outside touch may cancel the popup. */
    public boolean isCancelable() {
        return builder.cancelable;
    }

    /** Binds the builder's settings to the popup's views; called once the view is in place, before onCreate. */
    protected void bindContent(@Nullable Bundle savedInstanceState) {
    }

    /** Called once the view is in place, before onShow. */
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @NonNull
    public Activity getActivity() {
        return builder.activity;
    }

    @Nullable
    public View getPopupView() {
        return rootView;
    }

    @Nullable
    public final View findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Called once the view is in place, before the enter animation starts. */
    protected void onShow(@Nullable Bundle savedInstanceState) {
    }

    /** Called when the popup goes, before its view is removed. */
    protected void onDismiss(@Nullable Bundle savedInstanceState) {
    }

    /** Whether the popup consumes a back press itself instead of being cancelled by it. */
    public boolean isBackPressHandled() {
        return false;
    }

    /** Shows the popup now, or queues it behind a showing popup of its type. */
    public final void show() {
        Activity activity = getActivity();
        if (showing || activity.isFinishing()) {
            return;
        }
        if (builder.popupType != null && "popup_type_popup".equals(builder.type)) {
            builder.type = builder.popupType;
        }
        watchActivity(activity);
        if (builder.excluded == PopupInterface.Excluded.SAME_TYPE && findShowing(activity, builder.type) != null) {
            PENDING.add(this);
            listener().onPending();
            return;
        }
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackground(builder.background != null ? builder.background : builder.backgroundDrawable);
        frame.setClickable(true);
        frame.setOnClickListener(v -> {
            if (builder.cancelable && builder.canceledOnTouchOutside) {
                cancel(DISMISS_DEFAULT);
            }
        });
        PopupInterface.e_2 inflater = builder.viewInflater;
        if (inflater == null) {
            throw new IllegalStateException("A popup needs a view inflater");
        }
        View view = inflater.b(this, LayoutInflater.from(activity), frame, null);
        view.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                view.getLayoutParams() != null ? view.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
                view.getLayoutParams() != null ? view.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.gravity);
        frame.addView(view, params);
        // Over the whole window (status bar area included) when asked, else over the content.
        ViewGroup content = builder.addToWindow
                ? (ViewGroup) activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
        content.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container = frame;
        rootView = view;
        showing = true;
        SHOWING.add(this);
        inflater.a(this);
        bindContent(null);
        onCreate(null);
        onShow(null);
        if (builder.enterAnimation != null) {
            builder.enterAnimation.animate(view, null);
        }
        listener().onShow(this);
    }

    public final void dismiss() {
        dismiss(DISMISS_DEFAULT);
    }

    /** Takes the popup away, telling the listener the reason code, then shows the next one queued. */
    public final void dismiss(int reason) {
        if (PENDING.remove(this)) {
            listener().onDiscard(this);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        SHOWING.remove(this);
        onDismiss(null);
        FrameLayout frame = container;
        if (frame != null && frame.getParent() instanceof ViewGroup) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        listener().onDismiss(this, reason);
        showNext(getActivity(), builder.type);
    }

    /** Dismisses on the user's behalf (cancel button, touch outside). */
    public final void cancel(int reason) {
        boolean wasUp = showing || PENDING.contains(this);
        dismiss(reason);
        if (wasUp && builder.cancelListener != null) {
            builder.cancelListener.onCancel(this, reason);
        }
    }

    @NonNull
    private PopupInterface.OnVisibilityListener listener() {
        return builder.visibilityListener != null ? builder.visibilityListener : PopupInterface.p;
    }

    @Nullable
    private static PopupController findShowing(Activity activity, String type) {
        for (PopupController popup : SHOWING) {
            if (popup.getActivity() == activity && equal(popup.builder.type, type)) {
                return popup;
            }
        }
        return null;
    }

    private static void showNext(Activity activity, String type) {
        for (PopupController popup : new ArrayList<>(PENDING)) {
            if (popup.getActivity() == activity && equal(popup.builder.type, type)) {
                PENDING.remove(popup);
                popup.show();
                return;
            }
        }
    }

    private static void watchActivity(Activity activity) {
        if (watching) {
            return;
        }
        watching = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity destroyed) {
                for (Iterator<PopupController> it = SHOWING.iterator(); it.hasNext(); ) {
                    PopupController popup = it.next();
                    if (popup.getActivity() == destroyed) {
                        popup.showing = false;
                        it.remove();
                    }
                }
                for (Iterator<PopupController> it = PENDING.iterator(); it.hasNext(); ) {
                    if (it.next().getActivity() == destroyed) {
                        it.remove();
                    }
                }
            }
        });
    }

    private static boolean equal(@Nullable String a, @Nullable String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Settings of a popup; create makes the popup and show shows it. */
    public abstract static class Builder {
        @NonNull
        public final Activity activity;
        public String type = "popup_type_popup";
        public PopupInterface.Excluded excluded = PopupInterface.Excluded.NOT_AGAINST;
        @Nullable
        public Drawable backgroundDrawable;
        @Nullable
        public PopupInterface.AnimatorCallback enterAnimation;
        @Nullable
        public PopupInterface.AnimatorCallback exitAnimation;
        @Nullable
        public PopupInterface.OnVisibilityListener visibilityListener;
        @Nullable
        public PopupInterface.e_2 viewInflater;
        @Nullable
        public PopupInterface.OnCancelListener cancelListener;
        @Nullable
        public View anchorView;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        /** Whether the popup lies over the whole window rather than the activity's content. */
        public boolean addToWindow;
        /** Whether a popup queue puts this popup ahead of all the others it holds. */
        public boolean topPriority;
        /** Gravity of the popup's view in the activity. */
        public int gravity = PopupInterface.DEFAULT_POSITION;

        /** The popup's type, by the name some builders set (used when {@link #type} is left as is). */
        @Nullable
        public String popupType;
        /** Background behind the popup, by the name some builders set; wins over backgroundDrawable. */
        @Nullable
        public Drawable background;
        @NonNull
        public final Context context;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.context = activity;
        }

        public <T extends Builder> T setShowAnimatorCallback(@Nullable PopupInterface.AnimatorCallback callback) {
            this.enterAnimation = callback;
            return (T) this;
        }

        public <T extends Builder> T setDismissAnimatorCallback(@Nullable PopupInterface.AnimatorCallback callback) {
            this.exitAnimation = callback;
            return (T) this;
        }

        public <T extends Builder> T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (T) this;
        }

        public <T extends Builder> T setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return (T) this;
        }

        /** Whether the popup goes away by itself once the user acts on it; on by default. */
        public boolean autoDismiss = true;

        public <T extends Builder> T setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return (T) this;
        }

        public <T extends Builder> T setAddToWindow(boolean addToWindow) {
            this.addToWindow = addToWindow;
            return (T) this;
        }

        public <T extends Builder> T setVisibilityListener(@Nullable PopupInterface.OnVisibilityListener listener) {
            this.visibilityListener = listener;
            return (T) this;
        }

        public <T extends Builder> T setOnCancelListener(@Nullable PopupInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return (T) this;
        }

        public <T extends Builder> T setViewInflater(@NonNull PopupInterface.e_2 viewInflater) {
            this.viewInflater = viewInflater;
            return (T) this;
        }

        public boolean isAnchored() {
            return anchorView != null;
        }

        public abstract PopupController create();

        /** Creates the popup and shows it, reporting to the listener. */
        public <T extends PopupController> T show(@Nullable PopupInterface.OnVisibilityListener listener) {
            visibilityListener = listener;
            PopupController popup = create();
            popup.show();
            return (T) popup;
        }
    }

    /** Dismisses the popup (the short name some callers use). */
    public final void r() {
        dismiss(DISMISS_DEFAULT);
    }

    /** Drops the popup whether it is queued or showing, without a reason of its own. */
    public final void c0() {
        dismiss(DISMISS_DEFAULT);
    }
}
