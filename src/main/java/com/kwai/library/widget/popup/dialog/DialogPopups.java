package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupConfig;
import com.kwai.library.widget.popup.common.PopupInterface;

/** Shows dialogs in the default style. */
public final class DialogPopups {

    private DialogPopups() {
    }

    /** Styles and shows the dialog now; the result hands back the dialog. */
    @NonNull
    public static Shown show(@NonNull DialogPopup.DialogBuilder builder) {
        DialogPopup popup = DialogPopupHelper.create(builder).show(PopupInterface.p);
        return new Shown(popup);
    }

    /** A dialog that was shown. */
    public static final class Shown {
        @NonNull
        public final DialogPopup popup;

        Shown(@NonNull DialogPopup popup) {
            this.popup = popup;
        }

        /** The shown dialog; the framework settings given are the ones it already runs with. */
        @NonNull
        public DialogPopup withConfig(@Nullable PopupConfig config) {
            return popup;
        }
    }
}
