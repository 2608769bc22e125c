package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

/** Click on one of a dialog's buttons. */
public interface DialogButtonListener {

    void onClick(@NonNull DialogPopup dialogPopup, @NonNull View view);
}
