package signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Helper class to calculate the hash codes for objects, including null.
 */
@KeepForSdk
public class HashAccumulator {
    public int hash = 1;

    /**
     * Accumulates the hash code of an object. If the object is null, it will
     * contribute to the accumulated value as the number zero ('0').
     *
     * @param object An object instance to accumulate.
     *
     * @return A reference to this accumulator.
     */
    @CanIgnoreReturnValue
    @NonNull
    @KeepForSdk
    public HashAccumulator append(@Nullable Object object) {
        // Order matters and int overflow wraps silently. From the initial 1, append(null) gives
        // 31*1+0 = 31.
        hash = 31 * hash + (object == null ? 0 : object.hashCode());
        return this;
    }

    @CanIgnoreReturnValue
    @NonNull
    public final HashAccumulator appendBoolean(boolean z) {
        // false adds 0, exactly like a null append. On a hash of 31, appendBoolean(true) gives
        // 31*31+1 = 962.
        hash = 31 * hash + (z ? 1 : 0);
        return this;
    }

    @KeepForSdk
    public int getHash() {
        return hash;
    }
}
