// Stand-in for the camera engine's layout of video sources on the output frame (a protobuf message of its models); no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class VideoSourceLayout extends GeneratedMessageLite<VideoSourceLayout, VideoSourceLayout.Builder> implements VideoSourceLayoutOrBuilder {

    public static final VideoSourceLayout DEFAULT_INSTANCE;
    public static volatile Parser<VideoSourceLayout> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<VideoSourceLayout, Builder> implements VideoSourceLayoutOrBuilder {
        public Builder() {
            super(VideoSourceLayout.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoSourceLayout();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VideoSourceLayout> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoSourceLayout.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<VideoSourceLayout>(DEFAULT_INSTANCE);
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
        VideoSourceLayout instance = new VideoSourceLayout();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(VideoSourceLayout.class, instance);
    }

    public static VideoSourceLayout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoSourceLayout prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
