package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.PopupInterface;

/** Shows dialogs in the default style: a list of choices, or a one- or two-button alert. */
public final class DefaultDialogs {

    private DefaultDialogs() {
    }

    /** Shows the builder's items as choices (on the main thread). */
    public static void showItemDialog(@NonNull DialogHandle.Builder builder) {
        show(builder);
    }

    /** Shows the builder as an alert with its buttons (on the main thread). */
    public static void showAlertDialog(@NonNull DialogHandle.Builder builder) {
        show(builder);
    }

    private static void show(@NonNull DialogHandle.Builder builder) {
        builder.activity.runOnUiThread(() -> DefaultDialogStyle.apply(builder).N(PopupInterface.p));
    }
}
