// Network library (outside code): marks the deserializer that turns the response body into the callback type.
package com.android.kwai.foundation.network.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Deserializer {
    Class<?> value();
}
