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
public class DialogHandle {

    @NonNull
    public final DialogPopup popup;

    public DialogHandle(@NonNull DialogPopup popup) {
        this.popup = popup;
    }

    /** Dismisses the dialog. */
    public void dismiss() {
        popup.dismiss();
    }

    /** Told when a button of the dialog is clicked. */
    public interface OnClickListener {
        void onClick(DialogHandle dialog, View view);
    }

    /** Told when an item (or one of three stacked buttons) of the dialog is chosen. */
    public interface OnItemClickListener {
        void onClick(DialogHandle dialog, View view, int index);
    }

    /** Dialog builder with the short setter names the callers use. */
    public static class Builder extends DialogPopup.DialogBuilder {

        public Builder(@NonNull Activity activity) {
            super(activity);
        }

        private String text(@StringRes int res) {
            return activity.getString(res);
        }

        /** Title. */
        public Builder B0(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder A0(@StringRes int title) {
            return B0(text(title));
        }

        public Builder f0(@StringRes int title) {
            return B0(text(title));
        }

        /** Message. */
        public Builder m0(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder k0(@StringRes int message) {
            return m0(text(message));
        }

        /** Positive button text. */
        public Builder x0(@Nullable CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder w0(@StringRes int text) {
            return x0(text(text));
        }

        public Builder p0(@StringRes int text) {
            return x0(text(text));
        }

        /** Negative button text. */
        public Builder v0(@Nullable CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder u0(@StringRes int text) {
            return v0(text(text));
        }

        public Builder n0(@StringRes int text) {
            return v0(text(text));
        }

        /** Positive button click. */
        public Builder g0(@Nullable OnClickListener listener) {
            this.firstButtonListener = listener == null ? null
                    : (dialog, view) -> listener.onClick(new DialogHandle(dialog), view);
            return this;
        }

        public Builder b0(@Nullable OnClickListener listener) {
            return g0(listener);
        }

        /** Negative button click. */
        public Builder f0(@Nullable OnClickListener listener) {
            this.secondButtonListener = listener == null ? null
                    : (dialog, view) -> listener.onClick(new DialogHandle(dialog), view);
            return this;
        }

        public Builder a0(@Nullable OnClickListener listener) {
            return f0(listener);
        }

        /** Items shown as a list of choices (three stacked buttons for the web bridge). */
        public Builder t0(@NonNull CharSequence... items) {
            this.items = new ArrayList<>(Arrays.asList(items));
            return this;
        }

        /** The item chosen at first. */
        public Builder y0(int position) {
            this.selectedPosition = position;
            return this;
        }

        /** Item chosen. */
        public Builder r0(@Nullable OnItemClickListener listener) {
            this.itemListener = listener == null ? null
                    : (dialog, view, position) -> listener.onClick(new DialogHandle(dialog), view, position);
            return this;
        }

        /** Whether a button click dismisses the dialog. */
        public Builder i0(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        /** Whether the dialog shows its close (cancel) button. */
        public Builder z0(boolean visible) {
            this.cancelButtonVisible = visible;
            return this;
        }

        /** Cancelable by the back key. */
        public Builder v(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Cancelable by a touch outside the dialog. */
        public Builder w(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Whether a button click dismisses the dialog. */
        public Builder t(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder r(boolean dismissOnClick) {
            return t(dismissOnClick);
        }

        /** The default dialog look: a dimmed screen behind, the dialog in the middle. */
        public Builder p() {
            if (backgroundDrawable == null) {
                backgroundDrawable = new android.graphics.drawable.ColorDrawable(0x80000000);
            }
            gravity = PopupInterface.DEFAULT_POSITION;
            return this;
        }

        /** How the dialog treats the popups already showing. */
        public Builder y(@NonNull PopupInterface.Excluded excluded) {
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
