package app.popup;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

/** Base of the dialog styles: dresses a DialogPopup before it is shown. */
public abstract class BaseDialogInitializer implements DialogInitializer<DialogPopup> {
    /** The base adds nothing of its own; styles call it last, after their own dressing. */
    @Override
    public void apply(@NonNull DialogPopup dialogPopup) {
    }
}
