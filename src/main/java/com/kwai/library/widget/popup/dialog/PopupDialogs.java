/*
 * Hands a dialog builder to its own show call, with or without a visibility listener, and returns
 * what that call gives back, typed as the controller type the call site asks for.
 */
package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;

/** Shows dialogs built with {@link DialogPopup.DialogBuilder}. */
public final class PopupDialogs {

    private PopupDialogs() {
    }

    /** Builds and shows the dialog; returns it. */
    public static <T extends PopupController> T showDialog(@NonNull DialogPopup.DialogBuilder builder) {
        // The one-argument form passes null as the listener.
        return showDialog(builder, null);
    }

    public static <T extends PopupController> T showDialog(@NonNull DialogPopup.DialogBuilder builder,
            @Nullable PopupInterface.OnVisibilityListener listener) {
        return builder.show(listener);
    }
}
