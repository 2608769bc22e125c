/*
 * Immutable snapshot of a model type and an enabled flag, copied from a ModelStateBuilder at
 * construction, so later changes to the builder do not affect it.
 */
package mlkit.model;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.android.gms.internal.mlkit_common.zzne;

public final class ModelState {

    public final Boolean enabled;

    public final zzne modelType;

    /**
     * The second argument is ignored, and build passes null for it; either value may be null if it
     * was never set.
     */
    public ModelState(ModelStateBuilder builder, ModelStateExtras unused) {
        modelType = ModelStateBuilder.readModelType(builder);
        enabled = ModelStateBuilder.readEnabled(builder);
    }

    @Nullable
    @zzbc(zza = 1)
    public final zzne getModelType() {
        return modelType;
    }

    @Nullable
    @zzbc(zza = 2)
    public final Boolean getEnabled() {
        return enabled;
    }
}
