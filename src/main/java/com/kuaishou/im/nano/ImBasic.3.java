package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public interface ImBasic {

    // 应用信息
    final class AppInfo extends MessageNano {
        public static volatile AppInfo[] _emptyArray;

        /**
         * Double-checked locking. Because _emptyArray is volatile, other threads see the finished
         * array, and every caller shares the one zero-length instance.
         */
        public static AppInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 客户端app名称
        public String appName;

        // 客户端app版本
        public String appVersion;

        // 客户端app渠道
        public String appChannel;

        // 客户端SDK版本
        public String sdkVersion;

        // linkVersion
        public String linkVersion;

        // 客户端扩展字段
        public Map<String, String> extensionInfo;

        public AppInfo() {
            // After construction, strings and byte arrays hold their empty defaults rather than
            // null. Only extensionInfo starts as null.
            clear();
        }

        public static AppInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            // A result other than the PatchProxyResult.class sentinel replaces this method's whole
            // body and is returned as is. Only the sentinel lets the generated code below run.
            // Every method in these classes has the same guard, each with its own id string.
            Object patchResult = PatchProxy.applyOneRefs(data, null, AppInfo.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (AppInfo) patchResult;
            }
            // Parses into a fresh instance, so no earlier state carries into the result.
            return MessageNano.mergeFrom(new AppInfo(), data);
        }

        public AppInfo clear() {
            appName = "";
            appVersion = "";
            appChannel = "";
            sdkVersion = "";
            linkVersion = "";
            extensionInfo = null;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, AppInfo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            // Each condition here must match writeTo exactly, because this count is used to size
            // the output before writing. Zero, empty and null values are skipped in both places.
            int size = super.computeSerializedSize();
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.appName);
            }
            if (!this.appVersion.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.appVersion);
            }
            if (!this.appChannel.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.appChannel);
            }
            if (!this.sdkVersion.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(4, this.sdkVersion);
            }
            if (!this.linkVersion.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(5, this.linkVersion);
            }
            // A null map is left out entirely. Otherwise each entry is written as a field-11
            // record with a string key and a string value.
            if (this.extensionInfo != null) {
                size += InternalNano
                    .computeMapFieldSize(this.extensionInfo, 11, 9, 9);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, AppInfo.class, "1")) {
                return;
            }
            if (!this.appName.equals("")) {
                output.writeString(1, this.appName);
            }
            if (!this.appVersion.equals("")) {
                output.writeString(2, this.appVersion);
            }
            if (!this.appChannel.equals("")) {
                output.writeString(3, this.appChannel);
            }
            if (!this.sdkVersion.equals("")) {
                output.writeString(4, this.sdkVersion);
            }
            if (!this.linkVersion.equals("")) {
                output.writeString(5, this.linkVersion);
            }
            if (this.extensionInfo != null) {
                InternalNano
                    .serializeMapField(output, this.extensionInfo, 11, 9, 9);
            }
            // The base class output is written after the known fields, matching the order of the
            // size computation.
            super.writeTo(output);
        }

        public static AppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, AppInfo.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (AppInfo) patchResult;
            }
            // Reads until end of input or an end-group tag, into a fresh instance.
            return new AppInfo().mergeFrom(input);
        }

        @Override
        public AppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, AppInfo.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (AppInfo) patchResult;
            }
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            // Reading stops when readTag returns 0 at end of input, or when parseUnknownField
            // returns false on an end-group tag. Unrecognized fields are skipped and not kept.
            // Fields are assigned over current values without clearing first, so merging into a
            // used instance keeps fields the input does not mention.
            while (true) {
                // Each tag is (field number << 3) | wire type. So 10 is field 1 length-delimited
                // (1 * 8 + 2), 18 is field 2, and 90 is field 11 (11 * 8 + 2). These case labels
                // must stay in step with the field numbers used in writeTo.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated field 1 overwrites the earlier value, so the last occurrence
                        // wins.
                        this.appName = input.readString();
                        break;
                    }
                    case 18: {
                        this.appVersion = input.readString();
                        break;
                    }
                    case 26: {
                        this.appChannel = input.readString();
                        break;
                    }
                    case 34: {
                        this.sdkVersion = input.readString();
                        break;
                    }
                    case 42: {
                        this.linkVersion = input.readString();
                        break;
                    }
                    case 90: {
                        // Each map entry arrives as its own field-11 record, with the key under
                        // tag 10 and the value under tag 18, both strings (type code 9). Entries
                        // are added to the existing map, so merges accumulate keys. A duplicate
                        // key keeps the value read last.
                        this.extensionInfo = InternalNano.mergeMapEntry(input, this.extensionInfo,
                                mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

    }

    // IM Setting
    final class SettingInfo extends MessageNano {
        public static volatile SettingInfo[] _emptyArray;

        public static SettingInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SettingInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 客户端本地语言,eg . zh_CN
        public String locale;

        // 时区信息
        public int timezone;

        public SettingInfo() {
            // Sets locale to an empty string and timezone to 0, which are also the values skipped
            // on write.
            clear();
        }

        public static SettingInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, SettingInfo.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (SettingInfo) patchResult;
            }
            return MessageNano.mergeFrom(new SettingInfo(), data);
        }

        public SettingInfo clear() {
            locale = "";
            timezone = 0;
            // -1 marks the cached size as stale after the fields are reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, SettingInfo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            if (!this.locale.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.locale);
            }
            // timezone uses zigzag sint32 encoding, so small negative offsets stay short: -1 goes
            // out as 1 and 1 as 2. The size, write and read calls must all use the SInt32
            // variants, or values come back altered.
            if (this.timezone != 0) {
                size += CodedOutputByteBufferNano
                    .computeSInt32Size(2, this.timezone);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, SettingInfo.class, "1")) {
                return;
            }
            if (!this.locale.equals("")) {
                output.writeString(1, this.locale);
            }
            if (this.timezone != 0) {
                output.writeSInt32(2, this.timezone);
            }
            super.writeTo(output);
        }

        public static SettingInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, SettingInfo.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (SettingInfo) patchResult;
            }
            return new SettingInfo().mergeFrom(input);
        }

        @Override
        public SettingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, SettingInfo.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (SettingInfo) patchResult;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.locale = input.readString();
                        break;
                    }
                    case 16: {
                        // readSInt32 undoes the zigzag encoding used in writeTo. For example, wire
                        // value 3 becomes -2.
                        this.timezone = input.readSInt32();
                        break;
                    }
                }
            }
        }

    }

    // IM Push Token
    final class PushServiceToken extends MessageNano {
        public static volatile PushServiceToken[] _emptyArray;

        public static PushServiceToken[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PushServiceToken[0];
                    }
                }
            }
            return _emptyArray;
        }

        // push类型
        public int pushType;

        // token
        public byte[] token;

        // pass through
        public boolean isPassThrough;

        public PushServiceToken() {
            // Sets every field to a default that writeTo skips, so a fresh instance serializes to
            // nothing.
            clear();
        }

        public static PushServiceToken parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, PushServiceToken.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (PushServiceToken) patchResult;
            }
            return MessageNano.mergeFrom(new PushServiceToken(), data);
        }

        public PushServiceToken clear() {
            pushType = PushType.kPushTypeInvalid;
            token = WireFormatNano.EMPTY_BYTES;
            isPassThrough = false;
            // -1 marks the cached size as stale after the fields are reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, PushServiceToken.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // kPushTypeInvalid is 0, so the default push type is never written. An absent field 1
            // reads back as kPushTypeInvalid.
            if (this.pushType != PushType.kPushTypeInvalid) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.pushType);
            }
            // Any zero-length token counts as unset and is omitted, so an empty array and the
            // default look the same on the wire.
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                    .computeBytesSize(2, this.token);
            }
            // Only true is written, because false is the default and costs nothing.
            if (this.isPassThrough) {
                size += CodedOutputByteBufferNano
                    .computeBoolSize(3, this.isPassThrough);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, PushServiceToken.class, "1")) {
                return;
            }
            if (this.pushType != PushType.kPushTypeInvalid) {
                output.writeInt32(1, this.pushType);
            }
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.token);
            }
            if (this.isPassThrough) {
                output.writeBool(3, this.isPassThrough);
            }
            super.writeTo(output);
        }

        public static PushServiceToken parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, PushServiceToken.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (PushServiceToken) patchResult;
            }
            return new PushServiceToken().mergeFrom(input);
        }

        @Override
        public PushServiceToken mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, PushServiceToken.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (PushServiceToken) patchResult;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readInt32();
                        // A push type outside the listed constants is dropped without error. The
                        // field then keeps whatever it held before this tag, which is
                        // kPushTypeInvalid on a fresh instance.
                        switch (value) {
                            case PushType.kPushTypeInvalid:
                            case PushType.kPushTypeAPNS:
                            case PushType.kPushTypeXmPush:
                            case PushType.kPushTypeJgPush:
                            case PushType.kPushTypeGtPush:
                            case PushType.kPushTypeOpPush:
                            case PushType.kPushTypeVvPush:
                            case PushType.kPushTypeHwPush:
                            case PushType.kPushTypeFcm:
                                this.pushType = value;
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.token = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.isPassThrough = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * These values must match the accepted cases in mergeFrom. A constant added here but not
         * there is discarded on parse.
         */
        public interface PushType {

            int kPushTypeInvalid = 0;

            int kPushTypeAPNS = 1;

            int kPushTypeXmPush = 2;

            int kPushTypeJgPush = 3;

            int kPushTypeGtPush = 4;

            int kPushTypeOpPush = 5;

            int kPushTypeVvPush = 6;

            int kPushTypeHwPush = 7;

            int kPushTypeFcm = 8;

        }

    }

    // Token信息
    final class TokenInfo extends MessageNano {
        public static volatile TokenInfo[] _emptyArray;

        public static TokenInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TokenInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // token 类型
        public int tokenType;

        // token
        public byte[] token;

        /**
         * Sets every field to a default that writeTo skips, so a fresh instance serializes to
         * nothing.
         */
        public TokenInfo() {
            clear();
        }

        public static TokenInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, TokenInfo.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (TokenInfo) patchResult;
            }
            return MessageNano.mergeFrom(new TokenInfo(), data);
        }

        public TokenInfo clear() {
            tokenType = TokenType.kInvalid;
            token = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, TokenInfo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // kInvalid is 0 and the default, so it is never written.
            if (this.tokenType != TokenType.kInvalid) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.tokenType);
            }
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                    .computeBytesSize(2, this.token);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, TokenInfo.class, "1")) {
                return;
            }
            if (this.tokenType != TokenType.kInvalid) {
                output.writeInt32(1, this.tokenType);
            }
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.token);
            }
            super.writeTo(output);
        }

        public static TokenInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, TokenInfo.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (TokenInfo) patchResult;
            }
            return new TokenInfo().mergeFrom(input);
        }

        @Override
        public TokenInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, TokenInfo.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (TokenInfo) patchResult;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readInt32();
                        // An unlisted token type is dropped silently, and tokenType keeps its
                        // prior value, kInvalid after clear().
                        switch (value) {
                            case TokenType.kInvalid:
                            case TokenType.kServiceToken:
                                this.tokenType = value;
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.token = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * These values must match the accepted cases in mergeFrom. A constant added here but not
         * there is discarded on parse.
         */
        public interface TokenType {

            int kInvalid = 0;

            // Service Token
            int kServiceToken = 1;

        }

    }

    // 接入点信息
    final class AccessPoint extends MessageNano {
        public static volatile AccessPoint[] _emptyArray;

        public static AccessPoint[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccessPoint[0];
                    }
                }
            }
            return _emptyArray;
        }

        // AccessPoint类型
        public int addressType;

        // 端口
        public int port;

        // IP V4 地址
        public int ipV4;

        // IP V6 地址
        public byte[] ipV6;

        // 域名
        public String domain;

        // quic
        public int quic;

        // quic IP V6
        public byte[] quicV6;

        public AccessPoint() {
            // Sets every field to a default that writeTo skips, so a fresh instance serializes to
            // nothing.
            clear();
        }

        public static AccessPoint parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, AccessPoint.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (AccessPoint) patchResult;
            }
            return MessageNano.mergeFrom(new AccessPoint(), data);
        }

        public AccessPoint clear() {
            addressType = AddressType.kIPV4;
            port = 0;
            ipV4 = 0;
            // Both byte fields share the library's empty array, so the Arrays.equals checks treat
            // them as unset.
            ipV6 = WireFormatNano.EMPTY_BYTES;
            domain = "";
            quic = 0;
            quicV6 = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, AccessPoint.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // kIPV4 is 0 and is the default, so an IPv4 address type is never written. A reader
            // that sees no field 1 falls back to kIPV4.
            if (this.addressType != AddressType.kIPV4) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.addressType);
            }
            // port is an unsigned varint. A wire value above 2147483647 comes back from readUInt32
            // as a negative Java int.
            if (this.port != 0) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, this.port);
            }
            // A fixed32 field always costs 4 bytes plus a 1-byte tag, whatever its value, unlike
            // the varint port.
            if (this.ipV4 != 0) {
                size += CodedOutputByteBufferNano
                    .computeFixed32Size(3, this.ipV4);
            }
            if (!Arrays.equals(this.ipV6, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                    .computeBytesSize(4, this.ipV6);
            }
            if (!this.domain.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(5, this.domain);
            }
            if (this.quic != 0) {
                size += CodedOutputByteBufferNano
                    .computeFixed32Size(6, this.quic);
            }
            if (!Arrays.equals(this.quicV6, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.quicV6);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, AccessPoint.class, "1")) {
                return;
            }
            if (this.addressType != AddressType.kIPV4) {
                output.writeInt32(1, this.addressType);
            }
            if (this.port != 0) {
                output.writeUInt32(2, this.port);
            }
            if (this.ipV4 != 0) {
                output.writeFixed32(3, this.ipV4);
            }
            if (!Arrays.equals(this.ipV6, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.ipV6);
            }
            if (!this.domain.equals("")) {
                output.writeString(5, this.domain);
            }
            if (this.quic != 0) {
                output.writeFixed32(6, this.quic);
            }
            if (!Arrays.equals(this.quicV6, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.quicV6);
            }
            super.writeTo(output);
        }

        public static AccessPoint parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, AccessPoint.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (AccessPoint) patchResult;
            }
            return new AccessPoint().mergeFrom(input);
        }

        @Override
        public AccessPoint mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, AccessPoint.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (AccessPoint) patchResult;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readInt32();
                        // An unlisted address type is dropped silently, and addressType keeps its
                        // prior value, kIPV4 after clear().
                        switch (value) {
                            case AddressType.kIPV4:
                            case AddressType.kIPV6:
                            case AddressType.kDomain:
                            case AddressType.kQuic:
                            case AddressType.kQuicV6:
                                this.addressType = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        this.port = input.readUInt32();
                        break;
                    }
                    // 29 is field 3 with wire type 5 (3 * 8 + 5), a 4-byte fixed32. Tag 53 below
                    // is field 6 in the same way (6 * 8 + 5).
                    case 29: {
                        this.ipV4 = input.readFixed32();
                        break;
                    }
                    case 34: {
                        this.ipV6 = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.domain = input.readString();
                        break;
                    }
                    case 53: {
                        this.quic = input.readFixed32();
                        break;
                    }
                    case 58: {
                        this.quicV6 = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * These values must match the accepted cases in mergeFrom. A constant added here but not
         * there is discarded on parse.
         */
        public interface AddressType {

            // IP V4 网络
            int kIPV4 = 0;

            // IP V6 网络
            int kIPV6 = 1;

            // 域名
            int kDomain = 2;

            int kQuic = 3;

            // quic IP V6
            int kQuicV6 = 4;

        }

    }
}
