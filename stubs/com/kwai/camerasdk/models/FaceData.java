// Stand-in for the camera engine's detected face data (a protobuf message of its models); the engine fills it, so no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FaceData extends GeneratedMessageLite<FaceData, FaceData.Builder> implements FaceDataOrBuilder {

    public static final FaceData DEFAULT_INSTANCE;
    public static volatile Parser<FaceData> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<FaceData, Builder> implements FaceDataOrBuilder {
        public Builder() {
            super(FaceData.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FaceData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FaceData> parser = PARSER;
                if (parser == null) {
                    synchronized (FaceData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<FaceData>(DEFAULT_INSTANCE);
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
        FaceData instance = new FaceData();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(FaceData.class, instance);
    }

    public static FaceData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FaceData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
