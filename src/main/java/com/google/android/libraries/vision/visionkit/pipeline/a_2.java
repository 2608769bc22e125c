/*
 * Builds one shared default instance in the static block and hands it to t_2.h. It answers the
 * parent's method codes through l with an initialized flag, message info, fresh instances and
 * builders, or that default.
 */
package com.google.android.libraries.vision.visionkit.pipeline;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import app.text.proto.PipelineBuilder;

/** The vision pipeline's results message, as the result listener receives it; its builder is PipelineBuilder. */
public final class a_2 extends t_2 {
    public static final a_2 DEFAULT_INSTANCE;

    static {
        a_2 instance = new a_2();
        DEFAULT_INSTANCE = instance;
        t_2.h(a_2.class, instance);
    }

    public static a_2 A() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each code gets its own answer and any other code yields null. The flag 1 reports the message
     * as initialized without checking any field.
     */
    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new a_2();
            case NEW_BUILDER:
                return new PipelineBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
