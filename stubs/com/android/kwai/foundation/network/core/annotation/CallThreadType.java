// Network library (outside code): marks the thread the annotated callback parameter is answered on.
package com.android.kwai.foundation.network.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface CallThreadType {
    com.android.kwai.foundation.network.ThreadType value();
}
