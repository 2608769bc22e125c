// Outside code (ML Kit's bundled protobuf-lite runtime): the wire-format field types.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public enum zbww {
    DOUBLE(zbwx.DOUBLE, 1),
    FLOAT(zbwx.FLOAT, 5),
    INT64(zbwx.LONG, 0),
    UINT64(zbwx.LONG, 0),
    INT32(zbwx.INT, 0),
    FIXED64(zbwx.LONG, 1),
    FIXED32(zbwx.INT, 5),
    BOOL(zbwx.BOOLEAN, 0),
    STRING(zbwx.STRING, 2),
    GROUP(zbwx.MESSAGE, 3),
    MESSAGE(zbwx.MESSAGE, 2),
    BYTES(zbwx.BYTE_STRING, 2),
    UINT32(zbwx.INT, 0),
    ENUM(zbwx.ENUM, 0),
    SFIXED32(zbwx.INT, 5),
    SFIXED64(zbwx.LONG, 1),
    SINT32(zbwx.INT, 0),
    SINT64(zbwx.LONG, 0);

    private final zbwx javaType;
    private final int wireType;

    zbww(zbwx javaType, int wireType) {
        this.javaType = javaType;
        this.wireType = wireType;
    }

    /** The wire type used on the stream. */
    public final int zba() {
        return wireType;
    }

    /** The Java type the field is held in. */
    public final zbwx zbb() {
        return javaType;
    }
}
