// Stand-in for the camera engine's bracket (multi-exposure) capture context of a frame (a protobuf message of its models); no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class BracketImageContext extends GeneratedMessageLite<BracketImageContext, BracketImageContext.Builder> implements BracketImageContextOrBuilder {

    public static final BracketImageContext DEFAULT_INSTANCE;
    public static volatile Parser<BracketImageContext> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<BracketImageContext, Builder> implements BracketImageContextOrBuilder {
        public Builder() {
            super(BracketImageContext.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BracketImageContext();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BracketImageContext> parser = PARSER;
                if (parser == null) {
                    synchronized (BracketImageContext.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<BracketImageContext>(DEFAULT_INSTANCE);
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
        BracketImageContext instance = new BracketImageContext();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(BracketImageContext.class, instance);
    }

    public static BracketImageContext getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BracketImageContext prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
