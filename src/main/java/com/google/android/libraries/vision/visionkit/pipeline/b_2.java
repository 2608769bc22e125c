/*
 * Follows the same single-default pattern: the static block creates the instance once, A returns
 * it, and l answers each method code, including a VisionPipelineBuilder for NEW_BUILDER.
 */
package com.google.android.libraries.vision.visionkit.pipeline;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import app.text.proto.VisionPipelineBuilder;

/** The vision pipeline's configuration message; its builder is VisionPipelineBuilder. */
public final class b_2 extends t_2 {
    public static final b_2 DEFAULT_INSTANCE;

    static {
        b_2 instance = new b_2();
        DEFAULT_INSTANCE = instance;
        t_2.h(b_2.class, instance);
    }

    public static b_2 A() {
        return DEFAULT_INSTANCE;
    }

    /**
     * An unknown method code falls through to null. The byte 1 tells the caller the message is
     * always initialized, so no field check runs.
     */
    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new b_2();
            case NEW_BUILDER:
                return new VisionPipelineBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
