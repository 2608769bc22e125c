package popup;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogHandle;

import dialog.DialogInitializer;
import dialog.PopupBuilder;
import options.DialogButtonListener;
import com.kwai.library.widget.popup.common.PopupInterface;

/**
 * Dialog builder with title, content and two buttons. Each button can be set to close the dialog
 * by itself or to leave that to its listener; a listener receives the shown dialog's handle.
 */
public class DialogBuilder extends DialogPopup.DialogBuilder {

    public boolean autoDismissOnPositive = true;
    public boolean autoDismissOnNegative = true;

    public DialogBuilder(@NonNull Activity activity) {
        super(activity);
    }

    /** Whether a click on the positive button closes the dialog before its listener is done. */
    public DialogBuilder setAutoDismissOnPositive(boolean autoDismiss) {
        autoDismissOnPositive = autoDismiss;
        dismissOnClick = autoDismissOnPositive && autoDismissOnNegative;
        return this;
    }

    /** Whether a click on the negative button closes the dialog by itself. */
    public DialogBuilder setAutoDismissOnNegative(boolean autoDismiss) {
        autoDismissOnNegative = autoDismiss;
        dismissOnClick = autoDismissOnPositive && autoDismissOnNegative;
        return this;
    }

    public DialogBuilder setPopupType(String popupType) {
        type = popupType;
        return this;
    }

    /** Gravity of the content text (a Gravity constant). */
    public DialogBuilder setContentGravity(int gravity) {
        titleGravity = gravity;
        return this;
    }

    public DialogBuilder setContent(@Nullable CharSequence content) {
        message = content;
        return this;
    }

    public DialogBuilder setPositiveText(@Nullable CharSequence text) {
        positiveText = text;
        return this;
    }

    public DialogBuilder setNegativeText(@Nullable CharSequence text) {
        negativeText = text;
        return this;
    }

    public DialogBuilder setOnPositiveClickListener(@NonNull PopupBuilder.ButtonListener listener) {
        firstButtonListener = (popup, view) -> {
            listener.onClick(new DialogHandle(popup), view);
            // With one button auto-dismissing and the other not, the dialog-wide flag is off, so
            // this button closes the dialog here.
            if (autoDismissOnPositive && !dismissOnClick) {
                popup.dismiss();
            }
        };
        return this;
    }

    public DialogBuilder setOnNegativeClickListener(@NonNull PopupBuilder.ButtonListener listener) {
        secondButtonListener = (popup, view) -> {
            listener.onClick(new DialogHandle(popup), view);
            if (autoDismissOnNegative && !dismissOnClick) {
                popup.dismiss();
            }
        };
        return this;
    }

    /** The dialog shown from this builder; null before it is shown. */
    @Nullable
    public DialogPopup getPopup() {
        return getDialog();
    }

    public boolean titleVisible = true;

    /** Whether the title shows; a hidden title is dropped when the dialog is created. */
    public DialogBuilder setTitleVisible(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public DialogBuilder setTitleText(@Nullable CharSequence text) {
        title = text;
        return this;
    }

    public DialogBuilder setContentText(@Nullable CharSequence text) {
        message = text;
        return this;
    }

    /** How the dialog treats the popups already showing. */
    public DialogBuilder setExcluded(@NonNull PopupInterface.Excluded excluded) {
        this.excluded = excluded;
        return this;
    }

    /** The look of the dialog, applied to it when it is created. */
    public DialogBuilder setPopupStyle(@NonNull DialogInitializer<DialogPopup> style) {
        initializers.add(style);
        return this;
    }

    /** Makes the dialog's view (e.g. from a layout). */
    public DialogBuilder setContentViewCreator(@NonNull PopupInterface.e_2 creator) {
        viewInflater = creator;
        return this;
    }

    /** Click on the close button. */
    public DialogBuilder setCloseListener(@Nullable DialogButtonListener listener) {
        thirdButtonListener = listener;
        return this;
    }

    /** Click on the positive button; the listener gets the dialog itself. */
    public DialogBuilder setPositiveListener(@Nullable DialogButtonListener listener) {
        firstButtonListener = listener;
        return this;
    }

    /** Click on the negative button; the listener gets the dialog itself. */
    public DialogBuilder setNegativeListener(@Nullable DialogButtonListener listener) {
        secondButtonListener = listener;
        return this;
    }

    @Override
    public DialogPopup create() {
        if (!titleVisible) {
            title = null;
        }
        return super.create();
    }

    /** Gravity of the title (a Gravity constant). */
    public DialogBuilder setTitleGravity(int gravity) {
        titleGravity = gravity;
        return this;
    }

    /** Click on the positive button (same as {@link #setPositiveListener}). */
    public DialogBuilder onPositive(@Nullable DialogButtonListener listener) {
        return setPositiveListener(listener);
    }

    /** Click on the negative button (same as {@link #setNegativeListener}). */
    public DialogBuilder onNegative(@Nullable DialogButtonListener listener) {
        return setNegativeListener(listener);
    }

    /** Makes the dialog's view (same as {@link #setContentViewCreator}). */
    public DialogBuilder setViewCreator(@NonNull PopupInterface.e_2 creator) {
        return setContentViewCreator(creator);
    }
}
