package app.popup;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

/** Base of the dialog styles: dresses a DialogPopup before it is shown. */
public abstract class BaseDialogInitializer implements DialogInitializer<DialogPopup> {
    @Override
    public abstract void apply(@NonNull DialogPopup dialogPopup);
}
