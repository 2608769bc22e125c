package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.App;

import java.util.List;

/**
 * Helpers of the popup widgets: app resources, dp conversion, soft keyboard, main-thread and
 * layout timing, and views added straight to an activity's window.
 */
public final class WidgetUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WidgetUtils() {
    }

    @NonNull
    private static Context appContext() {
        App app = App.Companion.requireInstance();
        return app.getApplication();
    }

    @NonNull
    public static Resources getResources() {
        return appContext().getResources();
    }

    @NonNull
    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    @Nullable
    public static Drawable getDrawable(@DrawableRes int resId) {
        return appContext().getDrawable(resId);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static void hideSoftInput(@Nullable IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) appContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showSoftInput(@NonNull View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInputDelayed(@NonNull View view, long delayMs) {
        view.postDelayed(() -> showSoftInput(view), delayMs);
    }

    /** Runs the task once the view has been laid out (at once when it already has a size). */
    public static void runAfterLayout(@NonNull View view, @NonNull Runnable task) {
        if (view.getWidth() > 0 && view.getHeight() > 0 && !view.isLayoutRequested()) {
            task.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.run();
            }
        });
    }

    /** Runs the task once the view is attached to a window (at once when it already is). */
    public static void runWhenAttached(@NonNull View view, @NonNull Runnable task) {
        if (view.isAttachedToWindow()) {
            task.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
            }
        });
    }

    public static void runDelayed(@NonNull Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runOnMainThread(@NonNull Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * True when the context has no live activity to show in: null, not an activity (also behind
     * wrappers), or an activity that is finishing or destroyed.
     */
    public static boolean isFinishingOrDestroyed(@Nullable Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return true;
    }

    /**
     * Adds the view as a panel of the activity's window with the given window flags; the adjuster
     * may change the layout params first.
     */
    public static boolean addWindowView(@NonNull Activity activity, @NonNull View view, int flags,
            @Nullable Consumer<WindowManager.LayoutParams> adjuster) {
        if (isFinishingOrDestroyed(activity)) {
            return false;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, flags, PixelFormat.TRANSLUCENT);
        params.token = activity.getWindow().getDecorView().getWindowToken();
        if (adjuster != null) {
            adjuster.accept(params);
        }
        try {
            activity.getWindowManager().addView(view, params);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Removes a view added with {@link #addWindowView}; false when it was not there. */
    public static boolean removeWindowView(@Nullable Activity activity, @Nullable View view) {
        if (activity == null || view == null || !view.isAttachedToWindow()) {
            return false;
        }
        try {
            activity.getWindowManager().removeViewImmediate(view);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The top-most showing dialog fragment of the current activity that the listener does not
     * exclude, or null.
     */
    @Nullable
    public static DialogFragment findDialogFragment(@Nullable TopFragmentExcludedListener listener) {
        Activity activity = App.Companion.requireInstance().getLastStartedActivity();
        if (!(activity instanceof FragmentActivity) || isFinishingOrDestroyed(activity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof DialogFragment && fragment.isVisible()
                    && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()
                    && (listener == null || !listener.isExcluded(fragment))) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The root view group of the dialog fragment's window, or null. */
    @Nullable
    public static ViewGroup getContainer(@NonNull DialogFragment fragment) {
        if (fragment.getDialog() == null || fragment.getDialog().getWindow() == null) {
            return null;
        }
        View decor = fragment.getDialog().getWindow().getDecorView();
        return decor instanceof ViewGroup ? (ViewGroup) decor : null;
    }
}
