// Location SDK (outside code, compiled short name): marks a class whose fields the SDK's cache stores as one table, named by a().
package com.welbelio;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface as_2 {
    String a();
}
