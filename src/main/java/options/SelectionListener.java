package options;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

import java.util.List;

/** Told of the positions selected in a multiple-choice dialog, in ascending order. */
public interface SelectionListener {
    void onSelected(@NonNull DialogPopup dialog, @NonNull List<Integer> positions);
}
