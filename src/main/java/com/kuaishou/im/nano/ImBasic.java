package com.kuaishou.im.nano;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public interface ImBasic {

    /**
     * Message with ip as field 1 and port as field 2. Every method below must use these same
     * numbers, or encoded bytes will not parse back into the same fields.
     */
    public static final class FrontendInfo extends com.google.protobuf.nano.MessageNano {
        public static volatile FrontendInfo[] _emptyArray;
        public static FrontendInfo[] emptyArray() {
            // Double-checked lazy init on the library's shared lock. Volatile makes the array
            // published inside the lock visible to readers that skip the lock. One zero-length
            // array can be shared by all callers because it has no slots to change.
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FrontendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String ip;
        public int port;

        public FrontendInfo() {
            clear();
        }

        public FrontendInfo clear() {
            ip = "";
            port = 0;
            // -1 marks the cached size as stale, so the next size query recomputes it instead of
            // reusing a value from before clear.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Any result other than the PatchProxyResult.class sentinel comes from a patch that
            // replaced this method. That value is returned as the size and the body is skipped, so
            // this check must stay first.
            Object result = PatchProxy.apply(null, this, FrontendInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Empty strings and zero are never written, so after a round trip a field set to "" or
            // 0 cannot be told apart from one never set. String fields must not be null, because
            // equals is called on them here and in writeTo.
            if (!ip.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, ip);
            }
            // A negative port is sign-extended to 64 bits and costs a 10-byte varint.
            if (port != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, port);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A true return means a patch already did the write, so nothing below runs.
            if (PatchProxy.applyVoidOneRefs(output, this, FrontendInfo.class, "1")) {
                return;
            }
            // This method must skip exactly the fields that computeSerializedSize skips. Otherwise
            // the length recorded for an enclosing message will not match the bytes actually
            // written.
            if (!ip.equals("")) {
                output.writeString(1, ip);
            }
            if (port != 0) {
                output.writeInt32(2, port);
            }
            super.writeTo(output);
        }

        /**
         * Fields found in the input overwrite current values, and fields absent from it keep
         * theirs, since nothing is cleared first. If a scalar field appears twice, the last
         * occurrence wins.
         */
        @Override
        public FrontendInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, FrontendInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (FrontendInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                // A tag is the field number shifted left by 3, ORed with the wire type. So 10 is
                // field 1 length-delimited and 16 is field 2 varint. Zero means the input is
                // exhausted. The position of the default label does not affect which case matches.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped and not stored, so re-serializing this
                        // object drops them. A false return, given for an end-group tag, ends the
                        // parse.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        ip = input.readString();
                        break;
                    }
                    case 16: {
                        port = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static FrontendInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, FrontendInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (FrontendInfo) result;
            }
            // Starts from a fresh instance, so only data decides the result. Malformed bytes throw
            // InvalidProtocolBufferNanoException.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FrontendInfo(), data);
        }

        public static FrontendInfo parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, FrontendInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (FrontendInfo) result;
            }
            // Reads until the input is exhausted or an end-group tag is met.
            return new FrontendInfo().mergeFrom(input);
        }
    }

    /**
     * Message of sixteen scalar fields numbered 1 to 16 in declaration order.
     */
    public static final class ZtCommonInfo extends com.google.protobuf.nano.MessageNano {
        public static volatile ZtCommonInfo[] _emptyArray;
        public static ZtCommonInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ZtCommonInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String kpn;
        public String kpf;
        public String subBiz;
        public long uid;
        public String did;
        public long clientIp;
        public String appVer;
        public String ver;
        public String lat;
        public String lon;
        public String mod;
        public String net;
        public String sys;
        public String c;
        public String language;
        public String countryCode;

        public ZtCommonInfo() {
            clear();
        }

        public ZtCommonInfo clear() {
            kpn = "";
            kpf = "";
            subBiz = "";
            uid = 0L;
            did = "";
            clientIp = 0L;
            appVer = "";
            ver = "";
            lat = "";
            lon = "";
            mod = "";
            net = "";
            sys = "";
            c = "";
            language = "";
            countryCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, ZtCommonInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (!kpn.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, kpn);
            }
            if (!kpf.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, kpf);
            }
            if (!subBiz.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, subBiz);
            }
            // uid is written as a signed int64 varint, so a negative value takes 10 bytes.
            if (uid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(4, uid);
            }
            if (!did.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, did);
            }
            // Same encoding as uid: a value with the top bit set takes 10 bytes.
            if (clientIp != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(6, clientIp);
            }
            if (!appVer.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(7, appVer);
            }
            if (!ver.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(8, ver);
            }
            if (!lat.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(9, lat);
            }
            if (!lon.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(10, lon);
            }
            if (!mod.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(11, mod);
            }
            if (!net.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(12, net);
            }
            if (!sys.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(13, sys);
            }
            if (!c.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(14, c);
            }
            if (!language.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(15, language);
            }
            if (!countryCode.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(16, countryCode);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ZtCommonInfo.class, "1")) {
                return;
            }
            if (!kpn.equals("")) {
                output.writeString(1, kpn);
            }
            if (!kpf.equals("")) {
                output.writeString(2, kpf);
            }
            if (!subBiz.equals("")) {
                output.writeString(3, subBiz);
            }
            if (uid != 0L) {
                output.writeInt64(4, uid);
            }
            if (!did.equals("")) {
                output.writeString(5, did);
            }
            if (clientIp != 0L) {
                output.writeInt64(6, clientIp);
            }
            if (!appVer.equals("")) {
                output.writeString(7, appVer);
            }
            if (!ver.equals("")) {
                output.writeString(8, ver);
            }
            if (!lat.equals("")) {
                output.writeString(9, lat);
            }
            if (!lon.equals("")) {
                output.writeString(10, lon);
            }
            if (!mod.equals("")) {
                output.writeString(11, mod);
            }
            if (!net.equals("")) {
                output.writeString(12, net);
            }
            if (!sys.equals("")) {
                output.writeString(13, sys);
            }
            if (!c.equals("")) {
                output.writeString(14, c);
            }
            if (!language.equals("")) {
                output.writeString(15, language);
            }
            if (!countryCode.equals("")) {
                output.writeString(16, countryCode);
            }
            super.writeTo(output);
        }

        @Override
        public ZtCommonInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ZtCommonInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (ZtCommonInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        kpn = input.readString();
                        break;
                    }
                    case 18: {
                        kpf = input.readString();
                        break;
                    }
                    case 26: {
                        subBiz = input.readString();
                        break;
                    }
                    case 32: {
                        uid = input.readInt64();
                        break;
                    }
                    case 42: {
                        did = input.readString();
                        break;
                    }
                    case 48: {
                        clientIp = input.readInt64();
                        break;
                    }
                    case 58: {
                        appVer = input.readString();
                        break;
                    }
                    case 66: {
                        ver = input.readString();
                        break;
                    }
                    case 74: {
                        lat = input.readString();
                        break;
                    }
                    case 82: {
                        lon = input.readString();
                        break;
                    }
                    case 90: {
                        mod = input.readString();
                        break;
                    }
                    case 98: {
                        net = input.readString();
                        break;
                    }
                    case 106: {
                        sys = input.readString();
                        break;
                    }
                    case 114: {
                        c = input.readString();
                        break;
                    }
                    case 122: {
                        language = input.readString();
                        break;
                    }
                    // Tag 130 is field 16 with wire type 2 (16 << 3 | 2 = 130). It is the only tag
                    // here above 127, so its tag needs two varint bytes; computeStringSize
                    // accounts for that.
                    case 130: {
                        countryCode = input.readString();
                        break;
                    }
                }
            }
        }

        public static ZtCommonInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ZtCommonInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (ZtCommonInfo) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new ZtCommonInfo(), data);
        }

        public static ZtCommonInfo parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ZtCommonInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (ZtCommonInfo) result;
            }
            return new ZtCommonInfo().mergeFrom(input);
        }
    }

    /**
     * Message with three scalars and repeated string field 4. netCheckServers may be null, which
     * is treated like an empty array.
     */
    public static final class SdkOption extends com.google.protobuf.nano.MessageNano {
        public static volatile SdkOption[] _emptyArray;
        public static SdkOption[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SdkOption[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int reportIntervalSeconds;
        public String reportSecurity;
        public int lz4CompressionThresholdBytes;
        public String[] netCheckServers;

        public SdkOption() {
            clear();
        }

        public SdkOption clear() {
            reportIntervalSeconds = 0;
            reportSecurity = "";
            lz4CompressionThresholdBytes = 0;
            // The shared empty array keeps the field non-null after clear. Merging never writes
            // into it: a new array is always built.
            netCheckServers = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, SdkOption.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (reportIntervalSeconds != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, reportIntervalSeconds);
            }
            if (!reportSecurity.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, reportSecurity);
            }
            if (lz4CompressionThresholdBytes != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, lz4CompressionThresholdBytes);
            }
            // Null elements are skipped here and in writeTo alike, so they are lost on the wire.
            // Both loops must skip the same elements or the size will not match the bytes written.
            if (netCheckServers != null && netCheckServers.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < netCheckServers.length; i++) {
                    String element = netCheckServers[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each element costs one tag byte, because tag 34 (field 4, length-delimited) is
                // below 128. Three servers of 5 ASCII chars give 3 * (1 + 5) + 3 = 21 bytes.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, SdkOption.class, "1")) {
                return;
            }
            if (reportIntervalSeconds != 0) {
                output.writeInt32(1, reportIntervalSeconds);
            }
            if (!reportSecurity.equals("")) {
                output.writeString(2, reportSecurity);
            }
            if (lz4CompressionThresholdBytes != 0) {
                output.writeInt32(3, lz4CompressionThresholdBytes);
            }
            if (netCheckServers != null && netCheckServers.length > 0) {
                for (int i = 0; i < netCheckServers.length; i++) {
                    String element = netCheckServers[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public SdkOption mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, SdkOption.class, "3");
            if (result != PatchProxyResult.class) {
                return (SdkOption) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        reportIntervalSeconds = input.readInt32();
                        break;
                    }
                    case 18: {
                        reportSecurity = input.readString();
                        break;
                    }
                    case 24: {
                        lz4CompressionThresholdBytes = input.readInt32();
                        break;
                    }
                    case 34: {
                        // The count includes the entry whose tag was just read and covers only the
                        // run of consecutive tag-34 entries. It is therefore at least 1, so the
                        // final slot always exists for the read after the loop.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        // Merging appends rather than replaces. With 2 servers already held and a
                        // run of 3 incoming, newArray gets 5 slots and the reads fill indexes 2 to
                        // 4.
                        int i = netCheckServers == null ? 0
                                : netCheckServers.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(netCheckServers, 0, newArray, 0, i);
                        }
                        // Each pass reads one string and then consumes the next tag, which the
                        // count above guarantees is another 34. The last string is read without
                        // consuming a tag, so the outer loop reads whatever follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        netCheckServers = newArray;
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

        public static SdkOption parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, SdkOption.class, "4");
            if (result != PatchProxyResult.class) {
                return (SdkOption) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SdkOption(), data);
        }

        public static SdkOption parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, SdkOption.class, "5");
            if (result != PatchProxyResult.class) {
                return (SdkOption) result;
            }
            return new SdkOption().mergeFrom(input);
        }
    }

    /**
     * Message with formatKey as field 1 and repeated formatParam as field 2. formatParam may be
     * null, which is treated like an empty array.
     */
    public static final class I18nCopyWriting extends com.google.protobuf.nano.MessageNano {
        public static volatile I18nCopyWriting[] _emptyArray;
        public static I18nCopyWriting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new I18nCopyWriting[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String formatKey;
        public String[] formatParam;

        public I18nCopyWriting() {
            clear();
        }

        public I18nCopyWriting clear() {
            formatKey = "";
            formatParam = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, I18nCopyWriting.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (!formatKey.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, formatKey);
            }
            // Null params are dropped in both size and write, which shifts later params down by
            // one position after a round trip.
            if (formatParam != null && formatParam.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < formatParam.length; i++) {
                    String element = formatParam[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One tag byte per element, because tag 18 (field 2, length-delimited) is below
                // 128.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, I18nCopyWriting.class, "1")) {
                return;
            }
            if (!formatKey.equals("")) {
                output.writeString(1, formatKey);
            }
            if (formatParam != null && formatParam.length > 0) {
                for (int i = 0; i < formatParam.length; i++) {
                    String element = formatParam[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public I18nCopyWriting mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, I18nCopyWriting.class, "3");
            if (result != PatchProxyResult.class) {
                return (I18nCopyWriting) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        formatKey = input.readString();
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag-18 entries, the current one included,
                        // so it is at least 1.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // New params are appended after those already held, in the order they
                        // arrive.
                        int i = formatParam == null ? 0
                                : formatParam.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(formatParam, 0, newArray, 0, i);
                        }
                        // All but the last string are followed by a read of the next tag, which
                        // belongs to the same run. The last leaves the following tag for the outer
                        // loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        formatParam = newArray;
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

        public static I18nCopyWriting parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, I18nCopyWriting.class, "4");
            if (result != PatchProxyResult.class) {
                return (I18nCopyWriting) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new I18nCopyWriting(), data);
        }

        public static I18nCopyWriting parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, I18nCopyWriting.class, "5");
            if (result != PatchProxyResult.class) {
                return (I18nCopyWriting) result;
            }
            return new I18nCopyWriting().mergeFrom(input);
        }
    }
}
