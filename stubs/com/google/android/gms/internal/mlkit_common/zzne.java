// Outside code (ML Kit's common runtime): the kind of model a telemetry record is about.
package com.google.android.gms.internal.mlkit_common;

public enum zzne {
    TYPE_UNKNOWN(0),
    BASE_TRANSLATE(1),
    CUSTOM(2),
    AUTOML_IMAGE_LABELING(3),
    BASE_ENTITY_EXTRACTION(4),
    BASE_DIGITAL_INK(5);

    private final int value;

    zzne(int value) {
        this.value = value;
    }

    public int zza() {
        return value;
    }
}
