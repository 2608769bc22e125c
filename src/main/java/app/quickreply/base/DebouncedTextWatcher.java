package app.quickreply.base;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * Watches an input box and reports its text once typing pauses for the given interval: a burst of
 * edits gives one onTextChanged with the last text. Clearing the box is reported at once.
 */
public abstract class DebouncedTextWatcher implements TextWatcher {

    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private EditText editText;
    @Nullable
    private Editable pending;
    private final Runnable deliver = () -> {
        Editable text = pending;
        pending = null;
        if (text != null) {
            onTextChanged(text);
        }
    };

    public DebouncedTextWatcher(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** The settled, non-empty text. */
    public abstract void onTextChanged(Editable editable);

    /** The box became empty. */
    public abstract void onTextCleared();

    /** A change with no text object to read. */
    public abstract void onInvalidText(@Nullable Editable s);

    public void attach(EditText editText) {
        detach();
        this.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(this);
        }
    }

    public void detach() {
        handler.removeCallbacks(deliver);
        pending = null;
        if (editText != null) {
            editText.removeTextChangedListener(this);
            editText = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        handler.removeCallbacks(deliver);
        if (s == null) {
            pending = null;
            onInvalidText(null);
            return;
        }
        if (s.length() == 0) {
            pending = null;
            onTextCleared();
            return;
        }
        pending = s;
        handler.postDelayed(deliver, intervalMs);
    }
}
