package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;

/** A message field kept as read; {@link #replaceValue} swaps in a parsed message. */
public class RawValue {
    protected volatile v_2 value;

    public v_2 getValue() {
        return value;
    }

    /** Sets a new message and returns the one it replaces. */
    public final v_2 replaceValue(v_2 newValue) {
        v_2 previous = value;
        value = newValue;
        return previous;
    }
}
