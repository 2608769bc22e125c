package dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogHandle;

/**
 * Dialog builder with chained setters. Shown popups are registered with
 * {@link DialogDismisser}, which can close them before another prompt.
 */
public class PopupBuilder extends DialogPopup.DialogBuilder {

    /** Click on a dialog button. */
    public interface ButtonListener {
        void onClick(@NonNull DialogHandle popup, @NonNull View view);
    }

    @Nullable
    public PopupInterface.e_2 viewConfig;

    public boolean closeButtonVisible = true;

    public PopupBuilder(@NonNull Activity activity) {
        super(activity);
    }

    /** Cancelable by the back key. */
    public PopupBuilder cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** Cancelable by a touch outside the dialog. */
    public PopupBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /** Whether the close button shows. */
    public PopupBuilder showCloseButton(boolean visible) {
        closeButtonVisible = visible;
        cancelButtonVisible = visible;
        return this;
    }

    /** Whether a button click dismisses the dialog by itself. */
    public PopupBuilder dismissOnClick(boolean autoDismiss) {
        dismissOnClick = autoDismiss;
        return this;
    }

    public PopupBuilder excluded(PopupInterface.Excluded excluded) {
        this.excluded = excluded;
        return this;
    }

    /** Popup type. */
    public PopupBuilder type(String type) {
        this.type = type;
        return this;
    }

    /** Adds a plugin applied once the dialog view exists. */
    public PopupBuilder addPlugin(@NonNull DialogInitializer<DialogPopup> plugin) {
        initializers.add(plugin::apply);
        return this;
    }

    /** Default settings; the constructor already sets them, so nothing changes. */
    public PopupBuilder applyDefaults() {
        return this;
    }

    /** Title string resource. */
    public PopupBuilder title(int titleRes) {
        title = activity.getText(titleRes);
        return this;
    }

    /** Positive button text resource. */
    public PopupBuilder positiveText(int positiveRes) {
        positiveText = activity.getText(positiveRes);
        return this;
    }

    /** Message text. */
    public PopupBuilder message(@NonNull CharSequence text) {
        message = text;
        return this;
    }

    /** Positive button listener. */
    public PopupBuilder onPositiveClick(@NonNull ButtonListener listener) {
        firstButtonListener = (popup, view) -> listener.onClick(new DialogHandle(popup), view);
        return this;
    }

    /** View of the dialog. */
    public PopupBuilder viewInflater(@NonNull PopupInterface.e_2 config) {
        viewConfig = config;
        setViewInflater(config);
        return this;
    }

    /** Shows the dialog, reporting its visibility to the listener. */
    public void showTracked(@Nullable PopupInterface.OnVisibilityListener listener) {
        show(listener);
        DialogPopup popup = getDialog();
        if (popup != null) {
            DialogDismisser.track(popup::dismiss);
        }
    }
}
