// Stand-in for the camera engine's detected face action of a frame (a protobuf message of its models); the engine fills it, so no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FaceActionData extends GeneratedMessageLite<FaceActionData, FaceActionData.Builder> implements FaceActionDataOrBuilder {

    public static final FaceActionData DEFAULT_INSTANCE;
    public static volatile Parser<FaceActionData> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<FaceActionData, Builder> implements FaceActionDataOrBuilder {
        public Builder() {
            super(FaceActionData.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FaceActionData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FaceActionData> parser = PARSER;
                if (parser == null) {
                    synchronized (FaceActionData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<FaceActionData>(DEFAULT_INSTANCE);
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
        FaceActionData instance = new FaceActionData();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(FaceActionData.class, instance);
    }

    public static FaceActionData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FaceActionData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
