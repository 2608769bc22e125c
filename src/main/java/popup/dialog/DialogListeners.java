package popup.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The listeners of a {@link PopupDialog}. */
public final class DialogListeners {

    private DialogListeners() {
    }

    /** Told when the dialog is cancelled (back key, outside touch or close). */
    public interface CancelListener {
        void onCancel(@NonNull PopupDialog dialog);
    }

    /** Told when a view of the dialog (e.g. its message link) is clicked. */
    public interface ViewClickListener {
        void onClick(@NonNull PopupDialog dialog, @NonNull View view);
    }

    /** Told when an item of the dialog's list is clicked. */
    public interface ItemClickListener {
        void onItemClick(@NonNull PopupDialog dialog, @Nullable View view, int position);
    }
}
