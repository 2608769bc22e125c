// Stand-in for the camera engine's still-capture processing stats (a protobuf message of its models); the engine fills it, so no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class CaptureImageProcessStats extends GeneratedMessageLite<CaptureImageProcessStats, CaptureImageProcessStats.Builder> implements CaptureImageProcessStatsOrBuilder {

    public static final CaptureImageProcessStats DEFAULT_INSTANCE;
    public static volatile Parser<CaptureImageProcessStats> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<CaptureImageProcessStats, Builder> implements CaptureImageProcessStatsOrBuilder {
        public Builder() {
            super(CaptureImageProcessStats.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CaptureImageProcessStats();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CaptureImageProcessStats> parser = PARSER;
                if (parser == null) {
                    synchronized (CaptureImageProcessStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<CaptureImageProcessStats>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        CaptureImageProcessStats instance = new CaptureImageProcessStats();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CaptureImageProcessStats.class, instance);
    }

    public static CaptureImageProcessStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CaptureImageProcessStats prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
