// Dialog-fragment base of the widget library (outside code): a DialogFragment whose cancel and dismiss can be observed.
package androidx.fragment.app;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KwaiDialogFragment extends DialogFragment {

    @Nullable
    private DialogInterface.OnCancelListener onCancelListener;
    @Nullable
    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** Shows the dialog and commits the fragment transaction at once, not on the next frame. */
    public void showImmediate(FragmentManager manager, @Nullable String tag) {
        showNow(manager, tag);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
