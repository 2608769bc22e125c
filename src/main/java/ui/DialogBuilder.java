package ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;

import dialog.DialogInitializer;
import options.DialogButtonListener;

/**
 * Dialog builder of the permission prompts: title, content, confirm and cancel texts, listeners for
 * the two buttons; setting the visibility listener shows the dialog.
 */
public class DialogBuilder extends DialogPopup.DialogBuilder {

    /** The prompt's kind, as the caller numbers it. */
    public int dialogType;
    @Nullable
    public PopupInterface.ResourceOption resourceOption;

    public DialogBuilder(@NonNull Activity activity) {
        super(activity);
    }

    public DialogBuilder setType(int type) {
        this.dialogType = type;
        return this;
    }

    @Override
    public DialogBuilder setTitleRes(@StringRes int title) {
        super.setTitleRes(title);
        return this;
    }

    public DialogBuilder setContentRes(@StringRes int content) {
        setMessageRes(content);
        return this;
    }

    public DialogBuilder setConfirmTextRes(@StringRes int text) {
        setPositiveTextRes(text);
        return this;
    }

    public DialogBuilder setCancelTextRes(@StringRes int text) {
        setNegativeTextRes(text);
        return this;
    }

    public DialogBuilder setTitleText(@StringRes int title) {
        return setTitleRes(title);
    }

    public DialogBuilder setContentTextRes(@StringRes int content) {
        return setContentRes(content);
    }

    public DialogBuilder setPositiveText(@StringRes int text) {
        return setConfirmTextRes(text);
    }

    public DialogBuilder setNegativeText(@StringRes int text) {
        return setCancelTextRes(text);
    }

    /** The positive (first) button. */
    public DialogBuilder setOnPositiveListener(@NonNull DialogButtonListener listener) {
        return onConfirm(listener);
    }

    /** Raw parameter: it overrides the base's generic method, so chained calls keep this type. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public DialogBuilder addInitializer(@NonNull DialogInitializer initializer) {
        super.addInitializer(initializer);
        return this;
    }

    public DialogBuilder addPopupListener(@NonNull DialogInitializer<DialogPopup> listener) {
        addInitializer(listener);
        return this;
    }

    /** The confirm (first) button. */
    public DialogBuilder onConfirm(@NonNull DialogButtonListener listener) {
        setFirstButtonListener(listener);
        return this;
    }

    /** The cancel (second) button. */
    public DialogBuilder onCancel(@NonNull DialogButtonListener listener) {
        setSecondButtonListener(listener);
        return this;
    }

    @Override
    public DialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setResourceOption(@Nullable PopupInterface.ResourceOption option) {
        this.resourceOption = option;
        return this;
    }

    /** Shows the dialog, reporting its show and dismiss to the listener. */
    @NonNull
    public DialogPopup setOnVisibilityListener(@Nullable PopupInterface.OnVisibilityListener listener) {
        return show(listener);
    }
}
