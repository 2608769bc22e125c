/*
 * Holds a zzmm model in a public field and returns it, possibly null, through an annotated getter.
 */
package mlkit.model;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.android.gms.internal.mlkit_common.zzmm;

public final class ModelHolder {
    public zzmm model;

    @Nullable
    @zzbc(zza = 1)
    public final zzmm getModel() {
        return model;
    }
}
