package options;

import android.widget.EditText;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

/** Told of the text of a dialog's input field. */
public interface InputChangeListener {
    void onInputChanged(@NonNull DialogPopup dialog, @NonNull EditText editText, CharSequence text);
}
