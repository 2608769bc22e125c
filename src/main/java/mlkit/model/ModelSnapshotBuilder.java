/*
 * Gathers a model type and an enabled flag through chained setters, either of which may stay null;
 * build hands the builder to ModelStatusInfo, and the two static readers return a builder's
 * fields.
 */
package mlkit.model;

import com.google.android.gms.internal.mlkit_common.zzne;

/** Mutable builder of a {@link ModelStatusInfo}; its fields may stay null. */
public final class ModelSnapshotBuilder {
    public zzne modelType;
    public Boolean enabled;

    public final ModelSnapshotBuilder setModelType(zzne modelType) {
        this.modelType = modelType;
        return this;
    }

    public final ModelSnapshotBuilder setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Passes this builder itself, with a null second argument, to the ModelStatusInfo constructor.
     */
    public final ModelStatusInfo build() {
        return new ModelStatusInfo(this, null);
    }

    public static zzne readModelType(ModelSnapshotBuilder builder) {
        return builder.modelType;
    }

    public static Boolean readEnabled(ModelSnapshotBuilder builder) {
        return builder.enabled;
    }
}
