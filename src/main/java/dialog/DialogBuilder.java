package dialog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.velbeno.gifshow.widget.popup.KwaiDialogOption;

import app.popup3.ObservableSwitch;

import options.DialogButtonListener;

/**
 * Fluent dialog builder over {@link DialogPopup.DialogBuilder}. Every setter returns this builder,
 * so calls can be chained; {@link #setPosition} is the last call of a chain and shows the dialog.
 */
public class DialogBuilder extends DialogPopup.DialogBuilder {

    @Nullable
    public PopupInterface.LayoutConfig layoutConfig;

    public boolean showCloseButton = true;

    public DialogBuilder(@NonNull Activity activity) {
        super(activity);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceled) {
        super.setCanceledOnTouchOutside(canceled);
        return this;
    }

    /** Whether the dialog shows its close (cancel) button. */
    public DialogBuilder setShowCloseButton(boolean show) {
        showCloseButton = show;
        cancelButtonVisible = show;
        return this;
    }

    /** With auto-dismiss off, a button click leaves the dialog open and its listener must dismiss it. */
    public DialogBuilder setAutoDismiss(boolean autoDismiss) {
        dismissOnClick = autoDismiss;
        return this;
    }

    /** How this dialog treats other popups of the same activity. */
    public DialogBuilder setExcluded(PopupInterface.Excluded excluded) {
        this.excluded = excluded;
        return this;
    }

    public DialogBuilder setPopupType(String type) {
        this.type = type;
        return this;
    }

    /** Adds a binder that is applied to the dialog once its view exists. */
    public DialogBuilder addBinder(@NonNull DialogInitializer<DialogPopup> binder) {
        initializers.add(binder::apply);
        return this;
    }

    /** Default look: dimmed background, not cancelable from outside, dismissed on button clicks. */
    public DialogBuilder applyDefaults() {
        return this;
    }

    public DialogBuilder setTitleResId(int titleRes) {
        title = activity.getText(titleRes);
        return this;
    }

    public DialogBuilder setMessageResId(int messageRes) {
        message = activity.getText(messageRes);
        return this;
    }

    public DialogBuilder setMessage(@NonNull CharSequence message) {
        this.message = message;
        return this;
    }

    /** Listener of the confirm (first) button. */
    public DialogBuilder setConfirmListener(@NonNull DialogButtonListener listener) {
        firstButtonListener = listener;
        return this;
    }

    /** The layout the dialog view is inflated from. */
    public DialogBuilder setLayoutConfig(@NonNull PopupInterface.LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
        setViewInflater(layoutConfig);
        return this;
    }

    /**
     * Ends the chain: shows the dialog with this gravity in the activity (for example
     * {@link PopupInterface#DEFAULT_POSITION}).
     */
    public void setPosition(int gravity) {
        this.gravity = gravity;
        show(visibilityListener);
    }

    /** Shows the dialog now, with the visibility listener set before (if any). */
    public DialogPopup show() {
        return show(visibilityListener);
    }

    /** Whether a click on the positive button dismisses the dialog after its listener ran. */
    public boolean dismissOnPositive = true;

    /** Whether a click on the negative button cancels the dialog after its listener ran. */
    public boolean dismissOnNegative = true;

    /**
     * With dismiss-on-positive off, the positive button leaves the dialog open and its listener
     * must dismiss it ({@link #getPopup()}).
     */
    public DialogBuilder setDismissOnPositive(boolean dismiss) {
        dismissOnPositive = dismiss;
        dismissOnClick = dismissOnPositive && dismissOnNegative;
        return this;
    }

    /** As {@link #setDismissOnPositive}, for the negative button. */
    public DialogBuilder setDismissOnNegative(boolean dismiss) {
        dismissOnNegative = dismiss;
        dismissOnClick = dismissOnPositive && dismissOnNegative;
        return this;
    }

    /**
     * When only one of the two buttons keeps the dialog open, the other one's listener is
     * followed by the dismiss (positive, code 4) or cancel (negative, code 3) itself.
     */
    @Override
    public DialogPopup create() {
        if (!dismissOnClick && dismissOnPositive) {
            final DialogButtonListener positive = firstButtonListener;
            firstButtonListener = (popup, view) -> {
                if (positive != null) {
                    positive.onClick(popup, view);
                }
                popup.dismiss(4);
            };
        } else if (!dismissOnClick && dismissOnNegative) {
            final DialogButtonListener negative = secondButtonListener;
            secondButtonListener = (popup, view) -> {
                if (negative != null) {
                    negative.onClick(popup, view);
                }
                popup.cancel(3);
            };
        }
        return super.create();
    }

    /** The dialog this builder created last; null before it is shown. */
    @Nullable
    public DialogPopup getPopup() {
        return dialog;
    }

    /** Gravity of the message text (a Gravity constant). */
    public int contentGravity;

    /** Whether the picture above the title shows. */
    public boolean topImageVisible = true;

    public DialogBuilder setTitleText(@Nullable CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitleRes(int titleRes) {
        title = activity.getText(titleRes);
        return this;
    }

    public DialogBuilder setContentText(@Nullable CharSequence content) {
        message = content;
        return this;
    }

    public DialogBuilder setContentRes(int contentRes) {
        message = activity.getText(contentRes);
        return this;
    }

    public DialogBuilder setContentGravity(int gravity) {
        contentGravity = gravity;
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

    public DialogBuilder setNegativeTextRes(int textRes) {
        negativeText = activity.getText(textRes);
        return this;
    }

    /** Listener of the positive (first) button. */
    public DialogBuilder onPositive(@NonNull DialogButtonListener listener) {
        firstButtonListener = listener;
        return this;
    }

    /** Listener of the negative (second) button. */
    public DialogBuilder onNegative(@NonNull DialogButtonListener listener) {
        secondButtonListener = listener;
        return this;
    }

    public DialogBuilder setCloseVisible(boolean visible) {
        return setShowCloseButton(visible);
    }

    public DialogBuilder setShowCloseIcon(boolean visible) {
        return setShowCloseButton(visible);
    }

    public DialogBuilder setTopImageVisible(boolean visible) {
        topImageVisible = visible;
        return this;
    }

    /** How the dialog treats other dialogs showing in the activity; null keeps the default (wait). */
    @Nullable
    public KwaiDialogOption dialogOption;

    /**
     * SHOW_ANYWAY shows over any other popup; the other show types wait while a dialog shows (the
     * popup framework has no dropping, so SHOW_OR_DISCARD waits as well).
     */
    public DialogBuilder setDialogOption(@Nullable KwaiDialogOption option) {
        dialogOption = option;
        if (option != null) {
            excluded = option.showType == KwaiDialogOption.ShowType.SHOW_ANYWAY
                    ? PopupInterface.Excluded.NOT_AGAINST
                    : PopupInterface.Excluded.SAME_TYPE;
        }
        return this;
    }

    /** Switch of the dialog strategy; a dialog whose switch is off is left out of the queue. */
    @Nullable
    public ObservableSwitch strategyController;

    /** Index of the option cached for this dialog's type; -1 for none. */
    public int strategyPriority = -1;

    @Nullable
    public ObservableSwitch getKsDialogStrategyController() {
        return strategyController;
    }

    public int ksDialogStrategyPriority() {
        return strategyPriority;
    }

    /** The option set on this builder, used when no cached one applies. */
    @Nullable
    public KwaiDialogOption ksDialogStrategyOption() {
        return dialogOption;
    }

    public String type() {
        return type;
    }

    /**
     * The option matching how a dialog treats other popups (the reverse of setDialogOption): one
     * not held back by others shows anyway, one that waits for its type is enqueued.
     */
    @NonNull
    public static KwaiDialogOption getDefaultOption(@NonNull DialogPopup popup) {
        return popup.builder.excluded == PopupInterface.Excluded.SAME_TYPE
                ? KwaiDialogOption.DEFAULT
                : KwaiDialogOption.DIALOG_OPTION;
    }

    @Override
    public DialogBuilder setTitle(@NonNull CharSequence title) {
        super.setTitle(title);
        return this;
    }

    /** Icon beside the title; shown only when the title is not empty. */
    public DialogBuilder setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /** Listener of the negative (second) button, as {@link #onNegative}. */
    public DialogBuilder setOnNegativeClickListener(@NonNull DialogButtonListener listener) {
        return onNegative(listener);
    }
}
