/*
 * Immutable pair of a model type and an enabled flag, read from a ModelSnapshotBuilder through its
 * static readers when the object is constructed.
 */
package mlkit.model;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.android.gms.internal.mlkit_common.zzne;

public final class ModelStatusInfo {

    public final Boolean enabled;

    public final zzne modelType;

    /**
     * The extras argument is unused; both values are copied once, so later builder changes are not
     * seen, and either value may be null.
     */
    public ModelStatusInfo(ModelSnapshotBuilder remoteModelBuilder, ModelSnapshotExtras unused) {
        modelType = ModelSnapshotBuilder.readModelType(remoteModelBuilder);
        enabled = ModelSnapshotBuilder.readEnabled(remoteModelBuilder);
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
