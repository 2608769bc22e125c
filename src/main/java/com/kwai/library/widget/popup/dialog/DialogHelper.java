package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

/** Shows the dialogs of a built {@link DialogPopup.DialogBuilder} in the default style. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** A dialog with a message and up to two buttons. */
    @NonNull
    public static DialogPopup showDialog(@NonNull DialogPopup.DialogBuilder builder) {
        return DialogPopups.show(builder).popup;
    }

    /** A dialog listing the builder's items; the item listener gets the tapped position. */
    @NonNull
    public static DialogPopup showItemDialog(@NonNull DialogPopup.DialogBuilder builder) {
        return DialogPopups.show(builder).popup;
    }
}
