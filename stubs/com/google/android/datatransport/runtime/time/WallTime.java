// Stand-in for the telemetry runtime's clock qualifier @WallTime.
package com.google.android.datatransport.runtime.time;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface WallTime {
}
