package dialog.decor;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * To decorate a dialog.
 */
public interface DialogDecorator {

    /**
     * Decorate the dialog.
     * @param dialog the {@link Dialog} to decorate
     * @return the target {@link Dialog}, may be null.
     */
    @Nullable
    Dialog decorate(@NonNull Dialog dialog);

    /**
     * Decorate the dialog.
     * @param dialog the {@link Dialog} to decorate
     * @param listener the {@link DialogInterface.OnDismissListener} for the {@link Dialog}.
     * @return the target {@link Dialog}, may be null.
     */
    @Nullable
    Dialog decorateWithDismiss(@NonNull Dialog dialog,
                               DialogInterface.OnDismissListener listener);
}
