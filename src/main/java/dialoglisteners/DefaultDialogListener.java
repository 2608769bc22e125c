package dialoglisteners;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

import dialog.DialogInitializer;

/** The default set-up of a prompt: its view can take focus, so the back key reaches it. */
public class DefaultDialogListener implements DialogInitializer<DialogPopup> {

    @Override
    public void apply(@NonNull DialogPopup dialog) {
        View view = dialog.getPopupView();
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }
}
