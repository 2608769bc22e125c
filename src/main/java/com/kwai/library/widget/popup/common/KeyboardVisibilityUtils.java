/*
 * Detects the soft keyboard by watching a view's global layout passes. Each pass compares the root
 * view's height with the visible display frame and calls the listener only when the result flips
 * between shown and hidden. Registrations live in a static map keyed by listener, so unregistering
 * looks them up by the listener alone and removes the observer from the view that was registered.
 */
package com.kwai.library.widget.popup.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener when the soft keyboard shows or hides, judged by how much of the watched view's
 * window the visible frame leaves out.
 */
public final class KeyboardVisibilityUtils {
    /** A covered height above this share of the root view counts as a keyboard. */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;
    /**
     * One entry per listener; a second registration with the same listener replaces the entry in
     * the map.
     */
    private static final Map<OnKeyboardVisibilityListener, Registration> REGISTRATIONS = new HashMap<>();

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow(int heightDiff);

        void onKeyboardHide(int heightDiff);
    }

    private static final class Registration implements ViewTreeObserver.OnGlobalLayoutListener {
        final View view;
        final OnKeyboardVisibilityListener listener;
        /**
         * Starts false, so a first layout with no keyboard reports nothing and one with the
         * keyboard already up reports a show.
         */
        boolean shown;

        Registration(View view, OnKeyboardVisibilityListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            View root = view.getRootView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // Example: root 2000 px tall and visible frame 1200 gives 800, above the 300 px
            // threshold, so a show is reported; a status bar alone, say 60 px, stays under it and
            // counts as hidden.
            int heightDiff = root.getHeight() - visible.height();
            boolean keyboard = heightDiff > root.getHeight() * KEYBOARD_MIN_RATIO;
            if (keyboard != shown) {
                shown = keyboard;
                if (keyboard) {
                    listener.onKeyboardShow(heightDiff);
                } else {
                    listener.onKeyboardHide(heightDiff);
                }
            }
        }
    }

    private KeyboardVisibilityUtils() {
    }

    public static void registerListener(@NonNull View watchedView, @NonNull OnKeyboardVisibilityListener listener) {
        Registration registration = new Registration(watchedView, listener);
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.put(listener, registration);
        }
        watchedView.getViewTreeObserver().addOnGlobalLayoutListener(registration);
    }

    public static void unregisterListener(@Nullable Window window, @Nullable OnKeyboardVisibilityListener listener) {
        Registration registration;
        synchronized (REGISTRATIONS) {
            // Removing a listener that was never registered, or null, finds nothing and changes
            // nothing.
            registration = REGISTRATIONS.remove(listener);
        }
        if (registration != null) {
            // Detaches from the same view that was registered, whatever window was passed in.
            registration.view.getViewTreeObserver().removeOnGlobalLayoutListener(registration);
        }
    }
}
