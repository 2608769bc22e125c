// Outside code (ML Kit's bundled protobuf-lite runtime): the Java type a field is held in.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public enum zbwx {
    INT(0),
    LONG(0L),
    FLOAT(0f),
    DOUBLE(0d),
    BOOLEAN(false),
    STRING(""),
    BYTE_STRING(zbtc.zbb),
    ENUM(null),
    MESSAGE(null);

    private final Object defaultDefault;

    zbwx(Object defaultDefault) {
        this.defaultDefault = defaultDefault;
    }

    public Object zba() {
        return defaultDefault;
    }
}
