package com.kwai.library.widget.popup.dialog;

import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.PopupInterface;

/** Gives dialog builders the default dialog look before they are shown. */
public final class DialogPopupHelper {

    /** Dim of the screen behind a dialog. */
    static final int DIM_COLOR = 0x80000000;

    private DialogPopupHelper() {
    }

    /** The builder itself, with the default look: a dimmed screen behind, the dialog in the middle. */
    @NonNull
    public static <T extends DialogPopup.DialogBuilder> T create(@NonNull T builder) {
        if (builder.backgroundDrawable == null) {
            builder.backgroundDrawable = new ColorDrawable(DIM_COLOR);
        }
        builder.gravity = PopupInterface.DEFAULT_POSITION;
        return builder;
    }

    @NonNull
    public static <T extends DialogPopup.DialogBuilder> T applyStyle(@NonNull T builder) {
        return create(builder);
    }
}
