// Outside code (ML Kit's common runtime): a model's description in a telemetry record.
package com.google.android.gms.internal.mlkit_common;

public final class zzmm {
}
