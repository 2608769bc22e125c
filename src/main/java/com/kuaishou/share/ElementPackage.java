/*
 * Protobuf-lite message with eleven fields: ten strings and a share result enum stored as its raw
 * int. Its setters and clearers are private, so values change only through Builder. Builder copies
 * its instance before each change and returns itself for chaining. The protobuf runtime gets the
 * field layout, new instances, builders and the parser through dynamicMethod. The static block
 * registers the empty default instance that getDefaultInstance, newBuilder, parseFrom and parser
 * all start from.
 */
package com.kuaishou.share;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** What was shared and how it ended, for the share result log. */
public final class ElementPackage extends GeneratedMessageLite<ElementPackage, ElementPackage.Builder> {
    /**
     * Empty message with every field at its default. It is shared, and builders start from it.
     */
    private static final ElementPackage DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod. It is volatile so the double-checked creation publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<ElementPackage> PARSER;
    /**
     * Wire field numbers 1 to 11, in the same order as the backing fields below.
     */
    public static final int SUB_BIZ_FIELD_NUMBER = 1;
    public static final int SHARE_CONTENT_ID_FIELD_NUMBER = 2;
    public static final int SHARE_CONTENT_FIELD_NUMBER = 3;
    public static final int SHARE_RESULT_FIELD_NUMBER = 4;
    public static final int SHARE_ACTION_KEY_FIELD_NUMBER = 5;
    public static final int SHARE_METHOD_FIELD_NUMBER = 6;
    public static final int SHARE_ID_FIELD_NUMBER = 7;
    public static final int SHARE_MODE_FIELD_NUMBER = 8;
    public static final int BUSINESS_INFO_FIELD_NUMBER = 9;
    public static final int ERROR_CODE_FIELD_NUMBER = 10;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 11;
    /**
     * Strings start as "" rather than null. The setters reject null, so the getters do not return
     * null.
     */
    private String subBiz_ = "";
    private String shareContentId_ = "";
    private String shareContent_ = "";
    /**
     * Raw enum number, so a number that ResultStatus has no constant for is kept as it was stored.
     * 0 is UNKNOWN_STATUS.
     */
    private int shareResult_;
    private String shareActionKey_ = "";
    private String shareMethod_ = "";
    private String shareId_ = "";
    private String shareMode_ = "";
    private String businessInfo_ = "";
    private String errorCode_ = "";
    private String errorMessage_ = "";

    private ElementPackage() {
    }

    /** How a share ended, or that it started. */
    public enum ResultStatus implements Internal.EnumLite {
        UNKNOWN_STATUS(0),
        START(1),
        SUCCEED(2),
        FAILED(3),
        CANCEL(4),
        /**
         * Returned by getShareResult for numbers that forNumber does not know. getNumber refuses
         * it, so setShareResult cannot store -1 through it.
         */
        UNRECOGNIZED(-1);

        private final int value;

        ResultStatus(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED, so setShareResult(UNRECOGNIZED) fails with
            // IllegalArgumentException instead of storing -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Returns null, not UNRECOGNIZED, for any number other than 0 to 4. Callers must map null
         * themselves, as getShareResult does.
         */
        public static ResultStatus forNumber(int value) {
            switch (value) {
                case 0: return UNKNOWN_STATUS;
                case 1: return START;
                case 2: return SUCCEED;
                case 3: return FAILED;
                case 4: return CANCEL;
                default: return null;
            }
        }
    }

    public String getSubBiz() {
        return subBiz_;
    }

    /**
     * Encodes the current string as UTF-8 into a new ByteString on each call.
     */
    public ByteString getSubBizBytes() {
        return ByteString.copyFromUtf8(subBiz_);
    }

    private void setSubBiz(String value) {
        // Null check: getClass throws NullPointerException for null before the field is touched.
        value.getClass();
        subBiz_ = value;
    }

    private void clearSubBiz() {
        // Resets to the default instance's value, which is the empty string.
        subBiz_ = getDefaultInstance().getSubBiz();
    }

    public String getShareContentId() {
        return shareContentId_;
    }

    public ByteString getShareContentIdBytes() {
        return ByteString.copyFromUtf8(shareContentId_);
    }

    private void setShareContentId(String value) {
        value.getClass();
        shareContentId_ = value;
    }

    private void clearShareContentId() {
        shareContentId_ = getDefaultInstance().getShareContentId();
    }

    public String getShareContent() {
        return shareContent_;
    }

    public ByteString getShareContentBytes() {
        return ByteString.copyFromUtf8(shareContent_);
    }

    private void setShareContent(String value) {
        value.getClass();
        shareContent_ = value;
    }

    private void clearShareContent() {
        shareContent_ = getDefaultInstance().getShareContent();
    }

    /**
     * Returns the stored number as is, even when ResultStatus has no constant for it.
     */
    public int getShareResultValue() {
        return shareResult_;
    }

    /**
     * Example: a stored 7 makes forNumber return null, so this returns UNRECOGNIZED, while
     * getShareResultValue still returns 7.
     */
    public ResultStatus getShareResult() {
        ResultStatus result = ResultStatus.forNumber(shareResult_);
        return result == null ? ResultStatus.UNRECOGNIZED : result;
    }

    /**
     * Takes any int, including numbers that ResultStatus has no constant for.
     */
    private void setShareResultValue(int value) {
        shareResult_ = value;
    }

    private void setShareResult(ResultStatus value) {
        shareResult_ = value.getNumber();
    }

    /**
     * 0 is the number of UNKNOWN_STATUS, the enum's default.
     */
    private void clearShareResult() {
        shareResult_ = 0;
    }

    public String getShareActionKey() {
        return shareActionKey_;
    }

    public ByteString getShareActionKeyBytes() {
        return ByteString.copyFromUtf8(shareActionKey_);
    }

    private void setShareActionKey(String value) {
        value.getClass();
        shareActionKey_ = value;
    }

    private void clearShareActionKey() {
        shareActionKey_ = getDefaultInstance().getShareActionKey();
    }

    public String getShareMethod() {
        return shareMethod_;
    }

    public ByteString getShareMethodBytes() {
        return ByteString.copyFromUtf8(shareMethod_);
    }

    private void setShareMethod(String value) {
        value.getClass();
        shareMethod_ = value;
    }

    private void clearShareMethod() {
        shareMethod_ = getDefaultInstance().getShareMethod();
    }

    public String getShareId() {
        return shareId_;
    }

    public ByteString getShareIdBytes() {
        return ByteString.copyFromUtf8(shareId_);
    }

    private void setShareId(String value) {
        value.getClass();
        shareId_ = value;
    }

    private void clearShareId() {
        shareId_ = getDefaultInstance().getShareId();
    }

    public String getShareMode() {
        return shareMode_;
    }

    public ByteString getShareModeBytes() {
        return ByteString.copyFromUtf8(shareMode_);
    }

    private void setShareMode(String value) {
        value.getClass();
        shareMode_ = value;
    }

    private void clearShareMode() {
        shareMode_ = getDefaultInstance().getShareMode();
    }

    public String getBusinessInfo() {
        return businessInfo_;
    }

    public ByteString getBusinessInfoBytes() {
        return ByteString.copyFromUtf8(businessInfo_);
    }

    private void setBusinessInfo(String value) {
        value.getClass();
        businessInfo_ = value;
    }

    private void clearBusinessInfo() {
        businessInfo_ = getDefaultInstance().getBusinessInfo();
    }

    /**
     * Carried as text, not as a number. It reads "" until set.
     */
    public String getErrorCode() {
        return errorCode_;
    }

    public ByteString getErrorCodeBytes() {
        return ByteString.copyFromUtf8(errorCode_);
    }

    private void setErrorCode(String value) {
        value.getClass();
        errorCode_ = value;
    }

    private void clearErrorCode() {
        errorCode_ = getDefaultInstance().getErrorCode();
    }

    public String getErrorMessage() {
        return errorMessage_;
    }

    public ByteString getErrorMessageBytes() {
        return ByteString.copyFromUtf8(errorMessage_);
    }

    private void setErrorMessage(String value) {
        value.getClass();
        errorMessage_ = value;
    }

    private void clearErrorMessage() {
        errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    /**
     * Mutable front for building a message. Each setter and clearer first calls copyOnWrite, so a
     * message already returned by build keeps its values when the builder changes afterwards.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ElementPackage, Builder> {
        private Builder() {
            // Starts from the shared default instance; the first copyOnWrite gives the builder its
            // own copy to change.
            super(DEFAULT_INSTANCE);
        }

        /**
         * Reads the builder's current instance, so it sees the effect of earlier setter calls.
         */
        public String getSubBiz() {
            return instance.getSubBiz();
        }

        public ByteString getSubBizBytes() {
            return instance.getSubBizBytes();
        }

        public Builder setSubBiz(String value) {
            // Must come before the write. Without it, the change could land in the shared default
            // or in a message already built.
            copyOnWrite();
            instance.setSubBiz(value);
            return this;
        }

        public Builder clearSubBiz() {
            copyOnWrite();
            instance.clearSubBiz();
            return this;
        }

        public String getShareContentId() {
            return instance.getShareContentId();
        }

        public ByteString getShareContentIdBytes() {
            return instance.getShareContentIdBytes();
        }

        public Builder setShareContentId(String value) {
            copyOnWrite();
            instance.setShareContentId(value);
            return this;
        }

        public Builder clearShareContentId() {
            copyOnWrite();
            instance.clearShareContentId();
            return this;
        }

        public String getShareContent() {
            return instance.getShareContent();
        }

        public ByteString getShareContentBytes() {
            return instance.getShareContentBytes();
        }

        public Builder setShareContent(String value) {
            copyOnWrite();
            instance.setShareContent(value);
            return this;
        }

        public Builder clearShareContent() {
            copyOnWrite();
            instance.clearShareContent();
            return this;
        }

        public int getShareResultValue() {
            return instance.getShareResultValue();
        }

        public ResultStatus getShareResult() {
            return instance.getShareResult();
        }

        /**
         * No range check: any int is stored and read back unchanged by getShareResultValue.
         */
        public Builder setShareResultValue(int value) {
            copyOnWrite();
            instance.setShareResultValue(value);
            return this;
        }

        /**
         * For UNRECOGNIZED, getNumber throws IllegalArgumentException before the field changes.
         */
        public Builder setShareResult(ResultStatus value) {
            copyOnWrite();
            instance.setShareResult(value);
            return this;
        }

        public Builder clearShareResult() {
            copyOnWrite();
            instance.clearShareResult();
            return this;
        }

        public String getShareActionKey() {
            return instance.getShareActionKey();
        }

        public ByteString getShareActionKeyBytes() {
            return instance.getShareActionKeyBytes();
        }

        public Builder setShareActionKey(String value) {
            copyOnWrite();
            instance.setShareActionKey(value);
            return this;
        }

        public Builder clearShareActionKey() {
            copyOnWrite();
            instance.clearShareActionKey();
            return this;
        }

        public String getShareMethod() {
            return instance.getShareMethod();
        }

        public ByteString getShareMethodBytes() {
            return instance.getShareMethodBytes();
        }

        public Builder setShareMethod(String value) {
            copyOnWrite();
            instance.setShareMethod(value);
            return this;
        }

        public Builder clearShareMethod() {
            copyOnWrite();
            instance.clearShareMethod();
            return this;
        }

        public String getShareId() {
            return instance.getShareId();
        }

        public ByteString getShareIdBytes() {
            return instance.getShareIdBytes();
        }

        public Builder setShareId(String value) {
            copyOnWrite();
            instance.setShareId(value);
            return this;
        }

        public Builder clearShareId() {
            copyOnWrite();
            instance.clearShareId();
            return this;
        }

        public String getShareMode() {
            return instance.getShareMode();
        }

        public ByteString getShareModeBytes() {
            return instance.getShareModeBytes();
        }

        public Builder setShareMode(String value) {
            copyOnWrite();
            instance.setShareMode(value);
            return this;
        }

        public Builder clearShareMode() {
            copyOnWrite();
            instance.clearShareMode();
            return this;
        }

        public String getBusinessInfo() {
            return instance.getBusinessInfo();
        }

        public ByteString getBusinessInfoBytes() {
            return instance.getBusinessInfoBytes();
        }

        public Builder setBusinessInfo(String value) {
            copyOnWrite();
            instance.setBusinessInfo(value);
            return this;
        }

        public Builder clearBusinessInfo() {
            copyOnWrite();
            instance.clearBusinessInfo();
            return this;
        }

        public String getErrorCode() {
            return instance.getErrorCode();
        }

        public ByteString getErrorCodeBytes() {
            return instance.getErrorCodeBytes();
        }

        public Builder setErrorCode(String value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        public String getErrorMessage() {
            return instance.getErrorMessage();
        }

        public ByteString getErrorMessageBytes() {
            return instance.getErrorMessageBytes();
        }

        /**
         * A null value throws NullPointerException from the message's setter, after copyOnWrite
         * has already run.
         */
        public Builder setErrorMessage(String value) {
            copyOnWrite();
            instance.setErrorMessage(value);
            return this;
        }

        public Builder clearErrorMessage() {
            copyOnWrite();
            instance.clearErrorMessage();
            return this;
        }

    }

    /**
     * Entry point the protobuf-lite runtime calls for new instances, builders, field layout, the
     * default instance and the parser. Any other request throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ElementPackage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The string is paired with the array of backing field names, listed in
                // field-number order 1 to 11. Both must be kept in step with the fields above
                // whenever a field is added or removed.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\13\0\0\1\13\13\0\0\0\1\u0208\2\u0208\3\u0208\4\14\5\u0208\6\u0208\7\u0208\10\u0208\11\u0208\12\u0208\13\u0208", new Object[]{"subBiz_", "shareContentId_", "shareContent_", "shareResult_", "shareActionKey_", "shareMethod_", "shareId_", "shareMode_", "businessInfo_", "errorCode_", "errorMessage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: read the volatile field once, and create the parser
                // under the class lock only if it is still null, so every caller shares one
                // parser.
                Parser<ElementPackage> parser = PARSER;
                if (parser == null) {
                    synchronized (ElementPackage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ElementPackage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field, and the matching
                // set request is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The default instance is assigned first, then registered with the runtime under this
        // class.
        ElementPackage defaultInstance = new ElementPackage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ElementPackage.class, defaultInstance);
    }

    public static ElementPackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The builder begins with every field at its default.
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ElementPackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when data is not a well-formed encoding of this
        // message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ElementPackage> parser() {
        // The same lazily created parser that dynamicMethod hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
