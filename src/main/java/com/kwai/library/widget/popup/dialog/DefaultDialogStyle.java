package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

/** Applies the default dialog style to a dialog builder. */
public final class DefaultDialogStyle {

    private DefaultDialogStyle() {
    }

    /** The builder itself, with the default look applied (dimmed screen, centred dialog). */
    @NonNull
    public static DialogHandle.Builder apply(@NonNull DialogHandle.Builder builder) {
        return builder.p();
    }
}
