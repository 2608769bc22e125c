package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;

/**
 * Groups the message classes of one schema. Each nested class reads and writes the protobuf wire
 * format through the nano runtime.
 */
public interface ImBasic {

    /**
     * Holds a single int64 field, number 1. A zero offset is never written, so a decoded cookie
     * without field 1 reads back as 0.
     */
    public static final class SyncCookie extends com.google.protobuf.nano.MessageNano {

        public static volatile SyncCookie[] _emptyArray;
        public long syncOffset;

        public static SyncCookie[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The field is volatile and is checked again under the shared nano lock, so
                // concurrent first callers all receive the same zero-length instance.
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncCookie[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SyncCookie() {
            clear();
        }

        /**
         * Resets fields to their defaults and sets the cached size to -1, so getCachedSize
         * computes it afresh instead of returning a stale value.
         */
        public SyncCookie clear() {
            syncOffset = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Whenever PatchProxy returns anything other than the PatchProxyResult.class marker,
            // that value is returned in place of the body below. Every PatchProxy call in these
            // classes follows this pattern.
            Object result = PatchProxy.apply(null, this, SyncCookie.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            // Must count exactly the fields writeTo emits, under the same conditions, or a buffer
            // sized from this will not match the bytes written. Example: a syncOffset of 300 costs
            // 1 tag byte plus 2 varint bytes, 3 in all. A negative offset costs 1 plus 10.
            int size = super.computeSerializedSize();
            if (this.syncOffset != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, this.syncOffset);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, SyncCookie.class, "1")) {
                return;
            }
            // Default values are skipped, so 0 and an unset offset encode identically, as no bytes
            // at all.
            if (this.syncOffset != 0L) {
                output.writeInt64(1, this.syncOffset);
            }
            super.writeTo(output);
        }

        @Override
        public SyncCookie mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, SyncCookie.class, "3");
            if (result != PatchProxyResult.class) {
                return (SyncCookie) result;
            }
            while (true) {
                // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint. readTag
                // gives 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.syncOffset = input.readInt64();
                        break;
                    }
                    default: {
                        // Unrecognised fields are skipped and not kept. A false result (an
                        // end-group tag) stops parsing with the fields read so far.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SyncCookie parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, SyncCookie.class, "4");
            if (result != PatchProxyResult.class) {
                return (SyncCookie) result;
            }
            // Parses into a fresh instance, so fields absent from data stay at their clear()
            // defaults.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SyncCookie(), data);
        }

        public static SyncCookie parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, SyncCookie.class, "5");
            if (result != PatchProxyResult.class) {
                return (SyncCookie) result;
            }
            // Reads until the input ends or an end-group tag appears, so the stream must hold only
            // this message's bytes.
            return new SyncCookie().mergeFrom(input);
        }
    }

    /**
     * Fields 1 to 13. String fields must stay non-null because the size and write paths call
     * equals("") on them. The three nested messages are sent only when non-null.
     */
    public static final class RequsetBasicInfo extends com.google.protobuf.nano.MessageNano {

        public static volatile RequsetBasicInfo[] _emptyArray;
        public int clientType;
        public String deviceId;
        public String clientIp;
        public String appVersion;
        public String channel;
        public AppInfo appInfo;
        public DeviceInfo deviceInfo;
        public EnvInfo envInfo;
        public int clientPort;
        public String location;
        public String kpf;
        public String clientIpV6;
        public String countryCode;
        public static RequsetBasicInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RequsetBasicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public RequsetBasicInfo() {
            clear();
        }

        /**
         * Strings reset to "" rather than null, which the equals("") checks below rely on.
         */
        public RequsetBasicInfo clear() {
            clientType = 0;
            deviceId = "";
            clientIp = "";
            appVersion = "";
            channel = "";
            appInfo = null;
            deviceInfo = null;
            envInfo = null;
            clientPort = 0;
            location = "";
            kpf = "";
            clientIpV6 = "";
            countryCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, RequsetBasicInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            int size = super.computeSerializedSize();
            // Same fields and conditions as writeTo. A nested message that is non-null but empty
            // still counts. For example, an empty field 6 costs 1 tag byte plus a 1-byte length of
            // 0, 2 bytes in all.
            if (this.clientType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, this.clientType);
            }
            if (!this.deviceId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.deviceId);
            }
            if (!this.clientIp.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, this.clientIp);
            }
            if (!this.appVersion.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, this.appVersion);
            }
            if (!this.channel.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, this.channel);
            }
            if (this.appInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(6, this.appInfo);
            }
            if (this.deviceInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(7, this.deviceInfo);
            }
            if (this.envInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(8, this.envInfo);
            }
            if (this.clientPort != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(9, this.clientPort);
            }
            if (!this.location.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(10, this.location);
            }
            if (!this.kpf.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(11, this.kpf);
            }
            if (!this.clientIpV6.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(12, this.clientIpV6);
            }
            if (!this.countryCode.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(13, this.countryCode);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, RequsetBasicInfo.class, "1")) {
                return;
            }
            // Fields go out in ascending field number. Zero ints and "" strings are omitted, so
            // after a round trip they are indistinguishable from unset.
            if (this.clientType != 0) {
                output.writeInt32(1, this.clientType);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(2, this.deviceId);
            }
            if (!this.clientIp.equals("")) {
                output.writeString(3, this.clientIp);
            }
            if (!this.appVersion.equals("")) {
                output.writeString(4, this.appVersion);
            }
            if (!this.channel.equals("")) {
                output.writeString(5, this.channel);
            }
            if (this.appInfo != null) {
                output.writeMessage(6, this.appInfo);
            }
            if (this.deviceInfo != null) {
                output.writeMessage(7, this.deviceInfo);
            }
            if (this.envInfo != null) {
                output.writeMessage(8, this.envInfo);
            }
            if (this.clientPort != 0) {
                output.writeInt32(9, this.clientPort);
            }
            if (!this.location.equals("")) {
                output.writeString(10, this.location);
            }
            if (!this.kpf.equals("")) {
                output.writeString(11, this.kpf);
            }
            if (!this.clientIpV6.equals("")) {
                output.writeString(12, this.clientIpV6);
            }
            if (!this.countryCode.equals("")) {
                output.writeString(13, this.countryCode);
            }
            super.writeTo(output);
        }

        @Override
        public RequsetBasicInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, RequsetBasicInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (RequsetBasicInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Only 0 to 11 are accepted. Any other value is discarded by continue,
                        // which leaves clientType at its prior value and moves on to the next tag.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                this.clientType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    // 18 is (2 << 3) | 2, field 2 length-delimited. Each later string or message
                    // case follows the same formula, up to 106 for field 13.
                    case 18: {
                        this.deviceId = input.readString();
                        break;
                    }
                    case 26: {
                        this.clientIp = input.readString();
                        break;
                    }
                    case 34: {
                        this.appVersion = input.readString();
                        break;
                    }
                    case 42: {
                        this.channel = input.readString();
                        break;
                    }
                    case 50: {
                        // An existing instance is merged into rather than replaced. A field 6 that
                        // appears twice therefore combines both occurrences, with later scalar
                        // values winning.
                        if (this.appInfo == null) {
                            this.appInfo = new AppInfo();
                        }
                        input.readMessage(this.appInfo);
                        break;
                    }
                    case 58: {
                        if (this.deviceInfo == null) {
                            this.deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(this.deviceInfo);
                        break;
                    }
                    case 66: {
                        if (this.envInfo == null) {
                            this.envInfo = new EnvInfo();
                        }
                        input.readMessage(this.envInfo);
                        break;
                    }
                    case 72: {
                        // Any int32 is taken with no range check. A negative port encodes as a
                        // 10-byte varint.
                        this.clientPort = input.readInt32();
                        break;
                    }
                    case 82: {
                        this.location = input.readString();
                        break;
                    }
                    case 90: {
                        this.kpf = input.readString();
                        break;
                    }
                    case 98: {
                        this.clientIpV6 = input.readString();
                        break;
                    }
                    case 106: {
                        this.countryCode = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RequsetBasicInfo parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, RequsetBasicInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (RequsetBasicInfo) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new RequsetBasicInfo(), data);
        }

        public static RequsetBasicInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, RequsetBasicInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (RequsetBasicInfo) result;
            }
            return new RequsetBasicInfo().mergeFrom(input);
        }
    }

    /**
     * networkType is meant to hold a NetworkType constant. apnName defaults to the shared empty
     * byte array, not null.
     */
    public static final class EnvInfo extends com.google.protobuf.nano.MessageNano {
        public static volatile EnvInfo[] _emptyArray;
        public int networkType;
        public byte[] apnName;
        public interface NetworkType {
            public static final int kInvalid = 0;
            public static final int kWIFI = 1;
            public static final int kCellular = 2;
        }
        public static EnvInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                    _emptyArray = new EnvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnvInfo() {
            clear();
        }

        public EnvInfo clear() {
            networkType = 0;
            // Emptiness is tested with Arrays.equals against this array, so any zero-length array
            // counts as empty and is not written.
            apnName = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, EnvInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            int size = super.computeSerializedSize();
            if (this.networkType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.networkType);
            }
            // Compares content, not identity, so a separately allocated byte[0] is also skipped.
            if (!Arrays.equals(this.apnName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.apnName);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, EnvInfo.class, "1")) {
                return;
            }
            if (this.networkType != 0) {
                output.writeInt32(1, this.networkType);
            }
            if (!Arrays.equals(this.apnName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.apnName);
            }
            super.writeTo(output);
        }

        @Override
        public EnvInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, EnvInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (EnvInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Only 0, 1 and 2, the NetworkType constants, are kept. Other values are
                        // dropped and networkType keeps its prior value.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.networkType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 18: {
                        // Replaces rather than appends, so a repeated field 2 keeps only the last
                        // occurrence.
                        this.apnName = input.readBytes();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static EnvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, EnvInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (EnvInfo) result;
            }
            return MessageNano.mergeFrom(new EnvInfo(), data);
        }

        public static EnvInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, EnvInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (EnvInfo) result;
            }
            return new EnvInfo().mergeFrom(input);
        }
    }

    /**
     * platformType is meant to hold a PlatformType constant. imeiMd5 follows the same empty-bytes
     * rule as EnvInfo.apnName, and string fields must stay non-null.
     */
    public static final class DeviceInfo extends com.google.protobuf.nano.MessageNano {

        public static volatile DeviceInfo[] _emptyArray;
        public int platformType;
        public String osVersion;
        public String deviceModel;
        public byte[] imeiMd5;
        public String deviceId;
        public String softDid;
        public String kwaiDid;
        public String manufacturer;
        public String deviceName;
        public interface PlatformType {
            public static final int kInvalid = 0;
            public static final int kAndroid = 1;
            public static final int kiOS = 2;
            public static final int kWindows = 3;
            public static final int WECHAT_ANDROID = 4;
            public static final int WECHAT_IOS = 5;
            public static final int H5 = 6;
            public static final int H5_ANDROID = 7;
            public static final int H5_IOS = 8;
            public static final int H5_WINDOWS = 9;
            public static final int H5_MAC = 10;
            /**
             * Decoding accepts this value too, so platformType can equal 11 after parsing.
             */
            public static final int kPlatformNum = 11;
        }

        public static DeviceInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeviceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DeviceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, DeviceInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (DeviceInfo) result;
            }
            // Same contract as the other parseFrom(byte[]) methods: absent fields keep their
            // defaults and unknown fields are dropped.
            return MessageNano.mergeFrom(new DeviceInfo(), data);
        }

        public static DeviceInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, DeviceInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (DeviceInfo) result;
            }
            return new DeviceInfo().mergeFrom(input);
        }

        public DeviceInfo() {
            clear();
        }

        public DeviceInfo clear() {
            platformType = 0;
            osVersion = "";
            deviceModel = "";
            imeiMd5 = WireFormatNano.EMPTY_BYTES;
            deviceId = "";
            softDid = "";
            kwaiDid = "";
            manufacturer = "";
            deviceName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, DeviceInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            // Order and conditions must match writeTo field for field. A bytes field costs tag,
            // length varint and data. For example, a 16-byte imeiMd5 costs 1 + 1 + 16 = 18 bytes.
            int size = super.computeSerializedSize();
            if (this.platformType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.platformType);
            }
            if (!this.osVersion.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.osVersion);
            }
            if (!this.deviceModel.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.deviceModel);
            }
            if (!Arrays.equals(this.imeiMd5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.imeiMd5);
            }
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.deviceId);
            }
            if (!this.softDid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.softDid);
            }
            if (!this.kwaiDid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.kwaiDid);
            }
            if (!this.manufacturer.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.manufacturer);
            }
            if (!this.deviceName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.deviceName);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, DeviceInfo.class, "1")) {
                return;
            }
            if (this.platformType != 0) {
                output.writeInt32(1, this.platformType);
            }
            if (!this.osVersion.equals("")) {
                output.writeString(2, this.osVersion);
            }
            if (!this.deviceModel.equals("")) {
                output.writeString(3, this.deviceModel);
            }
            if (!Arrays.equals(this.imeiMd5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imeiMd5);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(5, this.deviceId);
            }
            if (!this.softDid.equals("")) {
                output.writeString(6, this.softDid);
            }
            if (!this.kwaiDid.equals("")) {
                output.writeString(7, this.kwaiDid);
            }
            if (!this.manufacturer.equals("")) {
                output.writeString(8, this.manufacturer);
            }
            if (!this.deviceName.equals("")) {
                output.writeString(9, this.deviceName);
            }
            super.writeTo(output);
        }

        @Override
        public DeviceInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, DeviceInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (DeviceInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Accepts 0 to 11, which includes kPlatformNum. Out-of-range values leave
                        // platformType unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                this.platformType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 18: {
                        this.osVersion = input.readString();
                        break;
                    }
                    case 26: {
                        this.deviceModel = input.readString();
                        break;
                    }
                    case 34: {
                        // Replaces rather than appends, so a repeated field 4 keeps only the last
                        // occurrence.
                        this.imeiMd5 = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.deviceId = input.readString();
                        break;
                    }
                    case 50: {
                        this.softDid = input.readString();
                        break;
                    }
                    case 58: {
                        this.kwaiDid = input.readString();
                        break;
                    }
                    case 66: {
                        this.manufacturer = input.readString();
                        break;
                    }
                    case 74: {
                        this.deviceName = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

}
