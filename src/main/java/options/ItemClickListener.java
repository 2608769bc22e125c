package options;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.dialog.DialogPopup;

/** Told when an item of a dialog's list is chosen; view is null when the confirm button reports it. */
public interface ItemClickListener {
    void onItemClick(@NonNull DialogPopup dialog, @Nullable View view, int position);
}
