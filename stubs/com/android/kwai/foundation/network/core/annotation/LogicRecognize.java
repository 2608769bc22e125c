// Network library (outside code): marks the recognizer that tells whether a response is a logic success.
package com.android.kwai.foundation.network.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LogicRecognize {
    Class<? extends com.android.kwai.foundation.network.core.logicrecognize.ILogicRecognize> value();
}
