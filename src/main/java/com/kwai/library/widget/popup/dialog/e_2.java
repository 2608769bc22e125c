package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

/**
 * Handle of a shown dialog popup, passed to the button listeners of {@link dialog.PopupBuilder}.
 */
public class e_2 {

    @NonNull
    public final DialogPopup popup;

    public e_2(@NonNull DialogPopup popup) {
        this.popup = popup;
    }

    /** Dismisses the dialog. */
    public void r() {
        popup.dismiss();
    }
}
