/*
 * Fluent builder whose setters return this so calls chain; build hands the builder to ModelState,
 * which reads it through the static readers.
 */
package mlkit.model;

import com.google.android.gms.internal.mlkit_common.zzne;

public final class ModelStateBuilder {
    public zzne modelType;
    public Boolean enabled;

    public final ModelStateBuilder setModelType(zzne modelTypeVal) {
        modelType = modelTypeVal;
        return this;
    }

    public final ModelStateBuilder setEnabled(Boolean enabledVal) {
        enabled = enabledVal;
        return this;
    }

    /**
     * Each build makes a separate ModelState from the current values, so one builder can produce
     * several snapshots.
     */
    public final ModelState build() {
        return new ModelState(this, null);
    }

    /**
     * Static Methods
     */

    public static zzne readModelType(ModelStateBuilder modelInfoBuilder) {
        return modelInfoBuilder.modelType;
    }

    /**
     * Returns the stored Boolean as is, so an unset flag comes back as null rather than false.
     */
    public static Boolean readEnabled(ModelStateBuilder modelInfoBuilder) {
        return modelInfoBuilder.enabled;
    }
}
