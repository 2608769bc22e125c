package dialog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;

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
     * Ends the chain: shows the dialog at the popup library's default position, reporting its
     * visibility to the given listener.
     */
    public void setPosition(@Nullable PopupInterface.OnVisibilityListener listener) {
        show(listener);
    }
}
