// Stand-in for the camera engine's system AR data of a frame (a protobuf message of its models); the engine fills it, so no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class SystemARData extends GeneratedMessageLite<SystemARData, SystemARData.Builder> implements SystemARDataOrBuilder {

    public static final SystemARData DEFAULT_INSTANCE;
    public static volatile Parser<SystemARData> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<SystemARData, Builder> implements SystemARDataOrBuilder {
        public Builder() {
            super(SystemARData.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SystemARData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SystemARData> parser = PARSER;
                if (parser == null) {
                    synchronized (SystemARData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<SystemARData>(DEFAULT_INSTANCE);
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
        SystemARData instance = new SystemARData();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SystemARData.class, instance);
    }

    public static SystemARData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SystemARData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
