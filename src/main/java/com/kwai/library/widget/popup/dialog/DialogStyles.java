package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

/** The dialog styles of the popup library. */
public final class DialogStyles {

    private DialogStyles() {
    }

    /** The builder itself, with the default dialog look. */
    @NonNull
    public static <T extends DialogPopup.DialogBuilder> T applyDefaultStyle(@NonNull T builder) {
        return DialogPopupHelper.create(builder);
    }
}
