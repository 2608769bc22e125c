// Stand-in for the camera engine's capture preset config (a protobuf message of its models); no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class DaenerysCapturePresetConfig extends GeneratedMessageLite<DaenerysCapturePresetConfig, DaenerysCapturePresetConfig.Builder> implements DaenerysCapturePresetConfigOrBuilder {

    public static final DaenerysCapturePresetConfig DEFAULT_INSTANCE;
    public static volatile Parser<DaenerysCapturePresetConfig> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<DaenerysCapturePresetConfig, Builder> implements DaenerysCapturePresetConfigOrBuilder {
        public Builder() {
            super(DaenerysCapturePresetConfig.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DaenerysCapturePresetConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DaenerysCapturePresetConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DaenerysCapturePresetConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<DaenerysCapturePresetConfig>(DEFAULT_INSTANCE);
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
        DaenerysCapturePresetConfig instance = new DaenerysCapturePresetConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DaenerysCapturePresetConfig.class, instance);
    }

    public static DaenerysCapturePresetConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DaenerysCapturePresetConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
