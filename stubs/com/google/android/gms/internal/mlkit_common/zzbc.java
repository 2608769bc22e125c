// Outside code (ML Kit's common runtime): gives the field number a getter encodes under.
package com.google.android.gms.internal.mlkit_common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface zzbc {
    int zza();
}
