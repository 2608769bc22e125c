/*
 * Holds six string fields as an immutable protobuf lite message: kpf, kpn, device id, global id,
 * SDK version and app version. Callers change values only through Builder, whose setters copy the
 * message before calling its private setters. The protobuf runtime reaches this class through
 * dynamicMethod to create instances, builders, the field layout and the parser. The static block
 * must create and register the shared default instance before any builder or parse uses it.
 */
package com.kuaishou.share;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The share SDK and app a share result was logged from. */
public final class SDKConfigPackage extends GeneratedMessageLite<SDKConfigPackage, SDKConfigPackage.Builder> {
    /**
     * The shared empty message, with all six fields "". Builders start from it, and the clear
     * methods read their reset value from it.
     */
    private static final SDKConfigPackage DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER. It is volatile so that a thread reading it outside the lock
     * sees a fully built parser.
     */
    private static volatile Parser<SDKConfigPackage> PARSER;
    /**
     * Wire field numbers 1 to 6, in the same order as the fields and the names passed to
     * newMessageInfo.
     */
    public static final int KPF_FIELD_NUMBER = 1;
    public static final int KPN_FIELD_NUMBER = 2;
    public static final int DEVICE_ID_FIELD_NUMBER = 3;
    public static final int GLOBAL_ID_FIELD_NUMBER = 4;
    public static final int SDK_VERSION_FIELD_NUMBER = 5;
    public static final int APP_VERSION_FIELD_NUMBER = 6;
    /**
     * Each string starts as "" rather than null, and setters reject null, so a getter never
     * returns null.
     */
    private String kpf_ = "";
    private String kpn_ = "";
    private String deviceId_ = "";
    private String globalId_ = "";
    private String sdkVersion_ = "";
    private String appVersion_ = "";

    private SDKConfigPackage() {
    }

    public String getKpf() {
        return kpf_;
    }

    /**
     * Encodes the string to UTF-8 on each call and returns a new ByteString; "é", for example,
     * becomes two bytes. The other Bytes getters work the same way.
     */
    public ByteString getKpfBytes() {
        return ByteString.copyFromUtf8(kpf_);
    }

    private void setKpf(String value) {
        // getClass() throws NullPointerException for a null value before the assignment, so a null
        // never reaches the field.
        value.getClass();
        kpf_ = value;
    }

    private void clearKpf() {
        // Resets the field to the default instance's value, which is "".
        kpf_ = getDefaultInstance().getKpf();
    }

    public String getKpn() {
        return kpn_;
    }

    public ByteString getKpnBytes() {
        return ByteString.copyFromUtf8(kpn_);
    }

    private void setKpn(String value) {
        value.getClass();
        kpn_ = value;
    }

    private void clearKpn() {
        kpn_ = getDefaultInstance().getKpn();
    }

    public String getDeviceId() {
        return deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(deviceId_);
    }

    private void setDeviceId(String value) {
        value.getClass();
        deviceId_ = value;
    }

    private void clearDeviceId() {
        deviceId_ = getDefaultInstance().getDeviceId();
    }

    public String getGlobalId() {
        return globalId_;
    }

    public ByteString getGlobalIdBytes() {
        return ByteString.copyFromUtf8(globalId_);
    }

    private void setGlobalId(String value) {
        value.getClass();
        globalId_ = value;
    }

    private void clearGlobalId() {
        globalId_ = getDefaultInstance().getGlobalId();
    }

    public String getSdkVersion() {
        return sdkVersion_;
    }

    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(sdkVersion_);
    }

    private void setSdkVersion(String value) {
        value.getClass();
        sdkVersion_ = value;
    }

    private void clearSdkVersion() {
        sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    public String getAppVersion() {
        return appVersion_;
    }

    public ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(appVersion_);
    }

    private void setAppVersion(String value) {
        value.getClass();
        appVersion_ = value;
    }

    private void clearAppVersion() {
        appVersion_ = getDefaultInstance().getAppVersion();
    }

    /**
     * Each setter and clear first calls copyOnWrite, so a message already returned by build()
     * keeps its values. The getters read the builder's current instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SDKConfigPackage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getKpf() {
            return instance.getKpf();
        }

        public ByteString getKpfBytes() {
            return instance.getKpfBytes();
        }

        public Builder setKpf(String value) {
            // Without copyOnWrite, this change would also appear in a message that shares the
            // instance from an earlier build().
            copyOnWrite();
            instance.setKpf(value);
            return this;
        }

        public Builder clearKpf() {
            copyOnWrite();
            instance.clearKpf();
            return this;
        }

        public String getKpn() {
            return instance.getKpn();
        }

        public ByteString getKpnBytes() {
            return instance.getKpnBytes();
        }

        public Builder setKpn(String value) {
            copyOnWrite();
            instance.setKpn(value);
            return this;
        }

        public Builder clearKpn() {
            copyOnWrite();
            instance.clearKpn();
            return this;
        }

        public String getDeviceId() {
            return instance.getDeviceId();
        }

        public ByteString getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }

        public Builder clearDeviceId() {
            copyOnWrite();
            instance.clearDeviceId();
            return this;
        }

        public String getGlobalId() {
            return instance.getGlobalId();
        }

        public ByteString getGlobalIdBytes() {
            return instance.getGlobalIdBytes();
        }

        public Builder setGlobalId(String value) {
            copyOnWrite();
            instance.setGlobalId(value);
            return this;
        }

        public Builder clearGlobalId() {
            copyOnWrite();
            instance.clearGlobalId();
            return this;
        }

        public String getSdkVersion() {
            return instance.getSdkVersion();
        }

        public ByteString getSdkVersionBytes() {
            return instance.getSdkVersionBytes();
        }

        public Builder setSdkVersion(String value) {
            copyOnWrite();
            instance.setSdkVersion(value);
            return this;
        }

        public Builder clearSdkVersion() {
            copyOnWrite();
            instance.clearSdkVersion();
            return this;
        }

        public String getAppVersion() {
            return instance.getAppVersion();
        }

        public ByteString getAppVersionBytes() {
            return instance.getAppVersionBytes();
        }

        public Builder setAppVersion(String value) {
            copyOnWrite();
            instance.setAppVersion(value);
            return this;
        }

        public Builder clearAppVersion() {
            copyOnWrite();
            instance.clearAppVersion();
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SDKConfigPackage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime pairs the object array with the descriptor string by position.
                // Renaming or reordering a backing field without updating both breaks parsing and
                // serialization.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\u0208\2\u0208\3\u0208\4\u0208\5\u0208\6\u0208", new Object[]{"kpf_", "kpn_", "deviceId_", "globalId_", "sdkVersion_", "appVersion_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile field is read once, the lock is taken only
                // while it is null, and the check is repeated inside the lock so only one parser
                // is ever stored.
                Parser<SDKConfigPackage> parser = PARSER;
                if (parser == null) {
                    synchronized (SDKConfigPackage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<SDKConfigPackage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, because the answer above never changes.
                return null;
            default:
                // Any other request from the runtime is rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The default instance is registered with the runtime so it can be found by class. This
        // must happen before any Builder constructor runs, because those constructors pass
        // DEFAULT_INSTANCE.
        SDKConfigPackage defaultInstance = new SDKConfigPackage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SDKConfigPackage.class, defaultInstance);
    }

    public static SDKConfigPackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The new builder starts from the empty default, so any field left unset builds as "".
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException. An empty array parses to a message
     * whose fields are all "".
     */
    public static SDKConfigPackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns the same lazily created parser that GET_PARSER stores.
     */
    public static Parser<SDKConfigPackage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
