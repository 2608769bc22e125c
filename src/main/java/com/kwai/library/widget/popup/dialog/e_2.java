package com.kwai.library.widget.popup.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kwai.library.widget.popup.common.PopupInterface;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handle of a shown dialog popup, passed to the button listeners of {@link dialog.PopupBuilder}.
 */
public class e_2 {

    @NonNull
    public final DialogPopup popup;

    public e_2(@NonNull DialogPopup popup) {
        this.popup = popup;
    }

    /** Dismisses the dialog. */
    public void r() {
        popup.dismiss();
    }

    /** Told when a button of the dialog is clicked. */
    public interface OnClickListener {
        void onClick(e_2 dialog, View view);
    }

    /** Told when an item (or one of three stacked buttons) of the dialog is chosen. */
    public interface OnItemClickListener {
        void onClick(e_2 dialog, View view, int index);
    }

    /** Dialog builder with the short setter names the callers use. */
    public static class c_2 extends DialogPopup.DialogBuilder {

        public c_2(@NonNull Activity activity) {
            super(activity);
        }

        private String text(@StringRes int res) {
            return activity.getString(res);
        }

        /** Title. */
        public c_2 B0(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public c_2 A0(@StringRes int title) {
            return B0(text(title));
        }

        public c_2 f0(@StringRes int title) {
            return B0(text(title));
        }

        /** Message. */
        public c_2 m0(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        public c_2 k0(@StringRes int message) {
            return m0(text(message));
        }

        /** Positive button text. */
        public c_2 x0(@Nullable CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public c_2 w0(@StringRes int text) {
            return x0(text(text));
        }

        public c_2 p0(@StringRes int text) {
            return x0(text(text));
        }

        /** Negative button text. */
        public c_2 v0(@Nullable CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public c_2 u0(@StringRes int text) {
            return v0(text(text));
        }

        public c_2 n0(@StringRes int text) {
            return v0(text(text));
        }

        /** Positive button click. */
        public c_2 g0(@Nullable OnClickListener listener) {
            this.firstButtonListener = listener == null ? null
                    : (dialog, view) -> listener.onClick(new e_2(dialog), view);
            return this;
        }

        public c_2 b0(@Nullable OnClickListener listener) {
            return g0(listener);
        }

        /** Negative button click. */
        public c_2 f0(@Nullable OnClickListener listener) {
            this.secondButtonListener = listener == null ? null
                    : (dialog, view) -> listener.onClick(new e_2(dialog), view);
            return this;
        }

        public c_2 a0(@Nullable OnClickListener listener) {
            return f0(listener);
        }

        /** Items shown as a list of choices (three stacked buttons for the web bridge). */
        public c_2 t0(@NonNull CharSequence... items) {
            this.items = new ArrayList<>(Arrays.asList(items));
            return this;
        }

        /** The item chosen at first. */
        public c_2 y0(int position) {
            this.selectedPosition = position;
            return this;
        }

        /** Item chosen. */
        public c_2 r0(@Nullable OnItemClickListener listener) {
            this.itemListener = listener == null ? null
                    : (dialog, view, position) -> listener.onClick(new e_2(dialog), view, position);
            return this;
        }

        /** Whether a button click dismisses the dialog. */
        public c_2 i0(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        /** Whether the dialog shows its close (cancel) button. */
        public c_2 z0(boolean visible) {
            this.cancelButtonVisible = visible;
            return this;
        }

        /** Cancelable by the back key. */
        public c_2 v(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Cancelable by a touch outside the dialog. */
        public c_2 w(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Whether a button click dismisses the dialog. */
        public c_2 t(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public c_2 r(boolean dismissOnClick) {
            return t(dismissOnClick);
        }

        /** The default dialog look: a dimmed screen behind, the dialog in the middle. */
        public c_2 p() {
            if (backgroundDrawable == null) {
                backgroundDrawable = new android.graphics.drawable.ColorDrawable(0x80000000);
            }
            gravity = PopupInterface.DEFAULT_POSITION;
            return this;
        }

        /** How the dialog treats the popups already showing. */
        public c_2 y(@NonNull PopupInterface.Excluded excluded) {
            this.excluded = excluded;
            return this;
        }

        /** Creates and shows the dialog. */
        @NonNull
        public DialogPopup M() {
            return N(PopupInterface.p);
        }

        /** Creates and shows the dialog, reporting to the listener. */
        @NonNull
        public DialogPopup N(@Nullable PopupInterface.OnVisibilityListener listener) {
            return show(listener);
        }

        @NonNull
        public DialogPopup I(@Nullable PopupInterface.OnVisibilityListener listener) {
            return N(listener);
        }
    }
}
