// Location SDK (outside code, compiled short name): marks a field the SDK's cache stores: column name a(), value type code b().
package com.welbelio;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface at_2 {
    String a();

    int b();
}
