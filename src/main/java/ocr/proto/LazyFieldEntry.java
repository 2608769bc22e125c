/*
 * Wraps another Map.Entry whose values are RawValue objects: the key comes straight from the
 * wrapped entry, getLazyField casts its value to RawValue, and setValue forwards to that
 * RawValue's replaceValue.
 */
package ocr.proto;

import java.util.Map;

public final class LazyFieldEntry implements Map.Entry {
    public final Map.Entry entry;

    @Override
    public final Object getValue() {
        if ((RawValue) this.entry.getValue() != null) {
            throw null;
        }
        return null;
    }

    /**
     * Rejects anything that is not a v_2 with IllegalArgumentException before touching the wrapped
     * value; otherwise returns what replaceValue returns.
     */
    @Override
    public final Object setValue(Object obj) {
        if (!(obj instanceof com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        return ((RawValue) this.entry.getValue()).replaceValue((com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2) obj);
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    public LazyFieldEntry(Map.Entry entry, PackageHolder packageHolder) {
        this.entry = entry;
    }

    public final RawValue getLazyField() {
        return (RawValue) this.entry.getValue();
    }
}
