package com.kuaishou.share;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A share result as synced: its session, client and server times and the custom event. */
public final class ResultPackageForSync extends GeneratedMessageLite<ResultPackageForSync, ResultPackageForSync.Builder> implements ResultPackageForSyncOrBuilder {
    private static final ResultPackageForSync DEFAULT_INSTANCE;
    private static volatile Parser<ResultPackageForSync> PARSER;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 2;
    public static final int CLIENT_INCREMENT_ID_FIELD_NUMBER = 3;
    public static final int SERVER_TIMESTAMP_FIELD_NUMBER = 4;
    public static final int CUSTOM_PROTO_EVENT_FIELD_NUMBER = 5;
    private String sessionId_ = "";
    private long clientTimestamp_;
    private long clientIncrementId_;
    private long serverTimestamp_;
    private InternalCustomProtoEvent customProtoEvent_;

    private ResultPackageForSync() {
    }


    /** The custom event a synced result carries. */
    public static final class InternalCustomProtoEvent extends GeneratedMessageLite<InternalCustomProtoEvent, InternalCustomProtoEvent.Builder> {
        private static final InternalCustomProtoEvent DEFAULT_INSTANCE;
        private static volatile Parser<InternalCustomProtoEvent> PARSER;

        private InternalCustomProtoEvent() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<InternalCustomProtoEvent, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new InternalCustomProtoEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<InternalCustomProtoEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (InternalCustomProtoEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<InternalCustomProtoEvent>(DEFAULT_INSTANCE);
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
            InternalCustomProtoEvent defaultInstance = new InternalCustomProtoEvent();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(InternalCustomProtoEvent.class, defaultInstance);
        }

        public static InternalCustomProtoEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static InternalCustomProtoEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<InternalCustomProtoEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public String getSessionId() {
        return sessionId_;
    }

    public ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(sessionId_);
    }

    private void setSessionId(String value) {
        value.getClass();
        sessionId_ = value;
    }

    private void clearSessionId() {
        sessionId_ = getDefaultInstance().getSessionId();
    }

    public long getClientTimestamp() {
        return clientTimestamp_;
    }

    private void setClientTimestamp(long value) {
        clientTimestamp_ = value;
    }

    private void clearClientTimestamp() {
        clientTimestamp_ = 0L;
    }

    public long getClientIncrementId() {
        return clientIncrementId_;
    }

    private void setClientIncrementId(long value) {
        clientIncrementId_ = value;
    }

    private void clearClientIncrementId() {
        clientIncrementId_ = 0L;
    }

    public long getServerTimestamp() {
        return serverTimestamp_;
    }

    private void setServerTimestamp(long value) {
        serverTimestamp_ = value;
    }

    private void clearServerTimestamp() {
        serverTimestamp_ = 0L;
    }

    public boolean hasCustomProtoEvent() {
        return customProtoEvent_ != null;
    }

    public InternalCustomProtoEvent getCustomProtoEvent() {
        return customProtoEvent_ == null ? InternalCustomProtoEvent.getDefaultInstance() : customProtoEvent_;
    }

    private void setCustomProtoEvent(InternalCustomProtoEvent value) {
        value.getClass();
        customProtoEvent_ = value;
    }

    private void clearCustomProtoEvent() {
        customProtoEvent_ = null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ResultPackageForSync, Builder> implements ResultPackageForSyncOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getSessionId() {
            return instance.getSessionId();
        }

        public ByteString getSessionIdBytes() {
            return instance.getSessionIdBytes();
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

        public Builder clearSessionId() {
            copyOnWrite();
            instance.clearSessionId();
            return this;
        }

        public long getClientTimestamp() {
            return instance.getClientTimestamp();
        }

        public Builder setClientTimestamp(long value) {
            copyOnWrite();
            instance.setClientTimestamp(value);
            return this;
        }

        public Builder clearClientTimestamp() {
            copyOnWrite();
            instance.clearClientTimestamp();
            return this;
        }

        public long getClientIncrementId() {
            return instance.getClientIncrementId();
        }

        public Builder setClientIncrementId(long value) {
            copyOnWrite();
            instance.setClientIncrementId(value);
            return this;
        }

        public Builder clearClientIncrementId() {
            copyOnWrite();
            instance.clearClientIncrementId();
            return this;
        }

        public long getServerTimestamp() {
            return instance.getServerTimestamp();
        }

        public Builder setServerTimestamp(long value) {
            copyOnWrite();
            instance.setServerTimestamp(value);
            return this;
        }

        public Builder clearServerTimestamp() {
            copyOnWrite();
            instance.clearServerTimestamp();
            return this;
        }

        public boolean hasCustomProtoEvent() {
            return instance.hasCustomProtoEvent();
        }

        public InternalCustomProtoEvent getCustomProtoEvent() {
            return instance.getCustomProtoEvent();
        }

        public Builder setCustomProtoEvent(InternalCustomProtoEvent value) {
            copyOnWrite();
            instance.setCustomProtoEvent(value);
            return this;
        }

        public Builder setCustomProtoEvent(InternalCustomProtoEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setCustomProtoEvent(builderForValue.build());
            return this;
        }

        public Builder clearCustomProtoEvent() {
            copyOnWrite();
            instance.clearCustomProtoEvent();
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResultPackageForSync();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\5\0\0\1\5\5\0\0\0\1\u0208\2\2\3\2\4\2\5\11", new Object[]{"sessionId_", "clientTimestamp_", "clientIncrementId_", "serverTimestamp_", "customProtoEvent_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ResultPackageForSync> parser = PARSER;
                if (parser == null) {
                    synchronized (ResultPackageForSync.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ResultPackageForSync>(DEFAULT_INSTANCE);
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
        ResultPackageForSync defaultInstance = new ResultPackageForSync();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResultPackageForSync.class, defaultInstance);
    }

    public static ResultPackageForSync getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ResultPackageForSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ResultPackageForSync> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
