package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

/** Applies the default dialog style to a dialog builder. */
public final class a_2 {

    private a_2() {
    }

    /** The builder itself, with the default look applied (dimmed screen, centred dialog). */
    @NonNull
    public static DialogHandle.Builder a(@NonNull DialogHandle.Builder builder) {
        return builder.p();
    }
}
