package options;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

/** Told when a button of a dialog is clicked. */
public interface DialogButtonListener {
    void onClick(@NonNull DialogPopup dialog, @NonNull View view);
}
