package dialog;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogPopupHelper;

/**
 * Prepares a dialog builder with the app's default dialog look before it is shown; the builder
 * is returned so the caller can show it.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    @NonNull
    public static DialogBuilder create(@NonNull DialogBuilder builder) {
        return builder.applyDefaults();
    }

    /** Same as {@link #create}. */
    @NonNull
    public static DialogBuilder build(@NonNull DialogBuilder builder) {
        return create(builder);
    }

    /** A notice dialog of text alone: its image is left out. */
    @NonNull
    public static Styled textOf(@NonNull DialogPopup.DialogBuilder builder) {
        builder.imageUri = null;
        return new Styled(builder);
    }

    /** A notice dialog of its image alone: title and message are left out. */
    @NonNull
    public static Styled imageOf(@NonNull DialogPopup.DialogBuilder builder) {
        builder.title = null;
        builder.message = null;
        return new Styled(builder);
    }

    /** A notice dialog of image, title and message together. */
    @NonNull
    public static Styled mixOf(@NonNull DialogPopup.DialogBuilder builder) {
        return new Styled(builder);
    }

    /** A styled dialog builder, waiting to be shown under a listener of its visibility. */
    public static final class Styled {
        @NonNull
        private final DialogPopup.DialogBuilder builder;

        Styled(@NonNull DialogPopup.DialogBuilder builder) {
            this.builder = DialogPopupHelper.create(builder);
        }

        /** Shows the dialog now; the listener hears when it shows and when it is dismissed. */
        @NonNull
        public DialogPopup attach(@NonNull PopupInterface.OnVisibilityListener listener) {
            return builder.show(listener);
        }
    }
}
