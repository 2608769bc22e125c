// Stand-in for the camera engine's request for YUV frames from a video source (a protobuf message of its models, sent serialized by native code); no fields are known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class VideoSourceYuvRequest extends GeneratedMessageLite<VideoSourceYuvRequest, VideoSourceYuvRequest.Builder> implements VideoSourceYuvRequestOrBuilder {

    public static final VideoSourceYuvRequest DEFAULT_INSTANCE;
    public static volatile Parser<VideoSourceYuvRequest> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<VideoSourceYuvRequest, Builder> implements VideoSourceYuvRequestOrBuilder {
        public Builder() {
            super(VideoSourceYuvRequest.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoSourceYuvRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VideoSourceYuvRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoSourceYuvRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<VideoSourceYuvRequest>(DEFAULT_INSTANCE);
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
        VideoSourceYuvRequest instance = new VideoSourceYuvRequest();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(VideoSourceYuvRequest.class, instance);
    }

    public static VideoSourceYuvRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoSourceYuvRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoSourceYuvRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
