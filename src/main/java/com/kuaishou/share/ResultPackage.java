/*
 * Protobuf-lite message with four string fields and two nested messages, ElementPackage and
 * SDKConfigPackage. String fields read as "" when unset. The nested fields stay null until set,
 * their has methods report whether they were set, and their getters return the nested type's
 * default instance when they were not. Values change only through Builder, which copies its
 * instance before each change. dynamicMethod serves the runtime's requests for instances,
 * builders, field layout and the parser.
 */
package com.kuaishou.share;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A share result log: who shared, when, what and from which SDK. */
public final class ResultPackage extends GeneratedMessageLite<ResultPackage, ResultPackage.Builder> {
    private static final ResultPackage DEFAULT_INSTANCE;
    private static volatile Parser<ResultPackage> PARSER;
    /**
     * Wire numbers 1 to 6, in the same order as the backing fields below.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    public static final int CLIENT_TIME_STAMP_FIELD_NUMBER = 3;
    public static final int APP_INFO_FIELD_NUMBER = 4;
    public static final int SHARE_ELEMENT_PACKAGE_FIELD_NUMBER = 5;
    public static final int SHARE_S_D_K_CONFIG_PACKAGE_FIELD_NUMBER = 6;
    private String userId_ = "";
    private String sessionId_ = "";
    /**
     * The client time is kept as a string, not as a number.
     */
    private String clientTimeStamp_ = "";
    private String appInfo_ = "";
    /**
     * Null means absent. hasShareElementPackage reports this, and the getter hides it behind the
     * default instance.
     */
    private ElementPackage shareElementPackage_;
    private SDKConfigPackage shareSDKConfigPackage_;

    private ResultPackage() {
    }

    public String getUserId() {
        return userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }

    private void setUserId(String value) {
        // Null check: getClass throws NullPointerException for null, and the field keeps its old
        // value.
        value.getClass();
        userId_ = value;
    }

    private void clearUserId() {
        userId_ = getDefaultInstance().getUserId();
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

    public String getClientTimeStamp() {
        return clientTimeStamp_;
    }

    public ByteString getClientTimeStampBytes() {
        return ByteString.copyFromUtf8(clientTimeStamp_);
    }

    private void setClientTimeStamp(String value) {
        value.getClass();
        clientTimeStamp_ = value;
    }

    private void clearClientTimeStamp() {
        clientTimeStamp_ = getDefaultInstance().getClientTimeStamp();
    }

    public String getAppInfo() {
        return appInfo_;
    }

    public ByteString getAppInfoBytes() {
        return ByteString.copyFromUtf8(appInfo_);
    }

    private void setAppInfo(String value) {
        value.getClass();
        appInfo_ = value;
    }

    private void clearAppInfo() {
        appInfo_ = getDefaultInstance().getAppInfo();
    }

    /**
     * True only after a set. A fresh message, or one after clearShareElementPackage, gives false.
     */
    public boolean hasShareElementPackage() {
        return shareElementPackage_ != null;
    }

    public ElementPackage getShareElementPackage() {
        // Does not return null: it returns ElementPackage's empty default when nothing was set.
        // Use hasShareElementPackage to tell an unset package from an empty one.
        return shareElementPackage_ == null ? ElementPackage.getDefaultInstance() : shareElementPackage_;
    }

    private void setShareElementPackage(ElementPackage value) {
        // Rejects null with NullPointerException. Unsetting goes through clearShareElementPackage
        // instead.
        value.getClass();
        shareElementPackage_ = value;
    }

    private void clearShareElementPackage() {
        // Back to null, so has returns false again. The string fields, by contrast, clear to "".
        shareElementPackage_ = null;
    }

    public boolean hasShareSDKConfigPackage() {
        // Presence test for the second nested message, following the same null-means-absent rule.
        return shareSDKConfigPackage_ != null;
    }

    public SDKConfigPackage getShareSDKConfigPackage() {
        // Falls back to SDKConfigPackage's default instance when unset, so the result is not null.
        return shareSDKConfigPackage_ == null ? SDKConfigPackage.getDefaultInstance() : shareSDKConfigPackage_;
    }

    private void setShareSDKConfigPackage(SDKConfigPackage value) {
        value.getClass();
        shareSDKConfigPackage_ = value;
    }

    private void clearShareSDKConfigPackage() {
        shareSDKConfigPackage_ = null;
    }

    /**
     * Each setter and clearer calls copyOnWrite before changing the instance, so messages already
     * built stay as they were.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ResultPackage, Builder> {
        private Builder() {
            // Starts from the shared default instance, in which both nested messages are absent.
            super(DEFAULT_INSTANCE);
        }

        public String getUserId() {
            return instance.getUserId();
        }

        public ByteString getUserIdBytes() {
            return instance.getUserIdBytes();
        }

        public Builder setUserId(String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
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

        public String getClientTimeStamp() {
            return instance.getClientTimeStamp();
        }

        public ByteString getClientTimeStampBytes() {
            return instance.getClientTimeStampBytes();
        }

        public Builder setClientTimeStamp(String value) {
            copyOnWrite();
            instance.setClientTimeStamp(value);
            return this;
        }

        public Builder clearClientTimeStamp() {
            copyOnWrite();
            instance.clearClientTimeStamp();
            return this;
        }

        public String getAppInfo() {
            return instance.getAppInfo();
        }

        public ByteString getAppInfoBytes() {
            return instance.getAppInfoBytes();
        }

        public Builder setAppInfo(String value) {
            copyOnWrite();
            instance.setAppInfo(value);
            return this;
        }

        public Builder clearAppInfo() {
            copyOnWrite();
            instance.clearAppInfo();
            return this;
        }

        public boolean hasShareElementPackage() {
            return instance.hasShareElementPackage();
        }

        public ElementPackage getShareElementPackage() {
            return instance.getShareElementPackage();
        }

        public Builder setShareElementPackage(ElementPackage value) {
            copyOnWrite();
            instance.setShareElementPackage(value);
            return this;
        }

        /**
         * Builds builderForValue at this call. Later changes to that builder do not reach this
         * message.
         */
        public Builder setShareElementPackage(ElementPackage.Builder builderForValue) {
            copyOnWrite();
            instance.setShareElementPackage(builderForValue.build());
            return this;
        }

        public Builder clearShareElementPackage() {
            copyOnWrite();
            instance.clearShareElementPackage();
            return this;
        }

        public boolean hasShareSDKConfigPackage() {
            return instance.hasShareSDKConfigPackage();
        }

        public SDKConfigPackage getShareSDKConfigPackage() {
            return instance.getShareSDKConfigPackage();
        }

        public Builder setShareSDKConfigPackage(SDKConfigPackage value) {
            copyOnWrite();
            instance.setShareSDKConfigPackage(value);
            return this;
        }

        /**
         * builderForValue.build() runs now, so only its state at this call is stored.
         */
        public Builder setShareSDKConfigPackage(SDKConfigPackage.Builder builderForValue) {
            copyOnWrite();
            instance.setShareSDKConfigPackage(builderForValue.build());
            return this;
        }

        public Builder clearShareSDKConfigPackage() {
            copyOnWrite();
            instance.clearShareSDKConfigPackage();
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResultPackage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The string is paired with the array of backing field names in field-number order
                // 1 to 6. Both must be kept in step with the fields above.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\u0208\2\u0208\3\u0208\4\u0208\5\11\6\11", new Object[]{"userId_", "sessionId_", "clientTimeStamp_", "appInfo_", "shareElementPackage_", "shareSDKConfigPackage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field gives every caller one shared
                // parser, created at most once.
                Parser<ResultPackage> parser = PARSER;
                if (parser == null) {
                    synchronized (ResultPackage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ResultPackage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without inspecting its fields, and the
                // matching set request is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Assigned first, then registered with the runtime under this class.
        ResultPackage defaultInstance = new ResultPackage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResultPackage.class, defaultInstance);
    }

    public static ResultPackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The builder starts with empty strings and no nested messages.
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ResultPackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException for bytes that are not a well-formed encoding of
        // this message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ResultPackage> parser() {
        // Returns the lazily created parser shared with dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
