/*
 * Turns a text, a string resource, or a text plus builder into a KSToast call. Every other
 * shortcut resolves a resource with WidgetUtils.getString when needed and ends in showStyled,
 * which drops empty text and calls KSToast.makeWithTextDuration with style 0 and the chosen
 * length. The builder variant goes to KSToast.makeWithBuilder instead. The class also supplies the
 * default 200 ms alpha fades and a gate that reads the application's debuggable flag.
 */
package com.kwai.library.widget.popup.toast;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;

/**
 * Static shortcuts that show a {@link KSToast}. Empty texts show nothing. All kinds (info, error, alert,
 * success) share the default toast look.
 */
public final class ToastUtils {

    /** Toast style resource; 0 keeps the toast's default look. */
    public static final int STYLE_DEFAULT = 0;

    /** Length of the default in and out fades, in milliseconds. */
    public static final long ANIMATION_DURATION = 200L;

    private ToastUtils() {
    }

    /**
     * Text shortcuts pass the text on as is; the empty check happens once, in showStyled, so null
     * and empty text are both dropped.
     */
    public static void show(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    /**
     * Resource shortcuts read the string first; a resource that resolves to an empty string is
     * then dropped by showStyled like empty text.
     */
    public static void show(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    /**
     * This shortcut and the kind names below each pass STYLE_DEFAULT and the short length, so
     * giving one kind its own look means giving it its own style value here.
     */
    public static void showError(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showError(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showSuccess(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showNotice(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showNotice(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showText(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showText(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    /** A plain toast of a string resource. */
    public static void makeToast(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showTip(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showTip(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showWarning(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showTextToast(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showTextToast(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showToast(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showAlert(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showAlert(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showInfo(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showInfo(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showInfoToast(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showInfoToast(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void alert(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void alert(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void alertText(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void alertText(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void info(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void info(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    /** Shows the text only in debuggable builds. */
    public static void showDebugToast(@Nullable CharSequence text) {
        // The flag is read on every call, so in a build that is not debuggable the App instance is
        // still looked up, but nothing is shown.
        if (isDebuggable()) {
            showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
        }
    }

    public static void showResToast(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showResToast(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showToastText(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    /**
     * Takes a resource id, while showToastText above takes text; both end in the same short
     * default toast.
     */
    public static void showToastRes(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showResource(@Nullable CharSequence text) {
        showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
    }

    public static void showResource(@StringRes int textRes) {
        showStyled(STYLE_DEFAULT, WidgetUtils.getString(textRes), Toast.LENGTH_SHORT);
    }

    /** Shows the text for the given duration (a Toast length constant or milliseconds). */
    public static void show(@Nullable CharSequence text, int duration) {
        // The duration goes through unchanged, so either a Toast length constant or a millisecond
        // count reaches KSToast as given.
        showStyled(STYLE_DEFAULT, text, duration);
    }

    /** Shows the text with the settings of the given builder, or the default ones when it is null. */
    public static void showToast(@Nullable CharSequence text, @Nullable KSToast.ToastBuilder builder) {
        // Checked before the builder is touched, so an empty text leaves the caller's builder
        // unchanged and shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (builder == null) {
            showStyled(STYLE_DEFAULT, text, Toast.LENGTH_SHORT);
            return;
        }
        // The text is set through the builder's own setText, and whatever that call returns is
        // what KSToast builds from, with style 0.
        KSToast.makeWithBuilder(STYLE_DEFAULT, builder.setText(text));
    }

    /** Fade-in used by toasts that set no animator of their own. */
    public static PopupInterface.AnimatorCallback defaultInAnimator() {
        // Each call makes a new callback; the fade runs alpha from 0 (transparent) to 1 (opaque)
        // over ANIMATION_DURATION.
        return (view, listener) -> fade(view, listener, 0f, 1f);
    }

    /** Fade-out used by toasts that set no animator of their own. */
    public static PopupInterface.AnimatorCallback defaultOutAnimator() {
        // The reverse of the fade-in, from alpha 1 to 0; the view is only made transparent, not
        // removed or hidden.
        return (view, listener) -> fade(view, listener, 1f, 0f);
    }

    private static void fade(@NonNull View view, @Nullable android.animation.Animator.AnimatorListener listener, float from, float to) {
        // Both end values are given, so the fade starts from the given value rather than from the
        // view's current alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(ANIMATION_DURATION);
        // A null listener is allowed; the animation then runs with no one told of its end.
        if (listener != null) {
            animator.addListener(listener);
        }
        // The listener is attached before start, so it also receives the start callback.
        animator.start();
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike, so neither reaches KSToast; for
     * example, showInfo("") returns here.
     */
    private static void showStyled(int style, @Nullable CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        KSToast.makeWithTextDuration(style, text, duration);
    }

    private static boolean isDebuggable() {
        // The App instance may be null, and so may its application; either case counts as not
        // debuggable, so debug toasts stay hidden.
        App app = App.Companion.getOrCreateInstance();
        Context context = app != null ? app.getApplication() : null;
        // Only the FLAG_DEBUGGABLE bit of the flags is tested; other bits set in the application
        // info do not matter.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Shows the text for the given duration; the toast uses the app's context, so context only names the caller. */
    public static void show(@Nullable Context context, @Nullable CharSequence text, int duration) {
        // Delegates without the context, so a null context is fine and the duration is handled as
        // in show(text, duration).
        show(text, duration);
    }
}
