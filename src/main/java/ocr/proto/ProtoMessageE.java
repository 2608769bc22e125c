/*
 * Declares a message type with an int bitField0 and an Object-typed value, plus a default instance
 * created at class load and passed to t_2.h. Its l method hands t_2.e an array naming the
 * ImageSizeMessage, EmptyRequestProto and ValueVariantProto classes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoMessageE extends t_2 implements MessageLike {
    public static final ProtoMessageE DEFAULT_INSTANCE;

    static {
        ProtoMessageE instance = new ProtoMessageE();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageE.class, instance);
    }

    public int bitField0 = 0;
    /**
     * Typed as Object, so any reader has to cast it; it starts null.
     */
    public Object value;

    /**
     * Request code is methodToInvoke minus one: code 4 returns a fresh ProtoMessageE, code 5 a
     * ProtoMessageEBuilder built with null, code 2 and unlisted codes return null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {
                    "",
                    "",
                    ImageSizeMessage.class,
                    EmptyRequestProto.class,
                    ValueVariantProto.class
                };
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ProtoMessageE();
            case 4:
                return new ProtoMessageEBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageE getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
