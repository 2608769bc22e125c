package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The types shared by the popups (dialogs, bubbles, toasts): how a popup treats the others of its
 * activity, how its view is made, and who is told when it shows and goes.
 */
public interface PopupInterface {

    /** Listens to nothing; for callers that need no visibility callbacks. */
    OnVisibilityListener p = new OnVisibilityListener() {
    };
    OnVisibilityListener o = p;
    OnVisibilityListener DEFAULT_LISTENER = p;
    OnVisibilityListener EMPTY_VISIBILITY_LISTENER = p;

    /** Where a popup shows by default: the middle of the activity. */
    int DEFAULT_POSITION = Gravity.CENTER;

    /** How a new popup treats the popups already showing in its activity. */
    enum Excluded {
        /** Shows whatever else is showing. */
        NOT_AGAINST,
        /** Waits while a popup of the same type shows, and shows once that one is gone. */
        SAME_TYPE
    }

    /** Told when a popup is queued, shows, is dropped from the queue, or goes (with the reason code). */
    interface OnVisibilityListener {
        default void onPending() {
        }

        default void onShow(@NonNull PopupController popup) {
        }

        default void onDiscard(@NonNull PopupController popup) {
        }

        default void onDismiss(@NonNull PopupController popup, int reason) {
        }

        /** The popup is queued behind another one. */
        default void onPending(@NonNull PopupController popup) {
        }

        /** The popup's show animation has finished. */
        default void onShowAfterAnim(@NonNull PopupController popup) {
        }

        /** The popup is about to play its dismiss animation. */
        default void onDismissBeforeAnim(@NonNull PopupController popup, int reason) {
        }
    }

    /** Told when the user cancels a popup (back key, outside touch, cancel or close button), with the reason code. */
    interface OnCancelListener {
        void onCancel(@NonNull PopupController popup, int reason);
    }

    /** Animates a popup's view in or out, and tells the listener when it is done. */
    interface AnimatorCallback {
        void animate(@NonNull View view, @Nullable Animator.AnimatorListener listener);
    }

    /**
     * Makes a popup's view, by default by inflating a layout into the popup's container; a is told
     * once the view is in place.
     */
    class e_2 {
        @LayoutRes
        public final int layoutRes;

        protected e_2() {
            this(0);
        }

        public e_2(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        @NonNull
        public View b(@NonNull PopupController popup, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            return inflater.inflate(layoutRes, container, false);
        }

        public void a(@NonNull PopupController popup) {
        }
    }

    /** Inflates the popup's view from a layout resource. */
    class LayoutViewCreator extends e_2 {
        public LayoutViewCreator(@LayoutRes int layoutRes) {
            super(layoutRes);
        }
    }

    class ResourceViewInflater extends e_2 {
        public ResourceViewInflater(@LayoutRes int layoutRes) {
            super(layoutRes);
        }
    }

    /** The layout a popup's view is inflated from. */
    class LayoutConfig extends e_2 {
        public LayoutConfig(@LayoutRes int layoutRes) {
            super(layoutRes);
        }
    }

    /** Makes a popup's view when it shows, and is told when the popup goes. */
    interface ViewCallback {
        @Nullable
        View onCreateView(@NonNull PopupController popup, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                @Nullable Bundle savedInstanceState);

        void onDestroy(@NonNull PopupController popup);
    }

    /** A view callback told by the name onDestroyView when the popup's view goes. */
    interface ViewStateCallback extends ViewCallback {
        void onDestroyView(@NonNull PopupController popup);

        @Override
        default void onDestroy(@NonNull PopupController popup) {
            onDestroyView(popup);
        }
    }

    /** Makes a popup's view itself, instead of inflating a layout. */
    interface ViewFactory {
        @NonNull
        View createView(@NonNull PopupController popup, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                @Nullable Bundle savedInstanceState);
    }

    /** The popup framework's default settings. */
    PopupConfig DEFAULT_CONFIG = new PopupConfig();

    /** The resource (a string naming the popup's resource set) a popup is styled from. */
    class ResourceOption {
        public final int resId;

        public ResourceOption(int resId) {
            this.resId = resId;
        }
    }
}
